/*
 * Stand-in for the community SDK's network core (com.naver.plug.android.core), which is not served:
 * the base of every answer a request gives.
 */
package com.naver.plug.android.core.api;

public class Response {
}
