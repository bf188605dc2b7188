/*
 * Wraps the dialog_bankcard_terminal_info layout: a ScrollView root with a title and a Material
 * query button. Both inflate overloads end in bind, which resolves the two children and reuses the
 * root as the scrollView field. If a child is absent, bind throws naming its ID instead of
 * returning a partly filled binding.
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

public final class DialogBankcardTerminalInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogQueryButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ScrollView scrollView;

  private DialogBankcardTerminalInfoBinding(@NonNull ScrollView rootView,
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
  public static DialogBankcardTerminalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankcardTerminalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ScrollView itself. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bankcard_terminal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankcardTerminalInfoBinding bind(@NonNull View rootView) {
    int id;
    // The query button is checked first, so if both children are missing the exception names
    // dialog_query_button, not dialog_title.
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

      // Same object as rootView; no search is made for it.
      ScrollView scrollView = (ScrollView) rootView;

      return new DialogBankcardTerminalInfoBinding((ScrollView) rootView, dialogQueryButton,
          dialogTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
