/*
 * Maps an after-event type to one follow-up action: a positive message popup, or the matching
 * trigger method on the activity for QR code, print, save or revotoken; title and message are used
 * only by the popup case.
 */
package com.lanvozo.sfsidebarapplication.misc;

import com.lanvozo.sfsidebarapplication.MainActivity;

public class AfterEventExecutor {
    private final MainActivity activity;
    private final SFMessagePopup popup;

    public AfterEventExecutor(MainActivity activity, SFMessagePopup popup) {
        this.activity = activity;
        this.popup = popup;
    }
    public void execute(final AfterEventType type, final String title, final String message) {
        // A type without a case here falls through the switch and does nothing.
        switch (type) {
            case MESSAGE_POPUP:
                popup.showPositiveIcon(title, message);
                break;
            case QRCODE:
                activity.triggerQR();
                break;
            case PRINT:
                activity.triggerPrint();
                break;
            case SAVE:
                activity.triggerSave();
                break;
            case REVOTOKEN:
                activity.triggerRevotoken();
                break;
        }
    }
    
}
