package com.quanonia.quanonia.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class handles the clicks on recycler view items and forwards the
 * event to the touch listener registered on the adapter.
 */
class CourseClickListener2 implements View.OnClickListener {

    /**
     * Holder and adapter are kept so both position and listener are looked up on each click.
     */
    private final CourseAdapter2.MyHolder holder;
    private final CourseAdapter2 owner;
    private final View itemView;

    CourseClickListener2(CourseAdapter2.MyHolder holder, 
        CourseAdapter2 owner, View itemView) {
        this.holder = holder;
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        CourseAdapter2.RecyclerTouchListener listener = 
                owner.touchListener;
        
        if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) { 
            // Position is resolved at click time, following moved rows; a click while it is -1,
            // with adapter changes pending, is ignored.
            listener.onItemClick(itemView,  
                    holder.getAdapterPosition());
        }  
    }
}
