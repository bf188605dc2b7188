/*
 * Shows the app's popups from any thread by sending every request through a Handler bound to the
 * main Looper, so each lambda that creates, updates or shows a popup runs on the UI thread, in the
 * order the calls were posted. Each popup type has one instance, created lazily on first use and
 * kept for the manager's lifetime. Later calls reuse that instance and push the new title,
 * message, timer flag or callback into it before calling show. Popups are built with the Activity
 * returned by requireContext, which also resolves resource ids through StringProvider's getStr.
 * Callers must therefore supply an Activity, a Context that wraps one, or a Fragment that is
 * attached to one.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class SFPopUpManager implements StringProvider {

    private final String TAG = "SFPopUpManager";

    private long SPINNER_DELAY = 500;

    private Activity activity;
    private Fragment fragment;

    private Handler mainHandler;

    /**
     * These are the cached popups, one per type, and each is null until the first matching show
     * call. They are read and written only inside lambdas posted by runOnUiThread, so every access
     * happens on the main thread.
     */
    private SFAlertPopUp alertPopup;
    private SFSuccessPopUp successPopup;
    private SFErrorPopUp errorPopup;
    private SFConfirmPopUp confirmPopUp;
    private SFLoadingPopUp loadingPopUp;
    private SFOptionsPopUp<?> optionsPopUp;
    private SFQuantityPopUp quantityPopUp;
    private SFUserCodeInputPopUp userCodeInputPopUp;

    public SFPopUpManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity, which
     * covers contexts wrapped for themes or configuration. If the chain ends without an Activity,
     * activity stays null and requireContext returns null.
     */
    public SFPopUpManager(Context base) {
        Context ctx = base;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                activity = (Activity) ctx;
                return;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
    }

    /**
     * Fragment.getActivity returns null while the fragment is detached, so the activity is fixed
     * at construction time and is not looked up again later.
     */
    public SFPopUpManager(Fragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
    }

    /**
     * The resource ids are resolved with getStr inside the posted lambda, so the lookup runs on
     * the main thread against the stored activity.
     */
    public void showAlert(int titleResId, int messageResId) {
        runOnUiThread(() -> {
            if (alertPopup == null) {
                alertPopup = new SFAlertPopUp(requireContext());
            } else {
                alertPopup.setTitle(getStr(titleResId));
                alertPopup.setMessage(getStr(messageResId));
            }

            // show also receives the title and message, so a popup created in this same call gets
            // its text here.
            alertPopup.show(getStr(titleResId), getStr(messageResId));
        });
    }

    public void showAlert(String title, String message) {
        runOnUiThread(() -> {
            if (alertPopup == null) {
                alertPopup = new SFAlertPopUp(requireContext());
            } else {
                alertPopup.setTitle(title);
                alertPopup.setMessage(message);
            }

            alertPopup.show(title, message);
        });
    }

    /**
     * The timer flag is passed only when the popup is first created. For a reused popup, only the
     * texts change and resetCountDown restarts its countdown.
     */
    public void showAlert(String title, String message, boolean isTimerEnabled) {
        runOnUiThread(() -> {
            if (alertPopup == null) {
                alertPopup = new SFAlertPopUp(requireContext(), isTimerEnabled);
            } else {
                alertPopup.setTitle(title);
                alertPopup.setMessage(message);
                alertPopup.resetCountDown();
            }

            alertPopup.show(title, message);
        });
    }

    public void showSuccess(String title, String message) {
        runOnUiThread(() -> {
            if (successPopup == null) {
                successPopup = new SFSuccessPopUp(requireContext());
                successPopup.setTitle(title);
                successPopup.setMessage(message);
            } else {
                successPopup.setTitle(title);
                successPopup.setMessage(message);
            }

            successPopup.show(title, message);
        });
    }

    /**
     * Unlike the two-argument form, this one also replaces the timer flag and the callback on a
     * reused popup and restarts its countdown.
     */
    public void showSuccess(String title, String message, boolean isTimerEnabled, Runnable onAction) {
        runOnUiThread(() -> {
            if (successPopup == null) {
                successPopup = new SFSuccessPopUp(requireContext(), isTimerEnabled, onAction);
                successPopup.setTitle(title);
                successPopup.setMessage(message);
            } else {
                successPopup.setTitle(title);
                successPopup.setMessage(message);
                // The flag is set before resetCountDown because SFSuccessPopUp's iniCountDown
                // reads isTimerEnabled to decide whether to start a new timer.
                successPopup.setIsTimerEnabled(isTimerEnabled);
                successPopup.resetCountDown();
                successPopup.setOnAction(onAction);
            }

            successPopup.show(title, message);
        });
    }

    public void showSuccess(int titleResId, int messageResId) {
        runOnUiThread(() -> {
            if (successPopup == null) {
                successPopup = new SFSuccessPopUp(requireContext());
                successPopup.setTitle(getStr(titleResId));
                successPopup.setMessage(getStr(messageResId));
            } else {
                successPopup.setTitle(getStr(titleResId));
                successPopup.setMessage(getStr(messageResId));
            }

            successPopup.show(getStr(titleResId), getStr(messageResId));
        });
    }

    public void showError(int titleResId, int messageResId) {
        runOnUiThread(() -> {
            if (errorPopup == null) {
                errorPopup = new SFErrorPopUp(requireContext());
                errorPopup.setTitle(getStr(titleResId));
                errorPopup.setMessage(getStr(messageResId));
            } else {
                errorPopup.setTitle(getStr(titleResId));
                errorPopup.setMessage(getStr(messageResId));
            }

            errorPopup.show(getStr(titleResId), getStr(messageResId));
        });
    }

    public void showError(int titleResId, int messageResId, boolean isTimerEnabled) {
        runOnUiThread(() -> {
            if (errorPopup == null) {
                errorPopup = new SFErrorPopUp(requireContext(), isTimerEnabled);
                errorPopup.setTitle(getStr(titleResId));
                errorPopup.setMessage(getStr(messageResId));
            } else {
                errorPopup.setTitle(getStr(titleResId));
                errorPopup.setMessage(getStr(messageResId));
                errorPopup.resetCountDown();
            }

            errorPopup.show(getStr(titleResId), getStr(messageResId));
        });
    }

    public void showError(String title, String message) {
        runOnUiThread(() -> {
            if (errorPopup == null) {
                errorPopup = new SFErrorPopUp(requireContext());
                errorPopup.setTitle(title);
                errorPopup.setMessage(message);
            } else {
                errorPopup.setTitle(title);
                errorPopup.setMessage(message);
            }

            errorPopup.show(title, message);
        });
    }

    /**
     * On a reused popup this overload replaces the timer flag and callback but leaves the recreate
     * setting from earlier calls untouched.
     */
    public void showConfirm(String title, String message, boolean timerEnable, Runnable onAction) {
        runOnUiThread(() -> {
            if (confirmPopUp == null) {
                confirmPopUp = new SFConfirmPopUp(requireContext(), timerEnable, onAction);
                confirmPopUp.setTitle(title);
                confirmPopUp.setMessage(message);
            } else {
                confirmPopUp.setTitle(title);
                confirmPopUp.setMessage(message);
                confirmPopUp.setIsTimerEnabled(timerEnable);
                confirmPopUp.setOnAction(onAction);
            }

            confirmPopUp.show(title, message);
        });
    }

    public void showConfirm(String title, String message, boolean timerEnable, boolean shouldRecreate, Runnable onAction) {
        runOnUiThread(() -> {
            if (confirmPopUp == null) {
                confirmPopUp = new SFConfirmPopUp(requireContext(), timerEnable, shouldRecreate, onAction);
                confirmPopUp.setTitle(title);
                confirmPopUp.setMessage(message);
            } else {
                confirmPopUp.setTitle(title);
                confirmPopUp.setMessage(message);
                confirmPopUp.setIsTimerEnabled(timerEnable);
                confirmPopUp.setShouldRecreate(shouldRecreate);
                confirmPopUp.setOnAction(onAction);
            }

            confirmPopUp.show(title, message);
        });
    }

    /**
     * Of the three showConfirm overloads, only this one calls resetCountDown on a reused popup,
     * and it does so after the timer flag and callback have been replaced.
     */
    public void showConfirm(int titleResId, int messageResId, boolean timerEnable, boolean shouldRecreate, Runnable onAction) {
        runOnUiThread(() -> {
            if (confirmPopUp == null) {
                confirmPopUp = new SFConfirmPopUp(requireContext(), timerEnable, shouldRecreate, onAction);
                confirmPopUp.setTitle(getStr(titleResId));
                confirmPopUp.setMessage(getStr(messageResId));
            } else {
                confirmPopUp.setTitle(getStr(titleResId));
                confirmPopUp.setMessage(getStr(messageResId));
                confirmPopUp.setIsTimerEnabled(timerEnable);
                confirmPopUp.setShouldRecreate(shouldRecreate);
                confirmPopUp.setOnAction(onAction);
                confirmPopUp.resetCountDown();
            }

            confirmPopUp.show(getStr(titleResId), getStr(messageResId));
        });
    }

    /**
     * The optionsPopUp field has a wildcard type, so the same popup instance can be given adapters
     * of different view holder types across calls.
     */
    public <T extends RecyclerView.ViewHolder> void showOptions(String title, String message, RecyclerView.Adapter<T> adapter) {
        runOnUiThread(() -> {
            if (optionsPopUp == null) {
                optionsPopUp = new SFOptionsPopUp<>(requireContext(), adapter);
                optionsPopUp.setAdapter(adapter);
                optionsPopUp.setTitle(title);
                optionsPopUp.setMessage(message);
            } else {
                optionsPopUp.setTitle(title);
                optionsPopUp.setMessage(message);
                optionsPopUp.setAdapter(adapter);
            }

            optionsPopUp.show(title, message);
        });
    }

    /**
     * If the loading popup is already on screen, only its texts change, so repeated progress
     * updates do not call show again.
     */
    public void showLoading(String title, String message) {
        runOnUiThread(() -> {
            if (loadingPopUp == null) {
                loadingPopUp = new SFLoadingPopUp(requireContext());
            }

            if (loadingPopUp.isCurrentlyShowing()) {
                loadingPopUp.setTitle(title);
                loadingPopUp.setMessage(message);
            } else {
                loadingPopUp.show(title, message);
            }
        });
    }

    /**
     * Does nothing if no loading popup has been created yet. Because both methods post to the same
     * handler, a dismissLoading called right after showLoading runs after it.
     */
    public void dismissLoading() {
        runOnUiThread(() -> {
            if (loadingPopUp != null) {
                loadingPopUp.dismiss();
            }
        });
    }

    /**
     * setMaxQuantity runs before show on every call, and it also resets the selection to the
     * maximum. For example, a maxQuantity of 0 opens the picker at 1, and a maxQuantity of 4 opens
     * it at 4.
     */
    public void showQuantityPicker(String title, String message, int maxQuantity,
                                   SFBasePopUp.PopupAction<Integer> onConfirm) {
        runOnUiThread(() -> {
            if (quantityPopUp == null) {
                quantityPopUp = new SFQuantityPopUp(requireContext(), onConfirm);
            } else {
                quantityPopUp.setPopupAction(onConfirm);
            }

            quantityPopUp.setMaxQuantity(maxQuantity);
            quantityPopUp.show(title, message);
        });
    }

    /**
     * A reused popup receives the new callback through setPopupAction, so the code entered is
     * handed to the onContinue of the latest call.
     */
    public void showUserCodeInput(String title, String message, SFBasePopUp.PopupAction<String> onContinue) {
        runOnUiThread(() -> {
            if (userCodeInputPopUp == null) {
                userCodeInputPopUp = new SFUserCodeInputPopUp(requireContext(), onContinue);
            } else {
                userCodeInputPopUp.setPopupAction(onContinue);
            }

            userCodeInputPopUp.show(title, message);
        });
    }

    /**
     * Every popup constructor and every getStr call in this class goes through this method, so
     * they all use the resolved activity.
     */
    @Override
    public Context requireContext() {
        return activity;
    }

    /**
     * Always posts, even when the caller is already on the main thread, so the action runs on a
     * later pass of the looper rather than inline. The Handler is created the first time this is
     * called.
     */
    private void runOnUiThread(Runnable action) {
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(action);
    }

}
