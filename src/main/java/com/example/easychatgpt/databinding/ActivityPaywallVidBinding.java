/*
 * Gives typed access to the views of the activity_paywall_vid layout. inflate loads the layout and
 * hands its root to bind, which looks up each required child by id in a fixed order and then
 * builds the holder through the private constructor. Callers then read the public final view
 * fields or getRoot. Each field is set once and never reassigned, and a missing child stops
 * binding with an exception that names its id.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class ActivityPaywallVidBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the given view to this type, so a layout whose root is
   * not a ConstraintLayout fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseVideo;

  @NonNull
  public final LinearLayout llBotVideo;

  /**
   * Media3 player surface. The binding only holds the view and attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView priceTextViewXVideo;

  @NonNull
  public final TextView restorePurchasesTextVideo;

  @NonNull
  public final Button subscribeButtonVideo;

  @NonNull
  public final LinearLayout termsConditionsLayoutVideo;

  @NonNull
  public final TextView txtConditionsVideo;

  @NonNull
  public final TextView txtTermsVideo;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all nine
   * lookups have found a view.
   */
  private ActivityPaywallVidBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseVideo, @NonNull LinearLayout llBotVideo,
      @NonNull PlayerView playerView, @NonNull TextView priceTextViewXVideo,
      @NonNull TextView restorePurchasesTextVideo, @NonNull Button subscribeButtonVideo,
      @NonNull LinearLayout termsConditionsLayoutVideo, @NonNull TextView txtConditionsVideo,
      @NonNull TextView txtTermsVideo) {
    this.rootView = rootView;
    this.btnCloseVideo = btnCloseVideo;
    this.llBotVideo = llBotVideo;
    this.playerView = playerView;
    this.priceTextViewXVideo = priceTextViewXVideo;
    this.restorePurchasesTextVideo = restorePurchasesTextVideo;
    this.subscribeButtonVideo = subscribeButtonVideo;
    this.termsConditionsLayoutVideo = termsConditionsLayoutVideo;
    this.txtConditionsVideo = txtConditionsVideo;
    this.txtTermsVideo = txtTermsVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallVidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallVidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. attachToRoot
    // stays false, so the call returns the layout's own root and adding it to the parent is left
    // to the branch below, which does it at most once.
    View root = inflater.inflate(R.layout.activity_paywall_vid, parent, false);
    // A caller that passes true must supply a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallVidBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if btn_close_Video
    // is found but ll_bot_Video is not, the break leaves id equal to R.id.ll_bot_Video, and the
    // later views are never searched.
    missingId: {
      id = R.id.btn_close_Video;
      Button btnCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseVideo == null) {
        break missingId;
      }

      id = R.id.ll_bot_Video;
      LinearLayout llBotVideo = ViewBindings.findChildViewById(rootView, id);
      if (llBotVideo == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.priceTextViewX_Video;
      TextView priceTextViewXVideo = ViewBindings.findChildViewById(rootView, id);
      if (priceTextViewXVideo == null) {
        break missingId;
      }

      id = R.id.restorePurchasesText_Video;
      TextView restorePurchasesTextVideo = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesTextVideo == null) {
        break missingId;
      }

      id = R.id.subscribeButton_Video;
      Button subscribeButtonVideo = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButtonVideo == null) {
        break missingId;
      }

      id = R.id.termsConditionsLayout_Video;
      LinearLayout termsConditionsLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsLayoutVideo == null) {
        break missingId;
      }

      id = R.id.txt_conditions_Video;
      TextView txtConditionsVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtConditionsVideo == null) {
        break missingId;
      }

      id = R.id.txt_terms_Video;
      TextView txtTermsVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsVideo == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so none of the arguments is null.
      return new ActivityPaywallVidBinding((ConstraintLayout) rootView, btnCloseVideo, llBotVideo,
          playerView, priceTextViewXVideo, restorePurchasesTextVideo, subscribeButtonVideo,
          termsConditionsLayoutVideo, txtConditionsVideo, txtTermsVideo);
    }
    // getResourceName expands the numeric id that caused the break into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
