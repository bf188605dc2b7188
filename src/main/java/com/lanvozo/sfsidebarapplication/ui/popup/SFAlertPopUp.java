/*
 * Single-button alert popup that binds its title, message and done button from the base popup's
 * default layout. The done button runs the optional onAction and then dismisses. With the timer
 * enabled, a ten-second countdown writes the seconds left onto the done button and dismisses when
 * it runs out.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public class SFAlertPopUp extends SFBasePopUp {

    private final String TAG = "SPPopUp";

    private MaterialButton doneButton;

    protected SFAlertPopUp(Context context, boolean isTimerEnabled) {
        super(context, isTimerEnabled);
    }

    protected SFAlertPopUp(Context context) {
        super(context);
    }

    @Override
    protected void bindViews() {
        titleTextView = bind(popUpView, R.id.dialog_title_textview);
        messageTextView = bind(popUpView, R.id.info_textview);
        doneButton = bind(popUpView, R.id.done_button);

        doneButton.setOnClickListener(v -> {
            if (onAction != null) onAction.run();
            dismiss();

        });

        iniCountDown();

    }

    @Override
    void resetCountDown() {
        if (cdt != null) cdt.cancel();
        iniCountDown();
    }

    @Override
    void iniCountDown() {
        if (isTimerEnabled) {
            // Ticks every 1000 ms for 10000 ms. The label is the done string plus whole seconds
            // left, e.g. 4300 ms remaining gives 4300 / 1000 = 4. Expiry dismisses without running
            // onAction.
            cdt = new CountDownTimer(10000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    doneButton.setText(context.getString(R.string.done) + " (" + (millisUntilFinished / 1000) + ")");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        }
    }
}
