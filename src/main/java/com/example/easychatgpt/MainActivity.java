/*
 * Runs one astrology chat screen. It reads a chosen topic, twelve house entries, a sun sign and a
 * cosmic update from shared preferences, and builds a welcome text and an opening prompt from
 * them. Prompts and recent history go to a chat-completions HTTP endpoint, authorised with a key
 * that fetchApiKey loads asynchronously into api_key; callAPI fetches that key first whenever it
 * is still null. Replies arrive on OkHttp threads and reach addResponse, which splits them into
 * sentence-sized parts and posts them one by one on the main thread through the shared handler.
 * messageList is both what the adapter shows and the history sent with each question, while
 * premium and paywall flags in the same preferences decide input, paywall routing and the rating
 * dialog on back.
 */
package com.example.easychatgpt;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all chat state for the screen. List and view changes belong on the main thread, which is
 * why network callbacks reach them through runOnUiThread, handler, or addResponse's own
 * main-looper check.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView welcomeTextView;
    EditText messageEditText;
    ImageButton sendButton;
    /**
     * Backs the adapter and is also the source of the history that callAPI sends. Every add,
     * remove or set is meant to be followed by a notify call on the main thread, and
     * trimChatHistory caps it at six entries.
     */
    List<Message> messageList;
    MessageAdapter messageAdapter;
    /**
     * Content type of every chat request body; it is built once and shared.
     */
    public static final MediaType JSON
            = MediaType.get("application/json; charset=utf-8");

    /**
     * Sent as the system message, but only with a question asked when messageList holds just that
     * question and its placeholder. Every switch branch in onCreate assigns it, so it is non-null
     * before any click can use it.
     */
    private String personalityDescription;
    /**
     * Full text of the opening request. callAPI sends it as the only message when called with the
     * FirstApiResponse marker, so onCreate must assign it before the start button can fire, which
     * every switch branch does, including default.
     */
    private String firstInitialMessage;
    /**
     * Created while the activity is constructed on the main thread, so its posts run on the main
     * looper. OkHttp callbacks use it to get back to the UI thread, and onDestroy clears
     * everything queued on it.
     */
    private final Handler handler = new Handler();
    /**
     * Filled on an OkHttp thread by fetchApiKey. callAPI treats null as not yet fetched or failed,
     * and fetches again before sending.
     */
    private String api_key = null; // Field to store the API key

    /**
     * Looked up only in callAPI's first-prompt branch, so it stays null until the opening prompt
     * is sent. addResponse checks it for null before hiding it.
     */
    private TextView loadingMessageTextView;
    /**
     * Shown in order, one per tick of updateLoadingMessage. Five entries at 2330 ms each fill
     * about 11.65 s, and the view is hidden on the sixth tick, at about 13.98 s.
     */
    private String[] messages = {
            "Gathering the details...",
            "Finalizing analysis...",
            "Almost done...",
            "Setting everything up...",
            "Preparing your results..."
    };
    /**
     * Index of the next entry of messages to show. It only grows and is never reset, so a second
     * start of the ticker just hides the view after one delay.
     */
    private int messageIndex = 0;

    /**
     * Shared by every callAPI request. The config fetch in fetchContent builds its own default
     * client, so these 30 s read and write limits apply only to chat calls.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)  // Set the timeout to 30 seconds
            .writeTimeout(30, TimeUnit.SECONDS) // Set the timeout to 30 seconds
            .build();

    /**
     * Wires the screen in a fixed order: start the key fetch, find views, set input by premium
     * state, hook the start button, build texts from preferences, then attach the adapter. Click
     * listeners only run after onCreate returns, so firstInitialMessage and the adapter are ready
     * by the time they fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must exist before the adapter is built with it and before any callback can add to it.
        messageList = new ArrayList<>();

        // Fetch API key asynchronously
        fetchApiKey(new ApiKeyFetchedCallback() {
            // Success needs no action here: the key is already stored in api_key, and callAPI
            // picks it up later.
            @Override
            public void onApiKeyFetched() {
            }

            @Override
            public void onFailure(Exception e) {
                // A failed early fetch is only logged. Because api_key stays null, the first
                // callAPI fetches the key again.
                Log.e("MainActivity", "Error fetching API key: " + e.getMessage());
            }
        });

        // UI components
        Button startChatButton = findViewById(R.id.welcomeButton);
        recyclerView = findViewById(R.id.recycler_view);
        welcomeTextView = findViewById(R.id.welcome_text);
        messageEditText = findViewById(R.id.message_edit_text);
        sendButton = findViewById(R.id.send_btn);

        // Non-premium users start with input disabled. The start button can enable it later when
        // the paywall flag is "0".
        if (!getIsPremiumStatus()) {
            if (messageEditText != null) {
                messageEditText.setEnabled(false); // Disable input if not premium
            }
        } else {
            if (messageEditText != null) {
                messageEditText.setEnabled(true); // Enable input if premium
            }
        }

        startChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium status is re-read on each click, so a status saved by another screen
                // takes effect without recreating this one.
                if (!getIsPremiumStatus()) {
                    SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                    // Stored as a string. A missing key gives null, and anything other than
                    // exactly "0", including null, sends the user to the paywall.
                    String isPaywallEnabled = sharedPreferences.getString("Paywall", null);

                    // With the paywall off, a non-premium user gets the same start as a premium
                    // one: the button and welcome text are hidden, input is enabled and the
                    // opening prompt is sent.
                    if ("0".equals(isPaywallEnabled)) {
                        startChatButton.setVisibility(View.GONE); // Hide the button after it's clicked
                        messageEditText.setEnabled(true); // Enable input after welcome button is clicked
                        welcomeTextView.setVisibility(View.GONE); // Hide the text view
                        // FirstApiResponse is a marker, not a question. callAPI sends
                        // firstInitialMessage in its place, and the marker is neither added to
                        // messageList nor sent.
                        callAPI("FirstApiResponse"); // Call API with the initial message
                    } else {
                        // The paywall replaces this screen. finish() removes MainActivity from the
                        // back stack, so coming back needs a fresh launch.
                        Intent intent = new Intent(MainActivity.this, PaywallXActivity.class);
                        startActivity(intent);
                        finish(); // Close MainActivity
                    }
                } else {
                    // User is premium, proceed as normal
                    startChatButton.setVisibility(View.GONE); // Hide the button after it's clicked
                    messageEditText.setEnabled(true); // Enable input after welcome button is clicked
                    welcomeTextView.setVisibility(View.GONE); // Hide the text view
                    callAPI("FirstApiResponse"); // Call API with the initial message
                }
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // A missing selectedChatbot becomes "Default". That matches no case, so it falls through
        // to the default branch, which uses house 1.
        String selectedChatbot = sharedPreferences.getString("selectedChatbot", "Default");
        // Missing house entries become empty strings, so the texts below still build, just with
        // blank signs.
        String house1Sign = sharedPreferences.getString("house1", "");
        String house2Sign = sharedPreferences.getString("house2", "");
        String house3Sign = sharedPreferences.getString("house3", "");
        String house4Sign = sharedPreferences.getString("house4", "");
        String house5Sign = sharedPreferences.getString("house5", "");
        String house6Sign = sharedPreferences.getString("house6", "");
        String house7Sign = sharedPreferences.getString("house7", "");
        String house8Sign = sharedPreferences.getString("house8", "");
        String house9Sign = sharedPreferences.getString("house9", "");
        String house10Sign = sharedPreferences.getString("house10", "");
        String house11Sign = sharedPreferences.getString("house11", "");
        String house12Sign = sharedPreferences.getString("house12", "");
        String sunSign = sharedPreferences.getString("zodiacSign", "");
        String CosmicUpdate = sharedPreferences.getString("cosmicUpdate", "");
        // Strips the label for the prompt only; the welcome text keeps CosmicUpdate as stored.
        // replace removes every occurrence, not just a leading one, so "Cosmic Update: Mars in
        // Leo" becomes "Mars in Leo".
        String planetaryPositions = CosmicUpdate.startsWith("Cosmic Update: ") ? CosmicUpdate.replace("Cosmic Update: ", "") : CosmicUpdate;

        // Every dot, not only the first, becomes ". Planets within:". So "Aries.Mars" reads
        // "Aries. Planets within:Mars" and "Leo.Sun.Moon" reads "Leo. Planets within:Sun. Planets
        // within:Moon", while a value without a dot is left as is. The same rule repeats for all
        // twelve houses.
        if (house1Sign.contains(".")) {
            house1Sign = house1Sign.replace(".", ". Planets within:");
        }

        if (house2Sign.contains(".")) {
            house2Sign = house2Sign.replace(".", ". Planets within:");
        }

        if (house3Sign.contains(".")) {
            house3Sign = house3Sign.replace(".", ". Planets within:");
        }

        if (house4Sign.contains(".")) {
            house4Sign = house4Sign.replace(".", ". Planets within:");
        }

        if (house5Sign.contains(".")) {
            house5Sign = house5Sign.replace(".", ". Planets within:");
        }

        if (house6Sign.contains(".")) {
            house6Sign = house6Sign.replace(".", ". Planets within:");
        }

        if (house7Sign.contains(".")) {
            house7Sign = house7Sign.replace(".", ". Planets within:");
        }

        if (house8Sign.contains(".")) {
            house8Sign = house8Sign.replace(".", ". Planets within:");
        }

        if (house9Sign.contains(".")) {
            house9Sign = house9Sign.replace(".", ". Planets within:");
        }

        if (house10Sign.contains(".")) {
            house10Sign = house10Sign.replace(".", ". Planets within:");
        }

        if (house11Sign.contains(".")) {
            house11Sign = house11Sign.replace(".", ". Planets within:");
        }

        if (house12Sign.contains(".")) {
            house12Sign = house12Sign.replace(".", ". Planets within:");
        }

        // Handle different chatbot selections
        switch (selectedChatbot) {
            // Each case pairs one topic name with one house number. The twelve cases differ only
            // in that number, the house label and which house sign they insert; all of them set
            // the same personalityDescription.
            case "Self-Discovery":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 1st House: House of self.\n" +
                        "Your House sign: " + house1Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                // Joins the sun sign, the house number and label, the formatted house sign and
                // planetaryPositions into one user prompt. No space follows "Sun Sign:", so a
                // sunSign of "Leo" appears as "my Sun Sign:Leo. ".
                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 1 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 1, House of self." + " " +
                                "My house 1 sign: " + house1Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                // Logs the whole prompt, including the stored chart values, at debug level.
                Log.d("firstInitialMessage Debug", "firstInitialMessage_1: " + firstInitialMessage);
                break;

            case "Value and Possessions":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 2nd House: House of value and possessions.\n" +
                        "Your House sign: " + house2Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 2 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 2, House of value and possessions." + " " +
                                "My house 2 sign: " + house2Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_2: " + firstInitialMessage);
                break;

            case "Expressive Connections":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 3rd House: House of communication.\n" +
                        "Your House sign: " + house3Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 3 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 3, House of communication." + " " +
                                "My house 3 sign: " + house3Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_3: " + firstInitialMessage);
                break;

            case "Family and Home":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 4th House: House of family and home.\n" +
                        "Your House sign: " + house4Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 4 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 4, House of family and home." + " " +
                                "My house 4 sign: " + house4Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_4: " + firstInitialMessage);
                break;

            case "Joyful Living":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 5th House: House of pleasure.\n" +
                        "Your House sign: " + house5Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 5 of the birth chart, and current planetary positions. " +


                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 5, House of pleasure." + " " +
                                "My house 5 sign: " + house5Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_5: " + firstInitialMessage);
                break;

            case "Health":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 6th House: House of health.\n" +
                        "Your House sign: " + house6Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");

                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 6 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 6, House of health." + " " +
                                "My house 6 sign: " + house6Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_6: " + firstInitialMessage);
                break;

            case "Relationship Dynamics":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 7th House: House of partnerships.\n" +
                        "Your House sign: " + house7Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 7 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 7, House of partnerships." + " " +
                                "My house 7 sign: " + house7Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_7: " + firstInitialMessage);
                break;

            case "Transformation":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 8th House: House of transformation.\n" +
                        "Your House sign: " + house8Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 8 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 8, House of transformation." + " " +
                                "My house 8 sign: " + house8Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_8: " + firstInitialMessage);
                break;

            case "Purpose":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 9th House: House of purpose.\n" +
                        "Your House sign: " + house9Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");

                // Set bot personality description
                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                // Define the first initial message
                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 9 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 9, House of purpose." + " " +
                                "My house 9 sign: " + house9Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_9: " + firstInitialMessage);
                break;

            case "Social Status":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 10th House: House of social status.\n" +
                        "Your House sign: " + house10Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");

                // Set bot personality description
                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                // Define the first initial message
                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 10 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 10, House of social status." + " " +
                                "My house 10 sign: " + house10Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_10: " + firstInitialMessage);
                break;

            case "Friendships":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 11th House: House of friendships.\n" +
                        "Your House sign: " + house11Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");

                // Set bot personality description
                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                // Define the first initial message
                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 11 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 11, House of friendships." + " " +
                                "My house 11 sign: " + house11Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_11: " + firstInitialMessage);
                break;

            case "Inner Depths":
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 12th House: House of subconscious.\n" +
                        "Your House sign: " + house12Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");

                // Set bot personality description
                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                // Define the first initial message
                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 12 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 12, House of subconscious." + " " +
                                "My house 12 sign: " + house12Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_12: " + firstInitialMessage);
                break;


            // Any unmatched name, including the "Default" fallback, gets exactly the house 1 texts
            // of the Self-Discovery case.
            default:
                // If the selected chatbot is not recognized
                welcomeTextView.setText("Hey there!\n\nWe'll analyze your 1st House: House of self.\n" +
                        "Your House sign: " + house1Sign + "\n\n" + CosmicUpdate + "\n\n" +
                        "Unlock personalized insights and transformative predictions tailored for you!\n");


                personalityDescription = "This bot provides personalized astrological insights with a tone that is insightful and positive, promoting deep thought and introspective exploration. It encourages users towards personal growth by offering constructive guidance based on their unique astrological profile.";

                firstInitialMessage =
                        "Dive into personalized astrological insights based on my Sun sign, the provided full details of house 1 of the birth chart, and current planetary positions. " +

                                "Here's my information" + " - " +
                                "my Sun Sign:" + sunSign + ". " +
                                "The House Being Analyzed: House 1, House of self." + " " +
                                "My house 1 sign: " + house1Sign + ". " +
                                "Current Planetary Positions: " + planetaryPositions + ". " +
                                "Explore how these elements interact with my unique astrological profile to provide insights and predictions that encourage personal reflection and offer constructive guidance.";

                Log.d("firstInitialMessage Debug", "firstInitialMessage_1: " + firstInitialMessage);
                break;
        }

        // The adapter receives messageList. Later code changes that list and then calls
        // notifyDataSetChanged.
        messageAdapter = new MessageAdapter(messageList);
        recyclerView.setAdapter(messageAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Stacking from the end anchors items to the bottom of the view, next to the input field,
        // even when they don't fill it.
        llm.setStackFromEnd(true);
        recyclerView.setLayoutManager(llm);

        // Blank or whitespace-only input is ignored. The click runs on the UI thread, so
        // addToChat's body runs at once and the question is already the last list entry when
        // callAPI appends the placeholder. callAPI's history slicing relies on that order.
        sendButton.setOnClickListener(v -> {
            String question = messageEditText.getText().toString().trim();
            if (!question.isEmpty()) {
                addToChat(question, Message.SENT_BY_ME);
                messageEditText.setText("");
                callAPI(question);
                welcomeTextView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Self-rescheduling ticker: each run shows messages[messageIndex] and posts itself again 2330
     * ms later, and once the index passes the end it hides the view and stops. It keeps ticking
     * even if a reply arrives first, because addResponse only makes the view invisible and does
     * not remove these posts.
     */
    private void updateLoadingMessage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageIndex < messages.length) {
                    loadingMessageTextView.setText(messages[messageIndex++]);
                    updateLoadingMessage(); // Continue updating the message with a delay
                } else {
                    loadingMessageTextView.setVisibility(View.GONE); // Hide the message after all messages are shown
                }
            }
        }, 2330); // Update the message every 2.33 seconds
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Appends one entry and refreshes. The runOnUiThread wrapper lets any thread call it, and the
     * body runs immediately when the caller is already on the UI thread. Scrolling to
     * getItemCount() aims at the end of the list.
     */
    void addToChat(String message, String sentBy) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageList.add(new Message(message, sentBy));
                messageAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(messageAdapter.getItemCount());
            }
        });
    }

    /**
     * Turns one reply into several bot bubbles shown over time. It first moves itself onto the
     * main thread, then hides the loading text, splits the reply, drops stale "Typing..." entries,
     * and starts a delayed loop that adds one part per step.
     */
    void addResponse(String response) {
        // Views and the message list may only be touched on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> addResponse(response));
            return;
        }
        // Null until the opening prompt has been sent. A premium user can type a question before
        // pressing start, and that reply skips this step.
        if (loadingMessageTextView != null) {
            loadingMessageTextView.setVisibility(View.INVISIBLE); // Hide the message once response is added
        }
        // Splits after ". " unless a digit precedes the dot, and at each newline; the separator
        // itself is consumed. "1. Rest well. Eat early" gives "1. Rest well" and "Eat early",
        // because "1. " stays whole. Trailing empty parts are dropped by split, while inner ones
        // stay and are skipped later.
        String[] cleanedResponses = response.split("(?<!\\d)\\. |\\n");

        // Removes every "Typing..." entry except one in the last slot, which the first reply part
        // may replace below. i-- re-checks the index the next entry shifted into, and the bound is
        // re-read each pass because the list shrinks.
        for (int i = 0; i < messageList.size() - 1; i++) {
            if (messageList.get(i).getMessage().equals("Typing...")) {
                messageList.remove(i);
                i--;
            }
        }

        // Shows the parts on a timer: the first after 1000 ms, then each one 3000 ms after the
        // previous step, so three parts appear at about 1 s, 4 s and 7 s. The anonymous class
        // keeps its own index, so replies in flight at the same time each walk their own array.
        handler.postDelayed(new Runnable() {
            private int index = 0;

            @Override
            public void run() {
                if (index < cleanedResponses.length) {
                    String responsePart = cleanedResponses[index].trim();
                    if (!responsePart.isEmpty()) {
                        // Puts back the dot lost in the split unless the part already ends in . or
                        // ? or is only digits. "Eat early" becomes "Eat early.", while "Why?" and
                        // "42" stay as they are.
                        if (!(responsePart.endsWith(".") || responsePart.endsWith("?") || responsePart.matches("\\d+"))) {
                            responsePart += ".";
                        }
                        // Only the first part, and only when it is non-empty, may take over a
                        // trailing placeholder; all later parts are appended. If the first part is
                        // empty, the placeholder stays where it is.
                        if (index == 0 && !messageList.isEmpty() && messageList.get(messageList.size() - 1).getMessage().equals("Typing...")) {
                            messageList.set(messageList.size() - 1, new Message(responsePart, Message.SENT_BY_BOT));
                        } else {
                            messageList.add(new Message(responsePart, Message.SENT_BY_BOT));
                        }
                        messageAdapter.notifyDataSetChanged();
                        recyclerView.smoothScrollToPosition(messageAdapter.getItemCount());
                    }
                    // An empty part still uses up one step, so the part after it waits the full
                    // 3000 ms. After the last index nothing more is posted, which ends the chain.
                    index++;
                    if (index < cleanedResponses.length) {
                        handler.postDelayed(this, 3000); // 3-second delay for splitting
                    }
                }
            }
        }, 1000); // Initial delay (1 second)
    }

    /**
     * Sends one request and needs api_key to do so; without it, the method fetches the key and
     * calls itself again, with the question already in the list. It then adds a placeholder, trims
     * history, builds the messages array and posts it. The reply, or an HTTP, status or parse
     * error, ends in addResponse.
     */
    void callAPI(String question) {
        if (api_key == null) {
            // The key is not here yet, or its fetch failed: fetch it, then ask, or show the failure.
            fetchApiKey(new ApiKeyFetchedCallback() {
                @Override
                public void onApiKeyFetched() {
                    // fetchApiKey calls back on an OkHttp thread, so the retry moves to the UI
                    // thread before callAPI touches views and messageList.
                    runOnUiThread(() -> callAPI(question));
                }

                @Override
                public void onFailure(Exception e) {
                    // No placeholder has been added yet at this point. The failure text becomes
                    // bot messages, and the user's question stays in the list unanswered.
                    addResponse("Failed to load response due to " + e.getMessage());
                }
            });
            return;
        }

        // Added straight to the list without a notify call; addResponse later removes or replaces
        // it. Because it goes in before the trim, the question and this placeholder survive as the
        // two newest entries.
        messageList.add(new Message("Typing...", Message.SENT_BY_BOT));
        trimChatHistory();

        JSONArray messagesArray = new JSONArray();

        // The marker branch sends only firstInitialMessage, with no system message and no history.
        if (question.equals("FirstApiResponse")) {
            // Looked up here rather than in onCreate, which is why loadingMessageTextView stays
            // null until the first prompt.
            loadingMessageTextView = findViewById(R.id.loadingMessageTextViewMain);
            loadingMessageTextView.setVisibility(View.VISIBLE);
            updateLoadingMessage(); // Start the repeating message update
            JSONObject firstMsg = new JSONObject();
            try {
                Log.d("firstInitialMessage API response Debug", "firstInitialMessage sent to the API: " + firstInitialMessage);

                firstMsg.put("role", "user");
                firstMsg.put("content", firstInitialMessage);
                messagesArray.put(firstMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("personalityDescription", "personalityDescription sent to chat gpt: " + personalityDescription);

            // Only the question and its placeholder: the conversation starts here.
            if (messageList.size() == 2) {
                // A size of 2 after the trim means there is no earlier chat, so the system message
                // leads. Later calls leave it out, because replies from earlier calls already fill
                // the list.
                JSONObject personalityMessage = new JSONObject();
                try {
                    personalityMessage.put("role", "system");
                    personalityMessage.put("content", personalityDescription);
                    messagesArray.put(personalityMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The last two entries are the question, sent below, and its placeholder.
            for (Message message : messageList.subList(0, messageList.size() - 2)) {
                // Each earlier entry is tagged user or assistant by its sender, and anything not
                // sent by me, including the opening reply's parts, counts as assistant. With six
                // entries after the trim, at most four earlier ones are sent.
                JSONObject historyMsg = new JSONObject();
                try {
                    historyMsg.put("role", message.getSentBy().equals(Message.SENT_BY_ME) ? "user" : "assistant");
                    historyMsg.put("content", message.getMessage());
                    messagesArray.put(historyMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject newUserMsg = new JSONObject();
        try {
            newUserMsg.put("role", "user");
            newUserMsg.put("content", question);
            // The first call's prompt is already the user's message, and the marker is not sent.
            if (!question.equals("FirstApiResponse")) {
                messagesArray.put(newUserMsg);
            }

            // Asks for temperature 0.5 and at most 1000 output tokens; the model name is sent
            // exactly as given.
            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put("model", "gpt-3.5-turbo-0125");
            jsonPayload.put("messages", messagesArray);
            jsonPayload.put("temperature", 0.5);
            jsonPayload.put("max_tokens", 1000);

            RequestBody body = RequestBody.create(jsonPayload.toString(), JSON);
            // The base URL comes from the openai.url system property when it is set, otherwise
            // from the public host. The key travels as a bearer token.
            Request request = new Request.Builder()
                    .url(System.getProperty("openai.url", "https://api.openai.com") + "/v1/chat/completions")
                    .header("Authorization", "Bearer " + api_key)
                    .post(body)
                    .build();

            // Callbacks run on an OkHttp thread. Every path hands its text to addResponse, which
            // moves itself to the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    addResponse("Failed to load response due to " + e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // A successful status with a body is parsed. Otherwise the raw error body, or
                    // "Unknown error" when there is none, is shown as the reply.
                    if (response.isSuccessful() && response.body() != null) {
                        String responseBodyString = response.body().string();
                        try {
                            JSONObject jsonResponse = new JSONObject(responseBodyString);
                            // Expected shape is choices[0].message.content. getJSONArray throws
                            // when choices is missing, and the catch turns that into a parse-error
                            // reply; the has checks below report other gaps by name.
                            JSONArray choicesArray = jsonResponse.getJSONArray("choices");

                            if (choicesArray.length() > 0) {
                                JSONObject choiceObject = choicesArray.getJSONObject(0);
                                if (choiceObject.has("message")) {
                                    JSONObject messageObject = choiceObject.getJSONObject("message");
                                    if (messageObject.has("content")) {
                                        String result = messageObject.getString("content");
                                        // Waits 50 ms per character, capped at 2000 ms, before
                                        // addResponse adds its own 1000 ms delay. The first part
                                        // of a long reply therefore shows about 3 s after it
                                        // arrives.
                                        int typingDelay = calculateTypingDelay(result);

                                        handler.postDelayed(() -> {
                                            addResponse(result.trim());
                                        }, typingDelay);

                                    } else {
                                        addResponse("Response 'message' object does not contain 'content' key.");
                                    }
                                } else {
                                    addResponse("Response choice does not contain 'message' key.");
                                }
                            } else {
                                // An empty choices array is reported as text, and addResponse
                                // splits and shows it like any reply.
                                addResponse("No choices in response.");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            addResponse("Failed to parse the JSON response: " + e.getMessage());
                        }
                    } else {
                        String errorMsg = "Unknown error";
                        if (response.body() != null) {
                            errorMsg = response.body().string();
                        }
                        addResponse("Failed to load response due to: " + errorMsg);
                    }
                }
            });
        } catch (JSONException e) {
            // Only errors while building the request land here. They are printed, and no
            // addResponse call follows.
            e.printStackTrace();
        }
    }

    /**
     * Drops the oldest entries until at most six remain, so a list of eight loses its first two.
     * It runs after the placeholder is added, so the six include the new question and its
     * placeholder.
     */
    private void trimChatHistory() {
        while (messageList.size() > 6) {
            messageList.remove(0);
        }
    }

    /**
     * Linear delay of 50 ms per character with a 2000 ms ceiling. 12 characters give 600 ms, 40 or
     * more characters give 2000 ms, and an empty string gives 0.
     */
    private int calculateTypingDelay(String message) {
        int lengthDelayFactor = 50;
        int maxDelay = 2000;

        int delay = message.length() * lengthDelayFactor;

        return Math.min(delay, maxDelay);
    }

    /**
     * Result of a key fetch. Both methods may run on an OkHttp thread, so implementations must
     * move to the UI thread before touching views.
     */
    private interface ApiKeyFetchedCallback {
        void onApiKeyFetched();
        void onFailure(Exception e);
    }

    /**
     * Takes entry 3 of the config endpoint's urls array as the key and stores it in api_key before
     * notifying, so callAPI's retry sees it set. A null callback is allowed; the field is then
     * only set, or the error only logged.
     */
    private void fetchApiKey(final ApiKeyFetchedCallback callback) {
        final int apiKeyIndex = 3; // Index to access the desired API key from the array of URLs.

        // Call fetchContent to access the array of URLs and take the API key at the given index.
        fetchContent(apiKeyIndex, new FetchContentCallback() {
            @Override
            public void onSuccess(String content) {
                api_key = content; // Set the fetched API key.

                // Notify that the API key was successfully fetched.
                if (callback != null) {
                    callback.onApiKeyFetched();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("MainActivity", "Failed to fetch API key: " + e.getMessage());

                // Notify that there was a failure in fetching the API key.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Gets one entry of a urls array nested inside a JSON string. The response is an object whose
     * body field holds another JSON text, which is parsed a second time to reach urls. A fresh
     * default client is built per call, so the chat client's 30 s timeouts do not apply here.
     */
    private void fetchContent(final int urlIndex, final FetchContentCallback callback) {
        OkHttpClient client = new OkHttpClient();

        // Build the request to the endpoint that returns the array of URLs.
        Request request = new Request.Builder()
                .url(System.getProperty("config.url", "https://config.example") + "/prod/geturl")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Notify that the request failed.
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body becomes the text "null", which fails the JSON parse below and so
                // ends in onFailure rather than an uncaught error. The HTTP status is not checked;
                // any body is parsed the same way.
                String responseBody = response.body() != null ? response.body().string() : "null";
                // The body carries the API key, so only its length is logged.
                Log.d("fetchContent", "Response Body length: " + responseBody.length());

                try {
                    // Parse the response to access the array of URLs.
                    JSONObject responseData = new JSONObject(responseBody);
                    // getString throws JSONException when body is missing, and the catch below
                    // turns that into onFailure.
                    String responseBodyJson = responseData.getString("body");

                    JSONObject bodyJson = new JSONObject(responseBodyJson);
                    JSONArray urlsArray = bodyJson.getJSONArray("urls");

                    // The index is checked against the real array length, so a list of three
                    // entries for index 3 reports an IOException instead of throwing.
                    if (urlIndex >= 0 && urlIndex < urlsArray.length()) {
                        // Fetch the specific entry based on the index provided.
                        String urlToFetch = urlsArray.getString(urlIndex);

                        // Pass the entry on as the fetched content.
                        callback.onSuccess(urlToFetch);
                    } else {
                        callback.onFailure(new IOException("URL index out of range"));
                    }
                } catch (JSONException e) {
                    // Notify that there was a JSON parsing error.
                    callback.onFailure(e);
                }
            }
        });
    }

    // Callback interface for fetching content
    private interface FetchContentCallback {
        /**
         * Called on an OkHttp thread with the selected array entry.
         */
        void onSuccess(String content);
        /**
         * Receives network errors, JSON errors and out-of-range indexes alike.
         */
        void onFailure(Exception e);
    }

    /**
     * Reads isPremium on every call, defaulting to false, so a missing value counts as
     * non-premium.
     */
    private boolean getIsPremiumStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isPremium", false);
    }

    /**
     * Clears every pending post on handler: the ticker, delayed reply starts and queued reply
     * parts. Posts made in addResponse's hop to the main thread go through a separate Handler and
     * are not cleared here.
     */
    @Override
    protected void onDestroy() {
        // Also drops the queued loading messages and reply parts, which touch this screen's views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Premium users go through the rating dialog, which may itself skip straight back; others
     * return to the chatbot selection at once. The base class back handling is not called on
     * either path.
     */
    @Override
    public void onBackPressed() {
        if (getIsPremiumStatus()) {
            // Show rating dialog for premium users
            showRatingDialog();
        } else {
            proceedBack();
        }
    }

    /**
     * Builds the dialog before checking the saved skip flag. When the flag is set, the built
     * dialog is dropped and proceedBack runs directly.
     */
    private void showRatingDialog() {
        // Inflate the custom dialog layout
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_rating, null);
        builder.setView(dialogView);

        // Initialize RatingBar and CheckBox from the inflated layout
        final RatingBar ratingBar = dialogView.findViewById(R.id.ratingBar);
        final CheckBox checkBoxDoNotShowAgain = dialogView.findViewById(R.id.checkBoxDoNotShowAgain);

        // Shared preferences to store the "Do not show again" preference
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        boolean doNotShowRatingDialog = sharedPreferences.getBoolean("doNotShowRatingDialog", false);

        if (doNotShowRatingDialog) {
            // Skip the dialog and proceed to go back
            proceedBack();
        } else {
            // Both buttons lead to proceedBack, but only Submit with the box ticked saves the skip
            // flag; Cancel with the box ticked leaves it unset. Dismissing the dialog by back or
            // an outside tap runs neither button, and the user stays on this screen.
            builder.setTitle("Rate this session")
                    .setMessage("Please rate your chat session experience")
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Handle the "do not show again" preference
                            if (checkBoxDoNotShowAgain.isChecked()) {
                                // apply writes to disk asynchronously but updates the in-memory
                                // preferences at once, so the next showRatingDialog already sees
                                // the flag.
                                sharedPreferences.edit().putBoolean("doNotShowRatingDialog", true).apply();
                            }

                            Toast.makeText(MainActivity.this, "Thank you for your feedback!", Toast.LENGTH_SHORT).show();
                            proceedBack();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            proceedBack();
                        }
                    });

            // Create and show the alert dialog
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Returns to the chatbot selection screen. CLEAR_TOP removes activities above an existing
     * instance, and SINGLE_TOP reuses that instance instead of creating a new one. finish() closes
     * this screen whether or not CLEAR_TOP already did.
     */
    private void proceedBack() {
        Intent intent = new Intent(MainActivity.this, ChatbotSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
