/*
 * Gives typed access to the rating dialog's CheckBox and RatingBar, under a LinearLayout root.
 * Both inflate methods end in bind, which resolves the two views once and keeps them in final
 * fields.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxDoNotShowAgain;

  @NonNull
  public final RatingBar ratingBar;

  private DialogRatingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxDoNotShowAgain, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.checkBoxDoNotShowAgain = checkBoxDoNotShowAgain;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching is done separately, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The checkbox is looked up first. If it is missing, the ratingBar id is never searched and
    // the exception names the checkbox id.
    missingId: {
      id = R.id.checkBoxDoNotShowAgain;
      CheckBox checkBoxDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRatingBinding((LinearLayout) rootView, checkBoxDoNotShowAgain, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
