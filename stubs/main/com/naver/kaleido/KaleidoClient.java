/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: a connection to one workspace.
 */
package com.naver.kaleido;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class KaleidoClient {
    private final Authentication authentication;
    final String workspace;
    final String clientKey;
    boolean connected;

    KaleidoClient(Authentication authentication, String workspace, String clientKey) {
        this.authentication = authentication;
        this.workspace = workspace;
        this.clientKey = clientKey;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    /** Connects; the values are in this process, so it is done at once. */
    public Future<?> connect(AndroidSyncAgents.SyncAgent agent) {
        connected = true;
        return CompletableFuture.completedFuture(null);
    }

    /** Every change is shared as it is made: nothing is left to sync. */
    public Future<?> sync() {
        return CompletableFuture.completedFuture(null);
    }
}
