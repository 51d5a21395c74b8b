/* Stand-in for OneStore IAP's result codes (com.onestore.iap.api.IapResult). */
package com.onestore.iap.api;

public enum IapResult {
    RESULT_OK("success"),
    RESULT_USER_CANCELED("the user canceled"),
    RESULT_BILLING_UNAVAILABLE("billing is unavailable"),
    RESULT_NEED_LOGIN("the user must log in to OneStore");

    private final String description;

    IapResult(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
