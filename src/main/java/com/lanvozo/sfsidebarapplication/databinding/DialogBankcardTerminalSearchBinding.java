/*
 * Gives typed access to the views of the dialog_bankcard_terminal_search layout, including the
 * text field for the terminal's IP address. Callers use inflate, which creates the views and
 * passes them to bind, or call bind directly on a view tree that already exists. bind resolves
 * every required child by ID and throws a NullPointerException naming the first one not found. The
 * root must be a ScrollView, and it is returned by getRoot and also stored as scrollView.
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

public final class DialogBankcardTerminalSearchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonsRow;

  @NonNull
  public final MaterialButton dialogCancelButton;

  @NonNull
  public final MaterialButton dialogSearchButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText ipEditText;

  @NonNull
  public final ScrollView scrollView;

  private DialogBankcardTerminalSearchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout buttonsRow, @NonNull MaterialButton dialogCancelButton,
      @NonNull MaterialButton dialogSearchButton, @NonNull TextView dialogTitle,
      @NonNull EditText ipEditText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.buttonsRow = buttonsRow;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogSearchButton = dialogSearchButton;
    this.dialogTitle = dialogTitle;
    this.ipEditText = ipEditText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done below with addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the constructor call. Because id is set just before
    // each lookup, it holds the ID of the missing view when the code after the block runs.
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

      id = R.id.dialog_search_button;
      MaterialButton dialogSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ip_edit_text;
      EditText ipEditText = ViewBindings.findChildViewById(rootView, id);
      if (ipEditText == null) {
        break missingId;
      }

      // Needs no lookup because the root is itself the scroll view; a layout whose root is some
      // other type fails this cast with ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalSearchBinding((ScrollView) rootView, buttonsRow,
          dialogCancelButton, dialogSearchButton, dialogTitle, ipEditText, scrollView);
    }
    // Turns the ID held in id into its package:type/name string, for example ending in
    // id/ip_edit_text, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
