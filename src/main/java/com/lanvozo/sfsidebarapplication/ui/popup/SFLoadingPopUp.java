/*
 * Loading popup with only a title and a message. It has no buttons and both countdown hooks do
 * nothing, so it stays open until dismiss is called, whatever isTimerEnabled holds.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.lanvozo.sfsidebarapplication.R;

public class SFLoadingPopUp extends SFBasePopUp {

    public SFLoadingPopUp(Context context) {
        super(context);
    }

    @Override
    protected void bindViews() {
        titleTextView = bind(popUpView, R.id.dialog_title_textview);
        messageTextView = bind(popUpView, R.id.message_textview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_loading;
    }

    @Override
    void resetCountDown() {

    }

    @Override
    void iniCountDown() {

    }
}
