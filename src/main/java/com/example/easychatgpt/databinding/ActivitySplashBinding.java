/*
 * Gives typed access to the activity_splash layout, whose root must contain one ImageView. inflate
 * loads the layout and calls bind, bind looks that image up by id and wraps it together with the
 * root, and a missing image ends binding with an exception that names the id.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView SplashScreenImage;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView SplashScreenImage) {
    this.rootView = rootView;
    this.SplashScreenImage = SplashScreenImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and the returned view is the layout root. It is
    // added to the parent below only when the caller asks, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With a single lookup, the only id that can appear in the error message is SplashScreenImage.
    missingId: {
      id = R.id.SplashScreenImage;
      ImageView SplashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (SplashScreenImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise this throws a
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, SplashScreenImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
