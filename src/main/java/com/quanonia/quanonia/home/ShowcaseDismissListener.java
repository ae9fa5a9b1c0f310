package com.quanonia.quanonia.home;

import c.d.a.r;
import c.d.a.r.Listener;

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
    public void a(r showcaseView) {
        super.a(showcaseView);
    }
}
