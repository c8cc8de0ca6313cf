/*
 * Tests the chatbot list screen. Each start queues one settings response on a mock server reached
 * through the "config.url" property, checks that the screen asks for /ast1.txt, and waits for the
 * "Paywall" key. As the assertions show, the settings body is read line by line: the paywall flag,
 * the status and the cosmic update text. tearDown clears the property and the premium entitlement
 * so that neither carries into the next test.
 */
package com.example.easychatgpt;

import static com.example.easychatgpt.AppTestSupport.baseUrl;
import static com.example.easychatgpt.AppTestSupport.idleFor;
import static com.example.easychatgpt.AppTestSupport.idleUntil;
import static com.example.easychatgpt.AppTestSupport.prefs;
import static com.example.easychatgpt.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ChatbotSelectionActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("config.url", baseUrl(server));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("config.url");
        Purchases.setEntitlementActive("premium", false);
        server.shutdown();
    }

    private Activity start(String settings) throws Exception {
        server.enqueue(new MockResponse().setBody(settings));
        Activity activity = Robolectric.buildActivity(ChatbotSelectionActivity.class).setup().get();
        assertEquals("/ast1.txt", server.takeRequest().getPath());
        idleUntil(() -> prefs().contains("Paywall"));
        return activity;
    }

    /** Binds the row at the position through the screen's adapter, as the list does. */
    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.chatbot_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void settingsAreStoredAndATapOnAChatbotOpensTheChat() throws Exception {
        start("0\ntrial\nToday the Moon is in Leo");
        assertEquals("0", prefs().getString("Paywall", null));
        assertEquals("trial", prefs().getString("Status", null));
        assertEquals("Today the Moon is in Leo", prefs().getString("cosmicUpdate", null));

        // A second start gives a fresh screen, whose list holds twelve chatbots.
        Activity activity = start("0\ntrial\nToday the Moon is in Leo");
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.chatbot_list)).getAdapter().getItemCount());
        // Position 5 is the Health chatbot. With Paywall "0" its rating number stays hidden, and a
        // tap saves its title, opens the chat and finishes the list screen.
        RecyclerView.ViewHolder health = row(activity, 5);
        assertEquals(View.GONE, health.itemView.findViewById(R.id.chatbot_rating_number).getVisibility());
        health.itemView.performClick();
        assertEquals("Health", prefs().getString("selectedChatbot", null));
        assertEquals(MainActivity.class, started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneLineSettingsStorePaidStatusAndRatingsShow() throws Exception {
        // A single line gives Paywall "1", a status of "paid" and an empty cosmic update, and with
        // Paywall "1" the rating is shown.
        Activity activity = start("1");
        assertEquals("paid", prefs().getString("Status", null));
        assertEquals("", prefs().getString("cosmicUpdate", null));
        View rating = row(activity, 0).itemView.findViewById(R.id.chatbot_rating_number);
        assertEquals(View.VISIBLE, rating.getVisibility());
    }

    @Test
    public void premiumIsStoredOnlyWhenTheEntitlementIsActive() throws Exception {
        start("1\npaid");
        // Extra looper time lets work that was posted after the settings were stored run before
        // isPremium is checked.
        idleFor(300);
        assertFalse(prefs().contains("isPremium"));

        Purchases.setEntitlementActive("premium", true);
        start("1\npaid");
        idleFor(300);
        assertTrue(prefs().getBoolean("isPremium", false));
    }
}
