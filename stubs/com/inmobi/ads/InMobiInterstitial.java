/*
 * Plain stand-in for the InMobi ad SDK, an ad service not rebuilt here: an interstitial is never
 * ready, and loading it tells its listener that no ad could be loaded.
 */
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener2 {
        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

        void onUserLeftApplication(InMobiInterstitial ad);

        void onAdReceived(InMobiInterstitial ad);
    }

    final long placementId;
    final InterstitialAdListener2 listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Nothing is shown here, unlike the SDK, which displays a loaded ad.
     */
    public void show(int enterAnimation, int exitAnimation) {
    }

    public void load() {
        listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No ad to serve for placement " + placementId));
    }
}
