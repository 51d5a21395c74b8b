/*
 * Stand-in for the community SDK's own logger (not served); it hands on to the SDK's util.Logger.
 */
package com.naver.glink.android.sdk.common;

public class Logger {
    private final com.naver.glink.android.sdk.util.Logger logger;

    private Logger(String tag) {
        logger = com.naver.glink.android.sdk.util.Logger.forTag(tag);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void log(String format, Object... args) {
        logger.debug(format, args);
    }

    public void logException(Exception e) {
        logger.logThrowable(e);
    }
}
