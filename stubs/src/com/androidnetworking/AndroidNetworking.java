// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served
// here): only the calls this app makes. Requests are real HTTP GETs, see common.ANRequest.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    /** The real library sets up its client here; HttpURLConnection needs no set-up. */
    public static void initialize(Context context) {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
