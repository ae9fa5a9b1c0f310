/*
 * Runnable that starts loading an interstitial when the Handler in AdManager runs it.
 */
package app.ads;

import com.inmobi.ads.InMobiInterstitial;

final class InterstitialLoader implements Runnable{
    final InMobiInterstitial ins;
    InterstitialLoader(InMobiInterstitial interstitial){
        ins=interstitial;
    }

    @Override
    public void run() {
        ins.load();
    }
}
