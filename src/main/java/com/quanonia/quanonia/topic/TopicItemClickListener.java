/*
 * Forwards a click on a tutorial row to the adapter's RecyclerTouchListener, together with the
 * row's current adapter position.
 */
package com.quanonia.quanonia.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopicItemClickListener implements View.OnClickListener {

    final TutorialAdapter.MyHolder holder;
    final TutorialAdapter adapter;
    final View itemView;

    TopicItemClickListener(TutorialAdapter.MyHolder holder, TutorialAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        TutorialAdapter.MyHolder mHolder = holder;
        TutorialAdapter.RecyclerTouchListener touchListener = adapter.touchListener;
        // The listener is read at click time, and a holder whose position is NO_POSITION, such as
        // one being removed, is ignored.
        if (touchListener != null && mHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            touchListener.onItemClick(itemView, mHolder.getAdapterPosition());
        }
    }
}
