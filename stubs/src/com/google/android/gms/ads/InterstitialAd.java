// Stand-in for the Google Mobile Ads SDK (not served here): a full-screen ad that loads offline at
// once, telling its listener on the main thread, and whose show displays nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;
    private int shown;

    public InterstitialAd(Context context) {
    }

    /** Offline every unit serves the same empty ad. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        shown++;
    }

    /** How many times show was called; the real SDK shows a screen instead. */
    public int getShownCount() {
        return shown;
    }
}
