/*
 * Shows the onboarding pages from MyPageAdapter in a swipeable pager with a worm dot indicator. On
 * Enter it routes by the stored premium flag: premium users go straight to
 * ChatbotSelectionActivity, and all others start the birth-data steps at DateOfBirthActivity.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class OnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        WormDotsIndicator wormDotsIndicator = findViewById(R.id.dots_indicator);
        Button buttonEnter = findViewById(R.id.buttonEnter);

        // Apply colors from your palette
        wormDotsIndicator.setStrokeDotsIndicatorColor(ContextCompat.getColor(this, R.color.greyed_dark_blue));
        wormDotsIndicator.setDotIndicatorColor(ContextCompat.getColor(this, R.color.dark_blue));


        viewPager.setAdapter(new MyPageAdapter());
        // Binding the indicator to the pager makes its dots track the pages the adapter supplies.
        wormDotsIndicator.setViewPager2(viewPager);

        buttonEnter.setOnClickListener(v -> {
            // Reads the flag that the paywalls' purchase and restore callbacks write, and both
            // branches finish this screen so back does not return to onboarding.
            if (getIsPremiumStatus()) {
                startActivity(new Intent(this, ChatbotSelectionActivity.class));
                finish(); // Finish current activity to prevent going back to it
            } else {
                startActivity(new Intent(this, DateOfBirthActivity.class));
                finish(); // Finish current activity to prevent going back to it
            }
        });
    }
    private boolean getIsPremiumStatus() {
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // A missing key returns the default false, so a user who never bought or restored is
        // treated as not premium.
        return sharedPref.getBoolean("isPremium", false);
    }
}
