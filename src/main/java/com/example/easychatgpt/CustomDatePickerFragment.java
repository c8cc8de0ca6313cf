package com.example.easychatgpt;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date dialog. OK stores the pick under "dateOfBirth" in "MySharedPref" as dd/mm/yyyy, the same
 * key DateOfBirthActivity writes.
 */
public class CustomDatePickerFragment extends DialogFragment {

    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker yearPicker;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // Inflate the layout for this dialog
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog provides the container through
        // setView.
        View dialogView = inflater.inflate(R.layout.dialog_date_picker, null);

        // Initialize the NumberPickers
        monthPicker = dialogView.findViewById(R.id.picker_month);
        dayPicker = dialogView.findViewById(R.id.picker_day);
        yearPicker = dialogView.findViewById(R.id.picker_year);

        // Initialize the NumberPickers with ranges and defaults
        initNumberPickers();

        builder.setView(dialogView)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Save the selected date
                    saveSelectedDate();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    // Cancel and dismiss dialog
                    getDialog().cancel();
                });

        return builder.create();
    }

    private void initNumberPickers() {
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // Months are indexed 0 to 11 here so each value lines up with its label in months;
        // saveSelectedDate adds 1.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(months);

        // The day range starts at 1 to 31 and follows the picked month below.
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);

        // This calendar will provide the minimum value for the year picker:
        // the year 100 years before the current one.
        Calendar calendarMin = Calendar.getInstance();
        // If the current year is Y, the year wheel spans Y-100 to Y.
        calendarMin.add(Calendar.YEAR, -100);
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
            month.set(yearPicker.getValue(), monthPicker.getValue(), 1);
            dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        monthPicker.setOnValueChangedListener(monthLength);
        yearPicker.setOnValueChangedListener(monthLength);
    }

    private void saveSelectedDate() {

        // Converts the 0-based wheel index to a calendar month, so index 2 (Mar) becomes 3.
        int selectedMonth = monthPicker.getValue() + 1;
        int selectedDay = dayPicker.getValue();
        // Day 5, month index 2 and year 1990 format as "05/03/1990".
        int selectedYear = yearPicker.getValue();

        // Format the date into "dd/mm/yyyy"
        String formattedDate = String.format("%02d/%02d/%d", selectedDay, selectedMonth, selectedYear);

        // Save the formatted date in SharedPreferences
        SharedPreferences sharedPref = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("dateOfBirth", formattedDate);
        editor.apply();
    }
}
