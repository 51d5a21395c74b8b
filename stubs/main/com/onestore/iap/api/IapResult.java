/* Stand-in for OneStore IAP's result codes (com.onestore.iap.api.IapResult). */
package com.onestore.iap.api;

/**
 * This stub has only three results and no numeric codes, whereas OneStore's IapResult lists more
 * results and gives each one a code.
 */
public enum IapResult {
    RESULT_BILLING_UNAVAILABLE("결제할 수 없습니다: 결제되지 않았습니다."),
    RESULT_NEED_LOGIN("원스토어 로그인이 필요합니다."),
    RESULT_ITEM_NOT_OWNED("구매하지 않은 상품입니다.");

    private final String description;

    IapResult(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
