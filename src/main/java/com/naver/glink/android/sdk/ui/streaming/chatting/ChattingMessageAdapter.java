/*
 * Backs a chat list with ChattingMessageItem wrappers around ChattingMessage, all using a single
 * message view type. addMessages either prepends a batch, keeping its order, or appends it;
 * updateMessage swaps in a copy of one message marked as deleted. getView inflates or reuses a
 * row, pads it according to the compact flag, binds it through a cached ChattingMessageViewHolder,
 * and passes row clicks to the listener set by setClickListener.
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.util.ThrottledClickListener;
import com.naver.glink.android.sdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ChattingMessageAdapter extends ArrayAdapter<ChattingMessageAdapter.ChattingMessageItem> {

  private static final int ITEM_TYPE_MESSAGE = 0;

  private OnMessageClickListener clickListener;
  private boolean compact;

  public ChattingMessageAdapter(Context context, boolean compact) {
    // Passes 0 as the layout resource because getView always inflates item_chatting_message
    // itself.
    super(context, 0);
    this.compact = compact;
  }

  public void addMessages(boolean first, List<ChattingMessage> messages) {
    List<ChattingMessageItem> addingItems = new ArrayList<>();
    for (ChattingMessage message : messages) {
      addingItems.add(toItem(message));
    }

    // When first is true, the batch is inserted at index 0 from last to first so its order is
    // kept. Example: adding [a,b,c] to [x] inserts c, then b, then a, giving [a,b,c,x].
    if (first) {
      for (int i = addingItems.size() - 1; i >= 0; i--) {
        insert(addingItems.get(i), 0);
      }
    } else {
      addAll(addingItems);
    }
  }

  private ChattingMessageItem toItem(ChattingMessage message) {
    return new ChattingMessageItem(ITEM_TYPE_MESSAGE, message);
  }

  /**
   * Finds the first item whose streamingMessageId equals the given one (TextUtils.equals, so two
   * nulls also match) and replaces it at the same index with the passed message after setting its
   * deleted flag. If no item matches, nothing changes.
   */
  public void updateMessage(ChattingMessage message) {
    int index = -1;
    for (int i = 0; i < getCount(); i++) {
      ChattingMessageAdapter.ChattingMessageItem currItem = getItem(i);
      if (currItem != null && currItem.message != null) {
        if (TextUtils.equals(currItem.message.streamingMessageId, message.streamingMessageId)) {
          index = i;
          break;
        }
      }
    }

    if (index != -1) {
      remove(getItem(index));
      message.deleted = true;
      insert(toItem(message), index);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getViewTypeCount() {
    // Only one type exists; toItem always gives viewType 0, which keeps getItemViewType below this
    // count.
    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).viewType;
  }

  @Override
  @NonNull
  public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // Any item whose viewType is not ITEM_TYPE_MESSAGE is rejected with an exception rather than
    // rendered.
    if (getItemViewType(position) != ITEM_TYPE_MESSAGE) {
      throw new IllegalStateException("지원하지 않는 view type 입니다.");
    }

    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chatting_message, parent, false);
      // Padding is set only when a row is first inflated. Recycled rows keep it, which works
      // because compact is fixed for the adapter's lifetime.
      if (compact) {
        convertView.setPadding(0, ViewUtils.dpToPx(2.0F), 0, ViewUtils.dpToPx(2.0F));
      } else {
        convertView.setPadding(0, ViewUtils.dpToPx(6.0F), 0, ViewUtils.dpToPx(6.0F));
      }
    }

    // The holder lives in the row's tag, so findViewById runs only once per inflated row.
    ChattingMessageViewHolder viewHolder = (ChattingMessageViewHolder) convertView.getTag();
    if (viewHolder == null) {
      viewHolder = new ChattingMessageViewHolder(convertView);
      convertView.setTag(viewHolder);
    }

    final ChattingMessageItem item = getItem(position);
    viewHolder.bind(getContext(), item.message, compact);

    // A new listener is attached on every bind and captures the item at this position, so a
    // recycled row always reports its current item. clickListener is read at click time, so it may
    // be set after rows are built.
    convertView.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onThrottledClick(View v) {
        if (clickListener != null) {
          clickListener.onMessageClick(item);
        }
      }
    });

    return convertView;
  }

  void setClickListener(OnMessageClickListener listener) {
    this.clickListener = listener;
  }

  public interface OnMessageClickListener {
    void onMessageClick(ChattingMessageItem item);
  }

  public static class ChattingMessageItem {
    public final int viewType;
    public final ChattingMessage message;

    ChattingMessageItem(int viewType, ChattingMessage message) {
      this.viewType = viewType;
      this.message = message;
    }
  }

}
