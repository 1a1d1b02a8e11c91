// Stand-in for the push-notification module (not served): subscribes the app to its push topic, named by the
// app's package.
package com.notifications.firebase.services;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

public class MessagingService {
    public static void subscribeToTopic(Context context) {
        FirebaseMessaging.getInstance().subscribeToTopic(context.getPackageName());
    }
}
