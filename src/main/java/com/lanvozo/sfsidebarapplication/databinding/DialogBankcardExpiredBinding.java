/*
 * Wraps the dialog_bankcard_expired layout: a ScrollView root containing a title, a message and a
 * Material action button. bind resolves the three children in order and throws naming the first
 * absent one. The root itself is exposed twice, through getRoot and through the scrollView field.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogBankcardExpiredBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogActionButton;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private DialogBankcardExpiredBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogActionButton, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogActionButton = dialogActionButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView comes back as the result. Attaching is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bankcard_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardExpiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_button;
      MaterialButton dialogActionButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // scrollView needs no lookup because it is the root, so this field and rootView refer to the
      // same object. The cast throws ClassCastException unless the root is a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardExpiredBinding((ScrollView) rootView, dialogActionButton,
          dialogMessage, dialogTitle, scrollView);
    }
    // Reached only after a break, with id still holding the ID that failed. For example, it holds
    // dialog_title when the button and message were found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
