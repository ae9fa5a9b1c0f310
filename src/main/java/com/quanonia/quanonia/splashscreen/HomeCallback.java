package com.quanonia.quanonia.splashscreen;

/**
 * "No" on the update dialog opens home with the current local data.
 */
class HomeCallback implements c.e.a.a.c_2.ButtonCallback {
    final CountResponseListener countListener;

    HomeCallback(CountResponseListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onClick(c.e.a.a.c_2 dialog) {
        countListener.splashScreen.goToHome();
    }
}
