/*
 * Stand-in for the community SDK's network core: receives a request's answer, then, answered or
 * not, onFinally.
 */
package com.naver.plug.android.core.api.request;

import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.Response;

public abstract class RequestListener<T extends Response> {
    public abstract void onSuccess(T response);

    public void onFinally(T response, PlugError error) {
    }
}
