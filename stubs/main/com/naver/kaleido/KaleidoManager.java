/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: its clients and the values they share, kept in this process by workspace and name.
 */
package com.naver.kaleido;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KaleidoManager {
    /** A shared value as the service keeps it: its content, who may write it, who holds it now. */
    static class Stored {
        Object content;
        PublicPermission permission;
        final List<KaleidoData<?>> holders = new ArrayList<>();
    }

    static final Map<String, Stored> store = new HashMap<>();
    static AndroidContext context;

    public static void init(AndroidContext context) {
        KaleidoManager.context = context;
    }

    public static KaleidoClient getClient(Authentication authentication, String workspace, String clientKey) {
        return new KaleidoClient(authentication, workspace, clientKey);
    }

    /** The client's values are let go. */
    public static void unloadClient(KaleidoClient client) {
        synchronized (store) {
            for (Stored stored : store.values()) {
                stored.holders.removeIf(data -> data.client == client);
            }
        }
    }
}
