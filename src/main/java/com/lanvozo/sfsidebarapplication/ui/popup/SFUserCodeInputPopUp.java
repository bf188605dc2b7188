/*
 * A popup with one text field that hands the typed code to the base class's PopupAction as a
 * String. Cancel clears the field and dismisses without a callback. Confirm reads the text, clears
 * the field, dismisses, and dispatches the code 450 ms later. As in SFQuantityPopUp,
 * actionSubmitted and the disabled buttons block repeated taps until show resets them on the next
 * use of the reused instance.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public class SFUserCodeInputPopUp extends SFBasePopUp {

    private EditText userCodeEditText;
    private MaterialButton cancelButton;
    private MaterialButton confirmButton;

    private static final long ACTION_DELAY_MS = 450L;
    private boolean actionSubmitted;

    public SFUserCodeInputPopUp(Context context, PopupAction<String> onContinue) {
        super(context, false, onContinue);
    }

    @Override
    public void show(String title, String message) {
        actionSubmitted = false;

        if (confirmButton != null) {
            confirmButton.setEnabled(true);
        }

        if (cancelButton != null) {
            cancelButton.setEnabled(true);
        }

        super.show(title, message);
    }

    @Override
    protected void bindViews() {
        titleTextView = bind(popUpView, R.id.dialog_title_textview);
        messageTextView = bind(popUpView, R.id.message_textview);
        userCodeEditText = bind(popUpView, R.id.user_code_edittext);
        cancelButton = bind(popUpView, R.id.cancel_button);
        confirmButton = bind(popUpView, R.id.confirm_button);

        cancelButton.setOnClickListener(v -> {
            if (actionSubmitted) {
                return;
            }

            userCodeEditText.setText("");
            dismiss();
        });

        confirmButton.setOnClickListener(v -> {
            if (actionSubmitted) {
                return;
            }

            actionSubmitted = true;
            confirmButton.setEnabled(false);
            cancelButton.setEnabled(false);

            // The text is read before the field is cleared, and this captured string is what the
            // delayed dispatch sends. Clearing the field means the reused popup opens empty next
            // time.
            String userCode = userCodeEditText.getText().toString();
            userCodeEditText.setText("");
            dismiss();

            v.postDelayed(() -> dispatchAction(userCode), ACTION_DELAY_MS);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_user_code_input;
    }

    /**
     * The popup is created with the timer disabled, so both countdown hooks are empty.
     */
    @Override
    void resetCountDown() {

    }

    @Override
    void iniCountDown() {

    }
}
