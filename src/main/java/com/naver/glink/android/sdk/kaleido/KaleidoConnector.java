/*
 * Static entry point for obtaining a connected Kaleido client. It picks one of two long-lived
 * sessions by SdkContext.isLocal() and reuses that session's client when one exists. Otherwise it
 * resolves the logged-in user through fetchUser before asking the session to connect. sync and
 * disconnect forward to whichever session is current at call time, and ConnectionChange is the
 * event the user listeners post on the shared bus around a reconnect.
 */
package com.naver.glink.android.sdk.kaleido;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.requests.Requests;
import com.naver.glink.android.sdk.api.requests.UserRequest;
import com.naver.glink.android.sdk.common.Logger;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoConfig;
import com.naver.plug.android.core.api.request.RequestListener;

public class KaleidoConnector {

    private static final Logger logger =
            Logger.getLogger(KaleidoConnector.class.getSimpleName());

    /**
     * Both sessions live for the whole process and each keeps its own client, so a change in
     * isLocal between calls targets a different client.
     */
    private static final KaleidoSession glinkSession = new OauthSession();
    private static final KaleidoSession neoidSession = new NeoidSession();

    private static KaleidoSession currentSession() {
        return SdkContext.isLocal() ? glinkSession : neoidSession;
    }

    /**
     * Returns without calling back when activity is null. On a fresh connect, the callback runs
     * only if the session produced a client, so a failed connect produces no callback.
     */
    public static void connect2(final Activity activity, final ClientCallback callback) {
        if (activity == null) {
            return;
        }
        // Outside development builds, the Kaleido environment is set before any client is created
        // or reused.
        if (!SdkContext.isDevelopment()) {
            KaleidoConfig.setEnvironment("real");
        }

        logger.log("connect(). isConnected ? " + currentSession().isConnected(), new Object[0]);

        if (currentSession().isConnected()) {
            if (callback != null) {
                callback.onConnected(currentSession().getClient());
            }
            return;
        }

        fetchUser(activity, new RequestListener<UserRequest.UserResponse>() {
            @Override
            public void onSuccess(@NonNull UserRequest.UserResponse response) {
                String userId = response != null ? response.userId : null;
                KaleidoClient client =
                        currentSession().connect(activity, userId);
                if (callback != null && client != null) {
                    callback.onConnected(client);
                }
            }
        });
    }

    public static void sync() {
        currentSession().sync();
    }

    /**
     * Delivers a user response to listener: null when not logged in, the cached response when one
     * exists, or the result of a fresh request otherwise. A null response makes callers build keys
     * with the text "null" in place of the user id.
     */
    static void fetchUser(Context context, final RequestListener<UserRequest.UserResponse> listener) {
        if (! LoginHelper.getInstance().isLogin(context)) {
            listener.onSuccess(null);
            return ;
        }

        UserRequest.UserResponse cachedResponse = Requests.userRequest.getCachedResponse();
        if (cachedResponse == null) {
            // get user if not in cache
            Requests.userRequest.execute(context,  new RequestListener<UserRequest.UserResponse>() {
                @Override
                public void onSuccess(@NonNull UserRequest.UserResponse response) {
                    listener.onSuccess(response);
                }
            });
        } else {
            // use existing cached response do not request again
            listener.onSuccess(cachedResponse);
        }
    }

    /**
     * Posted by the user listeners as (true, null) just before a session swaps clients, and as
     * (false, newClient) after the swap.
     */
    public static class ConnectionChange {
        public boolean connected;
        public KaleidoClient client;

        public ConnectionChange(boolean connected, KaleidoClient client) {
            this.connected = connected;
            this.client = client;
        }
    }

    public interface ClientCallback {
        public void onConnected(KaleidoClient kaleidoClient);
    }

    public static void disconnect() {
        currentSession().disconnect();
    }
}
