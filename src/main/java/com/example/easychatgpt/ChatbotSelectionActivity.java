/*
 * Lists twelve astrology topics for the user to pick from. onCreate starts the ad SDK and loads an
 * interstitial. It also fetches a remote text file whose lines set "Paywall", "Status" and
 * "cosmicUpdate" in MySharedPref, and asks the purchases SDK whether the premium entitlement is
 * active, storing true as "isPremium". The network and purchase callbacks finish asynchronously,
 * possibly after the list is shown; the adapter reads Paywall at bind time, so rows bound earlier
 * use the previously stored or default value. Tapping a topic stores its title as
 * "selectedChatbot" and replaces this screen with MainActivity.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChatbotSelectionActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<Chatbot> chatbotList;
    private ChatbotAdapter adapter;
    /**
     * Set only by the customer-info callback.
     */
    private boolean isPremium = false;
    private static final String REVENUECAT_API_KEY = "REVENUECAT_API_KEY_PLACEHOLDER";
    /**
     * Entitlement identifier looked up in the customer's entitlements.
     */
    private static final String PREMIUM_PRODUCT_ID = "premium";
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Holds the lines of the last config reply; it stays null until that reply arrives, is filled
     * by processFileContent and is read by saveSettings.
     */
    private String[] lines;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatbot_selection);

        IronSource.init(this, "IRONSOURCE_APP_KEY_PLACEHOLDER", IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IronSource.loadInterstitial();
        fetchTextFile();

        // Google RC
        Purchases.setLogLevel(LogLevel.DEBUG);
        // Must run before getSharedInstance below, which needs a configured instance.
        Purchases.configure(new PurchasesConfiguration.Builder(this, REVENUECAT_API_KEY).build());
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);

        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {

                // The null check comes first because get returns null when the customer has no
                // entitlement under this identifier.
                isPremium = customerInfo.getEntitlements().get(PREMIUM_PRODUCT_ID) != null &&
                        customerInfo.getEntitlements().get(PREMIUM_PRODUCT_ID).isActive();
                // Only true is ever written, 200 ms later on the main looper, so a non-premium
                // result or onError leaves any earlier stored "isPremium" unchanged.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Update SharedPreferences if isPremium is true
                    if (isPremium) {
                        sharedPref.edit().putBoolean("isPremium", true).apply();
                    }
                }, 200); // Adjust the delay as needed
            }

            @Override
            public void onError(PurchasesError error) {
            }
        });

        recyclerView = findViewById(R.id.chatbot_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Built in code on each onCreate, so the ratings are drawn again every time the screen is
        // created.
        chatbotList = new ArrayList<>();
        Random random = new Random();
        DecimalFormat df = new DecimalFormat("#.##"); // to format the random number

        chatbotList.add(new Chatbot("Self-Discovery", "Unveiling Your Inner Identity", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Value and Possessions", "Balancing Wealth and Worth", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Expressive Connections", "Mastering Dialogue and Thoughts", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Family and Home", "Exploring Family Bonds", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Joyful Living", "Embracing Creativity and Fun", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Health", "Cultivating Well-being", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Relationship Dynamics", "Navigating Bonds and Alliances", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Transformation", "Embracing Change and Renewal", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Purpose", "Seeking Knowledge and Growth", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Social Status", "Defining Success and Recognition", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Friendships", "Fostering Connections and Support", generateRandomRating(random, df), R.drawable.help_bot));
        chatbotList.add(new Chatbot("Inner Depths", "Unlocking Mysteries Within", generateRandomRating(random, df), R.drawable.help_bot));

// Initialize the adapter and set it to the RecyclerView
        adapter = new ChatbotAdapter(chatbotList, this, this::onChatbotClicked);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Uniform in [4.88, 4.93); "#.##" keeps at most two decimals and drops trailing zeros, so
     * 4.8976 becomes "4.9" and 4.9149 becomes "4.91", using the default locale's decimal
     * separator.
     */
    private String generateRandomRating(Random random, DecimalFormat df) {
        double lowerRatingLimit = 4.88;
        double upperRatingLimit = 4.93;
        return df.format(lowerRatingLimit + (upperRatingLimit - lowerRatingLimit) * random.nextDouble());
    }
    public void onChatbotClicked(Chatbot chatbot) {
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("selectedChatbot", chatbot.getTitle());
        // Stored before the next screen starts; finish removes this screen, so Back does not
        // return to it.
        editor.apply();
        // Redirect to the MainActivity when a chatbot is clicked
        Intent intent = new Intent(ChatbotSelectionActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    private void fetchTextFile() {
        // The base comes from the "config.url" system property and the path is fixed.
        String url = System.getProperty("config.url", "https://config.example") + "/ast1.txt";
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Handle failure
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply is read; any other status leaves the stored settings as they
                // were.
                if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                String responseData = response.body().string();
                // Use a Handler to process the response and switch to the main thread for UI changes
                new Handler(Looper.getMainLooper()).post(() -> processFileContent(responseData));
            }
        });
    }

    private void processFileContent(String responseData) {
        // For example, "1\ntrial\nnews" gives three lines; split drops trailing empty strings.
        lines = responseData.split("\n");

        // An empty body splits into one empty string, which this check skips, so nothing is saved.
        if (lines.length != 0 && !(lines.length == 1 && lines[0].isEmpty())) {
            saveSettings();
        }
    }

    private void saveSettings() {
        // If there are lines available
        if (lines.length > 0) {
            // Extract paywall value, status, and cosmicUpdate
            String paywallValue = lines[0];
            // A one-line reply such as "0" stores Paywall "0", Status "paid" and an empty
            // cosmicUpdate.
            String status = lines.length > 1 ? lines[1] : ""; // Empty if the status line is missing
            String cosmicUpdate = lines.length > 2 ? lines[2] : ""; // Empty if the cosmicUpdate line is missing

            // Update SharedPreferences
            SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Set the status based on the "trial" condition
            if ("trial".equals(status)) {
                editor.putString("Status", "trial");
            } else {
                editor.putString("Status", "paid");
            }

            // A value of "0" makes ChatbotAdapter hide the rating line on rows bound afterwards.
            editor.putString("Paywall", paywallValue);
            editor.putString("cosmicUpdate", cosmicUpdate);
            editor.apply();


        }
    }
}
