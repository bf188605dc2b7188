/*
 * Gives typed access to every required view of dialog_day_opening: the opening button, the title,
 * subtitle, guide and warning texts, a guide panel with logo, and two input rows with an EditText
 * for each. Either inflate overload inflates the layout and forwards the root to bind. bind looks
 * up twelve children by id in a fixed order and uses the root itself for scrollView. It builds the
 * binding through the private constructor only after every lookup succeeds; a missing id stops it
 * with a NullPointerException naming the resource.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * ViewBinding for {@link R.layout#dialog_day_opening}.
 */
public final class DialogDayOpeningBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind sets it to the same ScrollView it also assigns to scrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton dayOpeningButton;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Looked up separately from euroRow, so bind requires only that both ids exist somewhere under
     * the root, not that the edit field sits inside that row.
     */
    @NonNull
    public final EditText euroEdit;

    @NonNull
    public final LinearLayout euroRow;

    @NonNull
    public final EditText forintEdit;

    @NonNull
    public final LinearLayout forintRow;

    @NonNull
    public final ImageView guideLogo;

    @NonNull
    public final TextView guideTitle;

    @NonNull
    public final ConstraintLayout guideView;

    /**
     * An alias of the root, not a child found by id.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subtitle1;

    @NonNull
    public final TextView subtitle2;

    @NonNull
    public final TextView warningText;

    /**
     * Private, so bind is the only way to create an instance, and bind has already null-checked
     * every argument.
     */
    private DialogDayOpeningBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton dayOpeningButton, @NonNull TextView dialogTitle,
            @NonNull EditText euroEdit, @NonNull LinearLayout euroRow,
            @NonNull EditText forintEdit, @NonNull LinearLayout forintRow,
            @NonNull ImageView guideLogo, @NonNull TextView guideTitle,
            @NonNull ConstraintLayout guideView, @NonNull ScrollView scrollView,
            @NonNull TextView subtitle1, @NonNull TextView subtitle2,
            @NonNull TextView warningText) {
        this.rootView = rootView;
        this.dayOpeningButton = dayOpeningButton;
        this.dialogTitle = dialogTitle;
        this.euroEdit = euroEdit;
        this.euroRow = euroRow;
        this.forintEdit = forintEdit;
        this.forintRow = forintRow;
        this.guideLogo = guideLogo;
        this.guideTitle = guideTitle;
        this.guideView = guideView;
        this.scrollView = scrollView;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.warningText = warningText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDayOpeningBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, yielding a detached root with no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDayOpeningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when a parent is given it still uses it to create
        // layout params for the root. Attaching is done below only when asked, and asking with a
        // null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_day_opening, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDayOpeningBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; the error path after the labeled block reads it to name
        // the missing view.
        int id;
        missingId: {
            id = R.id.day_opening_button;
            MaterialButton dayOpeningButton = ViewBindings.findChildViewById(rootView, id);
            if (dayOpeningButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.euro_edit;
            // findChildViewById is generic, so the declared type acts as a cast: a euro_edit that
            // is not an EditText throws ClassCastException instead of taking the missing-id path.
            EditText euroEdit = ViewBindings.findChildViewById(rootView, id);
            if (euroEdit == null) {
                break missingId;
            }

            id = R.id.euro_row;
            LinearLayout euroRow = ViewBindings.findChildViewById(rootView, id);
            if (euroRow == null) {
                break missingId;
            }

            id = R.id.forint_edit;
            EditText forintEdit = ViewBindings.findChildViewById(rootView, id);
            if (forintEdit == null) {
                break missingId;
            }

            id = R.id.forint_row;
            LinearLayout forintRow = ViewBindings.findChildViewById(rootView, id);
            if (forintRow == null) {
                break missingId;
            }

            id = R.id.guide_logo;
            ImageView guideLogo = ViewBindings.findChildViewById(rootView, id);
            if (guideLogo == null) {
                break missingId;
            }

            id = R.id.guide_title;
            TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
            if (guideTitle == null) {
                break missingId;
            }

            id = R.id.guide_view;
            ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            // Cast mid-sequence: a root that is not a ScrollView fails here after the first nine
            // lookups and before subtitle_1, subtitle_2 and warning_text are checked.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.subtitle_1;
            TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle1 == null) {
                break missingId;
            }

            id = R.id.subtitle_2;
            TextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2 == null) {
                break missingId;
            }

            id = R.id.warning_text;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // Arguments follow the field order; rootView and scrollView get the same object.
            return new DialogDayOpeningBinding((ScrollView) rootView, dayOpeningButton, dialogTitle,
                    euroEdit, euroRow, forintEdit, forintRow, guideLogo, guideTitle, guideView,
                    scrollView, subtitle1, subtitle2, warningText);
        }
        // Reached only by break. Example: if subtitle_2 is absent, ten lookups pass and id holds
        // R.id.subtitle_2. The thrown message is then the fixed prefix followed by that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
