/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: its environment setting.
 */
package com.naver.kaleido;

public class KaleidoConfig {
    static String environment = "real";

    public static void setEnvironment(String environment) {
        KaleidoConfig.environment = environment;
    }
}
