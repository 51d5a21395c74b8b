/*
 * Holds at most one Kaleido client per session and manages its life. connect creates a client and
 * blocks until the realtime connection completes, reconnect swaps it for a client under a new user
 * key, and disconnect syncs and unloads it. Subclasses supply the authentication, the workspace
 * key and the user key format. The session registers on the shared event bus only after a
 * successful connect, so its onLogin handler hears login events only while a client exists;
 * disconnect unregisters it when it removes the client.
 */
package com.naver.glink.android.sdk.kaleido;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.common.Logger;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.AndroidContext;
import com.naver.kaleido.AndroidSyncAgents;
import com.naver.kaleido.Authentication;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoManager;
import com.squareup.otto.Subscribe;

import java.util.concurrent.ExecutionException;

abstract class KaleidoSession {

    private static final Logger logger =
            Logger.getLogger(KaleidoSession.class.getSimpleName());

    private KaleidoClient client;

    /**
     * Per-user key of the current client. The user listeners compare a freshly built key against
     * it to skip a reconnect for the same user.
     */
    protected String workspaceKey;

    abstract Authentication createAuthentication();

    @Subscribe
    abstract void onLogin(LoginHelper.LoginEvent event);

    abstract String getWorkspaceKey();

    abstract String buildKey(String userId);

    /**
     * Blocks the calling thread on the connect future. On interruption the interrupt flag is
     * restored. On either failure the client is unloaded and cleared, so isConnected stays false
     * and the next call retries from scratch.
     */
    KaleidoClient connect(@NonNull Activity activity, String userId) {
        if (client == null) {
            KaleidoManager.init(new AndroidContext(activity.getApplication()));
            workspaceKey = buildKey(userId);
            client = KaleidoManager.getClient(createAuthentication(),
                    getWorkspaceKey(), workspaceKey);

            boolean connected = false;
            try {
                client.connect(AndroidSyncAgents.createRealtime(true)).get();
                connected = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (!connected) {
                KaleidoManager.unloadClient(client);
                client = null;
                return null;
            }

            registerBus();

            logger.log("connect!!! ", new Object[0]);
        } else {
            logger.log("connect. but already connected ", new Object[0]);
        }
        return client;
    }

    /**
     * Unlike connect, this starts the new connection without waiting. True means only that an old
     * client existed and was replaced, not that the new one is connected. Returns false and
     * changes nothing when no client exists.
     */
    boolean reconnect(String userId) {
        if (client != null) {
            detachClient();

            workspaceKey = buildKey(userId);
            client = KaleidoManager.getClient(createAuthentication(),
                    getWorkspaceKey(), workspaceKey);
            client.connect(AndroidSyncAgents.createRealtime());
            logger.log("reconnect", new Object[0]);

            return true;
        } else {
            return false;
        }
    }

    boolean isConnected() {
        return client != null;
    }

    protected KaleidoClient getClient() {
        return client;
    }

    /**
     * The bus registration is dropped only when a client was actually detached, matching the
     * registration made after a successful connect.
     */
    void disconnect() {
        logger.log("disconnect Kaleido", new Object[0]);

        if ( detachClient() ) {
            unregisterBus();
        }
    }

    private void syncClient(KaleidoClient client) {
        if (client == null) {
            return;
        }
        try {
            client.sync().get();
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    /**
     * Waits for a sync of the client to finish, logging any failure, before unloading it and
     * clearing the field. Returns whether there was a client to detach.
     */
    private boolean detachClient() {
        logger.log("detach Kaleido" + client, new Object[0]);

        if (client == null) {
            return false;
        }

        syncClient(client);
        KaleidoManager.unloadClient(client);
        client = null;

        return true;
    }

    void sync() {
        syncClient(client);
    }

    private void registerBus() {
        EventBus.register(this);
    }

    private void unregisterBus() {
        EventBus.unregister(this);
    }
}
