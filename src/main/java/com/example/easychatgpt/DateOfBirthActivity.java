/*
 * Lets the user pick a birth date on three number wheels. On Next it stores the date as
 * "dd/mm/yyyy" and a zodiac sign worked out from the day and month in the "MySharedPref"
 * preferences, then opens TimeOfBirthActivity. Both save methods read the three picker fields that
 * initializeNumberPickers fills in onCreate. The month wheel holds 1 to 12, so the saves use its
 * value directly as a calendar month.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class DateOfBirthActivity extends AppCompatActivity {

    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker yearPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_of_birth);

        initializeNumberPickers();

        Button btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(v -> {
            // Both saves read the wheels directly rather than each other's output, so their order
            // does not change what is stored.
            saveDateOfBirth();
            saveZodiacSign();
            startActivity(new Intent(this, TimeOfBirthActivity.class));
        });
    }

    private void initializeNumberPickers() {
        monthPicker = findViewById(R.id.picker_month);
        dayPicker = findViewById(R.id.picker_day);
        yearPicker = findViewById(R.id.picker_year);

        // Set up months from 1 (January) to 12 (December)
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // The twelve labels map onto values 1 to 12, so value 3 is shown as "Mar".
        monthPicker.setDisplayedValues(months);

        // Set up days
        dayPicker.setMinValue(1);
        // 31 fits the default month, January, and the listener below narrows it once the month or
        // year changes.
        dayPicker.setMaxValue(31);

        // This calendar will provide the minimum value for the year picker:
        // the year 100 years before the current one.
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.add(Calendar.YEAR, -100);
        // The wheel spans 101 years, from the current year minus 100 up to the current year
        // inclusive.
        int minEligibleYear = calendarMin.get(Calendar.YEAR);

        // This calendar will provide the maximum value for the year picker.
        // It assumes the current year is the latest eligible year.
        Calendar calendarMax = Calendar.getInstance();
        int maxEligibleYear = calendarMax.get(Calendar.YEAR);

        // Sets the range for the year picker.
        yearPicker.setMinValue(minEligibleYear);
        yearPicker.setMaxValue(maxEligibleYear);

        // Sets the default value of the year picker.
        yearPicker.setValue(1990);

        // The day wheel ends at the length of the picked month, so no impossible date is saved.
        NumberPicker.OnValueChangeListener monthLength = (picker, oldValue, newValue) -> {
            Calendar month = Calendar.getInstance();
            month.clear();
            // Picker months are 1-based and Calendar months are 0-based, hence the minus one.
            // clear() removes the current time fields so only year, month and day 1 are set. For
            // example, February gives 29 days in 2000 and 28 in 1990.
            month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        monthPicker.setOnValueChangedListener(monthLength);
        // The year wheel is hooked too because February's length depends on leap years; the day
        // wheel itself has no listener.
        yearPicker.setOnValueChangedListener(monthLength);
    }



    private void saveDateOfBirth() {
        int day = dayPicker.getValue();
        int month = monthPicker.getValue();
        int year = yearPicker.getValue();
        // For day 5, month 3 and year 1990 this gives "05/03/1990"; %04d zero-pads years shorter
        // than four digits.
        String dateOfBirth = String.format("%02d/%02d/%04d", day, month, year);
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("dateOfBirth", dateOfBirth);
        editor.apply();
    }

    private void saveZodiacSign() {
        int day = dayPicker.getValue();
        int month = monthPicker.getValue();
        String zodiacSign = "";

        // Each branch covers the end of one month and the start of the next. Checked across months
        // 1 to 12 and days 1 to 31, every pair falls into some branch, so the empty default is
        // always replaced; for example, month 3 with day 21 matches the Aries branch.
        if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
            zodiacSign = "Capricorn";
        } else if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            zodiacSign = "Aquarius";
        } else if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {
            zodiacSign = "Pisces";
        } else if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
            zodiacSign = "Aries";
        } else if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
            zodiacSign = "Taurus";
        } else if ((month == 5 && day >= 21) || (month == 6 && day <= 20)) {
            zodiacSign = "Gemini";
        } else if ((month == 6 && day >= 21) || (month == 7 && day <= 22)) {
            zodiacSign = "Cancer";
        } else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
            zodiacSign = "Leo";
        } else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
            zodiacSign = "Virgo";
        } else if ((month == 9 && day >= 23) || (month == 10 && day <= 22)) {
            zodiacSign = "Libra";
        } else if ((month == 10 && day >= 23) || (month == 11 && day <= 21)) {
            zodiacSign = "Scorpio";
        } else if ((month == 11 && day >= 22) || (month == 12 && day <= 21)) {
            zodiacSign = "Sagittarius";
        }

        // Save the Zodiac Sign into SharedPreferences
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("zodiacSign", zodiacSign);
        editor.apply();
    }
}
