/*
 * Error popup with one OK button that runs the optional onAction and then dismisses. Its views are
 * looked up directly with findViewById. With the timer enabled, a ten-second countdown shows the
 * seconds left on the OK button, and expiry dismisses without running onAction.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public class SFErrorPopUp extends SFBasePopUp {

    private MaterialButton errorOkButton;

    protected SFErrorPopUp(Context context, boolean shouldDismiss) {
        super(context, shouldDismiss);
    }

    protected SFErrorPopUp(Context context) {
        super(context);
    }

    @Override
    protected void bindViews() {
        titleTextView = popUpView.findViewById(R.id.errorTitle);
        messageTextView = popUpView.findViewById(R.id.errorMessage);
        errorOkButton = popUpView.findViewById(R.id.errorOkButton);

        errorOkButton.setOnClickListener(button -> {
            if (onAction != null) onAction.run();
            dismiss();
        });

        iniCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_error;
    }

    @Override
    void resetCountDown() {
        if (cdt != null) cdt.cancel();
        iniCountDown();
    }

    @Override
    void iniCountDown() {
        if (isTimerEnabled) {
            // Runs 10000 ms in 1000 ms ticks, and the label shows millisUntilFinished / 1000, so
            // 2500 ms left reads 2. It is started from bindViews, during the first show.
            cdt = new CountDownTimer(10000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    errorOkButton.setText(context.getString(R.string.done) + " (" + (millisUntilFinished / 1000) + ")");

                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        }
    }
}
