/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a value's state change.
 */
package com.naver.kaleido;

public class OnState<T> {
    public enum StateCode { OK_ATTACH, ERR_MEMORY_ONLY_BY_SYNC_CORRUPTION }

    private final StateCode code;
    private final T data;

    OnState(StateCode code, T data) {
        this.code = code;
        this.data = data;
    }

    public StateCode getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
