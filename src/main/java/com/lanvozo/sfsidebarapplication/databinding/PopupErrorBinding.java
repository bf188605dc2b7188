/*
 * Gives typed access to the title, message and OK button of the popup_error layout, whose root is
 * a MaterialCardView. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves the three children by id in a fixed order and casts the root only after all of them are
 * found, so a finished instance never holds a null reference.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanvozo.sfsidebarapplication.R;

public final class PopupErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton errorOkButton;

  @NonNull
  public final TextView errorTitle;

  private PopupErrorBinding(@NonNull MaterialCardView rootView, @NonNull TextView errorMessage,
      @NonNull MaterialButton errorOkButton, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorOkButton = errorOkButton;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root keeps only the layout params it declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.popup_error, parent, false);
    // Setting this to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupErrorBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error below names the first missing child in the
    // order errorMessage, errorOkButton, errorTitle.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorOkButton;
      MaterialButton errorOkButton = ViewBindings.findChildViewById(rootView, id);
      if (errorOkButton == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported by name before a root of the
      // wrong type can raise ClassCastException.
      return new PopupErrorBinding((MaterialCardView) rootView, errorMessage, errorOkButton,
          errorTitle);
    }
    // This is reached only by breaking out of the labelled block. id's resource name is resolved
    // here so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
