/*
 * Stand-in for the community SDK's chat message (not served): who wrote it, what, and whether it is
 * the reader's own or deleted.
 */
package com.naver.glink.android.sdk.api.streaming;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.plug.android.core.api.Response;

public class ChattingMessage extends Response implements Parcelable {
    public enum MessageType { TEXT, REACTION, UNKNOWN }

    public String streamingMessageId;
    public String writerId;
    public String profileImageUrl;
    public String nickName;
    public String contents;
    public String type;
    public long writeTime;
    public boolean deleted;
    public boolean own;

    public MessageType getType() {
        for (MessageType known : MessageType.values()) {
            if (known.name().equals(type)) return known;
        }
        return MessageType.UNKNOWN;
    }

    public ChattingMessage copy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ChattingMessage copy = CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(new String[] { streamingMessageId, writerId, profileImageUrl, nickName, contents, type });
        out.writeLong(writeTime);
        out.writeBooleanArray(new boolean[] { deleted, own });
    }

    public static final Creator<ChattingMessage> CREATOR = new Creator<ChattingMessage>() {
        @Override
        public ChattingMessage createFromParcel(Parcel in) {
            ChattingMessage message = new ChattingMessage();
            String[] texts = in.createStringArray();
            message.streamingMessageId = texts[0];
            message.writerId = texts[1];
            message.profileImageUrl = texts[2];
            message.nickName = texts[3];
            message.contents = texts[4];
            message.type = texts[5];
            message.writeTime = in.readLong();
            boolean[] flags = in.createBooleanArray();
            message.deleted = flags[0];
            message.own = flags[1];
            return message;
        }

        @Override
        public ChattingMessage[] newArray(int size) {
            return new ChattingMessage[size];
        }
    };
}
