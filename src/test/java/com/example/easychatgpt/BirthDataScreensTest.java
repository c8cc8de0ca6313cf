/*
 * Drives the birth-data screens one at a time through their pickers, text field and buttons,
 * checking the preference each one stores and the screen it starts next. pickAndNext serves the
 * date and time screens, which share the btnNext id. The country and city screens are driven
 * directly because their buttons have other ids.
 */
package com.example.easychatgpt;

import static com.example.easychatgpt.AppTestSupport.prefs;
import static com.example.easychatgpt.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BirthDataScreensTest {

    /** Opens the screen, sets its pickers to the values and presses Next. */
    private static Activity pickAndNext(Class<? extends Activity> screen, int[] pickers, int... values) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Pickers and values pair by index, so values needs at least as many entries as there are
        // pickers.
        for (int i = 0; i < pickers.length; i++) {
            ((NumberPicker) activity.findViewById(pickers[i])).setValue(values[i]);
        }
        activity.findViewById(R.id.btnNext).performClick();
        return activity;
    }

    /**
     * The month is 1-based here: date(20, 1, 1990) is stored as "20/01/1990".
     */
    private static Activity date(int day, int month, int year) {
        return pickAndNext(DateOfBirthActivity.class,
                new int[]{R.id.picker_day, R.id.picker_month, R.id.picker_year}, day, month, year);
    }

    @Test
    public void dateOfBirthStoresDateAndSignAndOpensTimeOfBirth() throws Exception {
        Activity activity = date(20, 1, 1990);
        assertEquals("20/01/1990", prefs().getString("dateOfBirth", null));
        assertEquals("Aquarius", prefs().getString("zodiacSign", null));
        assertEquals(TimeOfBirthActivity.class, started(activity));
    }

    @Test
    public void zodiacSignChangesAtTheCutOffDays() {
        // Each case gives a day, a month and the expected sign on either side of a cut-off: 19
        // January is still Capricorn, 20 January is Aquarius, 21 December is Sagittarius and 22
        // December is Capricorn.
        String[][] cases = {{"19", "1", "Capricorn"}, {"20", "1", "Aquarius"},
                {"21", "12", "Sagittarius"}, {"22", "12", "Capricorn"}};
        for (String[] c : cases) {
            date(Integer.parseInt(c[0]), Integer.parseInt(c[1]), 1990);
            // The case itself is the failure message, so a failing date is named in the output.
            assertEquals(Arrays.toString(c), c[2], prefs().getString("zodiacSign", null));
        }
    }

    /**
     * amPm 0 is AM and 1 is PM, as the assertions below show.
     */
    private static Activity time(int hour, int minute, int amPm) {
        return pickAndNext(TimeOfBirthActivity.class,
                new int[]{R.id.picker_hour, R.id.picker_minute, R.id.picker_ampm}, hour, minute, amPm);
    }

    @Test
    public void timeOfBirthIsStoredIn24HourFormAndOpensCountrySelection() throws Exception {
        // Twelve AM maps to hour 0, twelve PM stays 12, and other PM hours add 12: 12:05 AM is
        // "00:05", 12:30 PM is "12:30" and 3:00 PM is "15:00".
        Activity activity = time(12, 5, 0);
        assertEquals("00:05", prefs().getString("timeOfBirth", null));
        assertEquals(CountrySelectionActivity.class, started(activity));
        time(12, 30, 1);
        assertEquals("12:30", prefs().getString("timeOfBirth", null));
        time(3, 0, 1);
        assertEquals("15:00", prefs().getString("timeOfBirth", null));
    }

    @Test
    public void dontKnowOpensCountrySelectionAndStoresNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(TimeOfBirthActivity.class).setup().get();
        activity.findViewById(R.id.tvDontKnow).performClick();
        assertFalse(prefs().contains("timeOfBirth"));
        assertEquals(CountrySelectionActivity.class, started(activity));
    }

    @Test
    public void countrySelectionStoresPickedNameAndOpensCityInput() throws Exception {
        Activity activity = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        NumberPicker picker = activity.findViewById(R.id.picker_country);
        // The index is looked up among the displayed names rather than fixed, because the list is
        // built from the platform's country data.
        int france = Arrays.asList(picker.getDisplayedValues()).indexOf("France");
        picker.setValue(france);
        activity.findViewById(R.id.btnNextCountry).performClick();
        assertEquals("France", prefs().getString("selectedCountry", null));
        assertEquals(CityInputActivity.class, started(activity));
    }

    private static Activity city(String text) {
        Activity activity = Robolectric.buildActivity(CityInputActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etCityName)).setText(text);
        activity.findViewById(R.id.btnNextCity).performClick();
        return activity;
    }

    @Test
    public void cityIsStoredTrimmedAndOpensBirthChart() throws Exception {
        // Spaces around the name are dropped, and empty input is still stored, as an empty string.
        Activity activity = city("  Paris ");
        assertEquals("Paris", prefs().getString("cityName", null));
        assertEquals(BirthChartActivity.class, started(activity));
        city("");
        assertEquals("", prefs().getString("cityName", null));
    }
}
