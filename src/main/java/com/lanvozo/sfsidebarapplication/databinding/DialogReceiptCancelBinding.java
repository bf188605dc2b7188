/*
 * Ties the views of the dialog_receipt_cancel layout to typed, non-null fields, so callers reach
 * them without looking them up by id. Both inflate overloads build the view tree and pass its root
 * to bind. bind can also be called on a tree built elsewhere; it finds each required child and
 * hands them all to the private constructor. If any required view is absent, bind throws a
 * NullPointerException naming the missing id, so no instance ever holds a null field. The root
 * must be a ScrollView, and the scrollView field refers to that same root object.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public final class DialogReceiptCancelBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object as scrollView, because bind passes the one root
   * view for both parameters.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView guideLogo;

  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final MaterialButton receiptCancelConfirmButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  private DialogReceiptCancelBinding(@NonNull ScrollView rootView, @NonNull TextView dialogTitle,
                                     @NonNull ImageView guideLogo, @NonNull ConstraintLayout guideView,
                                     @NonNull MaterialButton receiptCancelConfirmButton,
                                     @NonNull ScrollView scrollView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.guideLogo = guideLogo;
    this.guideView = guideView;
    this.receiptCancelConfirmButton = receiptCancelConfirmButton;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params by a container, so the
   * caller must attach it, for example as a dialog's content.
   */
  @NonNull
  public static DialogReceiptCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("UnusedMethod")
  @NonNull
  public static DialogReceiptCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false lets a non-null parent supply layout params while leaving attachment to the
    // check below. Calling with attachToRoot true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_receipt_cancel, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint({"MissingResourceType", "UseSwitchCompatOrMaterialCode"})
  @NonNull
  public static DialogReceiptCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // not found. For example, a missing guide_logo ends here with id equal to R.id.guide_logo, and
    // the message reads "Missing required view with ID: <package>:id/guide_logo". Lookups run in
    // field-name order, so when several views are missing only the first in that order is
    // reported.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.guide_logo;
      ImageView guideLogo = ViewBindings.findChildViewById(rootView, id);
      if (guideLogo == null) {
        break missingId;
      }

      id = R.id.guide_view;
      ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.receipt_cancel_confirm_button;
      MaterialButton receiptCancelConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (receiptCancelConfirmButton == null) {
        break missingId;
      }

      // The root itself serves as the scroll view, so this step does no lookup and does not update
      // id. A root of any other type throws ClassCastException here, before the remaining lookup
      // runs.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogReceiptCancelBinding((ScrollView) rootView, dialogTitle, guideLogo,
          guideView, receiptCancelConfirmButton, scrollView, titleTextView);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
