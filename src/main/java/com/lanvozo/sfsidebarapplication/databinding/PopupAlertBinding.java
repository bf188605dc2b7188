/*
 * Gives typed access to the views of the popup_alert layout: a title, an info text, three row
 * containers and a done button, all under a LinearLayout root. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id, reuses the root
 * as dialogLayout and creates the instance through the private constructor. An instance therefore
 * exists only when every reference is non-null, because bind throws as soon as one id is absent.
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

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * Holds only view references and keeps no other state.
 */
public final class PopupAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitleTextview;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView infoTextview;

  @NonNull
  public final LinearLayout titleRow;

  private PopupAlertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonRow,
      @NonNull LinearLayout dialogLayout, @NonNull TextView dialogTitleTextview,
      @NonNull MaterialButton doneButton, @NonNull LinearLayout infoRow,
      @NonNull TextView infoTextview, @NonNull LinearLayout titleRow) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.dialogLayout = dialogLayout;
    this.dialogTitleTextview = dialogTitleTextview;
    this.doneButton = doneButton;
    this.infoRow = infoRow;
    this.infoTextview = infoTextview;
    this.titleRow = titleRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching happens only through the explicit addView below, while a
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.popup_alert, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlertBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up, so a break leaves it naming the first missing
    // child in check order: button_row, dialog_title_textview, done_button, info_row,
    // info_textview, title_row.
    int id;
    missingId: {
      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after
      // button_row has been found.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.dialog_title_textview;
      TextView dialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextview == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.info_textview;
      TextView infoTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoTextview == null) {
        break missingId;
      }

      id = R.id.title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      return new PopupAlertBinding((LinearLayout) rootView, buttonRow, dialogLayout,
          dialogTitleTextview, doneButton, infoRow, infoTextview, titleRow);
    }
    // This is reached only through a break. If a root lacks done_button, for example, the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
