/*
 * Two-button confirmation popup: done runs the Runnable and dismisses, while cancel clears
 * shouldRecreate and then dismisses. Its exit animation closes the dialog and, if shouldRecreate
 * is still set, recreates the Activity the popup was built with. With the timer enabled, the
 * countdown is shown on the cancel button and its expiry dismisses the same way. A timeout with
 * shouldRecreate set therefore also recreates the Activity.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public class SFConfirmPopUp extends SFBasePopUp {

    private MaterialButton doneButton, cancelButton;
    /**
     * When true, the Activity is recreated after the exit animation ends. Cancel clears it, so
     * only done or a timeout can trigger recreation.
     */
    private boolean shouldRecreate = false;

    public SFConfirmPopUp(Context context, boolean shouldDimiss, Runnable popupAction) {
        super(context, shouldDimiss, popupAction);
    }

    public SFConfirmPopUp(Context context, boolean shouldDimiss, boolean shouldRecreate, Runnable popupAction) {
        super(context, shouldDimiss, popupAction);
        this.shouldRecreate = shouldRecreate;
    }

    @Override
    protected void bindViews() {
        titleTextView = bind(popUpView, R.id.title_textview);
        messageTextView = bind(popUpView, R.id.message_textview);
        doneButton = bind(popUpView, R.id.done_button);
        cancelButton = bind(popUpView, R.id.cancel_button);

        doneButton.setOnClickListener(v -> {
            if (onAction != null) onAction.run();
            dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            // Cleared before dismiss, so the exit animation's end handler reads false.
            shouldRecreate = false;
            dismiss();
        });

        iniCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.poup_confirm;
    }

    @Override
    protected void createExitAnimation() {
        this.exitAnim = AnimationUtils.loadAnimation(context, R.anim.scale_pop_exit);

        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popUpView.post(() -> {
                    // The dialog is closed first, then the activity may be recreated.
                    if (popUp != null && popUp.isShowing()) popUp.dismiss();

                    // Unlike resolveActivity in the base, only a context that is itself an
                    // Activity qualifies, so a wrapped Activity context is never recreated.
                    // Recreation is also skipped when the activity is finishing or destroyed.
                    if (shouldRecreate && context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.recreate();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    void resetCountDown() {
        if (cdt != null) cdt.cancel();
        iniCountDown();
    }

    @Override
    void iniCountDown() {
        if (isTimerEnabled) {
            cdt = new CountDownTimer(10000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Writes the done string and the whole seconds left onto the cancel button,
                    // e.g. 7800 ms reads 7.
                    cancelButton.setText(context.getString(R.string.done) + " (" + (millisUntilFinished / 1000) + ")");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        }
    }

    public void setShouldRecreate(boolean shouldRecreate) {
        this.shouldRecreate = shouldRecreate;
    }
}
