/*
 * Exercises the three paywall activities against the billing stub, whose offering holds a $4.99
 * monthly and a $29.99 yearly package and whose customer is unpaid until a test makes the premium
 * entitlement active. setUp registers Picasso's provider and configures Purchases before each
 * test. tearDown clears the entitlement, because the stub keeps it in static state that all tests
 * share. The tests check the prices shown, where close and back lead for each Paywall value, and
 * that subscribing or restoring sets isPremium only while the entitlement is active.
 */
package com.example.easychatgpt;

import static com.example.easychatgpt.AppTestSupport.prefs;
import static com.example.easychatgpt.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaywallActivitiesTest {

    @Before
    public void setUp() {
        // As at app start: the provider gives Picasso its context; chatbot selection configures billing.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Purchases.configure(new PurchasesConfiguration.Builder(RuntimeEnvironment.getApplication(), "key").build());
    }

    @After
    public void tearDown() {
        // The stub keeps entitlements in a static map, so one left active would make later tests
        // see a paid customer.
        Purchases.setEntitlementActive("premium", false);
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void imagePaywallShowsPriceAndSubscribesOnlyWithAPaidEntitlement() throws Exception {
        PaywallXActivity activity = open(PaywallXActivity.class);
        // The price comes from the first package, with its monthly period added.
        assertEquals("$4.99/month", text(activity, R.id.priceTextViewX));
        // With no entitlement, the stub's purchase ends in onError, so nothing starts, the paywall
        // stays open and isPremium is never written.
        activity.findViewById(R.id.subscribeButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(prefs().contains("isPremium"));

        // Once premium is active, purchase completes: isPremium becomes true and the chat opens.
        Purchases.setEntitlementActive("premium", true);
        activity.findViewById(R.id.subscribeButton).performClick();
        assertTrue(prefs().getBoolean("isPremium", false));
        assertEquals(MainActivity.class, started(activity));

        // With the preferences cleared, restore alone grants premium from the entitlement that is
        // still active.
        prefs().edit().clear().apply();
        open(PaywallXActivity.class).findViewById(R.id.restorePurchasesText).performClick();
        assertTrue(prefs().getBoolean("isPremium", false));
    }

    @Test
    public void closeAndBackRouteByThePaywallSetting() throws Exception {
        // Paywall "2" makes close open the second paywall; "1" sends close, and back, to chatbot
        // selection.
        prefs().edit().putString("Paywall", "2").apply();
        Activity activity = open(PaywallXActivity.class);
        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(PaywallXActivity2.class, started(activity));
        assertTrue(activity.isFinishing());

        prefs().edit().putString("Paywall", "1").apply();
        activity = open(PaywallXActivity.class);
        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(ChatbotSelectionActivity.class, started(activity));

        activity = open(PaywallXActivity.class);
        activity.onBackPressed();
        assertEquals(ChatbotSelectionActivity.class, started(activity));

        // With Paywall still "1", the second paywall's close also goes to chatbot selection.
        activity = open(PaywallXActivity2.class);
        activity.findViewById(R.id.btn_close2).performClick();
        assertEquals(ChatbotSelectionActivity.class, started(activity));
    }

    @Test
    public void secondPaywallShowsThePriceOfPackageOneWithTheTrialWording() {
        // Shows the second package, $29.99 yearly; the Status value "trial" appends the trial
        // wording.
        assertEquals("$29.99/year", text(open(PaywallXActivity2.class), R.id.priceTextViewX2));
        prefs().edit().putString("Status", "trial").apply();
        assertEquals("$29.99/year after FREE trial", text(open(PaywallXActivity2.class), R.id.priceTextViewX2));
    }

    /** Each ExoPlayer runs its own playback thread until it is released. */
    private static long playbackThreads() {
        // Counted by thread name, so unreleased players from earlier tests count too; this is why
        // the test compares before and after.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test
    public void videoPaywallSetsItsPlayerAndShowsThePrice() {
        // The default uncaught-exception handler is saved here and restored in finally, so any
        // handler set while the activity runs does not stay for later tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            long players = playbackThreads();
            PaywallVidActivity activity = open(PaywallVidActivity.class);
            assertNotNull(((PlayerView) activity.findViewById(R.id.player_view)).getPlayer());
            // Exactly one new playback thread shows the activity built one player and has not
            // released it.
            assertEquals(players + 1, playbackThreads());
            assertEquals("$4.99/month", text(activity, R.id.priceTextViewX_Video));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
