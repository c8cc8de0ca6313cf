/*
 * Gives typed access to the six child views of the chatbot_item layout: an image, a title, a
 * description and three rating text views under a LinearLayout root. Both inflate methods end in
 * bind, which looks up each view id once and stores the results in final fields. Callers then read
 * the fields directly, with no further id lookups.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class ChatbotItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatbotDescription;

  @NonNull
  public final ImageView chatbotImage;

  @NonNull
  public final TextView chatbotNumberOfRatings;

  @NonNull
  public final TextView chatbotRatingNumber;

  @NonNull
  public final TextView chatbotRatingStar;

  @NonNull
  public final TextView chatbotTitle;

  private ChatbotItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatbotDescription, @NonNull ImageView chatbotImage,
      @NonNull TextView chatbotNumberOfRatings, @NonNull TextView chatbotRatingNumber,
      @NonNull TextView chatbotRatingStar, @NonNull TextView chatbotTitle) {
    this.rootView = rootView;
    this.chatbotDescription = chatbotDescription;
    this.chatbotImage = chatbotImage;
    this.chatbotNumberOfRatings = chatbotNumberOfRatings;
    this.chatbotRatingNumber = chatbotRatingNumber;
    this.chatbotRatingStar = chatbotRatingStar;
    this.chatbotTitle = chatbotTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatbotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching happens separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.chatbot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatbotItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Views are checked in a fixed order. For example, if the description and image are found but
    // chatbot_number_of_ratings is not, id still holds that id when the block is left, and the
    // message names it.
    missingId: {
      id = R.id.chatbot_description;
      TextView chatbotDescription = ViewBindings.findChildViewById(rootView, id);
      if (chatbotDescription == null) {
        break missingId;
      }

      id = R.id.chatbot_image;
      ImageView chatbotImage = ViewBindings.findChildViewById(rootView, id);
      if (chatbotImage == null) {
        break missingId;
      }

      id = R.id.chatbot_number_of_ratings;
      TextView chatbotNumberOfRatings = ViewBindings.findChildViewById(rootView, id);
      if (chatbotNumberOfRatings == null) {
        break missingId;
      }

      id = R.id.chatbot_rating_number;
      TextView chatbotRatingNumber = ViewBindings.findChildViewById(rootView, id);
      if (chatbotRatingNumber == null) {
        break missingId;
      }

      id = R.id.chatbot_rating_star;
      TextView chatbotRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (chatbotRatingStar == null) {
        break missingId;
      }

      id = R.id.chatbot_title;
      TextView chatbotTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatbotTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ChatbotItemBinding((LinearLayout) rootView, chatbotDescription, chatbotImage,
          chatbotNumberOfRatings, chatbotRatingNumber, chatbotRatingStar, chatbotTitle);
    }
    // Reached only through a break. The resource name turns the numeric id into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
