/*
 * Ties the views of the dialog_simple_exception layout, an image, two texts and one button, to
 * typed, non-null fields. Both inflate overloads pass the built tree to bind. bind finds each
 * required child and either constructs the binding with all of them or throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout.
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

public final class DialogSimpleExceptionBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the view passed to bind, cast after every child lookup
   * succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImg;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button btDone;

  @NonNull
  public final TextView titleText;

  private DialogSimpleExceptionBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView alertImg, @NonNull TextView alertText, @NonNull Button btDone,
                                       @NonNull TextView titleText) {
    this.rootView = rootView;
    this.alertImg = alertImg;
    this.alertText = alertText;
    this.btDone = btDone;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @SuppressLint("UnusedMethod")
  @NonNull
  public static DialogSimpleExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // False keeps inflation from attaching while still letting a non-null parent supply layout
    // params. The addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple_exception, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingResourceType")
  @NonNull
  public static DialogSimpleExceptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing. For
    // example, an absent bt_done yields a message ending in ":id/bt_done".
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

      id = R.id.bt_done;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after all
      // children were found.
      return new DialogSimpleExceptionBinding((ConstraintLayout) rootView, alertImg, alertText,
          btDone, titleText);
    }
    // Reached only by a break, so id holds the first missing view in field-name order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
