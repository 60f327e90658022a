// Stand-in for Google's consent SDK, an ad-consent service that is not rebuilt: a consent form
// whose showing records the user's consent.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.Nullable;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }

    /**
     * Records the user's consent, then calls the listener with no error.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // Always OBTAINED; real forms await the user.
        UserMessagingPlatform.getConsentInformation(activity).consentStatus =
                ConsentInformation.ConsentStatus.OBTAINED;
        listener.onConsentFormDismissed(null);
    }
}
