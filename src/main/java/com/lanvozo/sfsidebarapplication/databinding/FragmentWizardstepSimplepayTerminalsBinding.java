/*
 * Gives typed, non-null access to the views of the fragment_wizardstep_simplepay_terminals layout:
 * a title, a message, a scroll view, a RecyclerView for the terminal list, an actions row with two
 * buttons, and guides and a barrier for positioning. The inflate overloads pass the new root to
 * bind. bind resolves each required child by id in a fixed order and returns a binding only when
 * all ten are present; otherwise it throws naming the first one missing. The binding only locates
 * the list and sets neither an adapter nor a layout manager, so the caller must supply them before
 * it shows anything.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * Fields are final and filled once by the private constructor, which is reached only from bind.
 */
public final class FragmentWizardstepSimplepayTerminalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout wizardStepActions;

  @NonNull
  public final MaterialButton wizardStepDoAction;

  @NonNull
  public final Guideline wizardStepEndGuide;

  @NonNull
  public final Barrier wizardStepHeaderBarrier;

  @NonNull
  public final TextView wizardStepMessage;

  @NonNull
  public final ScrollView wizardStepScroll;

  @NonNull
  public final Guideline wizardStepStartGuide;

  @NonNull
  public final RecyclerView wizardStepTerminalList;

  @NonNull
  public final TextView wizardStepTitle;

  @NonNull
  public final MaterialButton wizardStepTryAgain;

  private FragmentWizardstepSimplepayTerminalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout wizardStepActions, @NonNull MaterialButton wizardStepDoAction,
      @NonNull Guideline wizardStepEndGuide, @NonNull Barrier wizardStepHeaderBarrier,
      @NonNull TextView wizardStepMessage, @NonNull ScrollView wizardStepScroll,
      @NonNull Guideline wizardStepStartGuide, @NonNull RecyclerView wizardStepTerminalList,
      @NonNull TextView wizardStepTitle, @NonNull MaterialButton wizardStepTryAgain) {
    this.rootView = rootView;
    this.wizardStepActions = wizardStepActions;
    this.wizardStepDoAction = wizardStepDoAction;
    this.wizardStepEndGuide = wizardStepEndGuide;
    this.wizardStepHeaderBarrier = wizardStepHeaderBarrier;
    this.wizardStepMessage = wizardStepMessage;
    this.wizardStepScroll = wizardStepScroll;
    this.wizardStepStartGuide = wizardStepStartGuide;
    this.wizardStepTerminalList = wizardStepTerminalList;
    this.wizardStepTitle = wizardStepTitle;
    this.wizardStepTryAgain = wizardStepTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and has no
   * container-derived layout params.
   */
  @NonNull
  public static FragmentWizardstepSimplepayTerminalsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent has to be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentWizardstepSimplepayTerminalsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because with true it would return parent instead of this
    // layout's root, and bind needs the root. parent is still passed so the root's layout_
    // attributes turn into layout params for it.
    View root = inflater.inflate(R.layout.fragment_wizardstep_simplepay_terminals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be the layout's ConstraintLayout root; if it is some other view, the cast
   * after the lookups throws ClassCastException.
   */
  @NonNull
  public static FragmentWizardstepSimplepayTerminalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup exit with one break, while id keeps the missing
    // view's id for the message below.
    missingId: {
      id = R.id.wizard_step_actions;
      LinearLayout wizardStepActions = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepActions == null) {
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

      // Checked eighth: if this list and wizard_step_try_again were both absent, only
      // wizard_step_terminal_list would be named, because the first null ends the search.
      id = R.id.wizard_step_terminal_list;
      RecyclerView wizardStepTerminalList = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepTerminalList == null) {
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

      // All ten lookups succeeded, so no field of the new binding is null.
      return new FragmentWizardstepSimplepayTerminalsBinding((ConstraintLayout) rootView,
          wizardStepActions, wizardStepDoAction, wizardStepEndGuide, wizardStepHeaderBarrier,
          wizardStepMessage, wizardStepScroll, wizardStepStartGuide, wizardStepTerminalList,
          wizardStepTitle, wizardStepTryAgain);
    }
    // getResourceName spells out the id as a full name, ending for instance in
    // id/wizard_step_terminal_list, which is clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
