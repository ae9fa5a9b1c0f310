package com.quanonia.quanonia.home;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.getkeepsafe.taptargetview.TapTargetView.Listener;

/**
 * This class is the listener of the search showcase guide. It keeps the
 * default behaviour of the showcase listener.
 */
class ShowcaseDismissListener extends Listener {

    private final SearchShowcaseListener outer;

    ShowcaseDismissListener(SearchShowcaseListener outer) {
        this.outer = outer;
    }

    /**
     * Defers entirely to the base listener behaviour.
     */
    @Override
    public void onTargetClick(TapTargetView view) {
        super.onTargetClick(view);
    }
}
