/*
 * Drives ConsentManager through the method names an app sends and checks each single reply against
 * the consent state. Each test first clears the manager and the shared consent information. Region
 * qualifiers such as de-rDE or en-rUS then decide whether a load makes consent required.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.google.android.ump.UserMessagingPlatform;

import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private Activity activity;

    /**
     * The manager and the consent state live once per process: each test starts them anew.
     */
    @Before
    public void startFresh() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Field instance = ConsentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        instance.set(null, null);
        // The consent information is one static object whatever the context, so a status such as
        // OBTAINED would otherwise outlast its test.
        UserMessagingPlatform.getConsentInformation(activity).reset();
    }

    /**
     * Makes the call as an app makes it and gives its one reply.
     */
    private Object call(String method) {
        List<Object> replies = new ArrayList<>();
        ConsentManager.getInstance()
                .handleMethodCall(activity, replies::add, new MethodCall(method, null));
        // Consent listeners run at once on the caller's thread, so the one reply must already be
        // in the list when handleMethodCall returns.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void beforeAnyLoadQueriesAndShowReplyFalse() {
        // With status UNKNOWN and no form, canRequestAds is false, since only OBTAINED or
        // NOT_REQUIRED allow ads.
        assertEquals(false, call("isRequired"));
        assertEquals(false, call("hasConsentForm"));
        assertEquals(false, call("canRequestAds"));
        assertEquals(false, call("show"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void loadInGermanyLoadsRequiredForm() {
        // DE is a consent region, so the load sets REQUIRED and makes a form available.
        assertEquals(true, call("load"));
        assertEquals(true, call("isRequired"));
        assertEquals(true, call("hasConsentForm"));
        assertEquals(false, call("canRequestAds"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void loadInUsNeedsNoForm() {
        // US is outside the consent regions, so the status becomes NOT_REQUIRED and ads are
        // allowed.
        assertEquals(true, call("load"));
        assertEquals(false, call("hasConsentForm"));
        assertEquals(true, call("canRequestAds"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void offlineLoadAndLoadAndShowReplyFalse() {
        // With no active network the consent request fails, so both calls reply false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(false, call("load"));
        assertEquals(false, call("loadAndShow"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void showAfterLoadObtainsConsent() {
        call("load");
        // Showing the form sets the status to OBTAINED.
        assertEquals(true, call("show"));
        assertEquals(true, call("canRequestAds"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void loadAndShowInGermanyObtainsConsent() {
        assertEquals(true, call("loadAndShow"));
        assertEquals(true, call("canRequestAds"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void resetForgetsConsent() {
        call("loadAndShow");
        call("reset");
        assertEquals(false, call("canRequestAds"));
    }
}
