/*
 * Stand-in for the community SDK's broadcast answer (not served): what a viewer may do on it.
 */
package com.naver.glink.android.sdk.api.streaming;

public class StreamingResponse {
    public static class Authority {
        public boolean able;
        public String errorMessage;

        public Authority(boolean able, String errorMessage) {
            this.able = able;
            this.errorMessage = errorMessage;
        }
    }

    public Authority chat;
    public Authority like;
    public Authority report;
}
