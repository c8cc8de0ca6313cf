/*
 * Gives typed access to the views of the activity_paywall_xactivity2 layout. Either inflate
 * overload produces the root view and passes it to bind, and bind resolves the nine required
 * children one after another before it calls the private constructor. The resulting object is
 * immutable: every view field is final and filled once. Binding never returns a partial result and
 * throws on the first child that is absent.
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

public final class ActivityPaywallXactivity2Binding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to this type, so a root of any other class
   * ends binding with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose2;

  /**
   * Image shown on this paywall screen. Unlike the video variant, this layout holds an ImageView
   * where that one has a player.
   */
  @NonNull
  public final ImageView fullImageViewPaywall2;

  @NonNull
  public final LinearLayout llBot2;

  @NonNull
  public final TextView priceTextViewX2;

  @NonNull
  public final TextView restorePurchasesText2;

  @NonNull
  public final Button subscribeButton2;

  @NonNull
  public final LinearLayout termsConditionsLayout2;

  @NonNull
  public final TextView txtConditions2;

  @NonNull
  public final TextView txtTerms2;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is guaranteed to be
   * non-null.
   */
  private ActivityPaywallXactivity2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose2, @NonNull ImageView fullImageViewPaywall2,
      @NonNull LinearLayout llBot2, @NonNull TextView priceTextViewX2,
      @NonNull TextView restorePurchasesText2, @NonNull Button subscribeButton2,
      @NonNull LinearLayout termsConditionsLayout2, @NonNull TextView txtConditions2,
      @NonNull TextView txtTerms2) {
    this.rootView = rootView;
    this.btnClose2 = btnClose2;
    this.fullImageViewPaywall2 = fullImageViewPaywall2;
    this.llBot2 = llBot2;
    this.priceTextViewX2 = priceTextViewX2;
    this.restorePurchasesText2 = restorePurchasesText2;
    this.subscribeButton2 = subscribeButton2;
    this.termsConditionsLayout2 = termsConditionsLayout2;
    this.txtConditions2 = txtConditions2;
    this.txtTerms2 = txtTerms2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallXactivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps only the layout params it
    // declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallXactivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated root instead of the parent,
    // and uses the parent only for layout params. The explicit addView below is therefore the only
    // place the view is attached.
    View root = inflater.inflate(R.layout.activity_paywall_xactivity2, parent, false);
    // When this flag is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallXactivity2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order matters only for error reporting. If fullImageViewPaywall2 is missing, id still
    // holds R.id.fullImageViewPaywall2 when the block is left, so that name appears in the
    // message, even if later views are also absent.
    missingId: {
      id = R.id.btn_close2;
      Button btnClose2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClose2 == null) {
        break missingId;
      }

      id = R.id.fullImageViewPaywall2;
      ImageView fullImageViewPaywall2 = ViewBindings.findChildViewById(rootView, id);
      if (fullImageViewPaywall2 == null) {
        break missingId;
      }

      id = R.id.ll_bot2;
      LinearLayout llBot2 = ViewBindings.findChildViewById(rootView, id);
      if (llBot2 == null) {
        break missingId;
      }

      id = R.id.priceTextViewX2;
      TextView priceTextViewX2 = ViewBindings.findChildViewById(rootView, id);
      if (priceTextViewX2 == null) {
        break missingId;
      }

      id = R.id.restorePurchasesText2;
      TextView restorePurchasesText2 = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesText2 == null) {
        break missingId;
      }

      id = R.id.subscribeButton2;
      Button subscribeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton2 == null) {
        break missingId;
      }

      id = R.id.termsConditionsLayout2;
      LinearLayout termsConditionsLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsLayout2 == null) {
        break missingId;
      }

      id = R.id.txt_conditions2;
      TextView txtConditions2 = ViewBindings.findChildViewById(rootView, id);
      if (txtConditions2 == null) {
        break missingId;
      }

      id = R.id.txt_terms2;
      TextView txtTerms2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms2 == null) {
        break missingId;
      }

      // Only reached when no break fired, so all nine views exist under the root.
      return new ActivityPaywallXactivity2Binding((ConstraintLayout) rootView, btnClose2,
          fullImageViewPaywall2, llBot2, priceTextViewX2, restorePurchasesText2, subscribeButton2,
          termsConditionsLayout2, txtConditions2, txtTerms2);
    }
    // getResourceName turns the failing numeric id into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
