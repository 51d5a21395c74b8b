/*
 * Shows a dialog for a single chat message, with the sender's profile image and nickname and one
 * action chosen by ownership: delete for the viewer's own messages, report for everyone else's.
 * newInstance packs the stream and message into the arguments, and onViewCreated reads them back
 * into fields that the click handlers then use. Delete sends a request through StreamingApi and,
 * on success, posts a DeleteEvent on the EventBus. Report checks the stream's report authority
 * first and, if it is granted, opens StreamingReportFragment in place of this dialog.
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.api.streaming.StreamingApi;
import com.naver.glink.android.sdk.api.streaming.StreamingResponse;
import com.naver.glink.android.sdk.ui.parent.base.BaseDialogFragment;
import com.naver.glink.android.sdk.ui.streaming.StreamingReportFragment;
import com.naver.glink.android.sdk.ui.streaming.viewer.WatchingStreaming;
import com.naver.glink.android.sdk.util.ThrottledClickListener;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.plug.android.core.api.request.RequestListener;

public class ChattingMessageDetailFragment extends BaseDialogFragment {

  private static final String MESSAGE_ARG = "com.naver.glink.ARG_MESSAGE";
  private static final String STREAMING_ARG = "com.naver.glink.ARG_STREAMING";

  private WatchingStreaming streaming;
  private ChattingMessage message;

  public static ChattingMessageDetailFragment newInstance(WatchingStreaming streaming, ChattingMessage message) {
    ChattingMessageDetailFragment fragment = new ChattingMessageDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable(STREAMING_ARG, streaming);
    args.putParcelable(MESSAGE_ARG, message);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_chatting_message_detail, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The fields are filled only here, so deleteMessage and reportMessage depend on the view
    // having been created first; both are reached only from click listeners set up further down in
    // this method.
    streaming = getArguments().getParcelable(STREAMING_ARG);
    message = getArguments().getParcelable(MESSAGE_ARG);

    ImageView profileImage = (ImageView) view.findViewById(R.id.chatting_message_detail_profile);
    Glide.with(getActivity())
        .load(message.profileImageUrl)
        .placeholder(R.drawable.cf_img_pfdefault)
        .into(profileImage);

    TextView nicknameText = (TextView) view.findViewById(R.id.chatting_message_detail_nickname);
    nicknameText.setText(message.nickName);

    View reportLayout = view.findViewById(R.id.chatting_message_detail_report_layout);
    View deleteLayout = view.findViewById(R.id.chatting_message_detail_delete_layout);
    // The own flag picks exactly one visible action row: the report layout is hidden for own
    // messages and the delete layout for others, and only the visible button gets a listener.
    if (message.own) {
      reportLayout.setVisibility(View.GONE);

      View deleteButton = view.findViewById(R.id.chatting_message_detail_delete);
      deleteButton.setOnClickListener(new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
          deleteMessage();
          // dismiss runs as soon as the request has been started, not when it completes, so the
          // dialog closes whether or not the delete succeeds.
          dismiss();
        }
      });
    } else {
      deleteLayout.setVisibility(View.GONE);

      View reportButton = view.findViewById(R.id.chatting_message_detail_report);
      reportButton.setOnClickListener(new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
          reportMessage();
        }
      });
    }

    // Both a tap on the outside area and the cancel button only close the dialog and take no other
    // action.
    View outsideView = view.findViewById(R.id.chatting_message_detail_outside);
    outsideView.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        dismiss();
      }
    });

    View cancelButton = view.findViewById(R.id.chatting_message_detail_cancel);
    cancelButton.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        dismiss();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();

    // Runs on every start, after the view exists, so the dialog's height is applied again each
    // time the fragment becomes visible.
    fitToScreenHeight();
  }

  /**
   * The request is keyed by the stream id and the message's streamingMessageId, and only onSuccess
   * is handled. Subscribers receive the deleted message through DeleteEvent, and the dialog is
   * dismissed again from inside the callback.
   */
  private void deleteMessage() {
    StreamingApi.deleteChattingMessage(streaming.streamingId, message.streamingMessageId)
        .execute(getActivity(), new RequestListener<Responses.DeleteChattingMessageResponse>() {
          @Override
          public void onSuccess(@NonNull Responses.DeleteChattingMessageResponse res) {
            EventBus.post(new DeleteEvent(message));
            dismiss();
          }
        });
  }

  private void reportMessage() {
    // The report permission comes from the stream's response data. When able is false, its
    // errorMessage is shown as a long toast and the dialog stays open.
    StreamingResponse.Authority authority = streaming.streamingResponse.report;
    if (!authority.able) {
      Toast.makeText(getActivity(), authority.errorMessage, Toast.LENGTH_LONG).show();
      return;
    }

    StreamingReportFragment.Report report = StreamingReportFragment.Report.create(streaming.streamingId, message);
    // The report dialog is shown through the same fragment manager before this one dismisses
    // itself, so the report screen takes the place of this dialog.
    StreamingReportFragment.newInstance(report).show(getFragmentManager(), null);

    dismiss();
  }

  /**
   * Payload posted on the EventBus after a successful delete. Its constructor is private, so only
   * this fragment creates it.
   */
  public static class DeleteEvent {
    public final ChattingMessage message;

    private DeleteEvent(ChattingMessage message) {
      this.message = message;
    }
  }

}
