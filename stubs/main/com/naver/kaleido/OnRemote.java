/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a change another client made to a value.
 */
package com.naver.kaleido;

public class OnRemote<T> {
    private final T data;

    OnRemote(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
