/*
 * Chat panel of a stream. A list shows messages that arrive as MessagesEvent from the EventBus,
 * and an input button opens a text input whose submissions come back as TextSubmitEvent. An
 * optional close button stops the stream. User actions are passed to the
 * ChattingContract.Presenter, which must be attached through setPresenter before onViewCreated,
 * because presenter.onStart runs there. Scrolling to the top by touch asks the presenter for older
 * messages, and onDestroy calls presenter.onStop.
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.ui.input.TextInputFragmentView;
import com.naver.glink.android.sdk.ui.input.TextInputPresenter;
import com.naver.glink.android.sdk.ui.parent.base.BaseFragment;
import com.naver.glink.android.sdk.ui.streaming.StreamingFragments;
import com.naver.glink.android.sdk.ui.streaming.streamer.StreamerSettings;
import com.naver.glink.android.sdk.ui.streaming.streamer.action.StreamerStopAction;
import com.naver.glink.android.sdk.ui.streaming.viewer.WatchingStreaming;
import com.naver.glink.android.sdk.util.ThrottledClickListener;
import com.squareup.otto.Subscribe;

public class ChattingFragment extends BaseFragment implements ChattingContract.View {

    /**
     * Argument key for the flag that makes the close button visible.
     */
    private static final String ARG_SHOW_CLOSE_BUTTON = "com.naver.glink.ARG_SHOW_CLOSE_BUTTON";
    private ListView messageList;
    private ChattingMessageAdapter adapter;
    private TextInputFragmentView inputView;
    private ChattingContract.Presenter presenter;

    public static ChattingFragment newInstance(boolean showCloseButton) {
        ChattingFragment fragment = new ChattingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CLOSE_BUTTON, showCloseButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_streaming_chatting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageList = (ListView) view.findViewById(R.id.streaming_chat_messages);
        adapter = new ChattingMessageAdapter(getActivity(), false);
        adapter.setClickListener(new ChattingMessageAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(ChattingMessageAdapter.ChattingMessageItem message) {
                presenter.onMessageClick(message.message);
            }
        });
        messageList.setAdapter(adapter);
        messageList.setEmptyView(view.findViewById(R.id.empty));
        // 사용자가 스크롤하여 리스트 최상단에 도달하면 presenter에 메세지를 다시 요청
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set only by a touch scroll, so layout changes and programmatic selection, such as
            // the jump after new messages, never trigger a reload.
            private boolean userScrolling = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolling = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A reload fires once per touch gesture that reaches the first row of a non-empty
                // list. The flag is then cleared, so further scroll callbacks at the top do not
                // repeat the request until the user touches the list again.
                if (userScrolling && (adapter.getCount() > 0 && firstVisibleItem == 0)) {
                    presenter.reloadMessages();
                    userScrolling = false;
                }
            }
        });
        if (getArguments().getBoolean(ARG_SHOW_CLOSE_BUTTON)) {
            View action = view.findViewById(R.id.streaming_close);
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    StreamerSettings settings = StreamingFragments.findStreamerSettings(getActivity().getFragmentManager());
                    // Streamer settings are disabled, if a settings fragment is found, before the
                    // stop action runs.
                    if (settings != null) {
                        settings.enabled = false;
                    }
                    new StreamerStopAction(false).execute();
                }
            });
        }
        view.findViewById(R.id.streaming_write_chat_message)
                .setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        presenter.onInputClick();
                    }
                });
        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onDestroy();
    }

    /**
     * ChattingContract.View를 구현하면서 정의됨, Presenter를 attach하는 함수.
     * @param presenter attach할 Presenter.
     */
    @Override
    public void setPresenter(Object presenter) {
        // The cast throws if the object is not a ChattingContract.Presenter.
        attachPresenter((ChattingContract.Presenter) presenter);
    }

    public void attachPresenter(ChattingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessageDetail(WatchingStreaming streaming, ChattingMessage message) {
        // The tag check prevents a second detail dialog from opening when a message is tapped
        // while one is already showing.
        if (getFragmentManager().findFragmentByTag("chatting-message-detail-fragment") == null) {
            ChattingMessageDetailFragment.newInstance(streaming, message).show(getFragmentManager(), "chatting-message-detail-fragment");
        }
    }

    @Override
    public void openInput() {
        // The input view and its TextInputPresenter are created on first use only; later calls
        // reuse the same view.
        if (inputView == null) {
            inputView = TextInputFragmentView.newInstance(getActivity());
            new TextInputPresenter(inputView);
        }
        inputView.show();
    }

    @Subscribe
    public void onDeleteEvent(ChattingMessageDetailFragment.DeleteEvent event) {
        // The adapter replaces its entry for the deleted message with the message carried by the
        // event.
        adapter.updateMessage(event.message);
    }

    @Subscribe
    public void onTextSubmitEvent(TextInputPresenter.TextSubmitEvent event) {
        // Submitted text goes to the presenter, which performs the send; the message is shown when
        // it comes back as a MessagesEvent.
        presenter.sendMessage(event.text);
    }

    @Subscribe
    public void onMessagesReceived(ChattingPresenter.MessagesEvent event) {
        adapter.addMessages(event.fromHistory, event.messages);
        // A history page goes on top and the selection is its last row, e.g. row 19 for a page of
        // 20 (an empty page gives -1); live messages go at the end, and the last row is selected.
        messageList.setSelection(event.fromHistory ? event.messages.size() - 1 : adapter.getCount() - 1);
    }
}
