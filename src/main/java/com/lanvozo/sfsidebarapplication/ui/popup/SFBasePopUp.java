/*
 * Shared lifecycle for the popups: each subclass supplies a layout, binds its views and runs its
 * own countdown, while this base owns the AlertDialog, both animations and the showing flag.
 * Nothing is built at construction. The first show inflates the layout, creates the dialog, loads
 * the animations and binds the views, in that order. Show and dismiss both go through
 * runOnUiThread, which drops the work when the context does not lead to a live Activity. Dismissal
 * plays the exit animation, and the dialog closes only when that animation ends.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvozo.sfsidebarapplication.R;

import javax.annotation.Nullable;

abstract public class SFBasePopUp implements ViewBinder {

    protected AlertDialog popUp;
    protected Context context;
    /**
     * Typed callback used only by dispatchAction. The PopupAction constructor fills it, while the
     * Runnable constructor fills onAction, which the subclass buttons run.
     */
    protected PopupAction<?> popupAction;
    protected View popUpView;
    protected TextView titleTextView, messageTextView;
    protected String title, message;
    protected CountDownTimer cdt;
    /**
     * Read only by the subclasses' iniCountDown, which runs inside bindViews. A change after the
     * first show therefore has no effect until resetCountDown is called.
     */
    protected boolean isTimerEnabled;
    protected Animation enterAnim;
    protected Animation exitAnim;
    protected Runnable onAction;
    /**
     * Kept in step by the dialog's show and dismiss listeners. Show calls return early while it is
     * true.
     */
    protected boolean isDialogShowing = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only after init completes, so a throw during init leaves it false and the next show
     * retries.
     */
    private boolean initialized = false;

    /**
     * Constructor
     *
     * @param context
     */
    protected SFBasePopUp(Context context) {
        this.context = context;
    }

    /**
     * Constructor with auto close
     *
     * @param context
     * @param shouldDimiss
     * @param popupAction
     */
    protected SFBasePopUp(Context context, boolean shouldDimiss, @Nullable PopupAction<?> popupAction) {
        this.context = context;
        this.isTimerEnabled = shouldDimiss;
        this.popupAction = popupAction;
    }

    /**
     * Constructor with runnable to call
     *
     * @param context
     * @param shouldDimiss
     * @param popupAction
     */
    protected SFBasePopUp(Context context, boolean shouldDimiss, @Nullable Runnable popupAction) {
        this.context = context;
        this.isTimerEnabled = shouldDimiss;
        this.onAction = popupAction;
    }

    protected SFBasePopUp(Context context,boolean isTimerEnabled) {
        this.context = context;
        this.isTimerEnabled = isTimerEnabled;
    }


    /***
     * Inic popUp
     */
    private void init() {
        // Order matters: buildPopUp needs the inflated view, and bindViews may start a countdown
        // whose expiry calls dismiss, which needs exitAnim from bindAnimation.
        inflate();
        buildPopUp();
        bindAnimation();
        bindViews();
    }

    protected void ensureInit() {
        if (initialized) return;
        init();
        initialized = true;
    }

    /**
     * Inic popUp view
     */
    private void inflate() {
        this.popUpView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    /**
     * Build pouUp add view and setOndismissLister
     */
    private void buildPopUp() {
        this.popUp = new AlertDialog.Builder(
                this.context
        ).setView(this.popUpView).create();

        // The window background is made transparent, so only the inflated layout's own drawing
        // shows.
        popUp.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT)
        );

        popUp.setOnDismissListener(dialog -> isDialogShowing = false);
        popUp.setOnShowListener(dialog -> isDialogShowing = true);
    }

    private void bindAnimation() {
        createOpenAnimation();
        createExitAnimation();
    }

    /**
     * We bind the views and methods here
     */
    abstract void bindViews();

    public boolean isCurrentlyShowing() {
        return isDialogShowing;
    }

    public void setTitle(@Nullable String title) {
        // A null or blank title leaves the current title unchanged, and so does a call made before
        // the views are bound.
        if (title == null || title.isBlank()) return;
        if (titleTextView == null) return;
        this.title = title;
        this.titleTextView.setText(this.title);
    }

    public void setMessage(String message) {
        // A non-blank message is shown. A null or blank one hides the message view rather than
        // clearing it. show(title) never calls this, so after show(title, msg) the earlier message
        // stays on screen.
        if (message != null && !message.isBlank() && messageTextView != null) {
            this.message = message;
            this.messageTextView.setText(this.message);
            this.messageTextView.setVisibility(View.VISIBLE);
        } else if ((message == null || message.isBlank()) && messageTextView != null) messageTextView.setVisibility(View.GONE);

    }

    /**
     * Show dialog
     */
    public void show(String title, String msg) {
        runOnUiThread(() -> {
            ensureInit();
            // A popup already on screen is not re-titled or shown again.
            if (isDialogShowing) return;
            setTitle(title);
            setMessage(msg);
            showDialogSafely();
        });
    }

    public void show(String title) {
        runOnUiThread(() -> {
            ensureInit();
            if (isDialogShowing) return;
            setTitle(title);
            showDialogSafely();
        });
    }

    private void showDialogSafely() {
        // If show throws, the exception is swallowed and the flag stays false, so a later show can
        // try again.
        try {
            popUp.show();
            popUpView.startAnimation(enterAnim);
        } catch (Exception ignored) {
            isDialogShowing = false;
        }
    }

    abstract void resetCountDown();

    /**
     * Ini CountDown
     */
    abstract void iniCountDown();

    /**
     * Check if the dialog can be shown
     *
     * @return true/false
     */
    private boolean canShowDialog() {
        Activity activity = resolveActivity();
        if (activity == null) return false;
        // The check runs when queued work executes, so work posted from a background thread is
        // dropped if the activity finishes before it runs.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Resolve Activity
     */
    @Nullable
    private Activity resolveActivity() {
        Context ctx = context;
        // Walks the wrapper chain until it reaches an Activity. An Application context, for
        // example, unwraps to a base context that is not a ContextWrapper, so the loop ends and
        // returns null, and every show and dismiss does nothing.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) return (Activity) ctx;
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * Dissmis dialog
     */
    public final void dismiss() {
        // A running countdown is cancelled, so it cannot close the popup once it is shown again.
        if (cdt != null) cdt.cancel();
        runOnUiThread(() -> {
            // Before the first show there is no view to animate, so nothing happens.
            if (!initialized || popUpView == null) return;
            // The exit animation's end listener performs the real dialog dismissal, so the showing
            // flag stays true until then.
            popUpView.startAnimation(exitAnim);
        });
    }

    /**
     * Layout view
     */
    public int getLayoutId() {
        return R.layout.popup_alert;
    }

    protected void createOpenAnimation() {
        this.enterAnim = AnimationUtils.loadAnimation(context, R.anim.scale_pop);

        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    protected void createExitAnimation() {
        this.exitAnim = AnimationUtils.loadAnimation(context, R.anim.scale_pop_exit);

        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted to the view's queue, so the dismissal runs after the animation callback
                // returns. The isShowing check skips a dialog that is already closed, and
                // exceptions from dismiss are swallowed.
                popUpView.post(() -> {
                    if (popUp != null && popUp.isShowing()) {
                        try {
                            popUp.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    protected final <T> void dispatchAction(T value) {
        if (popupAction == null) return;

        @SuppressWarnings("unchecked")
        PopupAction<T> action = (PopupAction<T>) popupAction;
        action.onAction(value);
    }

    protected final void runOnUiThread(Runnable action) {
        Runnable guarded = () -> {
            if (!canShowDialog()) return;
            action.run();
        };

        // On the main thread the action runs at once and synchronously. From any other thread,
        // including one without a Looper, it is posted to the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) guarded.run();
        else mainHandler.post(guarded);
    }

    public void setIsTimerEnabled(boolean timerEnabled) {
        this.isTimerEnabled = timerEnabled;
    }

    public void setOnAction(Runnable action) {
        this.onAction = action;
    }

    public void setPopupAction(PopupAction<?> popupAction) {
        this.popupAction = popupAction;
    }

    @FunctionalInterface
    public interface PopupAction<T> {
        void onAction(T value);
    }
}
