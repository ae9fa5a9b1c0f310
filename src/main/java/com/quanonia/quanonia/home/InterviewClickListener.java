package com.quanonia.quanonia.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class handles the clicks on recycler view items and forwards the
 * event to the touch listener registered on the adapter.
 */
class InterviewClickListener implements View.OnClickListener {

    /**
     * Holder and adapter are kept so both position and listener are resolved at click time.
     */
    private final InterviewAdapter.MyHolder holder;
    private final InterviewAdapter owner;
    private final View itemView;

    InterviewClickListener(InterviewAdapter.MyHolder holder, 
        InterviewAdapter owner, View itemView) {
        this.holder = holder;
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        InterviewAdapter.RecyclerTouchListener listener = 
                owner.touchListener;
        
        if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) { 
            // Position comes from the holder when clicked, so it tracks moved rows; a click while
            // it is -1, with a layout update pending, is ignored.
            listener.onItemClick(itemView,  
                    holder.getAdapterPosition());
        }  
    }
}
