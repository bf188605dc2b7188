/*
 * Gives typed access to the views of the dialog_bankcard_terminal_pair layout, found once when the
 * binding is made. inflate builds the view tree and passes it to bind, which looks up each
 * required child by ID and throws if any is absent. The constructor is private, so instances come
 * only from bind. The layout root must be a ScrollView, and it is exposed both through getRoot and
 * as the scrollView field.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogBankcardTerminalPairBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonsRow;

  @NonNull
  public final MaterialButton dialogCancelButton;

  @NonNull
  public final MaterialButton dialogTerminalPair;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText tokenEditText;

  private DialogBankcardTerminalPairBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout buttonsRow, @NonNull MaterialButton dialogCancelButton,
      @NonNull MaterialButton dialogTerminalPair, @NonNull TextView dialogTitle,
      @NonNull ScrollView scrollView, @NonNull EditText tokenEditText) {
    this.rootView = rootView;
    this.buttonsRow = buttonsRow;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogTerminalPair = dialogTerminalPair;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
    this.tokenEditText = tokenEditText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters on the root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment here and attaches with addView below instead; a null parent
    // combined with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the view
    // that was missing. Lookups run in field order, so if several views are absent, only the first
    // one found missing is reported.
    missingId: {
      id = R.id.buttons_row;
      LinearLayout buttonsRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRow == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_button;
      MaterialButton dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_terminal_pair;
      MaterialButton dialogTerminalPair = ViewBindings.findChildViewById(rootView, id);
      if (dialogTerminalPair == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root itself serves as the scrollView field, so it needs no lookup; the cast throws
      // ClassCastException if the layout root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.token_edit_text;
      EditText tokenEditText = ViewBindings.findChildViewById(rootView, id);
      if (tokenEditText == null) {
        break missingId;
      }

      return new DialogBankcardTerminalPairBinding((ScrollView) rootView, buttonsRow,
          dialogCancelButton, dialogTerminalPair, dialogTitle, scrollView, tokenEditText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, for example ending in
    // id/token_edit_text, so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
