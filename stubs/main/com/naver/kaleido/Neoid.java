/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a client signed in with a NeoId login.
 */
package com.naver.kaleido;

public class Neoid extends Authentication {
    public Neoid(String serviceId, String serviceKey, String neoidId, String accessToken, Object extra) {
        super(OwnerType.NORMAL);
    }

    private Neoid() {
        super(OwnerType.ANONYMOUS);
    }

    public static Authentication Anonymous() {
        return new Neoid();
    }
}
