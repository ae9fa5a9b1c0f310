package com.quanonia.quanonia.home;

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
        
        if(listener != null) { 
            // Position is read at click time, so it follows rows moved since binding; it can be
            // NO_POSITION (-1) while a layout update is pending.
            listener.onItemClick(itemView,  
                    holder.getAdapterPosition());
        }  
    }
}
