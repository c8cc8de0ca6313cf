/*
 * Drives MainActivity under Robolectric against a MockWebServer that acts as both the settings
 * server and the chat endpoint. Each test reads what was sent from the recorded requests, and what
 * was shown by binding the list adapter's rows. setUp points the config.url and openai.url
 * properties at the mock server and seeds the preferences, so every activity fetches its key from
 * /prod/geturl. Tests queue chat replies before the click that sends a prompt, and tearDown clears
 * the properties and stops the server.
 */
package com.example.easychatgpt;

import static com.example.easychatgpt.AppTestSupport.baseUrl;
import static com.example.easychatgpt.AppTestSupport.idleFor;
import static com.example.easychatgpt.AppTestSupport.idleUntil;
import static com.example.easychatgpt.AppTestSupport.prefs;
import static com.example.easychatgpt.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The fourth entry of the urls list the mock server returns; chat requests must carry it as
     * their Bearer key.
     */
    private static final String KEY = "sk-local-test";

    private final MockWebServer server = new MockWebServer();
    /**
     * Chat replies are handed out in order, one per chat request; once the queue is empty the
     * dispatcher answers 404.
     */
    private final ConcurrentLinkedQueue<MockResponse> chatReplies = new ConcurrentLinkedQueue<>();
    /**
     * Header delay for the key response, set per test; it is volatile because the dispatcher reads
     * it on the server's thread.
     */
    private volatile long keyDelayMillis = 0;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other path is treated as a chat request, so the key path must be matched
                // first.
                if ("/prod/geturl".equals(request.getPath())) {
                    // The body field holds a JSON string, so its inner quotes are escaped twice;
                    // KEY is the fourth entry of urls.
                    return new MockResponse().setBody("{\"body\":\"{\\\"urls\\\":[\\\"a\\\",\\\"b\\\",\\\"c\\\",\\\""
                            + KEY + "\\\"]}\"}").setHeadersDelay(keyDelayMillis, TimeUnit.MILLISECONDS);
                }
                // Polling removes the reply, so one queued reply answers exactly one request.
                MockResponse reply = chatReplies.poll();
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        String url = baseUrl(server);
        // Both services resolve to this one server, which is why chatRequest has to skip the key
        // fetch.
        System.setProperty("config.url", url);
        System.setProperty("openai.url", url);
        // Seeds the Health bot for house 6, with sign Virgo and Mars in it; the welcome and prompt
        // checks expect these values.
        prefs().edit().putString("selectedChatbot", "Health").putString("house6", "Virgo. Mars")
                .putString("zodiacSign", "Aquarius").apply();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the properties keeps this test's port from reaching the next test.
        System.clearProperty("config.url");
        System.clearProperty("openai.url");
        server.shutdown();
    }

    /**
     * The content is inserted raw, so it must contain no quotes or backslashes.
     */
    private static MockResponse reply(String content) {
        return new MockResponse().setBody("{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\""
                + content + "\"}}]}");
    }

    /** Starts the chat and waits until the key of the settings server has been fetched. */
    private Activity start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() returns before the key request finishes, so this waits for the private api_key
        // field, read by reflection, to become non-null.
        idleUntil(() -> ReflectionHelpers.getField(activity, "api_key") != null);
        return activity;
    }

    private RecordedRequest chatRequest() throws InterruptedException {
        RecordedRequest request;
        // Skips other recorded requests, such as the key fetch, until the chat path appears;
        // takeRequest gives null after five seconds with nothing received.
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !"/v1/chat/completions".equals(request.getPath()));
        return request;
    }

    /** The request's messages as "role: content". */
    private static List<String> messages(RecordedRequest request) throws Exception {
        // A null request means no chat call arrived within chatRequest's timeout.
        assertNotNull("no chat request", request);
        // Reading the body consumes the buffer, so each recorded request can be read only once.
        JSONArray array = new JSONObject(request.getBody().readUtf8()).getJSONArray("messages");
        List<String> messages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            messages.add(array.getJSONObject(i).getString("role") + ": " + array.getJSONObject(i).getString("content"));
        }
        return messages;
    }

    /** The chat's bubbles through its adapter: "bot: text" or "me: text". */
    private static List<String> bubbles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> bubbles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds each position into a fresh holder instead of reading on-screen children, so
            // rows outside the layout are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // 0 is View.VISIBLE: a visible left view marks a bot bubble; otherwise the right text
            // is read.
            boolean left = holder.itemView.findViewById(R.id.left_chat_view).getVisibility() == 0;
            TextView text = holder.itemView.findViewById(left ? R.id.left_chat_text_view : R.id.right_chat_text_view);
            bubbles.add((left ? "bot: " : "me: ") + text.getText());
        }
        return bubbles;
    }

    @Test
    public void premiumChatSendsPromptsWithTheKeyAndShowsReplies() throws Exception {
        // With the premium flag set, the welcome button sends the house prompt instead of opening
        // the paywall.
        prefs().edit().putBoolean("isPremium", true).apply();
        Activity activity = start();
        String welcome = ((TextView) activity.findViewById(R.id.welcome_text)).getText().toString();
        // The welcome text shows the seeded sign, with the planets written after it as "Planets
        // within".
        assertTrue(welcome, welcome.contains("6th House") && welcome.contains("Virgo. Planets within: Mars"));

        chatReplies.add(reply("Your sixth house is calm. Mars brings energy."));
        activity.findViewById(R.id.welcomeButton).performClick();
        RecordedRequest first = chatRequest();
        assertEquals("Bearer " + KEY, first.getHeader("Authorization"));
        List<String> prompt = messages(first);
        // The opening prompt is a single user message, with no system message or history.
        assertEquals(1, prompt.size());
        assertTrue(prompt.get(0), prompt.get(0).startsWith("user: Dive into")
                && prompt.get(0).contains("My house 6 sign: Virgo. Planets within: Mars"));
        // Waits until the second bubble has replaced the typing indicator; the one reply is split
        // at its sentence boundary into two bot bubbles.
        idleUntil(() -> bubbles(activity).size() == 2 && !bubbles(activity).get(1).contains("Typing"));
        assertEquals(List.of("bot: Your sixth house is calm.", "bot: Mars brings energy."), bubbles(activity));

        // A 500 with a plain body checks that the error bubble quotes the body.
        chatReplies.add(new MockResponse().setResponseCode(500).setBody("server down"));
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("What about work?");
        activity.findViewById(R.id.send_btn).performClick();
        // The follow-up sends the earlier bot bubbles as assistant messages ahead of the new
        // question; the opening prompt is not sent again.
        assertEquals(List.of("assistant: Your sixth house is calm.", "assistant: Mars brings energy.",
                "user: What about work?"), messages(chatRequest()));
        // Four bubbles: two bot replies, the question, and the error in place of the typing
        // indicator.
        idleUntil(() -> bubbles(activity).size() == 4 && !bubbles(activity).get(3).contains("Typing"));
        assertEquals("me: What about work?", bubbles(activity).get(2));
        assertEquals("bot: Failed to load response due to: server down.", bubbles(activity).get(3));
    }

    @Test
    public void questionSentBeforeTheKeyArrivesWaitsForItAndOpensWithThePersonality() throws Exception {
        prefs().edit().putBoolean("isPremium", true).apply();
        // Delays the key by 500 ms so the send click happens while api_key is still null.
        keyDelayMillis = 500;
        chatReplies.add(reply("Health is steady."));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("How is my health?");
        assertNull(ReflectionHelpers.getField(activity, "api_key"));
        activity.findViewById(R.id.send_btn).performClick();
        // The held question is sent only once the key arrives.
        idleUntil(() -> bubbles(activity).contains("bot: Health is steady."));
        List<String> sent = messages(chatRequest());
        // A question typed first goes out behind a system message carrying the bot's personality.
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("system: This bot provides personalized astrological insights"));
        assertEquals("user: How is my health?", sent.get(1));
    }

    @Test
    public void startWithoutPremiumOpensThePaywallUnlessPaywallIsOff() throws Exception {
        // Paywall "1" without premium sends the welcome button to the image paywall and finishes
        // the chat.
        prefs().edit().putString("Paywall", "1").apply();
        Activity activity = start();
        activity.findViewById(R.id.welcomeButton).performClick();
        assertEquals(PaywallXActivity.class, started(activity));
        assertTrue(activity.isFinishing());

        // With Paywall "0", the same click sends the opening prompt instead.
        prefs().edit().putString("Paywall", "0").apply();
        chatReplies.add(reply("Hello."));
        start().findViewById(R.id.welcomeButton).performClick();
        assertTrue(chatRequest().getBody().readUtf8().contains("House 6, House of health"));
    }

    @Test
    public void backAsksPremiumUsersForARatingUntilTheyOptOut() throws Exception {
        Activity activity = start();
        // Without premium, back goes straight to chatbot selection with no dialog.
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ChatbotSelectionActivity.class, started(activity));

        prefs().edit().putBoolean("isPremium", true).apply();
        activity = start();
        activity.onBackPressed();
        // For premium users back shows a rating dialog; ticking the opt-out box and pressing the
        // positive button saves doNotShowRatingDialog, then leaves.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.checkBoxDoNotShowAgain)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(prefs().getBoolean("doNotShowRatingDialog", false));
        assertEquals(ChatbotSelectionActivity.class, started(activity));

        activity = start();
        activity.onBackPressed();
        // After opting out, no new dialog is shown: the latest is still the earlier one, which is
        // no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ChatbotSelectionActivity.class, started(activity));
    }
}
