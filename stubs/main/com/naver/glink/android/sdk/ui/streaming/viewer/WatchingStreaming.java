/*
 * Stand-in for the community SDK's watched broadcast (not served): its id and what the viewer may do.
 */
package com.naver.glink.android.sdk.ui.streaming.viewer;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.glink.android.sdk.api.streaming.StreamingResponse;

public class WatchingStreaming implements Parcelable {
    public enum Type { STREAMING }

    public final String streamingId;
    public final StreamingResponse streamingResponse;

    public WatchingStreaming(String streamingId, StreamingResponse streamingResponse) {
        this.streamingId = streamingId;
        this.streamingResponse = streamingResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(streamingId);
        for (StreamingResponse.Authority authority : new StreamingResponse.Authority[] {
                streamingResponse.chat, streamingResponse.like, streamingResponse.report }) {
            out.writeInt(authority.able ? 1 : 0);
            out.writeString(authority.errorMessage);
        }
    }

    public static final Creator<WatchingStreaming> CREATOR = new Creator<WatchingStreaming>() {
        @Override
        public WatchingStreaming createFromParcel(Parcel in) {
            String id = in.readString();
            StreamingResponse response = new StreamingResponse();
            response.chat = new StreamingResponse.Authority(in.readInt() == 1, in.readString());
            response.like = new StreamingResponse.Authority(in.readInt() == 1, in.readString());
            response.report = new StreamingResponse.Authority(in.readInt() == 1, in.readString());
            return new WatchingStreaming(id, response);
        }

        @Override
        public WatchingStreaming[] newArray(int size) {
            return new WatchingStreaming[size];
        }
    };
}
