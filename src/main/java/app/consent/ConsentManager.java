/*
 * Bridges a Flutter method channel to the User Messaging Platform consent flow through one shared
 * instance. handleMethodCall stores the pending Result in callback for "load", "show" and
 * "loadAndShow", and the asynchronous listeners later answer through it. "load" refreshes the
 * consent info and then loads a form if one is available. "show" displays the form kept from a
 * successful load. "loadAndShow" lets the platform load and show a form when it is required. The
 * query calls read the cached consentInformation and consentForm, so they report false while the
 * state they need is still null.
 */
package app.consent;

import android.app.Activity;

import androidx.annotation.Nullable;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager  {

    /**
     * Replaced by every consent info request in requestConsentInfo and loadAndShow, and null until
     * the first one.
     */
    private ConsentInformation consentInformation;
    /**
     * Set only by a successful loadConsentForm; loadAndShow never sets it, so "show" still replies
     * false after that flow alone.
     */
    private ConsentForm consentForm;
    /**
     * Created lazily by getInstance, so every caller shares the fields above and the pending
     * callback.
     */
    private static ConsentManager instance;
    /**
     * Set by "load", "show" and "loadAndShow", whose reply comes later; null during the refresh
     * after "show", which replies to no one.
     */
    MethodChannel.Result callback;

    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /**
     * True only after a form has been loaded and the latest consent info still reports a form
     * available.
     */
    private boolean hasConsentForm() {
        if (consentInformation == null || consentForm == null) {
            return false;
        }
        return consentInformation.isConsentFormAvailable();
    }

    /**
     * Needs a loaded form as well as a REQUIRED status, so this stays false before "load"
     * succeeds, even when consent is needed.
     */
    private boolean isConsentRequired() {
        if (consentInformation == null || consentForm == null) {
            return false;
        }
        return consentInformation.isConsentFormAvailable() &&
                consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
    }

    /**
     * Dismissal handler for loadAndShow: true means the flow ended without an error, not that
     * consent was obtained. callback must be non-null when this runs.
     */
    private void onConsentFormDismissed(@Nullable FormError formError) {

        if (formError != null) {
            callback.success(false);
            return;
        }

        callback.success(true);
    }

    /**
     * The platform decides whether a form has to be shown, and its completion is passed to
     * onConsentFormDismissed.
     */
    private void showConsentFormIfRequired(@Nullable Activity activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this::onConsentFormDismissed);
    }

    /**
     * Failure handler for loadAndShow's consent info request; it replies false without passing on
     * the error details.
     */
    private void onConsentInfoError(FormError error) {
        callback.success(false);
    }


    private void requestConsentInfo(Activity activity) {
        ConsentRequestParameters params = new ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build();

        // Fetched on every request, so the success listener below and the later queries read this
        // object.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentInformation.OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener = new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // With a form available, the reply waits until loadConsentForm finishes; otherwise
                // there is nothing to load and the request counts as a success.
                if (consentInformation.isConsentFormAvailable()) {
                    loadConsentForm(activity);
                } else if (callback != null) {
                    callback.success(true);
                }
            }
        };
        ConsentInformation.OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                // Null-checked because the refresh after "show" runs with no pending reply.
                if (callback != null) callback.success(false);
            }
        };
        consentInformation.requestConsentInfoUpdate(activity, params,
                onConsentInfoUpdateSuccessListener,
                onConsentInfoUpdateFailureListener);
    }

    private void loadConsentForm(Activity activity) {
        UserMessagingPlatform.loadConsentForm(
                activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form) {
                        // Kept for "show" and the query calls until a later load replaces it.
                        consentForm = form;
                        if (callback != null) callback.success(true);
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        if (callback != null) callback.success(false);
                    }
                }
        );
    }

    private void showConsentForm(Activity activity) {
        if (consentForm != null) {
            consentForm.show(
                activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        // The refresh reloads the form for a later "show"; this call has one reply.
                        MethodChannel.Result result = callback;
                        // Cleared before the refresh so the refresh's listeners find no callback
                        // and cannot answer this call a second time.
                        callback = null;
                        requestConsentInfo(activity);

                        // Only an OBTAINED status answers true; REQUIRED, NOT_REQUIRED and UNKNOWN
                        // all answer false.
                        boolean hasConsent = consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED;
                        result.success(hasConsent);
                    }
                }
            );
        } else {
            // No form has been loaded yet, so "show" ends at once with false.
            callback.success(false);
        }
    }

    /**
     * Defers to the consent info once any request has created it, and reports false before that.
     */
    public boolean canRequestAds() {
        if (consentInformation != null) {
            return consentInformation.canRequestAds();
        }

        return false;
    }

    /**
     * Uses the library's combined flow instead of loadConsentForm, so consentForm keeps its old
     * value and the reply comes from onConsentFormDismissed or onConsentInfoError.
     */
    public void loadAndShow(Activity activity) {
        ConsentRequestParameters params = new ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            () -> showConsentFormIfRequired(activity),
            this::onConsentInfoError
        );
    }

    /**
     * "load", "show" and "loadAndShow" reply later through the stored callback; the query methods
     * and "reset" reply at once.
     */
    public void handleMethodCall(
        Activity activity,
        MethodChannel.Result result,
        MethodCall methodCall
    ) {
        if (methodCall.method.equals("load")) {
            callback = result;
            requestConsentInfo(activity);
        } else if (methodCall.method.equals("show")) {
            callback = result;
            showConsentForm(activity);
        } else if (methodCall.method.equals("isRequired")) {
            result.success(isConsentRequired());
        } else if (methodCall.method.equals("hasConsentForm")) {
            result.success(hasConsentForm());
        } else if (methodCall.method.equals("canRequestAds")) {
            result.success(canRequestAds());
        } else if (methodCall.method.equals("loadAndShow")) {
            callback = result;
            loadAndShow(activity);
        } else if (methodCall.method.equals("reset")) {
            reset();
            result.success(null);
        }
    }

    public void reset() {
        // Resets only once the status is known, so a reset before any request has produced a
        // status does nothing.
        if (consentInformation != null && consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) consentInformation.reset();
    }
}
