/*
 * Stand-in for the community SDK's API settings (not served): the client key its requests carry.
 */
package com.naver.glink.android.sdk.api.requests;

import com.naver.glink.android.sdk.SdkContext;

public class ApiRequests {
    public static String getClientKey() {
        SdkContext sdk = SdkContext.getInstance();
        return sdk.isCafeMode() ? sdk.cafeConfig.key : sdk.isPlugMode() ? sdk.plugConfig.key : "";
    }
}
