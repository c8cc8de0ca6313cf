/*
 * Shows the user's astrological houses. onCreate reads the birth city, country, date and time from
 * the "MySharedPref" preferences. It builds a request URL that includes the device's time zone
 * offset at the birth moment, then fetches house data with OkHttp off the main thread. Gson parses
 * the JSON reply into the nested classes at the bottom, and each house is written back to the same
 * preferences. After a fixed delay, the houses appear as text rows above a button that leads to
 * the chatbot list. While this happens, onStart rotates a loading message every two seconds; a
 * failed call shows a toast and closes the screen.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BirthChartActivity extends AppCompatActivity {
    /**
     * Container that is cleared and then refilled with one TextView per house once the reply has
     * been parsed.
     */
    private LinearLayout layout;
    /**
     * Bound to the main looper, so the rotating loading messages always update views on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Button discoverBirthChartButton; // Declare the button
    private ProgressBar loadingAnimationView;
    private TextView loadingMessageTextView;
    /**
     * Shown in order, one every 2000 ms: the first appears about 2 s after onStart, the sixth at
     * about 12 s, and both loading views are hidden at about 14 s.
     */
    private String[] messages = {
            "Loading...",
            "Fetching data...",
            "Almost done...",
            "Gathering the details...",
            "Preparing your insights...",
            "Finalizing analysis..."
    };
    /**
     * Never reset, so the rotation runs once per activity instance; a later onStart finds the
     * index at the array length and only hides the loading views.
     */
    private int messageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_chart);
        layout = findViewById(R.id.linear_layout_birth_chart);
        discoverBirthChartButton = findViewById(R.id.discoverBirthChart); // Initialize the button
        // The fetch starts here, before onStart assigns the loading views; the display code reads
        // those views only inside its 6000 ms delayed block.
        fetchBirthChartData();
    }

    /**
     * Loops by re-posting itself: each run shows the next message and schedules another run 2000
     * ms later, until the index reaches messages.length.
     */
    private void updateLoadingMessage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageIndex < messages.length) {
                    loadingMessageTextView.setText(messages[messageIndex++]);
                    updateLoadingMessage();
                } else {
                    // Hide the loading animation and message after the last message
                    loadingAnimationView.setVisibility(View.GONE);
                    loadingMessageTextView.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These two fields are shared by the message rotation and by parseAndDisplayBirthChart,
        // which hides them once the rows are shown.
        loadingAnimationView = findViewById(R.id.progress_bar);
        loadingMessageTextView = findViewById(R.id.loadingMessageTextView);
        updateLoadingMessage();
    }

    private void fetchBirthChartData() {
        // Missing values come back as null, and string concatenation then inserts the text "null"
        // into both the parsed date and the URL.
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        String city = sharedPreferences.getString("cityName", null);
        String country = sharedPreferences.getString("selectedCountry", null);
        String timeOfBirth = sharedPreferences.getString("timeOfBirth", null);
        String dateOfBirth = sharedPreferences.getString("dateOfBirth", null);
        String timezoneOffset = "+00:00"; // Default value for timezone
        // The birth time is local: send this device's time zone offset at that date and time.
        try {
            // For example, "05/03/1990" and "14:30" are parsed in the device's default zone into
            // an epoch instant; a null date or time makes the parse fail.
            long birth = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse(dateOfBirth + " " + timeOfBirth).getTime();
            // getOffset includes daylight saving at that instant: 19800000 ms / 60000 = 330
            // minutes, formatted as "+05:30"; -210 minutes gives "-03:30".
            int minutes = TimeZone.getDefault().getOffset(birth) / 60000;
            timezoneOffset = String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
        } catch (ParseException e) {
            // Without a stored date and time the offset stays +00:00.
        }
        // Path order is city,country, then time, then date, then offset; values are inserted
        // without URL encoding, and the base can be overridden by the "vedastro.url" system
        // property.
        String url = System.getProperty("vedastro.url", "https://vedastroapi.azurewebsites.net") + "/api/Calculate/AllHouseData/HouseName/All/Location/" + city + "," + country + "/Time/" + timeOfBirth + "/" + dateOfBirth + "/" + timezoneOffset;
        Log.d("URL Debug", "Constructed URL: " + url);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue runs the call off the main thread. A failure is shown, and the screen closes so
        // that Next on the city screen tries again.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    Toast.makeText(BirthChartActivity.this, "Failed to load the birth chart: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply has its body read; string() reads the whole body and closes it.
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    // Callbacks run on an OkHttp worker thread, so parsing and view creation are
                    // moved onto the UI thread.
                    runOnUiThread(() -> parseAndDisplayBirthChart(responseData));
                } else {
                    response.close();
                    // Sends a non-2xx reply down the same path as a network error, e.g. "HTTP
                    // 500", so the user sees the same toast and the screen closes.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Saves the houses at once, but the rows, the button and the hiding of the spinner wait 6000
     * ms.
     */
    private void parseAndDisplayBirthChart(String response) {
        Gson gson = new Gson();
        BirthChartResponse birthChart = gson.fromJson(response, BirthChartResponse.class);
        saveBirthChartData(birthChart);
        // A Handler created without a looper uses the current thread's looper; this runs on the UI
        // thread via runOnUiThread.
        new Handler().postDelayed(() -> {
            layout.removeAllViews();
            // Counts across every map in the list in iteration order, so house numbers follow the
            // list order and then each map's entry order; the map key itself is not displayed.
            int houseNumber = 1;
            for (Map<String, HouseData> houseDataMap : birthChart.Payload.AllHouseData) {
                for (Map.Entry<String, HouseData> entry : houseDataMap.entrySet()) {
                    String houseName = entry.getKey();
                    HouseData houseData = entry.getValue();
                    // With no planets the row reads "House 1 Sign: Aries"; with Sun and Moon it
                    // reads "House 1 Sign: Aries, Planets: Sun, Moon".
                    String planetsInHouse = houseData.PlanetsInHouse.isEmpty() ? "" : ", Planets: " + TextUtils.join(", ", houseData.PlanetsInHouse);
                    TextView combinedTextView = new TextView(this);
                    combinedTextView.setText("House " + houseNumber + " Sign: " + houseData.HouseSignName + planetsInHouse);
                    combinedTextView.setTextColor(Color.WHITE);
                    combinedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    combinedTextView.setTypeface(combinedTextView.getTypeface(), Typeface.ITALIC);
                    combinedTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    combinedTextView.setPadding(20, 18, 20, 18);
                    layout.addView(combinedTextView);
                    houseNumber++;
                }
            }
            // Show the button after loading and processing the data
            discoverBirthChartButton.setVisibility(View.VISIBLE);
            discoverBirthChartButton.setOnClickListener(v -> proceedToNextActivity());

            loadingAnimationView.setVisibility(View.GONE);
            loadingMessageTextView.setVisibility(View.GONE);
        }, 6000);
    }

    /**
     * Stores one string per house under "house1", "house2" and so on, numbered the same way as the
     * display, e.g. "Aries. Sun, Moon", or just "Aries" when the house has no planets.
     */
    public void saveBirthChartData(BirthChartResponse birthChart) {
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int houseNumber = 1;
        for (Map<String, HouseData> houseDataMap : birthChart.Payload.AllHouseData) {
            for (Map.Entry<String, HouseData> entry : houseDataMap.entrySet()) {
                HouseData data = entry.getValue();
                String houseInfo = data.HouseSignName; // Start with house sign

                // Append planet information if available
                if (!data.PlanetsInHouse.isEmpty()) {
                    String planetsInHouse = TextUtils.join(", ", data.PlanetsInHouse);
                    houseInfo += ". " + planetsInHouse;
                }

                // Save the combined information
                editor.putString("house" + houseNumber, houseInfo);
                // Each apply writes everything this editor holds so far asynchronously, so the
                // stored values are complete after the last entry.
                editor.apply();
                Log.d("BirthChartDebug", "Saving house " + houseNumber + " data: " + houseInfo);
                houseNumber++;
            }
        }

        // Uses a second editor, and the flag is written even when the reply contains no houses.
        sharedPreferences.edit().putBoolean("isFirstRun", false).apply(); // Set first run flag to false

        Log.d("BirthChartDebug", "All birth chart data saved successfully.");
    }


    /**
     * This screen is not finished, so Back from the chatbot list returns to the chart.
     */
    private void proceedToNextActivity() {
        Intent intent = new Intent(this, ChatbotSelectionActivity.class);
        startActivity(intent);
    }

    // Data model classes
    class BirthChartResponse {
        StatusPayload Payload;
    }

    class StatusPayload {
        List<Map<String, HouseData>> AllHouseData;
    }

    class HouseData {
        String HouseSignName;
        List<String> PlanetsInHouse;

        @Override
        public String toString() {
            return "Sign: " + HouseSignName + ", Planets: " + PlanetsInHouse;
        }
    }
}
