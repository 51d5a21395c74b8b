/*
 * Reacts to a resolved user after a login event. If the user's key differs from the session's
 * current key, it announces the change, reconnects the session, and then posts the new client.
 */
package com.naver.glink.android.sdk.kaleido;

import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.api.requests.UserRequest;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.plug.android.core.api.request.RequestListener;

class OauthUserListener extends RequestListener<UserRequest.UserResponse> {

    final OauthSession session;

    OauthUserListener(OauthSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(@NonNull UserRequest.UserResponse response) {
        String userId = response != null ? response.userId : null;

        // Same key means the same user, so nothing is posted and the client is kept.
        if (session.buildKey(userId).equals(session.workspaceKey)) {
            return ;
        }

        EventBus.post(new KaleidoConnector.ConnectionChange(true, null));

        // reconnect returns false if the client was removed in the meantime; then only the first
        // event is posted.
        if (session.reconnect(userId)) {
            EventBus.post(new KaleidoConnector.ConnectionChange(false, session.getClient()));
        }
    }
}
