/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a value's access rule.
 */
package com.naver.kaleido;

public class KaleidoAcl {
    final PublicPermission permission;

    private KaleidoAcl(PublicPermission permission) {
        this.permission = permission;
    }

    public static KaleidoAcl create(PublicPermission permission) {
        return new KaleidoAcl(permission);
    }
}
