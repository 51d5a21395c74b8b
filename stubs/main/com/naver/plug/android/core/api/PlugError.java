/*
 * Stand-in for the community SDK's network core: what a request that failed reports instead of an
 * answer.
 */
package com.naver.plug.android.core.api;

public class PlugError extends Exception {
    public PlugError(String message) {
        super(message);
    }
}
