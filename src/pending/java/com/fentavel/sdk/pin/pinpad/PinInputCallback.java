/*
 * Completes a PIN entry on the non-DUKPT path: after the keypad collects digits, onSuccess2
 * registers them with the native layer, then asks the native PIN call for an 8-byte result bound
 * to the zero-terminated PAN and reports it, or the error code, to the manager's input listener.
 * Every outcome resets the static keyboard mode and edit view shared with the keyboard screens.
 */
package com.fentavel.sdk.pin.pinpad;

class PinInputCallback implements PinPadManager.KeyCallback {
    final PinPadManager manager;

    PinInputCallback(PinPadManager pinPadManager) {
        manager = pinPadManager;
    }

    @Override
    public void onSuccess2(byte[] bArr) {
        try {
            // A nonzero status from registering the digits stops here, before the PAN is used.
            int sdkPadSetPINIndex = PinPadManager.posJni.sdkPadSetPINIndex(bArr, (byte) bArr.length);
            if (sdkPadSetPINIndex != 0) {
                manager.inputListener.onError(sdkPadSetPINIndex);
                PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                PinPadManager.editTextView = null;
                return;
            }
            byte[] bytes = manager.pan.getBytes();
            // The PAN gets one trailing zero byte, e.g. 16 digits become 17 bytes.
            byte[] bArr2 = new byte[(bytes.length + 1)];
            for (int i = 0; i < bytes.length + 1; i++) {
                if (i == bytes.length) {
                    bArr2[i] = 0;
                } else {
                    bArr2[i] = bytes[i];
                }
            }
            byte[] bArr3 = new byte[8];
            // This call takes the timeout in milliseconds, e.g. 30 seconds becomes 30000.
            int sdkPedInputPin = PinPadManager.posJni.sdkPedInputPin(manager.pinFormat, bArr2, manager.algorithmMode.getModeType(), manager.timeoutSeconds * 1000, bArr3);
            if (sdkPedInputPin == 0) {
                manager.inputListener.onSuccess(bArr3);
                PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                PinPadManager.editTextView = null;
                return;
            }
            manager.inputListener.onError(sdkPedInputPin);
            PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            PinPadManager.editTextView = null;
        } catch (Exception e) {
            manager.inputListener.onError(-1517);
            PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            PinPadManager.editTextView = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(int i) {
        manager.inputListener.onError(i);
        PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
        PinPadManager.editTextView = null;
    }
}
