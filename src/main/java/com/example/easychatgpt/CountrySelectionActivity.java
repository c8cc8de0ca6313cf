/*
 * Fills a picker with the English name of every ISO country, sorted, and on Next writes the picked
 * name to the "MySharedPref" preferences before opening the next screen. onCreate fills the names
 * array and the picker together before the button can be pressed, so the picker's value always
 * indexes the array.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Locale;

/**
 * Stores the country of birth under "selectedCountry", which BirthChartActivity reads, then opens
 * CityInputActivity.
 */
public class CountrySelectionActivity extends AppCompatActivity {

    private NumberPicker countryPicker;
    private String[] countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);

        initializeCountryPicker();

        Button btnNextCountry = findViewById(R.id.btnNextCountry);
        btnNextCountry.setOnClickListener(v -> {
            // The country is saved before the next screen starts, so it is already in the
            // preferences when later screens read them.
            saveSelectedCountry();
            startActivity(new Intent(this, CityInputActivity.class));
        });
    }

    private void initializeCountryPicker() {
        countryPicker = findViewById(R.id.picker_country);

        // English country names in alphabetical order; the picker's value is the index of a name.
        String[] countryCodes = Locale.getISOCountries();
        countries = new String[countryCodes.length];
        for (int i = 0; i < countryCodes.length; i++) {
            countries[i] = new Locale("", countryCodes[i]).getDisplayCountry(Locale.ENGLISH);
        }
        Arrays.sort(countries);

        countryPicker.setMinValue(0);
        // With a minimum of 0 and a maximum of length - 1, every picker value is a valid index
        // into countries.
        countryPicker.setMaxValue(countries.length - 1);
        countryPicker.setDisplayedValues(countries);
    }

    private void saveSelectedCountry() {
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("selectedCountry", countries[countryPicker.getValue()]);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
