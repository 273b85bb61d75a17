// Stand-in for the Google Mobile Ads SDK (not served here): plain and offline, no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The real SDK starts its ad services here; offline there is nothing to start. */
    public static void initialize(Context context, String applicationCode) {
    }
}
