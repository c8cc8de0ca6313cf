/*
 * Gives typed access to the views of the activity_paywall_xactivity layout. inflate turns the
 * layout into a view tree and calls bind, and bind finds each required descendant by id in
 * sequence, then hands all of them to the private constructor in one step. Callers read the public
 * final fields and getRoot afterwards. No field can be null on a returned object, because a
 * missing child aborts binding with an exception.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class ActivityPaywallXactivityBinding implements ViewBinding {
  /**
   * Root view, obtained by casting the view passed to bind. A root of another type throws a
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView fullImageViewPaywall;

  @NonNull
  public final LinearLayout llBot;

  @NonNull
  public final TextView priceTextViewX;

  @NonNull
  public final TextView restorePurchasesText;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final LinearLayout termsConditionsLayout;

  @NonNull
  public final TextView txtConditions;

  @NonNull
  public final TextView txtTerms;

  /**
   * The constructor is private, so instances come only from bind, after all nine children were
   * found.
   */
  private ActivityPaywallXactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView fullImageViewPaywall,
      @NonNull LinearLayout llBot, @NonNull TextView priceTextViewX,
      @NonNull TextView restorePurchasesText, @NonNull Button subscribeButton,
      @NonNull LinearLayout termsConditionsLayout, @NonNull TextView txtConditions,
      @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fullImageViewPaywall = fullImageViewPaywall;
    this.llBot = llBot;
    this.priceTextViewX = priceTextViewX;
    this.restorePurchasesText = restorePurchasesText;
    this.subscribeButton = subscribeButton;
    this.termsConditionsLayout = termsConditionsLayout;
    this.txtConditions = txtConditions;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallXactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for a caller that places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallXactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot is false, so the returned
    // view is the layout root and attaching happens solely in the branch below.
    View root = inflater.inflate(R.layout.activity_paywall_xactivity, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallXactivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first lookup that returns null wins. For example, if only txt_terms is absent, all eight
    // earlier lookups succeed, id ends as R.id.txt_terms, and the exception names that id.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fullImageViewPaywall;
      ImageView fullImageViewPaywall = ViewBindings.findChildViewById(rootView, id);
      if (fullImageViewPaywall == null) {
        break missingId;
      }

      id = R.id.ll_bot;
      LinearLayout llBot = ViewBindings.findChildViewById(rootView, id);
      if (llBot == null) {
        break missingId;
      }

      id = R.id.priceTextViewX;
      TextView priceTextViewX = ViewBindings.findChildViewById(rootView, id);
      if (priceTextViewX == null) {
        break missingId;
      }

      id = R.id.restorePurchasesText;
      TextView restorePurchasesText = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesText == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.termsConditionsLayout;
      LinearLayout termsConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsLayout == null) {
        break missingId;
      }

      id = R.id.txt_conditions;
      TextView txtConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtConditions == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // Runs only after all nine lookups found views, so the constructor receives no nulls.
      return new ActivityPaywallXactivityBinding((ConstraintLayout) rootView, btnClose,
          fullImageViewPaywall, llBot, priceTextViewX, restorePurchasesText, subscribeButton,
          termsConditionsLayout, txtConditions, txtTerms);
    }
    // Converts the id that caused the break into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
