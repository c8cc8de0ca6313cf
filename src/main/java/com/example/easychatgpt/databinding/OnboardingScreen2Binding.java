/*
 * Gives typed access to the single ImageView of the onboarding_screen2 layout, under a
 * LinearLayout root. Both inflate methods end in bind, which resolves the image once and keeps it
 * in a final field.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class OnboardingScreen2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOnboarding2;

  private OnboardingScreen2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageOnboarding2) {
    this.rootView = rootView;
    this.imageOnboarding2 = imageOnboarding2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingScreen2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingScreen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching is done separately, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingScreen2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.imageOnboarding2;
      ImageView imageOnboarding2 = ViewBindings.findChildViewById(rootView, id);
      if (imageOnboarding2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new OnboardingScreen2Binding((LinearLayout) rootView, imageOnboarding2);
    }
    // Reached only when imageOnboarding2 is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
