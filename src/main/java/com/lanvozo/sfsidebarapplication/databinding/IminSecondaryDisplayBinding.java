/*
 * Holds typed references to the views of the imin_secondary_display layout: a list view, three
 * text views, a logo image and a frame layout found by ID, plus the root RelativeLayout itself.
 * The inflate methods inflate the layout and pass its root to bind. bind looks up the five
 * children in a fixed order, throws on the first one that is missing, and builds the instance only
 * when all of them are present.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

public final class IminSecondaryDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView customerScreenListview;

  @NonNull
  public final TextView customerSumPrice;

  /**
   * The same object as the root: bind takes it from the cast root rather than from a child lookup,
   * so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout customerdisplayLayout;

  @NonNull
  public final ImageView customerdisplayLayoutLogo;

  @NonNull
  public final TextView customerdisplaySum;

  @NonNull
  public final FrameLayout tipOverlay;

  private IminSecondaryDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView customerScreenListview, @NonNull TextView customerSumPrice,
      @NonNull RelativeLayout customerdisplayLayout, @NonNull ImageView customerdisplayLayoutLogo,
      @NonNull TextView customerdisplaySum, @NonNull FrameLayout tipOverlay) {
    this.rootView = rootView;
    this.customerScreenListview = customerScreenListview;
    this.customerSumPrice = customerSumPrice;
    this.customerdisplayLayout = customerdisplayLayout;
    this.customerdisplayLayoutLogo = customerdisplayLayoutLogo;
    this.customerdisplaySum = customerdisplaySum;
    this.tipOverlay = tipOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IminSecondaryDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IminSecondaryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so only on request, and with attachToParent
    // true a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.imin_secondary_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IminSecondaryDisplayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails the break leaves id naming that
    // view and the remaining lookups do not run.
    missingId: {
      id = R.id.customer_screen_listview;
      ListView customerScreenListview = ViewBindings.findChildViewById(rootView, id);
      if (customerScreenListview == null) {
        break missingId;
      }

      id = R.id.customer_sum_price;
      TextView customerSumPrice = ViewBindings.findChildViewById(rootView, id);
      if (customerSumPrice == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, so the root itself is obtained by a cast
      // instead; if the root is not a RelativeLayout, this throws ClassCastException before the
      // logo lookup runs.
      RelativeLayout customerdisplayLayout = (RelativeLayout) rootView;

      id = R.id.customerdisplay_layout_logo;
      ImageView customerdisplayLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (customerdisplayLayoutLogo == null) {
        break missingId;
      }

      id = R.id.customerdisplay_sum;
      TextView customerdisplaySum = ViewBindings.findChildViewById(rootView, id);
      if (customerdisplaySum == null) {
        break missingId;
      }

      id = R.id.tip_overlay;
      FrameLayout tipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tipOverlay == null) {
        break missingId;
      }

      return new IminSecondaryDisplayBinding((RelativeLayout) rootView, customerScreenListview,
          customerSumPrice, customerdisplayLayout, customerdisplayLayoutLogo, customerdisplaySum,
          tipOverlay);
    }
    // Example: with tip_overlay absent and the other four present, id ends as R.id.tip_overlay,
    // and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
