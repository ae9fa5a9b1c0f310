package com.quanonia.quanonia.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class handles the clicks on recycler view items and forwards the
 * event to the touch listener registered on the adapter.
 */
class ItemClickListener implements View.OnClickListener {

    /**
     * Holder and adapter are stored so the position and the current listener are looked up on each
     * click, not when the row was created.
     */
    private final CourseAdapter.MyHolder holder;
    private final CourseAdapter owner;
    private final View itemView;

    ItemClickListener(CourseAdapter.MyHolder holder, 
        CourseAdapter owner, View itemView) {
        this.holder = holder;
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        CourseAdapter.RecyclerTouchListener listener = 
                owner.itemClickListener;
        
        if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) { 
            // Position is read at click time, so it follows rows moved since binding; a click while
            // it is NO_POSITION (-1), with a layout update pending, is ignored.
            listener.onItemClick(itemView,  
                    holder.getAdapterPosition());
        }  
    }
}
