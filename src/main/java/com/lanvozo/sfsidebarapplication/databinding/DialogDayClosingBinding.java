/*
 * Holds typed references to the dialog_day_closing views: a closing button, title and warning
 * texts, a guide panel with its logo, and the scrolling root. inflate builds the view tree and
 * passes it to bind. bind resolves six children by id in field order, treats the root itself as
 * scrollView, and only then calls the private constructor. The first missing id aborts binding
 * with a NullPointerException that names it. rootView and scrollView end up as the same ScrollView
 * instance.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * ViewBinding for {@link R.layout#dialog_day_closing}.
 */
public final class DialogDayClosingBinding implements ViewBinding {
    /**
     * This backs getRoot; bind stores the same ScrollView here and in scrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton dayClosingButton;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final ImageView guideLogo;

    /**
     * The field is typed as ConstraintLayout, so if guide_view has another view class in the
     * layout, bind fails with ClassCastException rather than a missing-id error.
     */
    @NonNull
    public final ConstraintLayout guideView;

    /**
     * This is not found by id: bind fills it with the root view itself, so it and getRoot refer to
     * one object.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView warningText;

    private DialogDayClosingBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton dayClosingButton, @NonNull TextView dialogTitle,
            @NonNull ImageView guideLogo, @NonNull ConstraintLayout guideView,
            @NonNull ScrollView scrollView, @NonNull TextView titleTextView,
            @NonNull TextView warningText) {
        this.rootView = rootView;
        this.dayClosingButton = dayClosingButton;
        this.dialogTitle = dialogTitle;
        this.guideLogo = guideLogo;
        this.guideView = guideView;
        this.scrollView = scrollView;
        this.titleTextView = titleTextView;
        this.warningText = warningText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDayClosingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the returned root has no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDayClosingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachment off lets the inflater build the root's layout
        // params from parent without adding it. The addView call below attaches the root only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_day_closing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDayClosingBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the error path after the labeled block reports exactly
        // the id that was not found.
        int id;
        missingId: {
            id = R.id.day_closing_button;
            MaterialButton dayClosingButton = ViewBindings.findChildViewById(rootView, id);
            if (dayClosingButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.guide_logo;
            ImageView guideLogo = ViewBindings.findChildViewById(rootView, id);
            if (guideLogo == null) {
                break missingId;
            }

            id = R.id.guide_view;
            ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root that is not a ScrollView therefore
            // throws ClassCastException before titleTextView and warning_text are checked, though
            // only after the earlier four ids have been found.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.warning_text;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // Both rootView and scrollView receive the same cast root.
            return new DialogDayClosingBinding((ScrollView) rootView, dayClosingButton, dialogTitle,
                    guideLogo, guideView, scrollView, titleTextView, warningText);
        }
        // Example: a layout missing only warning_text passes the first five lookups and breaks
        // with id set to R.id.warning_text. The exception message then ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
