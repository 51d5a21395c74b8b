/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: how a client syncs: in real time, in this process.
 */
package com.naver.kaleido;

public class AndroidSyncAgents {
    public enum SyncAgent { REALTIME, REALTIME_BACKGROUND }

    public static SyncAgent createRealtime() {
        return SyncAgent.REALTIME;
    }

    public static SyncAgent createRealtime(boolean background) {
        return background ? SyncAgent.REALTIME_BACKGROUND : SyncAgent.REALTIME;
    }
}
