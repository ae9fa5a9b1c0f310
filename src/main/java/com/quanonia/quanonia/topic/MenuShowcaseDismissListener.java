package com.quanonia.quanonia.topic;

import c.d.a.r;

class MenuShowcaseDismissListener extends r.Listener {
    final MenuShowcaseListener owner;

    MenuShowcaseDismissListener(MenuShowcaseListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(r finish) {
        // Opens the floating menu once the final tutorial step ends.
        owner.owner.owner.activity.menu.open(true);
        super.a(finish);
    }

}
