/*
 * Plain stand-in for the InMobi ad SDK, an ad service not rebuilt here: initialising keeps nothing.
 */
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public static void init(Context context, String accountId, JSONObject consent) {
    }
}
