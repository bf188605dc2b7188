/*
 * Gives typed, non-null access to the views of the fragment_wizardstep_otp_tid layout: a title, a
 * message, a text input with its layout and clear button, a scroll view, an actions row with two
 * buttons, a content container, and the guides and barrier that position them. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks each
 * required child up by id, then either returns a binding holding all of them or throws naming the
 * first one absent. Each call creates a new binding, and callers reach views through its fields
 * and getRoot.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvozo.sfsidebarapplication.R;

/**
 * All fields are final and set once in the private constructor, which only bind calls here, so a
 * binding keeps pointing at the views it was created with.
 */
public final class FragmentWizardstepOtpTidBinding implements ViewBinding {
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
  public final TextInputEditText wizardStepInput;

  @NonNull
  public final ImageButton wizardStepInputClear;

  @NonNull
  public final TextInputLayout wizardStepInputLayout;

  @NonNull
  public final TextView wizardStepMessage;

  @NonNull
  public final ScrollView wizardStepScroll;

  @NonNull
  public final Guideline wizardStepStartGuide;

  @NonNull
  public final TextView wizardStepTitle;

  @NonNull
  public final MaterialButton wizardStepTryAgain;

  private FragmentWizardstepOtpTidBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout wizardStepActions, @NonNull FrameLayout wizardStepContentContainer,
      @NonNull MaterialButton wizardStepDoAction, @NonNull Guideline wizardStepEndGuide,
      @NonNull Barrier wizardStepHeaderBarrier, @NonNull TextInputEditText wizardStepInput,
      @NonNull ImageButton wizardStepInputClear, @NonNull TextInputLayout wizardStepInputLayout,
      @NonNull TextView wizardStepMessage, @NonNull ScrollView wizardStepScroll,
      @NonNull Guideline wizardStepStartGuide, @NonNull TextView wizardStepTitle,
      @NonNull MaterialButton wizardStepTryAgain) {
    this.rootView = rootView;
    this.wizardStepActions = wizardStepActions;
    this.wizardStepContentContainer = wizardStepContentContainer;
    this.wizardStepDoAction = wizardStepDoAction;
    this.wizardStepEndGuide = wizardStepEndGuide;
    this.wizardStepHeaderBarrier = wizardStepHeaderBarrier;
    this.wizardStepInput = wizardStepInput;
    this.wizardStepInputClear = wizardStepInputClear;
    this.wizardStepInputLayout = wizardStepInputLayout;
    this.wizardStepMessage = wizardStepMessage;
    this.wizardStepScroll = wizardStepScroll;
    this.wizardStepStartGuide = wizardStepStartGuide;
    this.wizardStepTitle = wizardStepTitle;
    this.wizardStepTryAgain = wizardStepTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no layout params and the view
   * stays detached until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentWizardstepOtpTidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentWizardstepOtpTidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because with true
    // LayoutInflater returns parent rather than the new root, and bind needs this layout's
    // ConstraintLayout. Passing parent still turns the root's layout_ attributes into layout
    // params that fit that container.
    View root = inflater.inflate(R.layout.fragment_wizardstep_otp_tid, parent, false);
    // Adding the root afterwards reaches the same attached state while keeping a reference to the
    // root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top-level ConstraintLayout; any other type fails with
   * ClassCastException at the final cast, after all lookups have succeeded.
   */
  @NonNull
  public static FragmentWizardstepOtpTidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the absent view. The
    // lines after this block run only on that path, because success returns from inside it.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so one failure reports one view:
      // if wizard_step_actions and wizard_step_title were both absent, the message names only
      // wizard_step_actions.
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

      id = R.id.wizard_step_input;
      TextInputEditText wizardStepInput = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepInput == null) {
        break missingId;
      }

      id = R.id.wizard_step_input_clear;
      ImageButton wizardStepInputClear = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepInputClear == null) {
        break missingId;
      }

      id = R.id.wizard_step_input_layout;
      TextInputLayout wizardStepInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepInputLayout == null) {
        break missingId;
      }

      id = R.id.wizard_step_message;
      TextView wizardStepMessage = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepMessage == null) {
        break missingId;
      }

      id = R.id.wizard_step_scroll;
      ScrollView wizardStepScroll = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepScroll == null) {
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

      // Reached only when all thirteen lookups found a view, so the binding is never built with
      // some fields missing.
      return new FragmentWizardstepOtpTidBinding((ConstraintLayout) rootView, wizardStepActions,
          wizardStepContentContainer, wizardStepDoAction, wizardStepEndGuide,
          wizardStepHeaderBarrier, wizardStepInput, wizardStepInputClear, wizardStepInputLayout,
          wizardStepMessage, wizardStepScroll, wizardStepStartGuide, wizardStepTitle,
          wizardStepTryAgain);
    }
    // Turns the numeric id into its full resource name, for example one ending in
    // id/wizard_step_input, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
