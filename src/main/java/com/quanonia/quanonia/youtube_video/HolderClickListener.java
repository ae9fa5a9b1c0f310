/*
 * Forwards a click on a list row to the adapter's RecyclerTouchListener together with the row's
 * current adapter position. The listener is read at click time, and the reported view is the one
 * given at construction rather than the clicked one. Nothing happens when no listener is set or
 * the row has no position.
 */
package com.quanonia.quanonia.youtube_video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final VideoListItemAdapter.MyHolder holder;
    final VideoListItemAdapter adapter;
    final View view;

    HolderClickListener(VideoListItemAdapter.MyHolder holder, VideoListItemAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;

    }

    @Override
    public void onClick(View v) {
        VideoListItemAdapter.RecyclerTouchListener touchListener = adapter.touchListener;
        if (touchListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            touchListener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
