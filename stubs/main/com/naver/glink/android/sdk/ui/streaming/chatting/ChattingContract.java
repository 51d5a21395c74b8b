/*
 * Stand-in for the community SDK's chat screen contract (not served). Its view is the chat message
 * view, and the chat message presenter is its presenter (ChattingMessageContract).
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import com.naver.glink.android.sdk.api.streaming.ChattingMessage;

public interface ChattingContract {
    interface View extends ChattingMessageContract.View {
    }

    interface Presenter {
        void onStart();

        void onStop();

        void onMessageClick(ChattingMessage message);

        void onInputClick();

        void sendMessage(String message);

        void reloadMessages();
    }
}
