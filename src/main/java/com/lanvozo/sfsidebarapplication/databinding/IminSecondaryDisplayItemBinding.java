/*
 * Holds typed references to the name and price text views of the imin_secondary_display_item
 * layout, whose root is a ConstraintLayout. Instances come from inflate, which inflates the layout
 * and binds its root, or from bind on an existing view; both fields are non-null once an instance
 * is built.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class IminSecondaryDisplayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customerItemName;

  @NonNull
  public final TextView customerItemPrice;

  private IminSecondaryDisplayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customerItemName, @NonNull TextView customerItemPrice) {
    this.rootView = rootView;
    this.customerItemName = customerItemName;
    this.customerItemPrice = customerItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IminSecondaryDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IminSecondaryDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches only when asked, and
    // in that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.imin_secondary_display_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IminSecondaryDisplayItemBinding bind(@NonNull View rootView) {
    int id;
    // The name view is checked first, so if both views are missing the error names
    // customer_item_name; if only the price view is missing, id has already moved on to
    // customer_item_price and that ID is reported.
    missingId: {
      id = R.id.customer_item_name;
      TextView customerItemName = ViewBindings.findChildViewById(rootView, id);
      if (customerItemName == null) {
        break missingId;
      }

      id = R.id.customer_item_price;
      TextView customerItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (customerItemPrice == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException, but only
      // after both lookups have succeeded.
      return new IminSecondaryDisplayItemBinding((ConstraintLayout) rootView, customerItemName,
          customerItemPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
