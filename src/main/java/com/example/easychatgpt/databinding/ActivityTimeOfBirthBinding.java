/*
 * Gives typed access to the views of the activity_time_of_birth layout, including three
 * NumberPickers for hour, minute and AM/PM. inflate produces the root and passes it to bind. bind
 * resolves the required children in order, takes the container directly from the root, and then
 * calls the private constructor. Every field is final and non-null on a returned object, and the
 * first missing child aborts binding with an exception that names its id.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class ActivityTimeOfBirthBinding implements ViewBinding {
  /**
   * Root of the layout. The container field below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The same view as rootView, exposed under the layout's id for that root element.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linearLayoutTimePicker;

  @NonNull
  public final NumberPicker pickerAmpm;

  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDontKnow;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so only bind builds instances, after eight lookups succeeded and the root was cast.
   */
  private ActivityTimeOfBirthBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout container, @NonNull LinearLayout linearLayoutTimePicker,
      @NonNull NumberPicker pickerAmpm, @NonNull NumberPicker pickerHour,
      @NonNull NumberPicker pickerMinute, @NonNull TextView tvDescription2,
      @NonNull TextView tvDontKnow, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.container = container;
    this.linearLayoutTimePicker = linearLayoutTimePicker;
    this.pickerAmpm = pickerAmpm;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.tvDescription2 = tvDescription2;
    this.tvDontKnow = tvDontKnow;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeOfBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeOfBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because attachToRoot is false the result is the
    // layout root, and attaching, if requested, happens once below.
    View root = inflater.inflate(R.layout.activity_time_of_birth, parent, false);
    // Passing true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeOfBirthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if picker_hour is missing, the block is left with id equal to R.id.picker_hour,
    // and picker_minute and the three text views are not looked up.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by a cast rather than a child lookup, and
      // it can never cause a break. A root that is not a ConstraintLayout throws a
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.linearLayoutTimePicker;
      LinearLayout linearLayoutTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTimePicker == null) {
        break missingId;
      }

      id = R.id.picker_ampm;
      NumberPicker pickerAmpm = ViewBindings.findChildViewById(rootView, id);
      if (pickerAmpm == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvDontKnow;
      TextView tvDontKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvDontKnow == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when no break occurred. The root is passed twice: once as rootView and once
      // as container.
      return new ActivityTimeOfBirthBinding((ConstraintLayout) rootView, btnNext, container,
          linearLayoutTimePicker, pickerAmpm, pickerHour, pickerMinute, tvDescription2, tvDontKnow,
          tvTitle2);
    }
    // The numeric id left by the failed lookup is expanded to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
