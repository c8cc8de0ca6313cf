/*
 * Checks the birth chart screen against a mock server: the request it builds from stored birth
 * data, the house entries it saves, the timed reveal of its rows and button, and its error path.
 * setUp seeds the preferences that the earlier screens write, points the "vedastro.url" property
 * at the server and fixes the default time zone; tearDown restores the zone and clears the
 * property.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BirthChartActivityTest {

    /**
     * House n gets SIGNS[n - 1], so house 1 is Aries and house 12 is Pisces.
     */
    private static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};

    private final MockWebServer server = new MockWebServer();
    /**
     * Kept so tearDown can put the device zone back after setUp replaces it.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Paris is at +01:00 on 20 January, the offset expected at the end of the request path.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        System.setProperty("vedastro.url", baseUrl(server));
        prefs().edit().putString("cityName", "Paris").putString("selectedCountry", "France")
                .putString("timeOfBirth", "14:30").putString("dateOfBirth", "20/01/1990").apply();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("vedastro.url");
        TimeZone.setDefault(deviceZone);
        server.shutdown();
    }

    /**
     * Builds one object per house, such as
     * {"House1":{"HouseSignName":"Aries","PlanetsInHouse":["Sun","Moon"]}}. Only house 1 has
     * planets, so the test sees both the form with planets and the form without.
     */
    private static String houses() {
        StringBuilder json = new StringBuilder("{\"Payload\":{\"AllHouseData\":[");
        for (int i = 0; i < 12; i++) {
            json.append(i == 0 ? "" : ",").append("{\"House").append(i + 1).append("\":{\"HouseSignName\":\"")
                    .append(SIGNS[i]).append("\",\"PlanetsInHouse\":")
                    .append(i == 0 ? "[\"Sun\",\"Moon\"]" : "[]").append("}}");
        }
        return json.append("]}}").toString();
    }

    @Test
    public void housesFetchedForTheStoredBirthDataAreShownAndSaved() throws Exception {
        server.enqueue(new MockResponse().setBody(houses()));
        Activity activity = Robolectric.buildActivity(BirthChartActivity.class).setup().get();
        assertEquals("/api/Calculate/AllHouseData/HouseName/All/Location/Paris,France/Time/14:30/20/01/1990/+01:00",
                server.takeRequest().getPath());
        // Waits for house12, the last house, before checking the saved values.
        idleUntil(() -> prefs().contains("house12"));
        // A house with planets is stored as the sign, a period and the planets; a house without
        // planets keeps only the sign.
        assertEquals("Aries. Sun, Moon", prefs().getString("house1", null));
        assertEquals("Taurus", prefs().getString("house2", null));
        assertFalse(prefs().getBoolean("isFirstRun", true));

        LinearLayout rows = activity.findViewById(R.id.linear_layout_birth_chart);
        View button = activity.findViewById(R.id.discoverBirthChart);
        assertEquals(View.GONE, button.getVisibility());
        // Rows appear over looper time: after 6 s all twelve rows and the button are shown, and 8
        // s later the loading message reads "Finalizing analysis...".
        idleFor(6000);
        assertEquals(12, rows.getChildCount());
        assertEquals("House 1 Sign: Aries, Planets: Sun, Moon", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("House 12 Sign: Pisces", ((TextView) rows.getChildAt(11)).getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        idleFor(8000);
        assertEquals("Finalizing analysis...", ((TextView) activity.findViewById(R.id.loadingMessageTextView)).getText().toString());
        button.performClick();
        assertEquals(ChatbotSelectionActivity.class, started(activity));
    }

    @Test
    public void failedOrRefusedRequestShowsTheErrorAndClosesTheScreen() throws Exception {
        // A 500 answer must end in a toast, a finishing screen, no rows and no house keys.
        server.enqueue(new MockResponse().setResponseCode(500));
        Activity activity = Robolectric.buildActivity(BirthChartActivity.class).setup().get();
        idleUntil(activity::isFinishing);
        assertEquals("Failed to load the birth chart: HTTP 500", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linear_layout_birth_chart)).getChildCount());
        assertTrue(prefs().getAll().keySet().stream().noneMatch(key -> key.startsWith("house")));

        // With the server shut down the second screen cannot connect, and that failure must show
        // the second toast.
        server.shutdown();
        Activity offline = Robolectric.buildActivity(BirthChartActivity.class).setup().get();
        idleUntil(offline::isFinishing);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
