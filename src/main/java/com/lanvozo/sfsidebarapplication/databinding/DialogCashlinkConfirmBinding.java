/*
 * Wraps one inflated dialog_cashlink_confirm layout in typed references to its title, its message
 * and two buttons, so callers reach them as fields instead of by id lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves the four children in a fixed
 * order and calls the private constructor only once all of them are found. A missing child ends
 * bind with a NullPointerException naming that id, so a binding object never holds a null view.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * ViewBinding for {@link R.layout#dialog_cashlink_confirm}.
 */
public final class DialogCashlinkConfirmBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type
     * to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final MaterialButton dialogNegativeButton;

    @NonNull
    public final MaterialButton dialogPositiveButton;

    @NonNull
    public final TextView dialogTitle;

    private DialogCashlinkConfirmBinding(@NonNull ScrollView rootView,
            @NonNull TextView dialogMessage, @NonNull MaterialButton dialogNegativeButton,
            @NonNull MaterialButton dialogPositiveButton, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogMessage = dialogMessage;
        this.dialogNegativeButton = dialogNegativeButton;
        this.dialogPositiveButton = dialogPositiveButton;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the root is returned detached and without layout
     * params from any container.
     */
    @NonNull
    public static DialogCashlinkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCashlinkConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only serves to build layout params
        // for the root; attaching happens in the next step, only when requested.
        View root = inflater.inflate(R.layout.dialog_cashlink_confirm, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException, so parent
        // must be given whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCashlinkConfirmBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the block is left early the code after it knows
        // which view was missing.
        int id;
        missingId: {
            id = R.id.dialog_message;
            // ViewBindings.findChildViewById searches below rootView and returns null when no view
            // has the id; the labeled break turns that into a jump to the error path instead of
            // nested ifs.
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialog_negative_button;
            MaterialButton dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogNegativeButton == null) {
                break missingId;
            }

            id = R.id.dialog_positive_button;
            MaterialButton dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPositiveButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ScrollView; any other root class throws
            // ClassCastException, and only after all four lookups succeed.
            return new DialogCashlinkConfirmBinding((ScrollView) rootView, dialogMessage,
                    dialogNegativeButton, dialogPositiveButton, dialogTitle);
        }
        // This is reached only through a break. Example: if the layout lacks dialog_title, the
        // first three lookups pass, id equals R.id.dialog_title, and the message ends with that
        // id's full resource name in package:id/dialog_title form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
