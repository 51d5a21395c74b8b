/*
 * Stand-in for the community SDK's broadcast chat API (not served): sending, paging back through and
 * deleting chat messages, answered from the community stand-in. A message is sent by a logged-in
 * member, while the broadcast's chat is open; only its writer may delete it.
 */
package com.naver.glink.android.sdk.api.streaming;

import android.content.Context;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.requests.Requests;
import com.naver.glink.android.sdk.api.requests.UserRequest;
import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.Request;

import java.util.ArrayList;
import java.util.List;

public class StreamingApi {
    static final int PAGE_SIZE = 20;

    public static class ChattingResponse extends Response {
        public static class ChattingMetaData {
            public boolean last;
            public String lastTimeStamp;
        }

        public ChattingMetaData metaData;
        public List<ChattingMessage> messages = new ArrayList<>();
    }

    static UserRequest.UserResponse member(Context context) throws PlugError {
        UserRequest.UserResponse user = Requests.userRequest.getCachedResponse();
        return user != null ? user : Requests.userRequest.respond(context);
    }

    private static StreamingsResponse.Streaming streaming(String streamingId) throws PlugError {
        StreamingsResponse.Streaming streaming = Community.streaming(streamingId);
        if (streaming == null) throw new PlugError("없는 방송입니다.");
        return streaming;
    }

    /** The message as this reader gets it: a copy, their own if they wrote it. */
    private static ChattingMessage forReader(ChattingMessage stored, String readerId) {
        ChattingMessage copy = stored.copy();
        copy.own = stored.writerId != null && stored.writerId.equals(readerId);
        return copy;
    }

    public static Request<ChattingMessage> sendMessage(final String streamingId, final ChattingMessage.MessageType type,
                                                       final String text) {
        return new Request<ChattingMessage>() {
            @Override
            public ChattingMessage respond(Context context) throws PlugError {
                UserRequest.UserResponse user = member(context);
                StreamingsResponse.Streaming streaming = streaming(streamingId);
                if (streaming.chatClosed) throw new PlugError("채팅이 종료된 방송입니다.");
                ChattingMessage message = new ChattingMessage();
                message.writerId = user.userId;
                message.nickName = user.nickName;
                message.contents = text;
                message.type = type.name();
                synchronized (streaming) {
                    long last = streaming.messages.isEmpty() ? 0 : streaming.messages.get(streaming.messages.size() - 1).writeTime;
                    message.writeTime = Math.max(last + 1, System.currentTimeMillis());
                    message.streamingMessageId = streamingId + "-" + (streaming.messages.size() + 1);
                    streaming.messages.add(message);
                }
                return forReader(message, user.userId);
            }
        };
    }

    /** A page of the messages written before lastTimeStamp (all, if null), newest first. */
    public static Request<ChattingResponse> fetchMessages(final String streamingId, final String lastTimeStamp) {
        return new Request<ChattingResponse>() {
            @Override
            public ChattingResponse respond(Context context) throws PlugError {
                StreamingsResponse.Streaming streaming = streaming(streamingId);
                UserRequest.UserResponse user = Requests.userRequest.getCachedResponse();
                long before = lastTimeStamp == null ? Long.MAX_VALUE : Long.parseLong(lastTimeStamp);
                ChattingResponse page = new ChattingResponse();
                page.metaData = new ChattingResponse.ChattingMetaData();
                page.metaData.last = true;
                synchronized (streaming) {
                    for (int i = streaming.messages.size() - 1; i >= 0; i--) {
                        ChattingMessage message = streaming.messages.get(i);
                        if (message.writeTime >= before) continue;
                        if (page.messages.size() == PAGE_SIZE) {
                            page.metaData.last = false;
                            break;
                        }
                        page.messages.add(forReader(message, user == null ? null : user.userId));
                        page.metaData.lastTimeStamp = String.valueOf(message.writeTime);
                    }
                }
                return page;
            }
        };
    }

    public static Request<Responses.DeleteChattingMessageResponse> deleteChattingMessage(final String streamingId,
                                                                                       final String messageId) {
        return new Request<Responses.DeleteChattingMessageResponse>() {
            @Override
            public Responses.DeleteChattingMessageResponse respond(Context context) throws PlugError {
                UserRequest.UserResponse user = member(context);
                StreamingsResponse.Streaming streaming = streaming(streamingId);
                synchronized (streaming) {
                    for (ChattingMessage message : streaming.messages) {
                        if (message.streamingMessageId.equals(messageId) && user.userId.equals(message.writerId)) {
                            message.deleted = true;
                            return new Responses.DeleteChattingMessageResponse();
                        }
                    }
                }
                throw new PlugError("자신이 쓴 메시지만 지울 수 있습니다.");
            }
        };
    }
}
