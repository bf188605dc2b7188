/*
 * Finishes a DUKPT online PIN entry once the keypad has collected the digits: onSuccess2 hands the
 * digits to the native layer, sends the zero-terminated PAN to the DUKPT PIN call and reports the
 * 8-byte result or the error code to the manager's input listener. Each outcome, including
 * failure, resets the shared static keyboard mode to DEFAULT and clears the shared edit view so
 * the next entry starts from defaults.
 */
package com.fentavel.sdk.pin.pinpad;

class DukptPinCallback implements PinPadManager.KeyCallback {
    final PinPadManager manager;
    /**
     * Caller-supplied buffer handed to the native DUKPT call together with the PIN block.
     */
    final byte[] ksn;

    DukptPinCallback(PinPadManager pinPadManager, byte[] bArr) {
        manager = pinPadManager;
        ksn = bArr;
    }

    @Override
    public void onSuccess2(byte[] bArr) {
        try {
            int sdkPadSetPINIndex = PinPadManager.posJni.sdkPadSetPINIndex(bArr, (byte) bArr.length);
            if (sdkPadSetPINIndex != 0) {
                manager.inputListener.onError(sdkPadSetPINIndex);
                PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                PinPadManager.editTextView = null;
                return;
            }
            byte[] bytes = manager.pan.getBytes();
            // Copies the PAN with one trailing zero byte, e.g. a 16-digit PAN becomes 17 bytes and
            // 17 is passed as the length.
            byte[] bArr2 = new byte[(bytes.length + 1)];
            for (int i = 0; i < bytes.length + 1; i++) {
                if (i == bytes.length) {
                    bArr2[i] = 0;
                } else {
                    bArr2[i] = bytes[i];
                }
            }
            byte[] bArr3 = new byte[8];
            int length = bArr2.length;
            // The timeout is passed here in seconds, cast to a byte.
            int sdkPedDukptGetOnlinePin = PinPadManager.posJni.sdkPedDukptGetOnlinePin(manager.pinFormat, manager.algorithmMode.getModeType(), (byte) length, bArr2, (byte) manager.timeoutSeconds, bArr3, ksn);
            if (sdkPedDukptGetOnlinePin == 0) {
                manager.inputListener.onSuccess(bArr3);
                PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                PinPadManager.editTextView = null;
                return;
            }
            manager.inputListener.onError(sdkPedDukptGetOnlinePin);
            PinPadManager.keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            PinPadManager.editTextView = null;
        } catch (Exception e) {
            // -1517 reports any exception thrown while building or running the native calls.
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
