/*
 * Stand-in for the community SDK's end of a broadcast (not served): the member's live broadcast ends
 * at the community stand-in, and its chat closes.
 */
package com.naver.glink.android.sdk.ui.streaming.streamer.action;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.requests.Requests;
import com.naver.glink.android.sdk.api.requests.UserRequest;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse;

public class StreamerStopAction {
    private final boolean byError;

    public StreamerStopAction(boolean byError) {
        this.byError = byError;
    }

    public void execute() {
        UserRequest.UserResponse user = Requests.userRequest.getCachedResponse();
        for (StreamingsResponse.Streaming streaming : Community.data().streamings) {
            if (user != null && streaming.live && user.userId.equals(streaming.streamerId)) {
                streaming.live = false;
                streaming.chatClosed = true;
                System.out.println("[community] broadcast " + streaming.streamingId + " ended" + (byError ? " by an error" : ""));
            }
        }
    }
}
