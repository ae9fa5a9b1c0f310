/*
 * Runnable that starts loading a LinearLayout banner when it is posted.
 */
package app.ads;

import com.inmobi.ads.InMobiBanner;

final class LinearBannerLoader implements Runnable{
    final InMobiBanner ban;

    LinearBannerLoader(InMobiBanner banner) {
        ban=banner;
    }

    @Override
    public void run() {
        ban.load();
    }
}
