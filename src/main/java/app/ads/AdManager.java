/*
 * Puts ad-SDK banners into the caller's layouts and loads full-screen interstitials, and does
 * nothing at all when there is no connection. Every show method first initialises the SDK with a
 * consent object and builds the ad with a listener from this package. It then posts a loader
 * Runnable so that load() runs refreshDelayMs later. Banners are added to the container before
 * they load, while the interstitial is shown by its listener once it has loaded.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ConnectivityChecker;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdManager {
    private static String sdkKey="YOUR_INMOBI_ACCOUNT_ID";
    private static long bannerPlacementId=1532997978027L,interstitialPlacementId=1531282423893L;
    private static int refreshDelayMs=500;


    /**
     * Shared for the whole process; only shouldShowAd changes it.
     */
    private static int adCounter=0;


    /**
     * Counts calls and returns true on every fifth one: calls 1 to 4 return false, and call 5
     * returns true.
     */
    public static boolean shouldShowAd(){
        adCounter++;
        return adCounter%5==0;
    }
    /**
     * Runs again on every show call. A JSONException only prints a trace, so the SDK is still
     * initialised with whatever consent keys were set.
     */
    private static void initSdk(Context context){
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "0");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        InMobiSdk.init(context, sdkKey, consentObject);
    }

    public static void showRelativeBanner(Context context, RelativeLayout containerLayout){
        if(!ConnectivityChecker.isConnected(context)){
            return;
        }
        initSdk(context);
        InMobiBanner banner = new InMobiBanner(context, bannerPlacementId);
        banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
        banner.setListener(new EmptyRelativeBannerListener());
        // Converts the 320×50 dp banner size to pixels; at density 2.0 it becomes 640×100 px.
        float density = context.getResources().getDisplayMetrics().density;
        int widthInPixels = Math.round(320 * density);
        int heightInPixels = Math.round(50 * density);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(widthInPixels,heightInPixels);
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerLayout.setGravity(Gravity.CENTER);
        banner.setLayoutParams(bannerLayoutParams);
        containerLayout.addView(banner);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new RelativeBannerLoader(banner), refreshDelayMs);
    }

    public static void showLinearBanner(Context context, LinearLayout containerLayout){
        if(!ConnectivityChecker.isConnected(context)){
            return;
        }
        initSdk(context);
        InMobiBanner banner = new InMobiBanner(context, bannerPlacementId);
        banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
        banner.setListener(new EmptyLinearBannerListener());
        float density = context.getResources().getDisplayMetrics().density;
        int widthInPixels = Math.round(320 * density);
        int heightInPixels = Math.round(50 * density);
        // LinearLayout params take no alignment rules, so the container's CENTER gravity does the
        // centring here.
        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(widthInPixels,heightInPixels);
        containerLayout.setGravity(Gravity.CENTER);
        banner.setLayoutParams(bannerLayoutParams);
        containerLayout.addView(banner);
        new Handler().postDelayed(new LinearBannerLoader(banner), refreshDelayMs);
    }

    public static void showInterstitial(Context context){
        if(!ConnectivityChecker.isConnected(context)){
            return;
        }
        initSdk(context);
        InMobiInterstitial interstitialAd = new InMobiInterstitial(context, interstitialPlacementId,new InterstitialListener());
        new Handler().postDelayed(new InterstitialLoader(interstitialAd), refreshDelayMs);
    }
}
