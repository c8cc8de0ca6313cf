/*
 * Collects a city name, stores it under "cityName" in the shared "MySharedPref" preferences, and
 * moves on to BirthChartActivity when the button is pressed.
 */
package com.example.easychatgpt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class CityInputActivity extends AppCompatActivity {

    private EditText etCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_input);

        etCityName = findViewById(R.id.etCityName);
        Button btnNextCity = findViewById(R.id.btnNextCity);

        btnNextCity.setOnClickListener(v -> {
            // Trimming drops leading and trailing spaces, so input made only of spaces is stored
            // as an empty string.
            String cityName = etCityName.getText().toString().trim();
            saveCityName(cityName); // Save the city name, without validation
            startActivity(new Intent(this, BirthChartActivity.class));
        });
    }

    private void saveCityName(String cityName) {
        SharedPreferences sharedPref = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("cityName", cityName); // Save the city name
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the startActivity that follows does not wait on the disk.
        editor.apply();
    }
}
