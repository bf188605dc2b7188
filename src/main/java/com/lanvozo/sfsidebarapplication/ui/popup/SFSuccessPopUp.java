/*
 * A success popup whose OK button runs the optional onAction callback and then dismisses the
 * popup. When the timer flag is on, bindViews starts a ten-second CountDownTimer that shows the
 * remaining seconds on the button and dismisses the popup when it ends. resetCountDown cancels any
 * running timer before starting a fresh one, so two timers never update the same button.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public class SFSuccessPopUp extends SFBasePopUp {

    private MaterialButton successOkButton;

    public SFSuccessPopUp(Context context) {
        super(context);
    }

    public SFSuccessPopUp(Context context, boolean isTimerEnabled, Runnable onAction) {
        super(context, isTimerEnabled, onAction);
    }

    @Override
    protected void bindViews() {
        titleTextView = bind(popUpView, R.id.successTitle);
        messageTextView = bind(popUpView, R.id.successMessage);
        successOkButton = bind(popUpView, R.id.successOkButton);

        successOkButton.setOnClickListener(v -> {
            if (onAction != null)
                onAction.run();

            dismiss();
        });

        iniCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_success;
    }

    @Override
    void resetCountDown() {
        if (cdt != null)
            cdt.cancel();

        iniCountDown();
    }

    @Override
    void iniCountDown() {
        if (isTimerEnabled) {
            cdt = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is integer-divided by 1000, so 7,400 ms left shows the
                    // done string followed by (7).
                    successOkButton.setText(context.getString(R.string.done) + " (" + (millisUntilFinished / 1000) + ")");
                }

                @Override
                public void onFinish() {
                    // When the timer expires, the popup is dismissed without running onAction.
                    dismiss();
                }
            }.start();
        }
    }
}
