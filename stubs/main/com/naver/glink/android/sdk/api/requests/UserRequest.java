/*
 * Stand-in for the community SDK's member request (not served): the logged-in member, read from
 * their Naver profile; the answer is kept for the login it was read with.
 */
package com.naver.glink.android.sdk.api.requests;

import android.content.Context;

import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.Request;
import com.nhn.android.naverlogin.OAuthLogin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserRequest extends Request<UserRequest.UserResponse> {
    public static class UserResponse extends Response {
        public String userId;
        public String nickName;
    }

    private static final String PROFILE_API = "https://openapi.naver.com/v1/nid/getUserProfile.xml";
    private String cachedToken;
    private UserResponse cached;

    public UserResponse getCachedResponse() {
        String token = LoginHelper.getInstance().getAccessToken();
        return token != null && token.equals(cachedToken) ? cached : null;
    }

    @Override
    public UserResponse respond(Context context) throws PlugError {
        String token = LoginHelper.getInstance().getAccessToken();
        if (token == null) throw new PlugError("로그인이 필요합니다.");
        String profile = OAuthLogin.getInstance().requestApi(context, token, PROFILE_API);
        Matcher id = Pattern.compile("<id>(.*?)</id>").matcher(profile);
        Matcher nickname = Pattern.compile("<nickname>(.*?)</nickname>").matcher(profile);
        if (!id.find() || !nickname.find()) throw new PlugError("회원 정보를 읽을 수 없습니다.");
        UserResponse user = new UserResponse();
        user.userId = id.group(1);
        user.nickName = nickname.group(1);
        cachedToken = token;
        cached = user;
        return user;
    }
}
