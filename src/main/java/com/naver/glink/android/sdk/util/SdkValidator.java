/*
 * Checks once per process that the SDK can run: a supported Android version, the required
 * third-party classes on the classpath, and credentials for the mode SdkContext was set up in. The
 * library and credential checks throw IllegalStateException with a message. validate catches it,
 * logs it with usage guide text, and caches the result in a static Boolean, so later calls return
 * that result without checking again. The version check runs before the cache and shows a long
 * toast on every failing call.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.configure.Configuration;

public class SdkValidator {

    private static final String TAG = "Validate";
    /**
     * Each row holds a class name to look up and the library name to report when it is missing.
     */
    private static final String[][] REQUIRED_LIBRARIES = {
            {"com.google.gson.Gson", "gson"},
            {"com.bumptech.glide.Glide", "glide"},
            {"com.android.volley.Network", "volly"},
            {"com.squareup.otto.Bus", "otto"},
            {"com.navercorp.volleyextensions.volleyer.Volleyer", "Naver volleyer"},
            {"com.nhn.android.naverlogin.OAuthLogin", "Naver Id Login"}};

    /**
     * Null until the first full check and holds its result afterwards, so later credential changes
     * are not checked again.
     */
    private static Boolean valid;

    public static boolean validate(Context context) {
        if (context == null) {
            return false;
        }

        if (!Glink.isSupportAndroidVersion()) {
            Toast.makeText(context,
                    context.getString(R.string.not_supported_os_version),
                    Toast.LENGTH_LONG).show();
            return false;
        }

        if (valid == null) {
            try {
                checkLibraries();
                checkCredentials();
                valid = true;
            } catch (Exception e) {
                valid = false;
                Log.e(TAG, e.toString() +
                        "\nusages guide links\n" +
                        "  > android: https://sdk-guide.example/android/details\n" +
                        "  > unity: https://sdk-guide.example/unity/details\n" +
                        "  > cocos2dx: https://sdk-guide.example/cocos2dx/details\n" +
                        "  > unreal: https://sdk-guide.example/unreal/details");
            }
        }
        return valid;
    }

    private static void checkLibraries() {
        // index lives outside the loop so the catch can name the row whose class was not found.
        int index = 0;
        try {
            for (; index < REQUIRED_LIBRARIES.length; index++) {
                Class.forName(REQUIRED_LIBRARIES[index][0]);
            }
        } catch (ClassNotFoundException e) {
            String lib = REQUIRED_LIBRARIES[index][1];
            throw new IllegalStateException(String.format("library '%s' is not found. you must add library '%s' for use EXAMPLE COMMUNITY SDK",
                    lib, lib));
        }
    }

    private static void checkCredentials() {
        // Cafe mode needs a key, a secret and a non-zero id; plug mode needs a key and a non-zero
        // id but no secret; with neither mode set, validation fails.
        if (SdkContext.getInstance().isCafeMode()) {
            Configuration.Target cafeConfig = SdkContext.getInstance().cafeConfig;
            if (TextUtils.isEmpty(cafeConfig.key)) {
                throw new IllegalStateException("Not Exist ClientId.");
            }
            if (TextUtils.isEmpty(cafeConfig.secret)) {
                throw new IllegalStateException("Not Exist ClientSecret.");
            }
            if (cafeConfig.id == 0) {
                throw new IllegalStateException("Not Exist CafeId.");
            }
        } else if (SdkContext.getInstance().isPlugMode()) {
            Configuration.Target plugConfig = SdkContext.getInstance().plugConfig;
            if (TextUtils.isEmpty(plugConfig.key)) {
                throw new IllegalStateException("Not Exist NeoIdConsumerKey.");
            }
            if (plugConfig.id == 0) {
                throw new IllegalStateException("Not Exist CommunityId.");
            }
        } else {
            throw new IllegalStateException("The SDK has not been initialized.");
        }
    }

}
