/*
 * Binds the popup_loading layout, which is a LinearLayout root holding a title and a message text
 * view. The inflate overloads build the tree and defer to bind. bind casts the root, finds both
 * text views by id and throws a NullPointerException naming the first one that is missing. The
 * class holds no state besides these references.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root twice.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitleTextview;

  @NonNull
  public final TextView messageTextview;

  private PopupLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogLayout,
      @NonNull TextView dialogTitleTextview, @NonNull TextView messageTextview) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dialogTitleTextview = dialogTitleTextview;
    this.messageTextview = messageTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here, so attachment happens only through addView below.
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    // This branch requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both children exist. Every break below follows an assignment
      // to id.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.dialog_title_textview;
      TextView dialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextview == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      return new PopupLoadingBinding((LinearLayout) rootView, dialogLayout, dialogTitleTextview,
          messageTextview);
    }
    // The message names dialog_title_textview if that view is missing; it names message_textview
    // only when the title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
