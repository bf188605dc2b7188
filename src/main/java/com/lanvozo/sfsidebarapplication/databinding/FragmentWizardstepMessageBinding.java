/*
 * Holds typed references to the views of the fragment_wizardstep_message layout, whose root is a
 * ConstraintLayout. The layout contains an ImageView, a title, a message, two MaterialButtons in
 * an action row and two Guidelines, with no scroll container or input field. The inflate overloads
 * create the layout and route its root through bind, which can also bind a root inflated
 * elsewhere. bind checks eight child IDs in name order and constructs the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * Exposes the eight children as final public fields and keeps the root private behind getRoot.
 */
public final class FragmentWizardstepMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout wizardStepActions;

    @NonNull
    public final MaterialButton wizardStepDoAction;

    @NonNull
    public final Guideline wizardStepEndGuide;

    /**
     * The ImageView is a required child like the others, so a layout variant without it makes bind
     * throw rather than leave this field null.
     */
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

    private FragmentWizardstepMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout wizardStepActions, @NonNull MaterialButton wizardStepDoAction,
            @NonNull Guideline wizardStepEndGuide, @NonNull ImageView wizardStepIcon,
            @NonNull TextView wizardStepMessage, @NonNull Guideline wizardStepStartGuide,
            @NonNull TextView wizardStepTitle, @NonNull MaterialButton wizardStepTryAgain) {
        this.rootView = rootView;
        this.wizardStepActions = wizardStepActions;
        this.wizardStepDoAction = wizardStepDoAction;
        this.wizardStepEndGuide = wizardStepEndGuide;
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
    public static FragmentWizardstepMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container. The root's layout_ attributes are not applied until the
        // caller adds it with its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWizardstepMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so its layout params type can be used for the root, but attaching is
        // always deferred to the addView call below. attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.fragment_wizardstep_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWizardstepMessageBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id naming the view that was not found.
        // Later lookups are skipped, so only the first missing ID in name order is ever reported.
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

            // Runs only after all eight children were found. The root is cast to ConstraintLayout
            // here, and a root of any other type throws ClassCastException at this point.
            return new FragmentWizardstepMessageBinding((ConstraintLayout) rootView, wizardStepActions,
                    wizardStepDoAction, wizardStepEndGuide, wizardStepIcon, wizardStepMessage, wizardStepStartGuide,
                    wizardStepTitle, wizardStepTryAgain);
        }
        // Resolves the failing numeric ID to its resource name, for example one ending in
        // id/wizard_step_icon when the image view is absent, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
