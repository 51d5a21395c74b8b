/*
 * Stand-in for the community SDK's configuration (not served): the community it is set up for and
 * the realtime service's keys.
 */
package com.naver.glink.android.sdk.configure;

public class Configuration {
    public enum Environment { REAL, STAGING, DEVELOPMENT }

    /** A community's client key, secret and id: the cafe's, or the plug's. */
    public static class Target {
        public String key;
        public String secret;
        public int id;
    }

    public Environment environment = Environment.REAL;
    public String kaleidoNeoIdServiceId = "glink";
    public String kaleidoNeoIdServiceKey = "glink";
    public String kaleidoLocalWorkspaceKey = "glink-local";
    public String kaleidoGlobalWorkspaceKey = "glink-global";
}
