/*
 * Session used when SdkContext.isLocal() is true. It authenticates with a Naver OAuth token, or
 * anonymously when the token is null or empty, and keys clients under the local workspace with a
 * glink prefix. Login handling is delegated to OauthUserListener.
 */
package com.naver.glink.android.sdk.kaleido;

import android.text.TextUtils;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.Authentication;
import com.naver.kaleido.NaverOauth;
import com.squareup.otto.Subscribe;

final class OauthSession extends KaleidoSession {

    Authentication createAuthentication() {
        String accessToken = LoginHelper.getInstance().getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return NaverOauth.Anonymous();
        } else {
            return new NaverOauth(accessToken, null);
        }
    }

    String getWorkspaceKey() {
        return SdkContext.getConfig().kaleidoLocalWorkspaceKey;
    }

    String buildKey(String userId) {
        // For target type X, user u1 and package com.example.app, the key is
        // glink:X:u1:com.example.app.
        String targetType = SdkContext.getState().targetType.name() + ":";
        return "glink:" +
                targetType +
                userId + ":" +
                SdkContext.getContext().getPackageName();
    }

    @Override
    @Subscribe
    public void onLogin(LoginHelper.LoginEvent event) {
        // Null events, and events while no client exists, are dropped before any user lookup.
        if (event == null) {
            return;
        }
        if (getClient() == null) {
            return;
        }

        KaleidoConnector.fetchUser(SdkContext.getContext(), new OauthUserListener(this));
    }
}
