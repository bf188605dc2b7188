/*
 * Binds the storno dialog layout to a holder of its ScrollView root, storno button and title.
 * inflate produces the view tree and bind validates it. A missing button or title ends in a
 * NullPointerException naming that ID, so no partly filled binding is returned.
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

public final class DialogBankcardTerminalStornoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogStornoButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Reached only from bind, once both looked-up views are non-null.
   */
  private DialogBankcardTerminalStornoBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogStornoButton, @NonNull TextView dialogTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogStornoButton = dialogStornoButton;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalStornoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalStornoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_storno, parent, false);
    // The parent must be non-null on this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalStornoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so the button is checked before the title and is the one named
      // if both are missing.
      id = R.id.dialog_storno_button;
      MaterialButton dialogStornoButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogStornoButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // No lookup is needed because scrollView is the root itself, cast here; any other root type
      // throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalStornoBinding((ScrollView) rootView, dialogStornoButton,
          dialogTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
