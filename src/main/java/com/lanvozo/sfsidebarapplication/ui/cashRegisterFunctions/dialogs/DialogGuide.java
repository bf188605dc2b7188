/*
 * Shows a dismissable dialog whose body text is a string resource chosen by the caller; the
 * constructor builds and wires everything, so configureDialog has nothing to do and show can be
 * called right away.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvozo.sfsidebarapplication.R;

public final class DialogGuide extends Dialog {

    private View dialogView;
    private AlertDialog dialog;

    private TextView content;
    private Button done_button;

    public DialogGuide(Context context, int string_id) {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_guide, null);
        content = dialogView.findViewById(R.id.content);
        // The id must name a string resource, or getString throws; it is resolved with the
        // caller's context.
        content.setText(context.getString(string_id));
        done_button = dialogView.findViewById(R.id.done_button);

        dialog = new AlertDialog.Builder(context).setView(dialogView).create();

        done_button.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    protected void configureDialog() {

    }
}
