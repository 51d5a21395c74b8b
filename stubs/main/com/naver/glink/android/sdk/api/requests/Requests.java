/*
 * Stand-in for the community SDK's shared requests (not served).
 */
package com.naver.glink.android.sdk.api.requests;

public class Requests {
    public static final UserRequest userRequest = new UserRequest();
}
