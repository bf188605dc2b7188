/*
 * Ties the views of the dialog_resolve_exception layout, which has two buttons, an image and two
 * texts, to typed, non-null fields. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up every required child and either calls the private constructor with all of
 * them or throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class DialogResolveExceptionBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Unlike the children, it comes from the view passed to bind, not from
   * a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImg;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btYes;

  @NonNull
  public final TextView titleText;

  private DialogResolveExceptionBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView alertImg, @NonNull TextView alertText, @NonNull Button btCancel,
                                        @NonNull Button btYes, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.alertImg = alertImg;
    this.alertText = alertText;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResolveExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @SuppressLint("UnusedMethod")
  @NonNull
  public static DialogResolveExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False is passed so that a non-null parent supplies layout params without attaching.
    // Attachment is done by the explicit addView below, which needs a non-null parent when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.dialog_resolve_exception, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingResourceType")
  @NonNull
  public static DialogResolveExceptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break carries the missing view's id to the exception. For
    // example, if bt_yes is absent, the message ends with ":id/bt_yes". Only the first missing
    // view in field-name order is reported.
    missingId: {
      id = R.id.alert_img;
      ImageView alertImg = ViewBindings.findChildViewById(rootView, id);
      if (alertImg == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      Button btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A missing child is therefore reported
      // before a root of the wrong type, which would throw ClassCastException here.
      return new DialogResolveExceptionBinding((ConstraintLayout) rootView, alertImg, alertText,
          btCancel, btYes, titleText);
    }
    // Reached only through a break from the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
