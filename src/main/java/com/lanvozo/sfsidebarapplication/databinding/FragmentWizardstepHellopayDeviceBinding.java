/*
 * Holds typed references to the views of the fragment_wizardstep_hellopay_device layout, whose
 * root is a ConstraintLayout. The layout contains a MaterialAutoCompleteTextView inside a
 * TextInputLayout, a title, a message, a ScrollView, two MaterialButtons in an action row and the
 * ConstraintLayout guides and barrier. The inflate overloads produce the view tree and pass its
 * root to bind, and bind may also be used on an existing root. bind resolves eleven children by ID
 * in name order and only then calls the private constructor. Any missing child stops it with a
 * NullPointerException naming that child's ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvozo.sfsidebarapplication.R;

/**
 * Callers read the views directly from these final fields. Because every field is filled in one
 * constructor call, no field is ever left unassigned.
 */
public final class FragmentWizardstepHellopayDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout wizardStepActions;

    /**
     * The dropdown is typed as MaterialAutoCompleteTextView, so callers can use its text and
     * adapter methods without casting. bind also needs its TextInputLayout wrapper under a
     * separate ID.
     */
    @NonNull
    public final MaterialAutoCompleteTextView wizardStepDeviceDropdown;

    @NonNull
    public final TextInputLayout wizardStepDeviceLayout;

    @NonNull
    public final MaterialButton wizardStepDoAction;

    /**
     * The two Guidelines and the Barrier only position other views, yet bind still requires each
     * of them to be present.
     */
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
    public final TextView wizardStepTitle;

    /**
     * This second MaterialButton sits beside wizardStepDoAction. Both are required, so a layout
     * holding only one of them fails bind.
     */
    @NonNull
    public final MaterialButton wizardStepTryAgain;

    private FragmentWizardstepHellopayDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout wizardStepActions,
            @NonNull MaterialAutoCompleteTextView wizardStepDeviceDropdown,
            @NonNull TextInputLayout wizardStepDeviceLayout, @NonNull MaterialButton wizardStepDoAction,
            @NonNull Guideline wizardStepEndGuide, @NonNull Barrier wizardStepHeaderBarrier,
            @NonNull TextView wizardStepMessage, @NonNull ScrollView wizardStepScroll,
            @NonNull Guideline wizardStepStartGuide, @NonNull TextView wizardStepTitle,
            @NonNull MaterialButton wizardStepTryAgain) {
        this.rootView = rootView;
        this.wizardStepActions = wizardStepActions;
        this.wizardStepDeviceDropdown = wizardStepDeviceDropdown;
        this.wizardStepDeviceLayout = wizardStepDeviceLayout;
        this.wizardStepDoAction = wizardStepDoAction;
        this.wizardStepEndGuide = wizardStepEndGuide;
        this.wizardStepHeaderBarrier = wizardStepHeaderBarrier;
        this.wizardStepMessage = wizardStepMessage;
        this.wizardStepScroll = wizardStepScroll;
        this.wizardStepStartGuide = wizardStepStartGuide;
        this.wizardStepTitle = wizardStepTitle;
        this.wizardStepTryAgain = wizardStepTryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives back the root cast to ConstraintLayout in bind, matching the ViewBinding contract
        // with a narrower type.
        return rootView;
    }

    @NonNull
    public static FragmentWizardstepHellopayDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The resulting root has no layout params taken
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWizardstepHellopayDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // bind expects. The later addView dereferences parent, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wizardstep_hellopay_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWizardstepHellopayDeviceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip straight to the error path with id set to
        // the ID that failed. The lookups run in ID name order, so with both the dropdown and the
        // title missing, the dropdown is reported because its name sorts first.
        missingId: {
            id = R.id.wizard_step_actions;
            LinearLayout wizardStepActions = ViewBindings.findChildViewById(rootView, id);
            if (wizardStepActions == null) {
                break missingId;
            }

            id = R.id.wizard_step_device_dropdown;
            // findChildViewById returns the match already typed through its generic return, so an
            // ID that exists on a view of an incompatible type fails with ClassCastException here
            // rather than yielding null.
            MaterialAutoCompleteTextView wizardStepDeviceDropdown = ViewBindings.findChildViewById(rootView, id);
            if (wizardStepDeviceDropdown == null) {
                break missingId;
            }

            id = R.id.wizard_step_device_layout;
            TextInputLayout wizardStepDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (wizardStepDeviceLayout == null) {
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

            // Reached only when all eleven lookups returned non-null. The root cast happens here
            // last, so a root that is not a ConstraintLayout is detected after the children are
            // found.
            return new FragmentWizardstepHellopayDeviceBinding((ConstraintLayout) rootView, wizardStepActions,
                    wizardStepDeviceDropdown, wizardStepDeviceLayout, wizardStepDoAction, wizardStepEndGuide,
                    wizardStepHeaderBarrier, wizardStepMessage, wizardStepScroll, wizardStepStartGuide,
                    wizardStepTitle, wizardStepTryAgain);
        }
        // getResourceName maps the failing ID to a string like package:id/wizard_step_try_again.
        // That name goes into the NullPointerException message so the absent view can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
