package com.quanonia.quanonia.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This class handles the clicks on recycler view items and forwards the
 * event to the touch listener registered on the adapter.
 */
class WebLinkClickListener2 implements View.OnClickListener {

    /**
     * Holder and adapter are kept so position and listener are fetched at click time, not when the
     * row was inflated.
     */
    private final WebLinkAdapter.MyHolder holder;
    private final WebLinkAdapter owner;
    private final View itemView;

    WebLinkClickListener2(WebLinkAdapter.MyHolder holder, 
        WebLinkAdapter owner, View itemView) {
        this.holder = holder;
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        WebLinkAdapter.RecyclerTouchListener listener = 
                owner.touchListener;
        
        if(listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) { 
            // Reading the listener here means one set after the holder was created still gets
            // clicks; a click while position is -1, during pending layout changes, is ignored.
            listener.onItemClick(itemView,  
                    holder.getAdapterPosition());
        }  
    }
}
