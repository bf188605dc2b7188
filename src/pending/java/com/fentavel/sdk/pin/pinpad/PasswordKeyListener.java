/*
 * Interprets key codes from the PIN pad keyboard for the password activity: 10 cancels, 11
 * confirms, -1 deletes and other codes are digits. In the default view mode keys go to the
 * password view; with NO_INPUTVIEW the activity's own buffer collects digits and the shared edit
 * view shows one asterisk per digit. A confirmed entry becomes a byte array of digit values passed
 * to the manager's key callback.
 */
package com.fentavel.sdk.pin.pinpad;

class PasswordKeyListener implements PinPadKeyBoard.OnKeyBoardClickLitener {
    final PinPadPasswordActivity passwordActivity;

    PasswordKeyListener(PinPadPasswordActivity pinPadPasswordActivity) {
        passwordActivity = pinPadPasswordActivity;
    }

    @Override
    public void getNumber(int i) {
        if (i == 10) {
            // Cancel stops the timeout and closes the screen before reporting -1511 through the
            // key callback.
            passwordActivity.timeoutTimer.cancel();
            passwordActivity.finish();
            passwordActivity.manager.keyCallback.onError2(-1511);
        } else if (i == 11) {
            String a = PinPadManager.keyBoardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW ? passwordActivity.passwordView.getPassword() : passwordActivity.inputBuffer.toString();
            // With pinFlag 1, an empty entry or a length within [minLength, maxLength] is
            // accepted; with pinFlag 0, only a length of at least minLength. E.g. min 4, max 6,
            // flag 1 accepts "" and "1234" but ignores "12", leaving the screen open. Other flag
            // values never accept.
            if ((passwordActivity.manager.pinFlag == 1 && (a.length() == 0 || (a.length() >= passwordActivity.manager.minLength && a.length() <= passwordActivity.manager.maxLength)))
                    || (passwordActivity.manager.pinFlag == 0 && a.length() >= passwordActivity.manager.minLength)) {
                // Each character becomes its numeric digit value, so "1234" becomes {1, 2, 3, 4},
                // not character codes.
                byte[] bArr = new byte[a.length()];
                int i2 = 0;
                while (i2 < a.length()) {
                    int i3 = i2 + 1;
                    int intValue = Integer.valueOf(a.substring(i2, i3)).intValue();
                    if (intValue == 0) {
                        bArr[i2] = 0;
                    }
                    if (intValue == 1) {
                        bArr[i2] = 1;
                    }
                    if (intValue == 2) {
                        bArr[i2] = 2;
                    }
                    if (intValue == 3) {
                        bArr[i2] = 3;
                    }
                    if (intValue == 4) {
                        bArr[i2] = 4;
                    }
                    if (intValue == 5) {
                        bArr[i2] = 5;
                    }
                    if (intValue == 6) {
                        bArr[i2] = 6;
                    }
                    if (intValue == 7) {
                        bArr[i2] = 7;
                    }
                    if (intValue == 8) {
                        bArr[i2] = 8;
                    }
                    if (intValue == 9) {
                        bArr[i2] = 9;
                    }
                    i2 = i3;
                }
                // The callback runs before the timer is cancelled and the activity finished.
                passwordActivity.manager.keyCallback.onSuccess2(bArr);
                passwordActivity.timeoutTimer.cancel();
                passwordActivity.finish();
            }
        } else {
            if (PinPadManager.keyBoardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW) {
                passwordActivity.passwordView.onKeyInput(i);
                return;
            }
            int length = passwordActivity.inputBuffer.length();
            if (i == -1) {
                if (length != 0) {
                    passwordActivity.inputBuffer.deleteCharAt(passwordActivity.inputBuffer.length() - 1);
                }
            } else if (length < passwordActivity.manager.maxLength) {
                // Digits beyond maxLength are dropped without notice.
                passwordActivity.inputBuffer.append(i);
            }
            passwordActivity.inputBuffer.length();
            byte b = passwordActivity.manager.maxLength;
            String str3 = "";
            for (int i2 = 0; i2 < passwordActivity.inputBuffer.length(); i2++) {
                str3 = str3 + "*";
            }
            PinPadManager.editTextView.setText(str3);
        }
    }
}
