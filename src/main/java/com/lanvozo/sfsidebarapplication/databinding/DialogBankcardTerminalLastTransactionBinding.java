/*
 * Wraps the dialog_bankcard_terminal_last_transaction layout: a ScrollView root with a title and a
 * Material query button. Either inflate overload leads to bind, which finds the two children by ID
 * and stores the root a second time as scrollView. A missing child stops binding with an exception
 * that names its resource ID.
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

public final class DialogBankcardTerminalLastTransactionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogQueryButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private DialogBankcardTerminalLastTransactionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogQueryButton, @NonNull TextView dialogTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogQueryButton = dialogQueryButton;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalLastTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, no attachment, so the root carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalLastTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate hand back the layout's ScrollView rather than the parent.
    // Attaching afterwards only works when parent is non-null.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_last_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalLastTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then title. id always names the lookup in progress, so the thrown
    // message reports the earliest failure.
    missingId: {
      id = R.id.dialog_query_button;
      MaterialButton dialogQueryButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogQueryButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Not a child lookup: this is rootView cast again, and it fails unless the root is a
      // ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalLastTransactionBinding((ScrollView) rootView,
          dialogQueryButton, dialogTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
