/*
 * Interstitial listener that shows the ad as soon as it has loaded, using fade-in and fade-out
 * animations, and tries to load it again if showing it fails. All other events are ignored.
 */
package app.ads;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.quanonia.quanonia.R;

import java.util.Map;

final class InterstitialListener implements InMobiInterstitial.InterstitialAdListener2 {
    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
        // Shows the ad only when the SDK reports it ready; otherwise the loaded ad is never shown.
        if(inMobiInterstitial.isReady()){
            inMobiInterstitial.show(R.anim.fab_fade_in,R.anim.fab_fade_out);
        }
    }

    /**
     * Nothing happens after a failed load, so the ad stays unshown until a new show call.
     */
    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {

    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
        // Loads again, so a successful reload comes back through onAdLoadSucceeded and tries to
        // show the ad once more.
        inMobiInterstitial.load();
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {

    }

    @Override
    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {

    }

    @Override
    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {

    }

    @Override
    public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

    }

    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

    }

    @Override
    public void onAdReceived(InMobiInterstitial inMobiInterstitial) {

    }
}
