// Stand-in for the Google Mobile Ads SDK: initialising counts the call and tells the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** How often initialize was called in this process. */
    public static int initializeCalls;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializeCalls++;
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
