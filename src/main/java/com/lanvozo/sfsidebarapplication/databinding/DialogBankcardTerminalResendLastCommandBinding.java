/*
 * Holds the views of the resend-last-command dialog layout, rooted in a ScrollView, after checking
 * that each required child exists. Inflating goes through bind, which looks up the button first
 * and the title second, so when both are absent the error names the button's ID. All fields are
 * final and set once.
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

public final class DialogBankcardTerminalResendLastCommandBinding implements ViewBinding {
  /**
   * Private reference to the root handed out by getRoot; scrollView points to the same view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogLastMsgButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private DialogBankcardTerminalResendLastCommandBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogLastMsgButton, @NonNull TextView dialogTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogLastMsgButton = dialogLastMsgButton;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalResendLastCommandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalResendLastCommandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_resend_last_command, parent, false);
    // addView is reached only on request, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalResendLastCommandBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in "id" for the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, so a view with this ID
      // must sit inside the ScrollView.
      id = R.id.dialog_last_msg_button;
      MaterialButton dialogLastMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogLastMsgButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalResendLastCommandBinding((ScrollView) rootView,
          dialogLastMsgButton, dialogTitle, scrollView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
