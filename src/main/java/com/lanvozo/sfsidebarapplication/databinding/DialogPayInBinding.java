/*
 * Provides typed fields for each required view in dialog_pay_in: title and subtitle texts, a guide
 * panel with logo and title, two spinners, an amount EditText, three LinearLayout rows, the pay-in
 * button and the scrolling root. inflate inflates the layout and forwards the root to bind. bind
 * resolves thirteen children by id in a fixed order, reuses the root for scrollView, and only then
 * calls the private constructor. The first id not found stops bind with a NullPointerException
 * naming that resource, so a returned binding has every field set.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * ViewBinding for {@link R.layout#dialog_pay_in}.
 */
public final class DialogPayInBinding implements ViewBinding {
    /**
     * Returned by getRoot with the ScrollView type; bind sets this field and scrollView to the
     * same object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView dialogTitle;

    /**
     * dueSpinner and paymentSpinner are separate Spinner views; the binding only locates them and
     * sets no adapter or selection.
     */
    @NonNull
    public final Spinner dueSpinner;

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

    @NonNull
    public final MaterialButton payInButton;

    @NonNull
    public final Spinner paymentSpinner;

    @NonNull
    public final LinearLayout payoutRow;

    @NonNull
    public final LinearLayout reasonRow;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subtitle1;

    @NonNull
    public final TextView subtitle2;

    private DialogPayInBinding(@NonNull ScrollView rootView, @NonNull TextView dialogTitle,
            @NonNull Spinner dueSpinner, @NonNull EditText forintEdit,
            @NonNull LinearLayout forintRow, @NonNull ImageView guideLogo,
            @NonNull TextView guideTitle, @NonNull ConstraintLayout guideView,
            @NonNull MaterialButton payInButton, @NonNull Spinner paymentSpinner,
            @NonNull LinearLayout payoutRow, @NonNull LinearLayout reasonRow,
            @NonNull ScrollView scrollView, @NonNull TextView subtitle1,
            @NonNull TextView subtitle2) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.dueSpinner = dueSpinner;
        this.forintEdit = forintEdit;
        this.forintRow = forintRow;
        this.guideLogo = guideLogo;
        this.guideTitle = guideTitle;
        this.guideView = guideView;
        this.payInButton = payInButton;
        this.paymentSpinner = paymentSpinner;
        this.payoutRow = payoutRow;
        this.reasonRow = reasonRow;
        this.scrollView = scrollView;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayInBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root comes back detached, without layout
        // params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent, if given, only supplies layout params.
        // Attachment happens in the next step when requested, and a true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_pay_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayInBinding bind(@NonNull View rootView) {
        // Always names the view currently being looked up, so the throw after the labeled block
        // reports the first id that failed.
        int id;
        missingId: {
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.due_spinner;
            // Generic lookup: a due_spinner of another widget class throws ClassCastException here
            // instead of taking the missing-id path.
            Spinner dueSpinner = ViewBindings.findChildViewById(rootView, id);
            if (dueSpinner == null) {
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

            id = R.id.pay_in_button;
            MaterialButton payInButton = ViewBindings.findChildViewById(rootView, id);
            if (payInButton == null) {
                break missingId;
            }

            id = R.id.payment_spinner;
            Spinner paymentSpinner = ViewBindings.findChildViewById(rootView, id);
            if (paymentSpinner == null) {
                break missingId;
            }

            id = R.id.payout_row;
            LinearLayout payoutRow = ViewBindings.findChildViewById(rootView, id);
            if (payoutRow == null) {
                break missingId;
            }

            id = R.id.reason_row;
            LinearLayout reasonRow = ViewBindings.findChildViewById(rootView, id);
            if (reasonRow == null) {
                break missingId;
            }

            // Cast after eleven lookups; a root that is not a ScrollView throws ClassCastException
            // here, before subtitle_1 and subtitle_2 are checked.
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

            // Argument order matches the field order; rootView and scrollView receive the same
            // cast root.
            return new DialogPayInBinding((ScrollView) rootView, dialogTitle, dueSpinner, forintEdit,
                    forintRow, guideLogo, guideTitle, guideView, payInButton, paymentSpinner,
                    payoutRow, reasonRow, scrollView, subtitle1, subtitle2);
        }
        // Example: if the layout lacks payment_spinner, the eight earlier lookups pass and id is
        // R.id.payment_spinner. The message is then the fixed prefix followed by its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
