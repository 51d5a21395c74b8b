/*
 * Mediates between a chat message view and a ChattingPresenter loader, which connects in onStart,
 * disconnects in onStop, and does the sending and message loading. Click actions are checked
 * against the stream's authority flags; the WatchingStreaming is either supplied up front or
 * loaded by id on first need and then cached. sendMessage, onLikeClick and reloadMessages use the
 * loader, which is non-null only between onStart and onStop.
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.api.streaming.StreamingResponse;
import com.naver.glink.android.sdk.api.streaming.WatchingStreamingLoader;
import com.naver.glink.android.sdk.ui.streaming.viewer.WatchingStreaming;

public class ChattingMessagePresenter implements ChattingMessageContract.Presenter {

  private final Context context;
  private final ChattingMessageContract.View view;
  private final String streamingId;

  private WatchingStreaming streaming;
  private ChattingPresenter loader;

  public ChattingMessagePresenter(Context context, ChattingMessageContract.View view, WatchingStreaming streaming) {
    this(context, view, streaming.streamingId, streaming);
  }

  public ChattingMessagePresenter(Context context, ChattingMessageContract.View view, String streamingId) {
    this(context, view, streamingId, null);
  }

  private ChattingMessagePresenter(Context context, ChattingMessageContract.View view, String streamingId, WatchingStreaming streaming) {
    this.context = context;
    this.view = view;
    this.streamingId = streamingId;
    this.streaming = streaming;
    // The presenter registers itself with the view during construction, so the view holds it
    // before onStart is called.
    view.setPresenter(this);
  }

  @Override
  public void onStart() {
    // A loader is created and connected only when none exists, so repeated starts do not
    // reconnect; previous messages are reloaded on every start.
    if (this.loader == null) {
      this.loader = new ChattingPresenter(context, streamingId, false);
      this.loader.connect();
    }

    reloadMessages();
  }

  @Override
  public void onStop() {
    // The loader is dropped after disconnecting, so the next onStart builds a new one.
    if (this.loader != null) {
      this.loader.disconnect();
      this.loader = null;
    }
  }

  @Override
  public void onMessageClick(final ChattingMessage message) {
    withStreaming(new WatchingStreamingLoader.Callback() {
      @Override
      public void onLoaded(@NonNull WatchingStreaming streaming) {
        // The detail view opens only for text messages that are not deleted; reactions, unknown
        // types and deleted messages ignore the click.
        if (!message.deleted && message.getType() == ChattingMessage.MessageType.TEXT) {
          view.showMessageDetail(streaming, message);
        }
      }
    });
  }

  @Override
  public void onInputClick() {
    withStreaming(new WatchingStreamingLoader.Callback() {
      @Override
      public void onLoaded(@NonNull WatchingStreaming s) {
        // Chat authority gates opening the input: if able is false, errorMessage is shown as a
        // toast and the input stays closed.
        StreamingResponse.Authority authority = s.streamingResponse.chat;
        if (!authority.able) {
          Toast.makeText(context, authority.errorMessage, Toast.LENGTH_LONG).show();
          return;
        }

        view.openInput();
      }
    });
  }

  @Override
  public void sendMessage(String message) {
    // Requires a live loader, so this must be called between onStart and onStop.
    this.loader.sendText(message);
  }

  @Override
  public void onLikeClick() {
    withStreaming(new WatchingStreamingLoader.Callback() {
      @Override
      public void onLoaded(@NonNull WatchingStreaming s) {
        StreamingResponse.Authority authority = s.streamingResponse.like;
        if (!authority.able) {
          Toast.makeText(context, authority.errorMessage, Toast.LENGTH_LONG).show();
          return;
        }

        // The loader is read when the callback runs, which may be after an asynchronous stream
        // load has finished.
        if (loader != null) {
          loader.sendLike();
        }
      }
    });
  }

  @Override
  public void reloadMessages() {
    this.loader.loadPreviousMessages(context);
  }

  /**
   * Runs the callback right away when a stream is cached; otherwise it loads the stream by id,
   * caches it, and then calls the callback. Calls made before the first load finishes each start
   * their own load.
   */
  private void withStreaming(final WatchingStreamingLoader.Callback callback) {
    if (this.streaming != null) {
      callback.onLoaded(this.streaming);
    } else {
      WatchingStreamingLoader.load(context, WatchingStreaming.Type.STREAMING, streamingId, new WatchingStreamingLoader.Callback() {
        @Override
        public void onLoaded(@NonNull WatchingStreaming s) {
          streaming = s;
          callback.onLoaded(streaming);
        }
      });
    }
  }

}
