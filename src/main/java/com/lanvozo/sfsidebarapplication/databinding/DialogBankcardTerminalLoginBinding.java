/*
 * Wraps the dialog_bankcard_terminal_login layout: a ScrollView root holding a title and a
 * Material search button. bind locates both children and also exposes the root as scrollView. If
 * either child is absent it throws, with the resource name of the first one not found.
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

public final class DialogBankcardTerminalLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogSearchButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private DialogBankcardTerminalLoginBinding(@NonNull ScrollView rootView,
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
  public static DialogBankcardTerminalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the ScrollView root. The manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each search, so breaking out leaves the failing view's ID for
    // the message below. A missing search button is reported even if the title is also absent.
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

      // Refers to the root itself; the cast throws ClassCastException if the layout's root is not
      // a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalLoginBinding((ScrollView) rootView, dialogSearchButton,
          dialogTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
