/*
 * Gives typed access to the views of the popup_quantity layout: a title, a message, a value text
 * view with minus and plus buttons beside it, and confirm and cancel buttons under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up seven children by id,
 * reuses the root as dialogLayout and builds the instance only if none is missing. The class keeps
 * no count of its own and never reads or writes quantityValueTextview's text. It only stores the
 * references.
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

public final class PopupQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * This is the same object as rootView, passed twice by bind.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView dialogTitleTextview;

  @NonNull
  public final TextView messageTextview;

  /**
   * quantityMinusButton, quantityPlusButton, cancelButton and confirmButton are all
   * MaterialButton, so the field names are the only thing that tells them apart.
   */
  @NonNull
  public final MaterialButton quantityMinusButton;

  @NonNull
  public final MaterialButton quantityPlusButton;

  /**
   * This class leaves the displayed value untouched; whatever text the layout or the caller sets
   * is what appears.
   */
  @NonNull
  public final TextView quantityValueTextview;

  private PopupQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull LinearLayout dialogLayout, @NonNull TextView dialogTitleTextview,
      @NonNull TextView messageTextview, @NonNull MaterialButton quantityMinusButton,
      @NonNull MaterialButton quantityPlusButton, @NonNull TextView quantityValueTextview) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogLayout = dialogLayout;
    this.dialogTitleTextview = dialogTitleTextview;
    this.messageTextview = messageTextview;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityPlusButton = quantityPlusButton;
    this.quantityValueTextview = quantityValueTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, so the result stands alone until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params here, because attachment is decided by the
    // flag below.
    View root = inflater.inflate(R.layout.popup_quantity, parent, false);
    // A null parent with a true flag throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQuantityBinding bind(@NonNull View rootView) {
    // The lookups run in the order cancel_button, confirm_button, dialog_title_textview,
    // message_textview, quantity_minus_button, quantity_plus_button, quantity_value_textview. id
    // keeps the current one, so the first gap decides the error.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast sits between the button lookups and the text lookups, so a missing cancel or
      // confirm button is reported before a root type mismatch.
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

      id = R.id.quantity_minus_button;
      MaterialButton quantityMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusButton == null) {
        break missingId;
      }

      id = R.id.quantity_plus_button;
      MaterialButton quantityPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusButton == null) {
        break missingId;
      }

      id = R.id.quantity_value_textview;
      TextView quantityValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (quantityValueTextview == null) {
        break missingId;
      }

      // Four arguments are MaterialButton and three are TextView, so swapping two of the same type
      // compiles silently and wires the wrong views.
      return new PopupQuantityBinding((LinearLayout) rootView, cancelButton, confirmButton,
          dialogLayout, dialogTitleTextview, messageTextview, quantityMinusButton,
          quantityPlusButton, quantityValueTextview);
    }
    // This runs only after a break, and the thrown message carries the resource name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
