/*
 * Wraps the customer_display_tip layout: a ConstraintLayout root with a title, a base-amount text,
 * a row container and four buttons. Three of the buttons are tip choices and one is cancel.
 * Inflation goes through bind, which looks up seven children in a fixed order. It either returns a
 * binding with every field set or throws naming the first absent ID.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class CustomerDisplayTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customerDisplayTip1;

  @NonNull
  public final Button customerDisplayTip2;

  @NonNull
  public final Button customerDisplayTip3;

  @NonNull
  public final LinearLayout customerDisplayTipButtons;

  @NonNull
  public final Button customerDisplayTipCancel;

  @NonNull
  public final TextView customerDisplayTipTitle;

  @NonNull
  public final TextView tipBaseAmount;

  private CustomerDisplayTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customerDisplayTip1, @NonNull Button customerDisplayTip2,
      @NonNull Button customerDisplayTip3, @NonNull LinearLayout customerDisplayTipButtons,
      @NonNull Button customerDisplayTipCancel, @NonNull TextView customerDisplayTipTitle,
      @NonNull TextView tipBaseAmount) {
    this.rootView = rootView;
    this.customerDisplayTip1 = customerDisplayTip1;
    this.customerDisplayTip2 = customerDisplayTip2;
    this.customerDisplayTip3 = customerDisplayTip3;
    this.customerDisplayTipButtons = customerDisplayTipButtons;
    this.customerDisplayTipCancel = customerDisplayTipCancel;
    this.customerDisplayTipTitle = customerDisplayTipTitle;
    this.tipBaseAmount = tipBaseAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDisplayTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDisplayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the ConstraintLayout root. Adding it
    // to the parent afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.customer_display_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDisplayTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching. A null result breaks out of the
    // block with id still naming that view, so the exception reports the first missing one and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.customer_display_tip_1;
      Button customerDisplayTip1 = ViewBindings.findChildViewById(rootView, id);
      if (customerDisplayTip1 == null) {
        break missingId;
      }

      id = R.id.customer_display_tip_2;
      Button customerDisplayTip2 = ViewBindings.findChildViewById(rootView, id);
      if (customerDisplayTip2 == null) {
        break missingId;
      }

      id = R.id.customer_display_tip_3;
      Button customerDisplayTip3 = ViewBindings.findChildViewById(rootView, id);
      if (customerDisplayTip3 == null) {
        break missingId;
      }

      id = R.id.customer_display_tip_buttons;
      LinearLayout customerDisplayTipButtons = ViewBindings.findChildViewById(rootView, id);
      if (customerDisplayTipButtons == null) {
        break missingId;
      }

      id = R.id.customer_display_tip_cancel;
      Button customerDisplayTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (customerDisplayTipCancel == null) {
        break missingId;
      }

      id = R.id.customer_display_tip_title;
      TextView customerDisplayTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (customerDisplayTipTitle == null) {
        break missingId;
      }

      id = R.id.tip_base_amount;
      TextView tipBaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tipBaseAmount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new CustomerDisplayTipBinding((ConstraintLayout) rootView, customerDisplayTip1,
          customerDisplayTip2, customerDisplayTip3, customerDisplayTipButtons,
          customerDisplayTipCancel, customerDisplayTipTitle, tipBaseAmount);
    }
    // getResourceName turns the numeric ID into package:type/entry form. For example, if
    // tip_base_amount is the only view missing, the message ends with the package name followed by
    // :id/tip_base_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
