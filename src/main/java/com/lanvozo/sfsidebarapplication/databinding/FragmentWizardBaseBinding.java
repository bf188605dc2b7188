/*
 * Holds typed references to the views of the fragment_wizard_base layout so callers can reach them
 * without repeated lookups. Either inflate overload builds a view tree from that layout and hands
 * its root to bind. bind can also be called directly on a root inflated elsewhere. bind finds each
 * required child by ID and only then calls the private constructor. The root must be a
 * LinearLayout, and it also fills the wizardLayout field. If any required child is absent, bind
 * throws a NullPointerException naming that ID, so it never returns a holder with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * The views are public final fields, so they stay fixed for the holder's lifetime. The root is
 * private and reached only through getRoot.
 */
public final class FragmentWizardBaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout wizardActions;

    @NonNull
    public final ImageButton wizardCloseButton;

    @NonNull
    public final FrameLayout wizardContentContainer;

    /**
     * This is the same object that getRoot returns, because bind takes it from the root itself
     * rather than from a child lookup.
     */
    @NonNull
    public final LinearLayout wizardLayout;

    @NonNull
    public final MaterialButton wizardPrimaryButton;

    @NonNull
    public final MaterialButton wizardSecondaryButton;

    @NonNull
    public final TextView wizardTitle;

    private FragmentWizardBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
            @NonNull LinearLayout wizardActions, @NonNull ImageButton wizardCloseButton,
            @NonNull FrameLayout wizardContentContainer, @NonNull LinearLayout wizardLayout,
            @NonNull MaterialButton wizardPrimaryButton, @NonNull MaterialButton wizardSecondaryButton,
            @NonNull TextView wizardTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.wizardActions = wizardActions;
        this.wizardCloseButton = wizardCloseButton;
        this.wizardContentContainer = wizardContentContainer;
        this.wizardLayout = wizardLayout;
        this.wizardPrimaryButton = wizardPrimaryButton;
        this.wizardSecondaryButton = wizardSecondaryButton;
        this.wizardTitle = wizardTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWizardBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWizardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can turn the root's layout attributes into
        // layout params. Attaching is left to the explicit addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wizard_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWizardBaseBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the ID that
        // failed, so the code after the block reports exactly that view. Lookups run in ID name
        // order, so when several are missing, the first in that order is named.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.wizard_actions;
            LinearLayout wizardActions = ViewBindings.findChildViewById(rootView, id);
            if (wizardActions == null) {
                break missingId;
            }

            id = R.id.wizard_close_button;
            ImageButton wizardCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (wizardCloseButton == null) {
                break missingId;
            }

            id = R.id.wizard_content_container;
            FrameLayout wizardContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (wizardContentContainer == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root cannot be found by its
            // own ID and is cast directly. A root that is not a LinearLayout throws
            // ClassCastException here, before the remaining lookups run.
            LinearLayout wizardLayout = (LinearLayout) rootView;

            id = R.id.wizard_primary_button;
            MaterialButton wizardPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (wizardPrimaryButton == null) {
                break missingId;
            }

            id = R.id.wizard_secondary_button;
            MaterialButton wizardSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (wizardSecondaryButton == null) {
                break missingId;
            }

            id = R.id.wizard_title;
            TextView wizardTitle = ViewBindings.findChildViewById(rootView, id);
            if (wizardTitle == null) {
                break missingId;
            }

            return new FragmentWizardBaseBinding((LinearLayout) rootView, backButton, wizardActions,
                    wizardCloseButton, wizardContentContainer, wizardLayout, wizardPrimaryButton,
                    wizardSecondaryButton, wizardTitle);
        }
        // getResourceName turns the numeric ID into a package:type/entry string. For example, when
        // only the title is absent, the message ends in id/wizard_title. This local variable may
        // share the label's name because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
