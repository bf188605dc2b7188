/*
 * Gives typed access to the popup_user_code_input layout: a title, a message, an EditText for a
 * code, and confirm and cancel buttons under a LinearLayout root. The inflate overloads build the
 * tree and pass the root to bind. bind resolves five children by id, reuses the root as
 * dialogLayout and throws a NullPointerException naming the first missing id. The class never
 * reads from or writes to the EditText; it only keeps the reference for callers.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class PopupUserCodeInputBinding implements ViewBinding {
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
   * Any entered code has to be read through this reference, since the binding does not read the
   * text itself.
   */
  @NonNull
  public final EditText userCodeEdittext;

  private PopupUserCodeInputBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull LinearLayout dialogLayout, @NonNull TextView dialogTitleTextview,
      @NonNull TextView messageTextview, @NonNull EditText userCodeEdittext) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogLayout = dialogLayout;
    this.dialogTitleTextview = dialogTitleTextview;
    this.messageTextview = messageTextview;
    this.userCodeEdittext = userCodeEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the attachment decision with the flag below, while a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.popup_user_code_input, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserCodeInputBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, in the order cancel_button, confirm_button,
    // dialog_title_textview, message_textview, user_code_edittext, so a break leaves it naming the
    // missing view.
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

      // The root cast follows the two button lookups, so a missing button is reported before a
      // non-LinearLayout root causes a ClassCastException.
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

      id = R.id.user_code_edittext;
      EditText userCodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (userCodeEdittext == null) {
        break missingId;
      }

      // cancelButton and confirmButton are both MaterialButton, and the two text views share a
      // type too, so an argument swap would compile and bind the wrong views.
      return new PopupUserCodeInputBinding((LinearLayout) rootView, cancelButton, confirmButton,
          dialogLayout, dialogTitleTextview, messageTextview, userCodeEdittext);
    }
    // This is reached only after a failed lookup, and the exception message ends with the resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
