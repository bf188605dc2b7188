/*
 * Wraps the dialog_bankcard_terminal_logout layout: a ScrollView root with a title and two
 * Material buttons, dialogSzepButton and dialogTerminalLogout. bind searches for the three
 * children in order, reuses the root as the scrollView field and throws at the first absent ID. A
 * binding is returned only when every field is set.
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

public final class DialogBankcardTerminalLogoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogSzepButton;

  @NonNull
  public final MaterialButton dialogTerminalLogout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private DialogBankcardTerminalLogoutBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogSzepButton, @NonNull MaterialButton dialogTerminalLogout,
      @NonNull TextView dialogTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogSzepButton = dialogSzepButton;
    this.dialogTerminalLogout = dialogTerminalLogout;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the ScrollView, not the parent, is returned and bound.
    // When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: dialog_szep_button, then dialog_terminal_logout, then
    // dialog_title. If the first button exists but the second does not, the exception names
    // dialog_terminal_logout.
    missingId: {
      id = R.id.dialog_szep_button;
      MaterialButton dialogSzepButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSzepButton == null) {
        break missingId;
      }

      id = R.id.dialog_terminal_logout;
      MaterialButton dialogTerminalLogout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTerminalLogout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Same object as rootView, obtained by casting rather than by searching.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalLogoutBinding((ScrollView) rootView, dialogSzepButton,
          dialogTerminalLogout, dialogTitle, scrollView);
    }
    // getResourceName gives the ID as package:type/entry, so the message shows a readable name
    // such as one ending in :id/dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
