// Stand-in for Google's User Messaging Platform: the update always succeeds and no form is required, so ads may
// be requested once consent information was updated.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    private boolean updated;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        updated = true;
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return updated;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
