/*
 * A popup that lets the user pick a whole number from 1 to maxQuantity with minus and plus
 * buttons, then hands the chosen value to the base class's PopupAction as an Integer. The manager
 * calls setMaxQuantity and then show, and bindViews attaches the listeners to the views of
 * popup_quantity. After confirm, actionSubmitted and the disabled buttons block further input
 * until the next show resets them, and the value is dispatched 450 ms after the popup is
 * dismissed.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public class SFQuantityPopUp extends SFBasePopUp {

    private MaterialButton minusButton;
    private MaterialButton plusButton;
    private MaterialButton cancelButton;
    private MaterialButton confirmButton;
    private TextView quantityValueTextView;

    /**
     * quantity stays within 1 to maxQuantity: setMaxQuantity raises the maximum to at least 1, and
     * the buttons only step inside that range.
     */
    private int quantity = 1;
    private int maxQuantity = 1;

    private static final long ACTION_DELAY_MS = 450L;
    /**
     * Set on confirm and cleared only in show. While it is true, every button listener returns at
     * once, which blocks double taps.
     */
    private boolean actionSubmitted;

    public SFQuantityPopUp(Context context, PopupAction<Integer> onConfirm) {
        super(context, false, onConfirm);
    }

    /**
     * For example, setMaxQuantity(0) gives maxQuantity 1 and quantity 1. The UI is refreshed here
     * only if the views are already bound; otherwise bindViews refreshes it.
     */
    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = Math.max(maxQuantity, 1);
        this.quantity = this.maxQuantity;

        if (quantityValueTextView != null) {
            updateQuantityUi();
        }
    }

    @Override
    public void show(String title, String message) {
        // A reused instance keeps the state left by its last confirm, so the flag and both buttons
        // are reset before showing. The null checks cover the case where the buttons have not been
        // bound yet.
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
        quantityValueTextView = bind(popUpView, R.id.quantity_value_textview);
        minusButton = bind(popUpView, R.id.quantity_minus_button);
        plusButton = bind(popUpView, R.id.quantity_plus_button);
        cancelButton = bind(popUpView, R.id.cancel_button);
        confirmButton = bind(popUpView, R.id.confirm_button);

        minusButton.setOnClickListener(v -> {
            if (actionSubmitted) {
                return;
            }

            if (quantity > 1) {
                quantity--;
                updateQuantityUi();
            }
        });

        plusButton.setOnClickListener(v -> {
            if (actionSubmitted) {
                return;
            }

            if (quantity < maxQuantity) {
                quantity++;
                updateQuantityUi();
            }
        });

        cancelButton.setOnClickListener(v -> {
            if (actionSubmitted) {
                return;
            }

            dismiss();
        });

        confirmButton.setOnClickListener(v -> {
            if (actionSubmitted) {
                return;
            }

            actionSubmitted = true;
            confirmButton.setEnabled(false);
            cancelButton.setEnabled(false);

            // The quantity is copied before dismiss, so the delayed action sends the value
            // selected at the moment of the tap.
            int selectedQuantity = quantity;
            dismiss();

            // postDelayed on the tapped view runs dispatchAction ACTION_DELAY_MS after the dismiss
            // instead of inline.
            v.postDelayed(() -> dispatchAction(selectedQuantity), ACTION_DELAY_MS);
        });

        updateQuantityUi();
    }

    private void updateQuantityUi() {
        quantityValueTextView.setText(String.valueOf(quantity));
        // With maxQuantity 3, quantity 1 enables only plus, 2 enables both buttons, and 3 enables
        // only minus. With maxQuantity 1, both buttons stay disabled.
        minusButton.setEnabled(maxQuantity > 1 && quantity > 1);
        plusButton.setEnabled(maxQuantity > 1 && quantity < maxQuantity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_quantity;
    }

    /**
     * The popup is built with the timer disabled, so both countdown hooks are empty.
     */
    @Override
    void resetCountDown() {

    }

    @Override
    void iniCountDown() {

    }
}
