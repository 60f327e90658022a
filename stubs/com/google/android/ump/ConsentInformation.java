// Stand-in for Google's consent SDK, an ad-consent service that is not rebuilt: the app's consent
// state, which a request makes required where the device's region needs consent. Listeners are
// called at once, on the caller's thread.
package com.google.android.ump;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /**
     * The EEA, the UK and Switzerland.
     */
    private static final Set<String> CONSENT_REGIONS = Set.of(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS",
            "LI", "NO", "GB", "CH");

    int consentStatus = ConsentStatus.UNKNOWN;
    private boolean consentFormAvailable;

    /**
     * Fails with no connected network; otherwise a status not yet OBTAINED becomes REQUIRED, with a
     * form, in the regions that need consent, and NOT_REQUIRED elsewhere.
     */
    public void requestConsentInfoUpdate(
            Activity activity,
            ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        NetworkInfo network =
                activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailure.onConsentInfoUpdateFailure(new FormError());
            return;
        }
        if (consentStatus != ConsentStatus.OBTAINED) {
            // Region comes from device locale; the real SDK decides it on its servers.
            String region =
                    activity.getResources().getConfiguration().getLocales().get(0).getCountry();
            consentFormAvailable = CONSENT_REGIONS.contains(region);
            consentStatus =
                    consentFormAvailable ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.OBTAINED
                || consentStatus == ConsentStatus.NOT_REQUIRED;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
        consentFormAvailable = false;
    }
}
