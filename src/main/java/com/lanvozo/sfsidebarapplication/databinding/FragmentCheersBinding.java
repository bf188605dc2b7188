/*
 * Gives typed access to the fragment_cheers layout, whose FrameLayout root holds a back button, a
 * manual-code area and a scanner area. The manual-code area has a container, a text input inside
 * its layout, a redeem button and a reprint button. The scanner area has an animation, a prompt
 * text and another reprint button. Both inflate methods create the tree and pass it to bind, which
 * is also the entry point for an inflated root. bind resolves each child by ID in a fixed order
 * and takes the root itself as cheersRoot. It returns the binding only if nothing is missing;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvozo.sfsidebarapplication.R;

public final class FragmentCheersBinding implements ViewBinding {
  /**
   * Same object as cheersRoot; bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cheersBackButton;

  @NonNull
  public final ConstraintLayout cheersManualCodeContainer;

  @NonNull
  public final TextInputEditText cheersManualCodeInput;

  @NonNull
  public final TextInputLayout cheersManualCodeLayout;

  @NonNull
  public final MaterialButton cheersManualCodeRedeemButton;

  @NonNull
  public final ImageButton cheersManualCodeReprintButton;

  @NonNull
  public final ImageButton cheersReprintButton;

  /**
   * Never looked up by ID: bind assigns the root view here, so it always equals getRoot.
   */
  @NonNull
  public final FrameLayout cheersRoot;

  @NonNull
  public final LottieAnimationView cheersScanAnimation;

  @NonNull
  public final TextView cheersScanPrompt;

  @NonNull
  public final LinearLayout cheersScannerContainer;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null after its
   * checks.
   */
  private FragmentCheersBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton cheersBackButton,
      @NonNull ConstraintLayout cheersManualCodeContainer,
      @NonNull TextInputEditText cheersManualCodeInput,
      @NonNull TextInputLayout cheersManualCodeLayout,
      @NonNull MaterialButton cheersManualCodeRedeemButton,
      @NonNull ImageButton cheersManualCodeReprintButton,
      @NonNull ImageButton cheersReprintButton, @NonNull FrameLayout cheersRoot,
      @NonNull LottieAnimationView cheersScanAnimation, @NonNull TextView cheersScanPrompt,
      @NonNull LinearLayout cheersScannerContainer) {
    this.rootView = rootView;
    this.cheersBackButton = cheersBackButton;
    this.cheersManualCodeContainer = cheersManualCodeContainer;
    this.cheersManualCodeInput = cheersManualCodeInput;
    this.cheersManualCodeLayout = cheersManualCodeLayout;
    this.cheersManualCodeRedeemButton = cheersManualCodeRedeemButton;
    this.cheersManualCodeReprintButton = cheersManualCodeReprintButton;
    this.cheersReprintButton = cheersReprintButton;
    this.cheersRoot = cheersRoot;
    this.cheersScanAnimation = cheersScanAnimation;
    this.cheersScanPrompt = cheersScanPrompt;
    this.cheersScannerContainer = cheersScannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and the caller must add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cheers, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheersBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id holding the missing view's ID, which the code
    // after the block reports.
    missingId: {
      id = R.id.cheers_back_button;
      // A view with this ID but not a MaterialButton throws ClassCastException here instead of
      // reaching the null check.
      MaterialButton cheersBackButton = ViewBindings.findChildViewById(rootView, id);
      if (cheersBackButton == null) {
        break missingId;
      }

      id = R.id.cheers_manual_code_container;
      ConstraintLayout cheersManualCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cheersManualCodeContainer == null) {
        break missingId;
      }

      // The input and its surrounding layout have separate IDs and are checked one after the
      // other; either one missing stops the bind.
      id = R.id.cheers_manual_code_input;
      TextInputEditText cheersManualCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (cheersManualCodeInput == null) {
        break missingId;
      }

      id = R.id.cheers_manual_code_layout;
      TextInputLayout cheersManualCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cheersManualCodeLayout == null) {
        break missingId;
      }

      id = R.id.cheers_manual_code_redeem_button;
      MaterialButton cheersManualCodeRedeemButton = ViewBindings.findChildViewById(rootView, id);
      if (cheersManualCodeRedeemButton == null) {
        break missingId;
      }

      // This reprint button and cheersReprintButton are distinct IDs, so both must be present in
      // the layout.
      id = R.id.cheers_manual_code_reprint_button;
      ImageButton cheersManualCodeReprintButton = ViewBindings.findChildViewById(rootView, id);
      if (cheersManualCodeReprintButton == null) {
        break missingId;
      }

      id = R.id.cheers_reprint_button;
      ImageButton cheersReprintButton = ViewBindings.findChildViewById(rootView, id);
      if (cheersReprintButton == null) {
        break missingId;
      }

      // The cast runs after seven lookups; a root that is not a FrameLayout throws
      // ClassCastException here, before the scanner views are checked.
      FrameLayout cheersRoot = (FrameLayout) rootView;

      id = R.id.cheers_scan_animation;
      LottieAnimationView cheersScanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cheersScanAnimation == null) {
        break missingId;
      }

      id = R.id.cheers_scan_prompt;
      TextView cheersScanPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cheersScanPrompt == null) {
        break missingId;
      }

      // Checked last, so its ID appears in the error only when every other child exists.
      id = R.id.cheers_scanner_container;
      LinearLayout cheersScannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cheersScannerContainer == null) {
        break missingId;
      }

      // Casts the root again for rootView, giving the same object as cheersRoot.
      return new FragmentCheersBinding((FrameLayout) rootView, cheersBackButton,
          cheersManualCodeContainer, cheersManualCodeInput, cheersManualCodeLayout,
          cheersManualCodeRedeemButton, cheersManualCodeReprintButton, cheersReprintButton,
          cheersRoot, cheersScanAnimation, cheersScanPrompt, cheersScannerContainer);
    }
    // getResourceName turns the ID into a full name such as
    // com.lanvozo.sfsidebarapplication:id/cheers_scan_prompt for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
