/*
 * Stand-in for the community SDK's chat message contract (not served).
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.ui.streaming.viewer.WatchingStreaming;

public interface ChattingMessageContract {
    interface View {
        void setPresenter(Object presenter);

        void showMessageDetail(WatchingStreaming streaming, ChattingMessage message);

        void openInput();
    }

    interface Presenter extends ChattingContract.Presenter {
        void onLikeClick();
    }
}
