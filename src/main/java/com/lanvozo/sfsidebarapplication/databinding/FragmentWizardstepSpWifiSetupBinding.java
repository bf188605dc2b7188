/*
 * Holds typed references to the views of the fragment_wizardstep_sp_wifi_setup layout, so callers
 * use fields instead of repeated ID lookups. An instance comes from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or from calling bind on a view that is
 * already inflated. bind looks up all nine child views by ID and stops at the first one that is
 * absent. The private constructor only stores what bind found, so every public field is non-null
 * once an instance exists.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanvozo.sfsidebarapplication.R;

public final class FragmentWizardstepSpWifiSetupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wizardStepActions;

  @NonNull
  public final LinearLayout wizardStepBody;

  @NonNull
  public final FrameLayout wizardStepContentContainer;

  @NonNull
  public final MaterialButton wizardStepDoAction;

  @NonNull
  public final ImageView wizardStepIcon;

  @NonNull
  public final TextView wizardStepMessage;

  @NonNull
  public final TextView wizardStepTitle;

  @NonNull
  public final MaterialButton wizardStepTryAgain;

  @NonNull
  public final ShapeableImageView wizardWifiQrImage;

  private FragmentWizardstepSpWifiSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wizardStepActions, @NonNull LinearLayout wizardStepBody,
      @NonNull FrameLayout wizardStepContentContainer, @NonNull MaterialButton wizardStepDoAction,
      @NonNull ImageView wizardStepIcon, @NonNull TextView wizardStepMessage,
      @NonNull TextView wizardStepTitle, @NonNull MaterialButton wizardStepTryAgain,
      @NonNull ShapeableImageView wizardWifiQrImage) {
    this.rootView = rootView;
    this.wizardStepActions = wizardStepActions;
    this.wizardStepBody = wizardStepBody;
    this.wizardStepContentContainer = wizardStepContentContainer;
    this.wizardStepDoAction = wizardStepDoAction;
    this.wizardStepIcon = wizardStepIcon;
    this.wizardStepMessage = wizardStepMessage;
    this.wizardStepTitle = wizardStepTitle;
    this.wizardStepTryAgain = wizardStepTryAgain;
    this.wizardWifiQrImage = wizardWifiQrImage;
  }

  /**
   * Returns the same view that was given to bind, typed as LinearLayout rather than the
   * interface's View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout parameters for the root from a container, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentWizardstepSpWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardstepSpWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for that container type; the
    // inflater never attaches, and attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_wizardstep_sp_wifi_setup, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // bind then runs on the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardstepSpWifiSetupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the view
    // that was not found, which the error message below reports.
    int id;
    // Each step sets id before its lookup and leaves the block at the first null result, so later
    // lookups are skipped and only the first missing ID is reported; the order of the lookups
    // decides which one that is.
    missingId: {
      id = R.id.wizard_step_actions;
      LinearLayout wizardStepActions = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepActions == null) {
        break missingId;
      }

      id = R.id.wizard_step_body;
      LinearLayout wizardStepBody = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepBody == null) {
        break missingId;
      }

      id = R.id.wizard_step_content_container;
      FrameLayout wizardStepContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepContentContainer == null) {
        break missingId;
      }

      id = R.id.wizard_step_do_action;
      MaterialButton wizardStepDoAction = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepDoAction == null) {
        break missingId;
      }

      id = R.id.wizard_step_icon;
      ImageView wizardStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepIcon == null) {
        break missingId;
      }

      id = R.id.wizard_step_message;
      TextView wizardStepMessage = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepMessage == null) {
        break missingId;
      }

      id = R.id.wizard_step_title;
      TextView wizardStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepTitle == null) {
        break missingId;
      }

      id = R.id.wizard_step_try_again;
      MaterialButton wizardStepTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepTryAgain == null) {
        break missingId;
      }

      id = R.id.wizard_wifi_qr_image;
      ShapeableImageView wizardWifiQrImage = ViewBindings.findChildViewById(rootView, id);
      if (wizardWifiQrImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast is unchecked, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentWizardstepSpWifiSetupBinding((LinearLayout) rootView, wizardStepActions,
          wizardStepBody, wizardStepContentContainer, wizardStepDoAction, wizardStepIcon,
          wizardStepMessage, wizardStepTitle, wizardStepTryAgain, wizardWifiQrImage);
    }
    // Example: if wizard_step_body is absent, id still holds R.id.wizard_step_body,
    // getResourceName gives a name of the form package:id/wizard_step_body, and the thrown message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
