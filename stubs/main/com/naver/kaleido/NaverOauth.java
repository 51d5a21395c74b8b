/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a client signed in with a Naver login.
 */
package com.naver.kaleido;

public class NaverOauth extends Authentication {
    public NaverOauth(String accessToken, Object extra) {
        super(OwnerType.NORMAL);
    }

    private NaverOauth() {
        super(OwnerType.ANONYMOUS);
    }

    public static Authentication Anonymous() {
        return new NaverOauth();
    }
}
