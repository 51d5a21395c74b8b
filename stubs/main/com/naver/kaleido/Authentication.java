/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: who a client acts as; anonymous clients may only read what others keep writable.
 */
package com.naver.kaleido;

public abstract class Authentication {
    public enum OwnerType { ANONYMOUS, NORMAL, MASTER }

    private final OwnerType ownerType;

    Authentication(OwnerType ownerType) {
        this.ownerType = ownerType;
    }

    public OwnerType getOwnerType() {
        return ownerType;
    }
}
