/*
 * Shows popular streamers in a horizontal RecyclerView. The widget finds the list in the given
 * root, gives it a horizontal LinearLayoutManager and an adapter, and later pushes new data in
 * through setStreamers. The adapter keeps its own list and binds each row by loading the profile
 * image with Glide and setting the live indicators. It is also the click listener of every view
 * holder it creates, so a tap travels from the row's item view, as an adapter position, back to
 * the adapter, which looks up the streamer and opens it through TabNavigator.
 */
package com.naver.glink.android.sdk.ui.streaming.streamings.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.streaming.StreamingHomeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 인기 스트리머 목록을 가로 방향으로 표시한다.
 */
public class PopularStreamersWidget {

    private final PopularStreamerAdapter adapter;
    private final RecyclerView popularList;

    public PopularStreamersWidget(Context context, View root) {
        popularList = (RecyclerView) root.findViewById(R.id.popular_streamers);
        // HORIZONTAL with reverseLayout false lays the rows out left to right in list order.
        popularList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter = new PopularStreamerAdapter(context);
        popularList.setAdapter(adapter);
    }

    public void setStreamers(List<StreamingHomeResponse.Streamer> streamers) {
        // The adapter's contents are replaced first, and notifyDataSetChanged then makes the
        // RecyclerView rebind every row; without that call the list would keep showing the old
        // rows.
        adapter.setStreamers(streamers);
        adapter.notifyDataSetChanged();
    }

    /**
     * Acting as the holders' click listener lets each row report only its position, so the
     * streamer is always looked up in the adapter's current list at click time.
     */
    private static class PopularStreamerAdapter extends RecyclerView.Adapter<PopularStreamerViewHolder> implements PopularStreamerViewHolder.OnStreamerClickListener {
        private List<StreamingHomeResponse.Streamer> streamers;
        private Context context;

        public PopularStreamerAdapter(Context context) {
            this.context = context;
            // Starts empty, so getItemCount returns 0 until the first setStreamers call.
            this.streamers = new ArrayList<>();
        }

        public void setStreamers(List<StreamingHomeResponse.Streamer> streamers) {
            // The elements are copied into the adapter's own list rather than keeping the caller's
            // list, so later changes to the passed list do not reach the rows until setStreamers
            // runs again.
            this.streamers.clear();
            this.streamers.addAll(streamers);
        }

        public StreamingHomeResponse.Streamer getItem(int position) {
            return streamers.get(position);
        }

        @Override
        public PopularStreamerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself; the parent
            // is still passed so that the item layout's layout params are applied.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_streamings_popular_streamer, parent, false);
            return new PopularStreamerViewHolder(itemView, this);
        }

        @Override
        public void onBindViewHolder(PopularStreamerViewHolder holder, int position) {
            final StreamingHomeResponse.Streamer streamer = getItem(position);
            holder.bindStreamer(context, streamer);
        }

        @Override
        public int getItemCount() {
            return streamers.size();
        }

        @Override
        public void onStreamerClick(int position) {
            StreamingHomeResponse.Streamer streamer = getItem(position);
            com.naver.glink.android.sdk.ui.tabs.TabNavigator.openStreamer(streamer.streamerId, false);
        }
    }

    /**
     * Holds one row's views, looked up once, and turns clicks on the row into adapter positions
     * for the listener given at creation.
     */
    private static class PopularStreamerViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final View liveBadge;
        private final View liveCircle;
        private final TextView nickname;

        interface OnStreamerClickListener {
            void onStreamerClick(int position);
        }

        private OnStreamerClickListener listener;

        public PopularStreamerViewHolder(View itemView, OnStreamerClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.thumbnail = (ImageView) itemView.findViewById(R.id.streamer_profile);
            this.liveBadge = itemView.findViewById(R.id.live_on);
            this.liveCircle = itemView.findViewById(R.id.live_on_circle);
            this.nickname = (TextView) itemView.findViewById(R.id.streamer_nickname);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the adapter rather than
                    // the place it was bound at, so it stays right after items move.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PopularStreamerViewHolder.this.listener.onStreamerClick(position);
                }
            });
        }

        public void bindStreamer(Context context, StreamingHomeResponse.Streamer item) {
            // A null streamer leaves the row's views as an earlier binding left them.
            if (item != null) {
                Glide.with(context)
                        .load(item.profileImageUrl)
                        .error(R.drawable.gl_ls_img_profilephoto)
                        .into(thumbnail);
                // INVISIBLE rather than GONE keeps the indicators' space, so live and non-live
                // rows have the same layout.
                liveBadge.setVisibility(item.live ? View.VISIBLE : View.INVISIBLE);
                liveCircle.setVisibility(item.live ? View.VISIBLE : View.INVISIBLE);
                nickname.setText(item.nickName);
            }
        }
    }
}
