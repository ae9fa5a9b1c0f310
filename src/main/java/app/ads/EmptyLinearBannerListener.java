/*
 * Banner listener for banners placed in a LinearLayout; every callback is empty, so load, display
 * and interaction events change nothing in the app.
 */
package app.ads;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

/**
 * No callback retries or removes the banner, so a failed load is simply left as it is.
 */
final class EmptyLinearBannerListener implements InMobiBanner.BannerAdListener {
    public void onAdDisplayed(InMobiBanner inMobiBanner) {

    }

    public void onAdDismissed(InMobiBanner inMobiBanner) {

    }

    public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {

    }

    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {

    }

    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {

    }

    public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {

    }

    public void onUserLeftApplication(InMobiBanner inMobiBanner) {

    }
}
