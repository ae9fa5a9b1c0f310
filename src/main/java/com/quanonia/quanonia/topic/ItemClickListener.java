/*
 * Forwards a tap on a row to the adapter's RecyclerTouchListener with the row's current adapter
 * position; the tap is skipped when no listener is set or the holder has no position, such as
 * during removal.
 */
package com.quanonia.quanonia.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final ExampleAdapter adapter;
    final View view;
    final ExampleAdapter.MyHolder holder;

    ItemClickListener(ExampleAdapter.MyHolder holder, ExampleAdapter adapter, View view)
    {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View view){
        if (adapter.touchListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.touchListener.onItemClick(this.view, holder.getAdapterPosition());
        }
    }
}
