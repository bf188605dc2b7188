/*
 * Gives typed access to the three option cards of the fragment_wizardstep_sp_transport_choice
 * layout, whose root is a LinearLayout rather than a ConstraintLayout. inflate builds the tree and
 * passes its root to bind. bind returns a binding when all three cards are found by id and
 * otherwise throws naming the first missing one.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanvozo.sfsidebarapplication.R;

public final class FragmentWizardstepSpTransportChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView transportDockOption;

  @NonNull
  public final MaterialCardView transportUsbOption;

  @NonNull
  public final MaterialCardView transportWifiOption;

  private FragmentWizardstepSpTransportChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView transportDockOption, @NonNull MaterialCardView transportUsbOption,
      @NonNull MaterialCardView transportWifiOption) {
    this.rootView = rootView;
    this.transportDockOption = transportDockOption;
    this.transportUsbOption = transportUsbOption;
    this.transportWifiOption = transportWifiOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardstepSpTransportChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater never attaches, so the
   * returned view is the layout's root and bind can cast it.
   */
  @NonNull
  public static FragmentWizardstepSpTransportChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizardstep_sp_transport_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast on the success path throws ClassCastException.
   */
  @NonNull
  public static FragmentWizardstepSpTransportChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cards are checked in the order dock, usb, wifi, so if the dock and wifi cards were both
      // absent, the message names only transport_dock_option.
      id = R.id.transport_dock_option;
      MaterialCardView transportDockOption = ViewBindings.findChildViewById(rootView, id);
      if (transportDockOption == null) {
        break missingId;
      }

      id = R.id.transport_usb_option;
      MaterialCardView transportUsbOption = ViewBindings.findChildViewById(rootView, id);
      if (transportUsbOption == null) {
        break missingId;
      }

      id = R.id.transport_wifi_option;
      MaterialCardView transportWifiOption = ViewBindings.findChildViewById(rootView, id);
      if (transportWifiOption == null) {
        break missingId;
      }

      return new FragmentWizardstepSpTransportChoiceBinding((LinearLayout) rootView,
          transportDockOption, transportUsbOption, transportWifiOption);
    }
    // id still holds the id of the card whose lookup failed, and getResourceName gives its full
    // name, for example one ending in id/transport_usb_option when that card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
