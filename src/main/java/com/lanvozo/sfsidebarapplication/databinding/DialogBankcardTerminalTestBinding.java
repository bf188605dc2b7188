/*
 * Provides typed access to the test dialog's views: a ScrollView root, the test button and a
 * title. Either inflate overload delegates to bind, which confirms both children exist before
 * building the binding. Otherwise bind throws a NullPointerException naming the missing ID.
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

public final class DialogBankcardTerminalTestBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it, and scrollView holds the same reference.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogTestButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Takes the root twice, as rootView and as scrollView, since the layout's root is the scroll
   * container.
   */
  private DialogBankcardTerminalTestBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton dialogTestButton, @NonNull TextView dialogTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogTestButton = dialogTestButton;
    this.dialogTitle = dialogTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankcardTerminalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than the
    // parent; the optional attach follows.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalTestBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID in "id" for the error below.
    int id;
    missingId: {
      // Example: if dialog_test_button is absent, id still holds its value at the break, and the
      // message reads Missing required view with ID: followed by that resource name.
      id = R.id.dialog_test_button;
      MaterialButton dialogTestButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogTestButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalTestBinding((ScrollView) rootView, dialogTestButton,
          dialogTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
