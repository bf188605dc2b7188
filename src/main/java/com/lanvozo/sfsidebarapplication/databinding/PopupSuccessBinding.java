/*
 * Gives typed access to the popup_success layout: a MaterialCardView root with a title, a message,
 * an OK button and an image at the top. inflate builds the view tree and hands its root to bind.
 * bind finds the four children by id in a fixed order and casts the root last. A finished instance
 * always has all five references set.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanvozo.sfsidebarapplication.R;

public final class PopupSuccessBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final MaterialButton successOkButton;

  @NonNull
  public final TextView successTitle;

  /**
   * This is the only image reference in the binding; the class assigns no drawable to it.
   */
  @NonNull
  public final ImageView successTopImageview;

  private PopupSuccessBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView successMessage, @NonNull MaterialButton successOkButton,
      @NonNull TextView successTitle, @NonNull ImageView successTopImageview) {
    this.rootView = rootView;
    this.successMessage = successMessage;
    this.successOkButton = successOkButton;
    this.successTitle = successTitle;
    this.successTopImageview = successTopImageview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the inflater itself never attaches the root.
    View root = inflater.inflate(R.layout.popup_success, parent, false);
    // This path needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSuccessBinding bind(@NonNull View rootView) {
    // id holds whichever of successMessage, successOkButton, successTitle or success_top_imageview
    // is being looked up, in that order, so the exception names the first one absent.
    int id;
    missingId: {
      id = R.id.successMessage;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.successOkButton;
      MaterialButton successOkButton = ViewBindings.findChildViewById(rootView, id);
      if (successOkButton == null) {
        break missingId;
      }

      id = R.id.successTitle;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.success_top_imageview;
      ImageView successTopImageview = ViewBindings.findChildViewById(rootView, id);
      if (successTopImageview == null) {
        break missingId;
      }

      // The root is cast only once all four children are found, so a root other than a
      // MaterialCardView fails here with ClassCastException and never with the missing-view error.
      return new PopupSuccessBinding((MaterialCardView) rootView, successMessage, successOkButton,
          successTitle, successTopImageview);
    }
    // This turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
