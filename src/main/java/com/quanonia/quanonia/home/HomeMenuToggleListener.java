package com.quanonia.quanonia.home;

import app.AppUtils;
import com.github.clans.fab.FloatingActionMenu;
import com.quanonia.quanonia.R;

/**
 * This class animates the background of the floating action menu when it is
 * toggled, making it clickable and focusable only while the menu is open.
 */
class HomeMenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {

    private final HomeActivity activity;

    HomeMenuToggleListener(HomeActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onMenuToggle(boolean opened) {
		// Branches on the menu's own state rather than the opened argument; both branches animate
		// from the current solid colour with the same value 700.
		if(activity.floatingMenu.isOpened()){
			new AppUtils(activity)
            .createColorAnimator(activity.floatingMenu,
                    activity.floatingMenu.getSolidColor(),
                    activity.getResources().getColor(R.color.white_transparent_50),
                    700).start();
	    	// The backdrop takes clicks and focus only while the menu is open and gives them up
	    	// when it closes.
	    	activity.floatingMenu.setClickable(true);
	    	activity.floatingMenu.setFocusable(true);
	    }else{
			new AppUtils(activity)
            .createColorAnimator(activity.floatingMenu,
                    activity.floatingMenu.getSolidColor(),
                    activity.getResources().getColor(R.color.transparent),
                    700).start();
	    	activity.floatingMenu.setClickable(false);
	    	activity.floatingMenu.setFocusable(false);
	    }
	}
}
