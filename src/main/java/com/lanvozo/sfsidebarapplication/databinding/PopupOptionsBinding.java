/*
 * Gives typed access to the views of the popup_options layout: a title, a message text, a
 * RecyclerView for the options and a cancel button, each with its row container under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind checks seven ids in
 * a fixed order and stops at the first one missing. It reuses the root as dialogLayout and returns
 * an instance only when every child was found. This class only stores optionsView; it sets no
 * adapter or layout manager on it.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class PopupOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitleTextview;

  @NonNull
  public final LinearLayout messageRow;

  @NonNull
  public final TextView messageTextview;

  /**
   * The RecyclerView is bound as found, and anything it needs before showing items has to be
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView optionsView;

  /**
   * titleRow is the last id checked, so it is reported as missing only when all six earlier
   * lookups succeeded.
   */
  @NonNull
  public final LinearLayout titleRow;

  private PopupOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonRow,
      @NonNull MaterialButton cancelButton, @NonNull LinearLayout dialogLayout,
      @NonNull TextView dialogTitleTextview, @NonNull LinearLayout messageRow,
      @NonNull TextView messageTextview, @NonNull RecyclerView optionsView,
      @NonNull LinearLayout titleRow) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.cancelButton = cancelButton;
    this.dialogLayout = dialogLayout;
    this.dialogTitleTextview = dialogTitleTextview;
    this.messageRow = messageRow;
    this.messageTextview = messageTextview;
    this.optionsView = optionsView;
    this.titleRow = titleRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form never attaches the view, so the caller adds the root wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while false defers attachment to the
    // check below.
    View root = inflater.inflate(R.layout.popup_options, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionsBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it identifies exactly the child that
    // was not found.
    int id;
    missingId: {
      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // dialogLayout is the root itself. The cast comes after button_row and cancel_button, so
      // those two are reported as missing before a wrong root type is.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.dialog_title_textview;
      TextView dialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextview == null) {
        break missingId;
      }

      id = R.id.message_row;
      LinearLayout messageRow = ViewBindings.findChildViewById(rootView, id);
      if (messageRow == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.options_view;
      RecyclerView optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }

      id = R.id.title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      // cancelButton, dialogLayout and the other LinearLayouts share static types, so reordering
      // these arguments would still compile but would bind views to the wrong fields.
      return new PopupOptionsBinding((LinearLayout) rootView, buttonRow, cancelButton, dialogLayout,
          dialogTitleTextview, messageRow, messageTextview, optionsView, titleRow);
    }
    // This resolves the failing id to its resource name and throws a NullPointerException whose
    // message includes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
