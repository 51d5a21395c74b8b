/*
 * Chat controller for one stream. connect opens a Kaleido client and, once it is connected,
 * creates three shared values named after the stream key: the chat message variable, a like
 * counter and a viewer counter. Remote changes, local sends and history pages all end as
 * MessagesEvent, ReactionLikeEvent or ViewerCountEvent objects, posted on the EventBus from the
 * main thread. Sending likes and updating counts do nothing until connect has completed.
 * disconnect detaches the handlers and, for viewers, removes the viewer they added.
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.api.streaming.StreamingApi;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.kaleido.KaleidoConnector;
import com.naver.glink.android.sdk.kaleido.KaleidoIntCounterHandler;
import com.naver.glink.android.sdk.kaleido.KaleidoVariableHandler;
import com.naver.kaleido.KaleidoClient;
import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.Request;
import com.naver.plug.android.core.api.request.RequestListener;

import java.util.Collections;
import java.util.List;

public class ChattingPresenter {

    /**
     * fromHistory marks a page loaded by loadPreviousMessages. firstLoad is true only for the
     * first such page.
     */
    public static class MessagesEvent {
        public final boolean fromHistory;
        final boolean firstLoad;
        public final String streamKey;
        public final List<ChattingMessage> messages;

        MessagesEvent(boolean fromHistory, boolean firstLoad, String streamKey,
                          List<ChattingMessage> messages) {
            this.fromHistory = fromHistory;
            this.firstLoad = firstLoad;
            this.streamKey = streamKey;
            this.messages = messages;
        }
    }

    public static class ReactionLikeEvent {
        public final String streamKey;
        public final int count;
        /**
         * own is true only for a like sent from this device. cancelled is true for a local like
         * and for a live remote change, and false for the attached value and for values resent on
         * reconnect.
         */
        public final boolean own;
        public final boolean cancelled;

        ReactionLikeEvent(String streamKey, int count, boolean own, boolean cancelled) {
            this.streamKey = streamKey;
            this.count = count;
            this.own = own;
            this.cancelled = cancelled;
        }
    }

    public static class ViewerCountEvent {
        public final String streamKey;
        public final int count;

        ViewerCountEvent(String streamKey, int count) {
            this.streamKey = streamKey;
            this.count = count;
        }
    }

    private final Context context;
    private final boolean isStreamer;
    public final String streamKey;
    /**
     * The last history page received; its metaData gives the timestamp for the next older page and
     * tells whether the end has been reached. null means no page has been loaded yet.
     */
    private StreamingApi.ChattingResponse lastResponse;
    /**
     * Non-null while a history request is in flight, so repeated scroll triggers never start
     * overlapping requests.
     */
    private Request<StreamingApi.ChattingResponse> pendingRequest = null;
    /**
     * A static main-looper handler shared by every presenter, so all events reach subscribers on
     * the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChattingPresenter(Context context, String streamKey, boolean isStreamer) {
        this.context = context;
        this.streamKey = streamKey;
        this.isStreamer = isStreamer;
    }

    /**
     * Example: the name "streamingChat" and the stream key "abc" give "glink:streamingChat:abc" in
     * glink mode and "plug:streamingChat:abc" otherwise. Every client of the same stream therefore
     * attaches to the same values.
     */
    private String buildStreamName(String name) {
        return SdkContext.isGlink() ? "glink:" + name + ":" + streamKey :
                "plug:" + name + ":" + streamKey;
    }

    private KaleidoVariableHandler<ChattingMessage> chattingStream;
    private KaleidoIntCounterHandler reactionLikeStream;
    private KaleidoIntCounterHandler viewerCountStream;
    private int connectGeneration;

    @SuppressWarnings("unchecked")
    public void connect() {
        final int generation = ++connectGeneration;
        // The context must be an Activity; the cast throws otherwise.
        KaleidoConnector.connect2((Activity) context, new KaleidoConnector.ClientCallback() {
            @Override
            public void onConnected(KaleidoClient client) {
                if (generation != connectGeneration) {
                    return;
                }
                // The three handler fields stay null until this callback runs, which is why the
                // later methods check them.
                chattingStream = createChattingStream(client);
                chattingStream.attach();
                reactionLikeStream = createReactionStream(client);
                reactionLikeStream.attach();
                viewerCountStream = createViewerCountStream(client);
                viewerCountStream.attach();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private KaleidoVariableHandler<ChattingMessage> createChattingStream(KaleidoClient client) {
        return new KaleidoVariableHandler<ChattingMessage>(client,
                buildStreamName("streamingChat"),
                ChattingMessage.class) {
            @Override
            public void onValueAttached() {
            }

            @Override
            public void onValueRemoteChanged(ChattingMessage value, boolean reconnect) {
                // Viewers drop values that arrive through a reconnect, while the streamer shows
                // every non-null value.
                if (value != null && (isStreamer || !reconnect)) {
                    dispatchMessages(false, false, Collections.singletonList(value));
                }
            }
        };
    }

    private KaleidoIntCounterHandler createReactionStream(KaleidoClient client) {
        return new KaleidoIntCounterHandler(client,
                buildStreamName("streamingReactionLike")) {

            @Override
            public void onValueAttached(int newValue) {
                postToMain(new ReactionLikeEvent(streamKey, newValue, false, false));
            }

            @Override
            public void onValueRemoteChanged(int newValue, boolean fromReconnect) {
                postToMain(new ReactionLikeEvent(streamKey, newValue, false, !fromReconnect));
            }
        };
    }

    private KaleidoIntCounterHandler createViewerCountStream(KaleidoClient client) {
        return new KaleidoIntCounterHandler(client,
                buildStreamName("streamingViewerCount")) {

            @Override
            public void onValueAttached(int newValue) {
                // Each viewer adds one to the shared viewer count when it attaches, and disconnect
                // subtracts it again. The streamer does not count itself and sets the total
                // through updateViewerCount instead.
                if (!isStreamer) {
                    increment();
                }
                // The posted count is the attached value, read before this viewer's own increment.
                postToMain(new ViewerCountEvent(streamKey, newValue));
            }

            @Override
            public void onValueRemoteChanged(int newValue, boolean fromReconnect) {
                postToMain(new ViewerCountEvent(streamKey, newValue));
            }
        };
    }

    public void disconnect() {
        connectGeneration++;
        if (chattingStream != null) {
            chattingStream.detach();
        }
        if (reactionLikeStream != null) {
            reactionLikeStream.detach();
        }
        if (viewerCountStream != null) {
            if (!isStreamer) {
                viewerCountStream.decrement();
            }
            viewerCountStream.detach();
        }
        // Called last, after all handlers have been detached and the viewer decrement has been
        // made.
        KaleidoConnector.sync();
    }

    private void dispatchMessages(boolean fromHistory, boolean firstLoad, List<ChattingMessage> messages) {
        postToMain(new MessagesEvent(fromHistory, firstLoad, streamKey, messages));
    }

    private void postToMain(final Object event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.post(event);
            }
        });
    }

    /**
     * text 메세지를 전송.
     * @param text 전송할 text메세지.
     */
    void sendText(String text) {
        sendMessage(ChattingMessage.MessageType.TEXT, text);
    }

    private void sendMessage(ChattingMessage.MessageType type, String message) {
        // The response is cast to ChattingMessage. The server's copy of the message is the one
        // shared and shown, not the local text.
        StreamingApi.sendMessage(streamKey, type, message).execute(context, new RequestListener() {
            @Override
            public void onSuccess(@NonNull Response response) {
                handleSent((ChattingMessage) response);
            }

            /**
             * 실제로 전송된 메세지를 처리.
             * @param sent 실제로 전송된 메세지.
             */
            public void handleSent(@NonNull ChattingMessage sent) {
                onMessageSent(sent);
            }
        });
    }

    public void sendLike() {
        if (reactionLikeStream == null) {
            return;
        }
        // The counter is incremented locally and the new value is posted at once, without waiting
        // for a remote change.
        int newValue = reactionLikeStream.increment();
        postToMain(new ReactionLikeEvent(streamKey, newValue, true, true));
    }

    private void onMessageSent(ChattingMessage sent) {
        if (chattingStream != null) {
            // The shared copy carries own = false, while the local list receives the original
            // object, so only the sender's own list keeps the flag as the server returned it.
            ChattingMessage copy = sent.copy();
            copy.own = false;
            chattingStream.setValue(copy);
        }
        dispatchMessages(false, false, Collections.singletonList(sent));
    }

    public void updateViewerCount(int count) {
        if (!isStreamer || viewerCountStream == null) {
            return;
        }
        // Only the difference is applied, so changes made concurrently by others are kept. For
        // example, a shared value of 40 and a count of 45 give incrementBy(5), and equal values
        // post nothing.
        int diff = count - viewerCountStream.get();
        if (diff != 0) {
            viewerCountStream.incrementBy(diff);
            postToMain(new ViewerCountEvent(streamKey, count));
        }
    }

    /**
     * 이전 메세지 불러오기.
     * @param context 요청 실행에 사용할 context.
     */
    void loadPreviousMessages(Context context) {
        // Only one request runs at a time, and none is made after a page whose metaData has last
        // set.
        if (pendingRequest != null) {
            return;
        }

        StreamingApi.ChattingResponse.ChattingMetaData metaData = lastResponse != null ? lastResponse.metaData : null;
        if (metaData != null && metaData.last) {
            return;
        }
        // The first call passes no timestamp. Later calls pass the previous page's lastTimeStamp
        // to continue from there.
        pendingRequest = StreamingApi.fetchMessages(streamKey, metaData != null ? metaData.lastTimeStamp : null);
        pendingRequest.execute(context, new RequestListener() {

            @Override
            public void onFinally(Response response, PlugError error) {
                onRequestFinished((StreamingApi.ChattingResponse) response, error);
            }

            @Override
            public void onSuccess(@NonNull Response response) {
                handleResponse((StreamingApi.ChattingResponse) response);
            }

            /**
             * 서버에서 받은 메세지를 순서를 뒤집어 전달.
             * @param response 서버에서 받은 response.
             */
            public void handleResponse(@NonNull StreamingApi.ChattingResponse response) {
                // A response without metaData is treated as the final page, so no further requests
                // follow.
                if (response.metaData == null) {
                    response.metaData = new StreamingApi.ChattingResponse.ChattingMetaData();
                    response.metaData.last = true;
                }
                boolean firstLoad = lastResponse == null;
                lastResponse = response;
                // The list is reversed in place before it is dispatched, so subscribers receive it
                // in the opposite order from the server.
                Collections.reverse(response.messages);
                dispatchMessages(true, firstLoad, response.messages);
            }

            /**
             * 요청이 끝나면 진행 중인 요청을 해제.
             * @param response 서버에서 받은 response.
             * @param error 발생 에러.
             */
            public void onRequestFinished(StreamingApi.ChattingResponse response, PlugError error) {
                // Cleared in onFinally, which receives both the response and the error, so the
                // next scroll can request again.
                pendingRequest = null;
            }
        });
    }

}
