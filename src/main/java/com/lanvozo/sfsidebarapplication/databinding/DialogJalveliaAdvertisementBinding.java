/*
 * Binds dialog_jalvelia_advertisement, whose root is a LinearLayout, to two typed EditText fields.
 * inflate builds the view tree and passes it to bind, which requires both inputs and then
 * constructs the binding. If either input is missing, bind throws a NullPointerException naming
 * its id.
 */
package com.lanvozo.sfsidebarapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvozo.sfsidebarapplication.R;

/**
 * ViewBinding for {@link R.layout#dialog_jalvelia_advertisement}.
 */
public final class DialogJalveliaAdvertisementBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout. bind casts the root only after both inputs are found,
     * so a root of another class throws ClassCastException at that point.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText advInput;

    @NonNull
    public final EditText footerInput;

    private DialogJalveliaAdvertisementBinding(@NonNull LinearLayout rootView,
            @NonNull EditText advInput, @NonNull EditText footerInput) {
        this.rootView = rootView;
        this.advInput = advInput;
        this.footerInput = footerInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogJalveliaAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogJalveliaAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only provides layout params; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_jalvelia_advertisement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogJalveliaAdvertisementBinding bind(@NonNull View rootView) {
        // Holds the id under lookup so the code after the block can name the missing view.
        int id;
        missingId: {
            id = R.id.adv_input;
            EditText advInput = ViewBindings.findChildViewById(rootView, id);
            if (advInput == null) {
                break missingId;
            }

            id = R.id.footer_input;
            EditText footerInput = ViewBindings.findChildViewById(rootView, id);
            if (footerInput == null) {
                break missingId;
            }

            return new DialogJalveliaAdvertisementBinding((LinearLayout) rootView, advInput, footerInput);
        }
        // Example: if only footer_input is missing, advInput is found and id is R.id.footer_input.
        // The message then ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
