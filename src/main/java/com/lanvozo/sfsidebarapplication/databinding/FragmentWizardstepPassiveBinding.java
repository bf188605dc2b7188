/*
 * Gives typed, non-null access to the views of the fragment_wizardstep_passive layout: a title, a
 * message, an icon, a content container, an actions row with two buttons, and the guides and
 * barrier used for positioning. The inflate overloads create the tree from that layout and hand
 * its root to bind. bind finds every required child by id and either returns a binding or throws
 * for the first absent view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * Instances exist only through bind, which calls the private constructor after every lookup
 * succeeds, and the fields never change afterwards.
 */
public final class FragmentWizardstepPassiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout wizardStepActions;

  @NonNull
  public final FrameLayout wizardStepContentContainer;

  @NonNull
  public final MaterialButton wizardStepDoAction;

  @NonNull
  public final Guideline wizardStepEndGuide;

  @NonNull
  public final Barrier wizardStepHeaderBarrier;

  @NonNull
  public final ImageView wizardStepIcon;

  @NonNull
  public final TextView wizardStepMessage;

  @NonNull
  public final Guideline wizardStepStartGuide;

  @NonNull
  public final TextView wizardStepTitle;

  @NonNull
  public final MaterialButton wizardStepTryAgain;

  private FragmentWizardstepPassiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout wizardStepActions, @NonNull FrameLayout wizardStepContentContainer,
      @NonNull MaterialButton wizardStepDoAction, @NonNull Guideline wizardStepEndGuide,
      @NonNull Barrier wizardStepHeaderBarrier, @NonNull ImageView wizardStepIcon,
      @NonNull TextView wizardStepMessage, @NonNull Guideline wizardStepStartGuide,
      @NonNull TextView wizardStepTitle, @NonNull MaterialButton wizardStepTryAgain) {
    this.rootView = rootView;
    this.wizardStepActions = wizardStepActions;
    this.wizardStepContentContainer = wizardStepContentContainer;
    this.wizardStepDoAction = wizardStepDoAction;
    this.wizardStepEndGuide = wizardStepEndGuide;
    this.wizardStepHeaderBarrier = wizardStepHeaderBarrier;
    this.wizardStepIcon = wizardStepIcon;
    this.wizardStepMessage = wizardStepMessage;
    this.wizardStepStartGuide = wizardStepStartGuide;
    this.wizardStepTitle = wizardStepTitle;
    this.wizardStepTryAgain = wizardStepTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardstepPassiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it.
   */
  @NonNull
  public static FragmentWizardstepPassiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that LayoutInflater returns the layout's own root, which bind
    // needs; with true it would return parent. Passing parent still sizes the root's layout params
    // for that container.
    View root = inflater.inflate(R.layout.fragment_wizardstep_passive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a view whose top level is a ConstraintLayout; otherwise the cast on the success
   * path throws ClassCastException.
   */
  @NonNull
  public static FragmentWizardstepPassiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. Success
    // returns from inside, so the throw below runs only after a break.
    missingId: {
      id = R.id.wizard_step_actions;
      LinearLayout wizardStepActions = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepActions == null) {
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

      id = R.id.wizard_step_end_guide;
      Guideline wizardStepEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepEndGuide == null) {
        break missingId;
      }

      id = R.id.wizard_step_header_barrier;
      Barrier wizardStepHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepHeaderBarrier == null) {
        break missingId;
      }

      // The icon is checked sixth, so if it and wizard_step_title were both absent, the message
      // would name wizard_step_icon, since lookups stop at the first null.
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

      id = R.id.wizard_step_start_guide;
      Guideline wizardStepStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepStartGuide == null) {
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

      // All ten children were found, so every @NonNull field receives a real view.
      return new FragmentWizardstepPassiveBinding((ConstraintLayout) rootView, wizardStepActions,
          wizardStepContentContainer, wizardStepDoAction, wizardStepEndGuide,
          wizardStepHeaderBarrier, wizardStepIcon, wizardStepMessage, wizardStepStartGuide,
          wizardStepTitle, wizardStepTryAgain);
    }
    // getResourceName renders the id as a full name ending in, for example, id/wizard_step_icon,
    // which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with null fields is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
