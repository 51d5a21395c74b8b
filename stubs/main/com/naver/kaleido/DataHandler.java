/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: what a value's holder is told: its state, and changes other clients made.
 */
package com.naver.kaleido;

public interface DataHandler<T> {
    void onStateChanged(OnState<T> state);

    void onRemoteOperations(OnRemote<T> remote);
}
