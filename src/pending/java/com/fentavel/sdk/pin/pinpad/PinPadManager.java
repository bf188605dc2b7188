/*
 * Wraps the SmartPosJni pin-pad calls behind one shared manager: key loading, encryption, MAC,
 * random numbers and PIN input. The three input methods clamp the length limits, store the session
 * settings, the listener and a mode-specific PinInputCallback on the singleton, fill randomNumbers
 * with a key order, and start PinPadPasswordActivity, which reads those fields back through the
 * static instance. Online and DUKPT sessions first start native PIN input and fetch the key order
 * from it; the offline session uses a fixed order with no native call. Titles, keyboard mode and
 * edit view are static and shared by all sessions, and the failure paths reset the last two.
 */
package com.fentavel.sdk.pin.pinpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.card.CardSlotNoEnum;
import com.fentavel.sdk.pin.MagEncryptTypeEnum;
import com.fentavel.sdk.pin.PinAlgorithmMode;
import com.fentavel.sdk.pin.PinAlgorithmModeEnum;
import com.fentavel.sdk.pin.PinEncryptTypeEnum;
import com.fentavel.sdk.pin.PinMacTypeEnum;
import com.fentavel.sdk.pin.PinWorkKeyTypeEnum;
import com.fentavel.sdk.util.MessageDigestUtils;
import com.fentavel.sdk.util.StringUtils;

import java.util.Arrays;
import java.util.Locale;

public class PinPadManager {

    /**
     * Replaced on every getInstance call, so all methods use the most recently supplied JNI
     * object.
     */
    static SmartPosJni posJni;
    /**
     * Static so they carry over between sessions; the static block and the setters overwrite them.
     */
    protected static String inputPinTitle = "ENTER PIN:";
    protected static String offlinePinTitle = "ENTER OFFLINE PIN:";
    protected static PinKeyboardViewModeEnum keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
    /**
     * Stored by setEditTextView and cleared on every input failure path; this class does not read
     * it otherwise.
     */
    protected static EditText editTextView = null;
    protected int timeoutSeconds;
    /**
     * Key order for the on-screen keypad, 11 bytes per session, read by PinPadPasswordActivity.
     */
    protected byte[] randomNumbers;
    protected byte maxLength;
    protected byte minLength;
    protected byte pinFlag;
    protected OnPinPadInputListener inputListener;
    /**
     * Replaced for each session with the offline, online or DUKPT handler, so only the latest
     * session's callback is kept.
     */
    protected PinInputCallback keyCallback;
    /**
     * Chooses which title the activity shows.
     */
    protected boolean offlineMode = false;
    /**
     * PinPadPasswordActivity reads this directly, so it must be set through getInstance before an
     * input method launches the activity.
     */
    protected static PinPadManager instance;

    interface PinInputCallback {
        void onSuccess2(byte[] pin);

        void onError2(int error);
    }

    private PinPadManager() {
        super();
    }

    static {
        // Locale.CHINA.getLanguage() is "zh", so any default locale whose string contains it, such
        // as zh_CN or zh_TW, switches both titles to Chinese prompts that also tell the user to
        // press confirm when there is no PIN.
        if (Locale.getDefault().toString().contains(Locale.CHINA.getLanguage())) {
            inputPinTitle = "请输入密码(无密码按确认键):";
            offlinePinTitle = "请输入脱机密码(无密码按确认键):";
        }
    }

    /**
     * Double-checked locking creates the instance only once, but the posJni argument is stored on
     * every call, even when the instance already exists.
     */
    public static PinPadManager getInstance(SmartPosJni posJni) {
        PinPadManager.posJni = posJni;
        if (instance == null) {
            synchronized (PinPadManager.class) {
                if (instance == null) {
                    instance = new PinPadManager();
                }
            }
        }
        return instance;
    }

    public int cancelInputPin() {
        return posJni.sdkPadInputCancel();
    }

    public int closeInputPin() {
        return posJni.sdkPadClose();
    }

    public int getPinBlock(String pin, byte pinKeyIndex, PinAlgorithmMode pinAlgorithmMode,
                           int timeoutSeconds, byte[] pinBlock) {
        byte[] temp;
        // getBytes uses the platform charset; for a string of digits this gives one byte per
        // digit.
        byte[] pinBytes = pin.getBytes();
        // temp is one byte longer than the PIN and that last byte keeps its default 0, so the
        // native call receives the digits followed by a zero byte; "1234" becomes five bytes.
        temp = new byte[pinBytes.length + 1];
        System.arraycopy(pinBytes, 0, temp, 0, pinBytes.length);
        // The timeout is converted from seconds to milliseconds for the native call.
        return posJni.sdkPedInputPin(pinKeyIndex, temp, pinAlgorithmMode.getModeType(),
                timeoutSeconds * 1000, pinBlock);
    }

    public void inputOfflinePin(Context context, byte minLength, byte maxLength, int timeoutSeconds,
                                boolean useSysDefaultUI, OnPinPadInputListener listener) {

        // Delegates with hideHomeKey set to true.
        this.inputOfflinePin(context, minLength, maxLength, timeoutSeconds, useSysDefaultUI, true, listener);

    }

    public void inputOfflinePin(Context context, byte minLength, byte maxLength, int timeoutSeconds,
                                boolean useSysDefaultUI, boolean hideHomeKey, OnPinPadInputListener listener) {
        offlineMode = true;
        // Both limits are clamped into 4..12 independently: min 2 and max 16 become 4 and 12; min
        // is never compared with max.
        minLength = minLength < 4 ? 4 : minLength;
        maxLength = maxLength > 12 ? 12 : maxLength;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.pinFlag = useSysDefaultUI ? (byte) 1 : (byte) 0;
        this.timeoutSeconds = timeoutSeconds;
        inputListener = listener;
        // Offline sessions use a fixed key order: indexes 0..8 hold 1..9, index 9 holds 0 and
        // index 10 keeps its default 0. No native input is started in this mode.
        randomNumbers = new byte[11];
        try {
            for (byte j = 0; j < 9; j += 1) {
                randomNumbers[j] = (byte) (j + 0x01);
            }
            randomNumbers[9] = 0x00;
            Intent intent = new Intent(context, PinPadPasswordActivity.class);
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The hideHomeKey choice travels as an intent extra, which the activity broadcasts as
            // the pin-pad mode.
            context.startActivity(intent.putExtra(PinPadPasswordActivity.disableSystemBarsKey,
                    hideHomeKey));
            keyCallback = new OfflinePinCallback(this);

        } catch (Exception e) {
            // Any exception, including one from startActivity, is reported as -1517 and resets the
            // shared keyboard mode and edit view.
            listener.onError(-1517);
            keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            editTextView = null;
            e.printStackTrace();
        }
    }

    public void inputOnlinePin(Context context, byte minLength, byte maxLength,
                               int timeoutSeconds, boolean useSysDefaultUI, String panData,
                               byte byPanDataFlag, PinAlgorithmMode algorithmMode,
                               OnPinPadInputListener listener) {
        // Delegates with hideHomeKey set to true, as the offline overload does.
        this.inputOnlinePin(context, minLength, maxLength,
                timeoutSeconds, useSysDefaultUI, true, panData,
                byPanDataFlag, algorithmMode, listener);

    }

    public void inputOnlinePin(Context context, byte minLength, byte maxLength,
                               int timeoutSeconds, boolean useSysDefaultUI, boolean hideHomeKey, String panData,
                               byte byPanDataFlag, PinAlgorithmMode algorithmMode,
                               OnPinPadInputListener listener) {
        offlineMode = false;
        minLength = minLength < 4 ? 4 : minLength;
        maxLength = maxLength > 12 ? 12 : maxLength;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.pinFlag = useSysDefaultUI ? (byte) 1 : (byte) 0;
        this.timeoutSeconds = timeoutSeconds;
        inputListener = listener;
        // pan, algorithmMode and pinFormat stay on the singleton for the session callback;
        // byPanDataFlag is stored as pinFormat.
        pan = panData;
        this.algorithmMode = algorithmMode;
        pinFormat = byPanDataFlag;
        randomNumbers = new byte[11];
        try {
            // Native PIN input starts before any UI; a non-zero result goes to the listener
            // unchanged, the shared UI settings are reset and no activity starts.
            int ret = posJni.sdkPadInputPin(minLength, maxLength, timeoutSeconds, pinFlag);
            if (ret != 0) {
                listener.onError(ret);
                keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }
            // The native side fills the 11-byte randomNumbers array with the key order the keypad
            // activity will show; a failure here aborts the same way.
            ret = posJni.sdkPadShowPINRandNum(randomNumbers);
            if (ret != 0) {
                listener.onError(ret);
                keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }
            Intent intent = new Intent(context, PinPadPasswordActivity.class);
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent.putExtra(PinPadPasswordActivity.disableSystemBarsKey,
                    hideHomeKey));
            keyCallback = new OnlinePinCallback(PinPadManager.this);

        } catch (Exception e) {
            listener.onError(-1517);
            keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            editTextView = null;
            e.printStackTrace();
        }
    }

    public void inputOnlinePinByDukpt(Context context, byte minLength, byte maxLength,
                                      int timeoutSeconds, boolean useSysDefaultUI, String panData,
                                      byte byPanDataFlag, PinAlgorithmMode algorithmMode,
                                      OnPinPadInputListener listener, byte[] ksn) {
        // Same default as the online overload: hideHomeKey is true.
        this.inputOnlinePinByDukpt(context, minLength, maxLength, timeoutSeconds, useSysDefaultUI, true, panData, byPanDataFlag, algorithmMode, listener, ksn);
    }

    public void inputOnlinePinByDukpt(Context context, byte minLength, byte maxLength,
                                      int timeoutSeconds, boolean useSysDefaultUI, boolean hideHomeKey, String panData,
                                      byte byPanDataFlag, PinAlgorithmMode algorithmMode,
                                      OnPinPadInputListener listener, byte[] ksn) {
        // Follows the same steps as inputOnlinePin, except that the DUKPT callback also receives
        // the ksn array.
        offlineMode = false;
        minLength = minLength < 4 ? 4 : minLength;
        maxLength = maxLength > 12 ? 12 : maxLength;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.pinFlag = useSysDefaultUI ? (byte) 1 : (byte) 0;
        this.timeoutSeconds = timeoutSeconds;
        inputListener = listener;
        pan = panData;
        this.algorithmMode = algorithmMode;
        pinFormat = byPanDataFlag;
        randomNumbers = new byte[11];
        try {
            int ret = posJni.sdkPadInputPin(minLength, maxLength, timeoutSeconds, pinFlag);
            if (ret != 0) {
                listener.onError(ret);
                keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }
            ret = posJni.sdkPadShowPINRandNum(randomNumbers);
            if (ret != 0) {
                listener.onError(ret);
                keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
                editTextView = null;
                return;
            }
            Intent intent = new Intent(context, PinPadPasswordActivity.class);
            if (!(context instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent.putExtra(PinPadPasswordActivity.disableSystemBarsKey,
                    hideHomeKey));
            keyCallback = new DukptPinCallback(PinPadManager.this, ksn);

        } catch (Exception e) {
            listener.onError(-1517);
            keyBoardViewMode = PinKeyboardViewModeEnum.DEFAULT;
            editTextView = null;
            e.printStackTrace();
        }
    }

    public int pedOffineCiperPin(CardSlotNoEnum cardSlotNoEnum, byte[] cardPublicKey, byte[] cardRandom, byte padKeyIndex, byte[] ciperPinCheckData) {
        return posJni.sdkPedOfflineCiperPin(cardSlotNoEnum.getType(), cardPublicKey, cardRandom, padKeyIndex, ciperPinCheckData);
    }

    public int pedOffinePlaintextPin(CardSlotNoEnum cardSlotNoEnum, byte[] cardRandom) {
        return posJni.sdkPedOfflinePlaintextPin(cardSlotNoEnum.getType(), cardRandom);
    }

    public int pinPadEncryptData(int index, PinWorkKeyTypeEnum pinWorkKeyType, byte[] source, int sourceLength, byte[] encryptData) {
        // Native output goes to a temporary buffer of sourceLength bytes and is then copied, so
        // encryptData must hold at least sourceLength bytes; the copy happens and the native code
        // is returned whatever that code is.
        byte[] outData = new byte[sourceLength];
        int ret = posJni.sdkPadEncryptData(index, pinWorkKeyType.getType(), sourceLength, source, outData);
        for (int i = 0; i < sourceLength; i++) {
            encryptData[i] = outData[i];
        }
        return ret;
    }

    public int pinPadEncryptDataByDukpt(int index, PinWorkKeyTypeEnum pinWorkKeyType, byte[] source, int sourceLength, byte[] encryptData, byte[] ksns) {
        return posJni.sdkPadEncrypedDukptKey(index, pinWorkKeyType.getType(), source, sourceLength, encryptData, ksns);
    }

    public int pinPadEncryptTrackData(int keyIndex, MagEncryptTypeEnum magEncryptType,
                                      byte[] sourceTrackData, byte trackDataLength, byte[] encryptTrackData) {

        // finalTrackData holds trackDataLength bytes, all copied to encryptTrackData after the
        // native call, so the caller's buffer needs that length; as a byte it is at most 127.
        byte[] finalTrackData = new byte[trackDataLength];
        int len = sourceTrackData.length;
        int i;
        for (i = 0; i < len; ++i) {
            if (((char) sourceTrackData[i] == '=')) {
                break;
            }
        }
        int ret = posJni.sdkPadEncryptTrackData(keyIndex, magEncryptType.getType(), sourceTrackData, trackDataLength,
                finalTrackData);

        for (i = 0; i < trackDataLength; ++i) {
            encryptTrackData[i] = finalTrackData[i];
        }
        return ret;
    }

    public int pinPadGetRandom(byte[] randomNumber) {
        // Exactly 8 bytes are copied, so randomNumber must hold at least 8.
        byte[] random = new byte[8];
        int ret = posJni.sdkPadRandom(random);
        for (int i = 0; i < 8; i++) {
            randomNumber[i] = random[i];
        }
        return ret;
    }

    public int pinPadMac(int keyIndex, PinMacTypeEnum pinMacType, byte[] sourceData, int sourceDataLength, byte[] macData) {
        // The native MAC buffer is never shorter than 8 bytes, so 3 bytes of input still get an
        // 8-byte buffer, and only its first 8 bytes reach macData.
        byte[] mac = new byte[Math.max(sourceDataLength, 8)];
        int ret = posJni.sdkPadMac(keyIndex, pinMacType.getType(), sourceData, sourceDataLength, mac);
        for (int i = 0; i < 8; i++) {
            macData[i] = mac[i];
        }
        return ret;

    }

    public int pinPadMacByDukpt(int keyIndex, PinMacTypeEnum pinMacType, byte[] sourceData, int sourceDataLength, byte[] macData, byte[] ksns) {
        return posJni.sdkDukptMac(keyIndex, pinMacType.getType(), sourceData, sourceDataLength, macData, ksns);
    }

    public int pinPadSM4Encrypt(byte index, byte[] source, byte[] encrypt) {
        return posJni.sdkPadSM4Encrypt(index, source, encrypt);
    }

    public int pinPadSetAlgorithmMode(PinAlgorithmModeEnum pinAlgorithmMode) {
        return posJni.sdkPadSetAlgorithmMode(pinAlgorithmMode.getModeType());
    }

    public int pinPadUpDukpt(int index, byte[] keyValue, byte keyValueLength, byte[] keyKsnValue) {
        return posJni.sdkDownLoadDukptKey(index, keyValueLength, keyValue, keyKsnValue);
    }

    public int pinPadUpEncryptKey(int index, byte[] keyValue, byte keyValueLength, PinEncryptTypeEnum pinEncryptType) {
        return posJni.sdkPadUpEncryptKey(index, keyValue, keyValueLength, pinEncryptType.getType());
    }

    public int pinPadUpEncryptedMastKey(int index, byte[] keyValue, byte keyValueLength, byte checkValueLength) {
        return posJni.sdkPadUpEncrypedMastKey(index, keyValue, keyValueLength, checkValueLength);
    }

    public int pinPadUpMastKey(int keyIndex, byte[] keyMastData, byte keyMastDataLength) {
        return posJni.sdkPadUpMastKey(keyIndex, keyMastData, keyMastDataLength);
    }

    public int pinPadUpPlainWorkKey(int keyMastIndex, byte[] keyMastValue,
                                    byte[] pinData, byte[] macData, byte[] tdkData) {
        int ret;
        // Check block that encodeTripleDES processes under each plain key; the first 4 bytes of
        // the result become that key's check value.
        String keyCheckValue = "0000000000000000";
        byte[] checkValue;
        // Each record sent to the pin pad is 20 bytes: 16 bytes of the key processed with the
        // master key, then 4 check bytes.
        byte[] pin = new byte[20];
        byte[] mac = new byte[20];
        byte[] tdk = new byte[20];
        try {
            checkValue = StringUtils.convertHexToBytes(keyCheckValue);
            int pinLen = 0;
            int macLen = 0;
            int tdkLen = 0;
            byte[] keyValueUnderMast;
            byte[] checkValueUnderMast;
            // Only a 16-byte master key is accepted; anything else returns -1500 without a native
            // call.
            if ((keyMastValue != null) && (keyMastValue.length == 16)) {
                if (pinData != null) {
                    // A key whose length is not a multiple of 8 is left out and keeps length 0.
                    if (pinData.length % 8 == 0) {
                        byte[] keyValue = pinData;
                        if (pinData.length == 8) {
                            // a single-length key is doubled to K||K
                            keyValue = Arrays.copyOf(pinData, 16);
                            // Arrays.copyOf zero-fills bytes 8..15, which this copy then
                            // overwrites with bytes 0..7.
                            System.arraycopy(keyValue, 0, keyValue, 8, 8);
                        }
                        // The key is run through encodeTripleDES with the master key, and the
                        // check block with the plain key itself.
                        keyValueUnderMast = MessageDigestUtils.encodeTripleDES(keyValue, keyMastValue);
                        checkValueUnderMast = MessageDigestUtils.encodeTripleDES(checkValue, keyValue);

                        // Only the first 16 bytes of the processed key are kept, followed by 4
                        // check bytes at offset 16.
                        System.arraycopy(keyValueUnderMast, 0, pin, 0, 16);
                        System.arraycopy(checkValueUnderMast, 0, pin, 16, 4);
                        pinLen = 20;
                    }
                }
                if (macData != null) {
                    if (macData.length % 8 == 0) {
                        // Same steps as for the PIN key, writing into mac.
                        byte[] keyValue = macData;
                        if (macData.length == 8) {
                            keyValue = Arrays.copyOf(macData, 16);
                            System.arraycopy(keyValue, 0, keyValue, 8, 8);
                        }
                        keyValueUnderMast = MessageDigestUtils.encodeTripleDES(keyValue, keyMastValue);
                        checkValueUnderMast = MessageDigestUtils.encodeTripleDES(checkValue, keyValue);

                        System.arraycopy(keyValueUnderMast, 0, mac, 0, 16);
                        System.arraycopy(checkValueUnderMast, 0, mac, 16, 4);
                        macLen = 20;
                    }
                }
                if (tdkData != null) {
                    if (tdkData.length % 8 == 0) {
                        // Same steps again for the data key, writing into tdk.
                        byte[] keyValue = tdkData;
                        if (tdkData.length == 8) {
                            keyValue = Arrays.copyOf(tdkData, 16);
                            System.arraycopy(keyValue, 0, keyValue, 8, 8);
                        }
                        keyValueUnderMast = MessageDigestUtils.encodeTripleDES(keyValue, keyMastValue);
                        checkValueUnderMast = MessageDigestUtils.encodeTripleDES(checkValue, keyValue);
                        System.arraycopy(keyValueUnderMast, 0, tdk, 0, 16);
                        System.arraycopy(checkValueUnderMast, 0, tdk, 16, 4);
                        tdkLen = 20;
                    }
                }
                // At least one key must be valid; any key that is absent or skipped goes to the
                // native call with length 0.
                if ((pinLen == 0) && (macLen == 0) && (tdkLen == 0)) {
                    return -1500;
                }
                return posJni.sdkPadUpWorkKey(keyMastIndex,
                        pin, (byte) pinLen,
                        mac, (byte) macLen,
                        tdk, (byte) tdkLen);
            } else {
                return -1500;
            }
        } catch (Exception e) {
            // An exception from the hex conversion or encryption also yields -1500.
            ret = -1500;
            e.printStackTrace();
        }
        return ret;

    }

    public int pinPadUpWorkKey(int mastKeyIndex, byte[] pinData, byte pinDataLen, byte[] macData,
                               byte macDataLen, byte[] TDKData, byte TDKDataLen) {
        // Buffers and lengths are passed unchanged; unlike pinPadUpPlainWorkKey, nothing is
        // checked or computed here.
        return posJni.sdkPadUpWorkKey(mastKeyIndex, pinData, pinDataLen, macData, macDataLen, TDKData, TDKDataLen);
    }

    public int readPinKeyValue(byte[] keyValue) {
        return posJni.sdkPadKeyValueRead(keyValue);
    }

    public void setEditTextView(EditText editTextView) {
        // Static, so the value applies to every later session until an input failure clears it.
        PinPadManager.editTextView = editTextView;
    }

    public void setInputOffPinTitle(String offlinePinTitle) {
        // Overrides the locale-based title for all later offline sessions.
        PinPadManager.offlinePinTitle = offlinePinTitle;
    }

    public void setInputPinTitle(String inputPinTitle) {
        PinPadManager.inputPinTitle = inputPinTitle;
    }

    public void setKeyBoardViewMode(PinKeyboardViewModeEnum keyBoardViewMode) {
        // Shared by all later sessions; the activity reads it to decide whether the dots view and
        // title are shown, and input failures reset it to DEFAULT.
        PinPadManager.keyBoardViewMode = keyBoardViewMode;
    }

    public int startInputPin(byte min, byte max, int timeout, boolean flag) {
        // Same 4..12 clamping as the UI input methods, but no activity starts and no callback is
        // set.
        min = min < 4 ? 4 : min;
        max = max > 12 ? 12 : max;
        byte pFlag = (byte) (flag ? 1 : 0);
        return posJni.sdkPadInputPin(min, max, timeout, pFlag);
    }

    /**
     * Caller-supplied listener; within this class onError receives either a native non-zero result
     * or -1517 when launching fails.
     */
    public interface OnPinPadInputListener {
        void onSuccess(byte[] pin);

        void onError(int error);
    }

    /**
     * Online and DUKPT session data, set by those input methods and left unchanged by the offline
     * one.
     */
    String pan;
    PinAlgorithmMode algorithmMode;
    byte pinFormat;
}
