/*
 * Binds dialog_guide to typed fields for its title, its content text, a done button and the
 * scrolling root. inflate creates the view tree and hands it to bind, which looks up three
 * children by id and reuses the root as scrollView before calling the private constructor. A
 * missing id makes bind throw a NullPointerException that names it, so a returned binding has no
 * null fields.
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
 * ViewBinding for {@link R.layout#dialog_guide}.
 */
public final class DialogGuideBinding implements ViewBinding {
    /**
     * Exposed through getRoot; holds the same object as scrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final MaterialButton doneButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleTextView;

    private DialogGuideBinding(@NonNull ScrollView rootView, @NonNull TextView content,
            @NonNull MaterialButton doneButton, @NonNull ScrollView scrollView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.content = content;
        this.doneButton = doneButton;
        this.scrollView = scrollView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept off for the inflater, so parent only supplies layout params. The
        // explicit addView below attaches the root on request and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path can report which id was missing.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.done_button;
            MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            // A root that is not a ScrollView throws ClassCastException here, after content and
            // done_button are found but before titleTextView is checked.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new DialogGuideBinding((ScrollView) rootView, content, doneButton, scrollView,
                    titleTextView);
        }
        // Example: without titleTextView, id is R.id.titleTextView here and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
