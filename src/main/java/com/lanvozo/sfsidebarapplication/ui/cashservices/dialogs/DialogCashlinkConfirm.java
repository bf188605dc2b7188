/*
 * Shows a confirmation dialog built from a custom layout, with a caller-supplied title, message,
 * button labels and an optional action for each button. The constructor only stores these values.
 * Each call to show inflates a fresh view and creates a new AlertDialog, so one instance can be
 * shown more than once.
 */
package com.lanvozo.sfsidebarapplication.ui.cashservices.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

/**
 * Custom confirmation dialog with a styled layout.
 * Uses material themed buttons.
 */
public class DialogCashlinkConfirm {

    private final Context context;
    private final String title;
    private final String message;
    private final String positiveText;
    private final Runnable positiveAction;
    private final String negativeText;
    private final Runnable negativeAction;

    public DialogCashlinkConfirm(
            Context context,
            String title,
            String message,
            String positiveText,
            Runnable positiveAction,
            String negativeText,
            Runnable negativeAction) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveAction = positiveAction;
        this.negativeText = negativeText;
        this.negativeAction = negativeAction;
    }

    public void show() {
        // With a null parent the root's layout parameters are not resolved here; the view is
        // hosted by the AlertDialog through setView.
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_cashlink_confirm, null);

        TextView titleView = dialogView.findViewById(R.id.dialog_title);
        TextView messageView = dialogView.findViewById(R.id.dialog_message);
        MaterialButton positiveButton = dialogView.findViewById(R.id.dialog_positive_button);
        MaterialButton negativeButton = dialogView.findViewById(R.id.dialog_negative_button);

        titleView.setText(title);
        messageView.setText(message);
        positiveButton.setText(positiveText);
        negativeButton.setText(negativeText);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();

        // The dialog is dismissed before the action runs, so an action may open another dialog. A
        // null action makes the button a plain close.
        positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (positiveAction != null) {
                positiveAction.run();
            }
        });

        negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (negativeAction != null) {
                negativeAction.run();
            }
        });

        // Cancelling without a button, for example with back, runs neither action, since no cancel
        // listener is set.
        dialog.show();
    }
}
