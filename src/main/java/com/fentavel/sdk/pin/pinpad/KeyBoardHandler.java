/*
 * Delivers keyboard presses on the handler's thread: message what 1 passes the key code in arg1 to
 * the keyboard's listener, then clears the highlight and schedules a redraw.
 */
package com.fentavel.sdk.pin.pinpad;

import android.os.Handler;
import android.os.Message;

class KeyBoardHandler extends Handler {
    final PinPadKeyBoard keyBoard;

    KeyBoardHandler(PinPadKeyBoard keyBoard2) {
        keyBoard = keyBoard2;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // -2 means no key, so it is never reported to the listener.
                if (message.arg1 != -2) {
                    keyBoard.listener.getNumber(message.arg1);
                }
                keyBoard.selectedKey = -2;
                keyBoard.postInvalidateDelayed(50);
                return;
            default:
                return;
        }
    }
}
