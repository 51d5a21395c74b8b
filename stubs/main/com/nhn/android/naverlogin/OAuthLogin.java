/*
 * Stand-in for the Naver login SDK (com.nhn.android.naverlogin.OAuthLogin): Naver's sign-in service
 * is not rebuilt. Its login screen is a plain dialog where the person types a Naver id and logs in
 * or cancels; the token it hands out answers the profile API with that id, which is what the app
 * reads from Naver. Like the real SDK, it keeps the login on the phone. It talks to no server.
 */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.util.UUID;

public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private long expiresAt;
    private OAuthErrorCode lastError = OAuthErrorCode.NONE;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void init(Context context, String clientId, String clientSecret, String clientName, String callbackUrl) {
    }

    private static SharedPreferences saved(Context context) {
        return context.getSharedPreferences("naver_oauth_login", Context.MODE_PRIVATE);
    }

    public void logout(Context context) {
        saved(context).edit().remove("token").apply();
    }

    public void logoutAndDeleteToken(Context context) {
        saved(context).edit().clear().apply();
    }

    public String getAccessToken(Context context) {
        return saved(context).getString("token", null);
    }

    public String getRefreshToken(Context context) {
        return getAccessToken(context);
    }

    public long getExpiresAt(Context context) {
        return expiresAt;
    }

    public String getTokenType(Context context) {
        return "bearer";
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastError;
    }

    public String getLastErrorDesc(Context context) {
        return lastError == OAuthErrorCode.CLIENT_USER_CANCEL ? "the user cancelled" : "";
    }

    public String refreshAccessToken(Context context) {
        return getAccessToken(context);
    }

    /** Naver's login screen: log in with the typed id, or cancel. */
    public void startOauthLoginActivity(Activity activity, final OAuthLoginHandler handler) {
        final EditText id = new EditText(activity);
        id.setHint("아이디");
        new AlertDialog.Builder(activity).setTitle("네이버 로그인").setView(id).setCancelable(false)
                .setPositiveButton("로그인", (dialog, which) -> {
                    String naverId = id.getText().toString().trim();
                    boolean ok = !naverId.isEmpty();
                    if (ok) saved(activity).edit().putString("token", UUID.randomUUID().toString()).putString("id", naverId).apply();
                    expiresAt = System.currentTimeMillis() / 1000 + 3600;
                    lastError = OAuthErrorCode.NONE;
                    handler.run(ok);
                })
                .setNegativeButton("취소", (dialog, which) -> {
                    lastError = OAuthErrorCode.CLIENT_USER_CANCEL;
                    handler.run(false);
                })
                .show();
    }

    /** The profile API: the logged-in id for a token this service gave out. */
    public String requestApi(Context context, String token, String url) {
        String naverId = saved(context).getString("id", null);
        if (token == null || !token.equals(getAccessToken(context))) {
            return "<data><result><resultcode>024</resultcode><message>Authentication failed</message></result></data>";
        }
        return "<data><result><resultcode>00</resultcode><message>success</message></result><response>"
                + "<id>" + naverId + "</id><nickname>" + naverId + "</nickname><email>" + naverId + "@naver.com</email>"
                + "</response></data>";
    }
}
