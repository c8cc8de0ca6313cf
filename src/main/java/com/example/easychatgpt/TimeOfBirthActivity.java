/*
 * Collects a birth time from three number pickers in 12-hour form, converts it to a 24-hour
 * "HH:mm" string and stores it under "timeOfBirth" in MySharedPref before opening
 * CountrySelectionActivity. The "don't know" link opens the same screen without saving anything.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class TimeOfBirthActivity extends AppCompatActivity {
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker ampmPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_of_birth);

        initializeTimePickers();

        findViewById(R.id.btnNext).setOnClickListener(v -> saveTimeOfBirthAndProceed());

        findViewById(R.id.tvDontKnow).setOnClickListener(v -> proceedToNextActivity());
    }

    /**
     * Must run before any click can reach saveTimeOfBirthAndProceed, since that method reads these
     * three fields.
     */
    private void initializeTimePickers() {
        hourPicker = findViewById(R.id.picker_hour);
        minutePicker = findViewById(R.id.picker_minute);
        ampmPicker = findViewById(R.id.picker_ampm);

        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(12);
        hourPicker.setValue(9); // Default hour value

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(0); // Default minute value

        ampmPicker.setMinValue(0);
        ampmPicker.setMaxValue(1);
        ampmPicker.setDisplayedValues(new String[]{"AM", "PM"});
        ampmPicker.setValue(0); // Default AM/PM value
        ampmPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                picker.performHapticFeedback(android.view.HapticFeedbackConstants.KEYBOARD_TAP);
            }
        });
    }

    private void saveTimeOfBirthAndProceed() {
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        String ampm = ampmPicker.getValue() == 0 ? "AM" : "PM";

        // Convert to 24-hour format
        if (ampm.equals("PM") && hour < 12) {
            // PM hours 1 to 11 gain 12 (9 PM becomes 21), while 12 PM stays 12.
            hour += 12;
        } else if (ampm.equals("AM") && hour == 12) {
            // Midnight case: 12:05 AM is saved as "00:05".
            hour = 0;
        }

        // Pads both parts to two digits, so the default 9:00 AM gives "09:00".
        String timeOfBirth = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);

        // Save the selected time of birth
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("timeOfBirth", timeOfBirth);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        proceedToNextActivity();
    }

    /**
     * This activity is not finished, so Back from the country screen returns here.
     */
    private void proceedToNextActivity() {
        Intent intent = new Intent(TimeOfBirthActivity.this, CountrySelectionActivity.class);
        startActivity(intent);
    }
}
