/*
 * Wraps the reprint-last-command dialog layout, whose root is a ScrollView, in an immutable holder
 * of its views. Both inflate overloads end in bind, which finds the button and the title by ID. If
 * one is missing, bind throws a NullPointerException naming the first missing ID, and the fields
 * never change once the binding is built.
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

public final class DialogBankcardTerminalReprintLastCommandBinding implements ViewBinding {
  /**
   * Same object as scrollView, and exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogSearchButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogBankcardTerminalReprintLastCommandBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogSearchButton, @NonNull TextView dialogTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogSearchButton = dialogSearchButton;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalReprintLastCommandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalReprintLastCommandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_reprint_last_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalReprintLastCommandBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in "id" for the error below.
    int id;
    missingId: {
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

      // The root itself is the ScrollView, so no lookup is needed. A root of another type throws
      // ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalReprintLastCommandBinding((ScrollView) rootView,
          dialogSearchButton, dialogTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
