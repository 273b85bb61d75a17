// Stand-in for the Google Mobile Ads SDK (not served here): callbacks of an ad's life.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called on the main thread once an ad has loaded. */
    public void onAdLoaded() {
    }
}
