/*
 * Runnable that starts loading a banner placed in a RelativeLayout when it is posted.
 */
package app.ads;

import com.inmobi.ads.InMobiBanner;

final class RelativeBannerLoader implements Runnable{
    final InMobiBanner ban;

    RelativeBannerLoader(InMobiBanner banner) {
        ban=banner;
    }

    @Override
    public void run() {
        ban.load();
    }
}
