/*
 * Holds typed references to the views of the fragment_wizardstep_active layout, whose root is a
 * ConstraintLayout. The layout contains a title, a message, a ScrollView, a text input inside a
 * TextInputLayout, an image button, an action row and two guidelines with a barrier. Callers
 * either inflate the layout through an inflate overload, which passes the new root to bind, or
 * call bind on a root they already hold. bind looks up all eleven children by ID and only after
 * every one is found casts the root and calls the private constructor. A missing child ends bind
 * with a NullPointerException that names its ID.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The fields are final and set once in the constructor, so each reference points at the same view
 * for as long as the holder is kept.
 */
public final class FragmentWizardstepActiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout wizardStepActions;

    @NonNull
    public final MaterialButton wizardStepDoAction;

    /**
     * Guideline and Barrier are ConstraintLayout helper views. They are held and checked like any
     * other child, so a layout variant without them fails bind just as one missing a button would.
     */
    @NonNull
    public final Guideline wizardStepEndGuide;

    @NonNull
    public final Barrier wizardStepHeaderBarrier;

    /**
     * The edit text and its wrapping TextInputLayout are separate fields, found by separate IDs,
     * and bind requires both.
     */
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

    private FragmentWizardstepActiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout wizardStepActions, @NonNull MaterialButton wizardStepDoAction,
            @NonNull Guideline wizardStepEndGuide, @NonNull Barrier wizardStepHeaderBarrier,
            @NonNull TextInputEditText wizardStepInput, @NonNull ImageButton wizardStepInputClear,
            @NonNull TextInputLayout wizardStepInputLayout, @NonNull TextView wizardStepMessage,
            @NonNull ScrollView wizardStepScroll, @NonNull Guideline wizardStepStartGuide,
            @NonNull TextView wizardStepTitle) {
        this.rootView = rootView;
        this.wizardStepActions = wizardStepActions;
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
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout cast once in bind, so callers need no cast of their own.
        return rootView;
    }

    @NonNull
    public static FragmentWizardstepActiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's own layout_ attributes are not turned
        // into layout params. The caller must supply params when it adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWizardstepActiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then attaches manually when asked, so bind receives this
        // layout's root rather than the parent. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_wizardstep_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWizardstepActiveBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps past the return while id still holds the ID being searched,
        // which lets the code after this block name the first missing view in lookup order. If
        // rootView is not a ViewGroup, findChildViewById finds nothing, so the first ID,
        // wizard_step_actions, is the one reported.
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

            // The ConstraintLayout cast happens only after all eleven lookups succeed. A root of
            // another type therefore fails with ClassCastException, not with the missing-ID
            // message.
            return new FragmentWizardstepActiveBinding((ConstraintLayout) rootView, wizardStepActions,
                    wizardStepDoAction, wizardStepEndGuide, wizardStepHeaderBarrier, wizardStepInput,
                    wizardStepInputClear, wizardStepInputLayout, wizardStepMessage, wizardStepScroll,
                    wizardStepStartGuide, wizardStepTitle);
        }
        // Converts the failing ID into its full resource name, such as a string ending in
        // id/wizard_step_input when that edit text is absent, and appends it to the fixed message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
