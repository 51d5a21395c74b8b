/*
 * Stand-in for the community SDK's login helper (not served): the community's members log in with
 * Naver, so it hands on to the Naver login SDK (itself a stand-in here).
 */
package com.naver.glink.android.sdk.login;

import android.content.Context;

import com.naver.glink.android.sdk.SdkContext;
import com.nhn.android.naverlogin.OAuthLogin;

public class LoginHelper {
    /** Posted on the bus when a member has logged in. */
    public static class LoginEvent {
    }

    private static final LoginHelper instance = new LoginHelper();

    public static LoginHelper getInstance() {
        return instance;
    }

    public boolean isLogin(Context context) {
        return OAuthLogin.getInstance().getAccessToken(context) != null;
    }

    public String getAccessToken() {
        return OAuthLogin.getInstance().getAccessToken(SdkContext.getContext());
    }
}
