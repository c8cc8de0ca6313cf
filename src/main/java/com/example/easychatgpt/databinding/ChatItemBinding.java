/*
 * Gives typed access to the views of the chat_item layout. The layout has a RelativeLayout root
 * and two text bubbles, each a LinearLayout around a TextView, one on the left and one on the
 * right. inflate creates the tree and calls bind, which finds the four children by id in order and
 * wraps them in an immutable holder. A missing child aborts binding with an exception naming its
 * id.
 */
package com.example.easychatgpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.easychatgpt.R;

public final class ChatItemBinding implements ViewBinding {
  /**
   * Root of the item. bind casts to RelativeLayout, so a layout with another root type throws a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftChatTextView;

  @NonNull
  public final LinearLayout leftChatView;

  @NonNull
  public final TextView rightChatTextView;

  @NonNull
  public final LinearLayout rightChatView;

  /**
   * Private constructor. bind calls it only after all four lookups returned views.
   */
  private ChatItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftChatTextView,
      @NonNull LinearLayout leftChatView, @NonNull TextView rightChatTextView,
      @NonNull LinearLayout rightChatView) {
    this.rootView = rootView;
    this.leftChatTextView = leftChatTextView;
    this.leftChatView = leftChatView;
    this.rightChatTextView = rightChatTextView;
    this.rightChatView = rightChatView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false lets the item take layout params from its
    // container without being added. The explicit addView below is the only attaching step, and it
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // For example, if right_chat_text_view is missing, the two left views are found first, and the
    // break leaves id as R.id.right_chat_text_view for the message.
    missingId: {
      id = R.id.left_chat_text_view;
      TextView leftChatTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftChatTextView == null) {
        break missingId;
      }

      id = R.id.left_chat_view;
      LinearLayout leftChatView = ViewBindings.findChildViewById(rootView, id);
      if (leftChatView == null) {
        break missingId;
      }

      id = R.id.right_chat_text_view;
      TextView rightChatTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightChatTextView == null) {
        break missingId;
      }

      id = R.id.right_chat_view;
      LinearLayout rightChatView = ViewBindings.findChildViewById(rootView, id);
      if (rightChatView == null) {
        break missingId;
      }

      return new ChatItemBinding((RelativeLayout) rootView, leftChatTextView, leftChatView,
          rightChatTextView, rightChatView);
    }
    // getResourceName gives the full package:type/entry name of the id that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
