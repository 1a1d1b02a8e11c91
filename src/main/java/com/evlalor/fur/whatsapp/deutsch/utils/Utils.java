package com.evlalor.fur.whatsapp.deutsch.utils;

import android.content.Context;

public class Utils {

    /**
     * Same test as the Context.isInternetConnected extension.
     */
    public static boolean isConnected(Context context) {
        return ExtensionsKt.isInternetConnected(context);
    }
}
