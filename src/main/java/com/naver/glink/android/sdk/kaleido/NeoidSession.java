/*
 * Session used when SdkContext.isLocal() is false. It authenticates with a Neoid built from the
 * SDK config and state, or anonymously without an access token, and keys clients under the global
 * workspace. On a login event it hands the resolved user to NeoidUserListener, which decides
 * whether to reconnect.
 */
package com.naver.glink.android.sdk.kaleido;

import android.text.TextUtils;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.Authentication;
import com.naver.kaleido.Neoid;
import com.squareup.otto.Subscribe;

final class NeoidSession extends KaleidoSession {

    Authentication createAuthentication() {
        String accessToken = LoginHelper.getInstance().getAccessToken();
        // TextUtils.isEmpty treats both a null and an empty token as logged out.
        if (TextUtils.isEmpty(accessToken)) {
            return Neoid.Anonymous();
        } else {
            String kaleidoNeoIdServiceId = SdkContext.getConfig().kaleidoNeoIdServiceId;
            String kaleidoNeoIdServiceKey = SdkContext.getConfig().kaleidoNeoIdServiceKey;

            String neoidId = SdkContext.getState().neoidInfo.id;
            return new Neoid(
                    kaleidoNeoIdServiceId,
                    kaleidoNeoIdServiceKey,
                    neoidId,
                    accessToken, null);
        }
    }

    String getWorkspaceKey() {
        return SdkContext.getConfig().kaleidoGlobalWorkspaceKey;
    }

    String buildKey(String userId) {
        // For target type constant X, user id u1 and package com.example.app, this gives
        // plug:X:u1:com.example.app; a null user id appears as the text null.
        String targetType = SdkContext.getState().targetType.name() + ":";
        return "plug:" +
                targetType +
                userId + ":" +
                SdkContext.getContext().getPackageName();
    }

    @Override
    @Subscribe
    public void onLogin(LoginHelper.LoginEvent event) {
        if (event == null) {
            return;
        }
        // Events arriving while no client exists are ignored, so no user lookup or reconnect
        // starts.
        if (getClient() == null) {
            return;
        }

        KaleidoConnector.fetchUser(SdkContext.getContext(), new NeoidUserListener(this));
    }
}
