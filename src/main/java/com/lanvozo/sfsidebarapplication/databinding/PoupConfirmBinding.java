/*
 * Wraps an inflated confirmation popup layout so callers get typed references to its title,
 * message and two buttons instead of looking each view up themselves. Either inflate overload
 * loads the layout and passes the root to bind. bind finds every required child by id and then
 * either builds the binding or throws, naming the first id it could not find. An instance only
 * holds the views it was given and keeps no other state.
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
 * A view binding class for the view: poup_confirm.xml
 */
public final class PoupConfirmBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind passes this same object as dialogLayout too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LinearLayout messageRow;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final TextView titleTextview;

  private PoupConfirmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonRow,
      @NonNull MaterialButton cancelButton, @NonNull LinearLayout dialogLayout,
      @NonNull MaterialButton doneButton, @NonNull LinearLayout messageRow,
      @NonNull TextView messageTextview, @NonNull LinearLayout titleRow,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.cancelButton = cancelButton;
    this.dialogLayout = dialogLayout;
    this.doneButton = doneButton;
    this.messageRow = messageRow;
    this.messageTextview = messageTextview;
    this.titleRow = titleRow;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because LayoutInflater returns the parent rather than the layout
    // root when told to attach; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.poup_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoupConfirmBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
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

      // The root is cast, not looked up, so dialogLayout is the very object held in rootView; a
      // root that is not a LinearLayout throws ClassCastException here, after button_row and
      // cancel_button were already found.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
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

      id = R.id.title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new PoupConfirmBinding((LinearLayout) rootView, buttonRow, cancelButton, dialogLayout,
          doneButton, messageRow, messageTextview, titleRow, titleTextview);
    }
    // Reached only by a break, with id still set to the lookup that returned null; if
    // cancel_button and title_row are both absent, the message names cancel_button because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
