/*
 * Stand-in for the community SDK's network core. The community's servers are not served: a request
 * is answered by the in-process community stand-in (its answer is worked out from that state by
 * respond), on the calling thread, and the listener gets onSuccess, then onFinally in every case.
 */
package com.naver.plug.android.core.api.request;

import android.content.Context;

import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.Response;

public abstract class Request<T extends Response> {
    /** The answer, or a PlugError when the request can't be served. */
    public abstract T respond(Context context) throws PlugError;

    public void execute(Context context, RequestListener<T> listener) {
        T response = null;
        PlugError error = null;
        try {
            response = respond(context);
        } catch (PlugError e) {
            error = e;
        }
        if (listener == null) return;
        if (error == null) listener.onSuccess(response);
        listener.onFinally(response, error);
    }

    public void execute(Context context) {
        execute(context, null);
    }
}
