/*
 * Provides a card terminal layer over a Bluetooth-connected reader, where an int selects the card:
 * 0 is the contact IC card in the user slot and any other value the contactless RF card. connect
 * starts the SDK over Bluetooth; status, ATR, APDU exchange and power-down calls then route by
 * that selector to the shared driver's IC or RF card objects. setTerminalType registers two
 * terminals numbered 0 and 1, matching the selector.
 */
package com.fentavel.sdk.smartcardio;

import android.content.Context;
import android.util.Log;

import com.fentavel.sdk.ConnectTypeEnum;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;
import com.fentavel.sdk.bluetooth.BluetoothListener;
import com.fentavel.sdk.bluetooth.BluetoothManager;
import com.fentavel.sdk.card.CardReaderManager;
import com.fentavel.sdk.card.CardSlotNoEnum;
import com.fentavel.sdk.card.ICCard;
import com.fentavel.sdk.card.RfCard;

public final class BluetoothTerminalManager {
    /**
     * Static, so the latest manager set by getBluetoothManager is shared across instances.
     */
    private static BluetoothManager bluetoothManager;
    private DriverManager driverManager = DriverManager.getInstance();
    /**
     * Field initializers run in order, so driverManager must precede sys, and the card reader must
     * precede icCard and rfCard.
     */
    private Sys sys = this.driverManager.getBaseSysDevice();
    private CardReaderManager cardReadManager = this.driverManager.getCardReadManager();
    private ICCard icCard = this.cardReadManager.getICCard();
    private RfCard rfCard = this.cardReadManager.getRFCard();
    private Context context;

    protected BluetoothTerminalManager(Context context) {
        this.context = context;
    }

    private int readIcCardStatus() {
        return this.icCard.getIcCardStatus(CardSlotNoEnum.SDK_ICC_USERCARD);
    }

    private byte[] exchangeIcApdu(byte[] bArr) {
        return this.icCard.icExchangeAPDU(CardSlotNoEnum.SDK_ICC_USERCARD, bArr);
    }

    private int searchRfCard() {
        byte[] bArr = new byte[1];
        // Only the search status is returned; the output buffers are discarded.
        return this.rfCard.rfSearchCard((byte) 3, new byte[1], bArr, new byte[128], new byte[1], new byte[128]);
    }

    private byte[] exchangeRfApdu(byte[] bArr) {
        return this.rfCard.rfExchangeAPDU(bArr);
    }

    private byte[] resetIcCard() {
        byte[] bArr = new byte[128];
        int[] iArr = new int[1];
        int icCardReset = this.icCard.icCardReset(CardSlotNoEnum.SDK_ICC_USERCARD, bArr, iArr);
        // Any nonzero reset status gives null; otherwise the ATR is trimmed to the length written
        // into iArr[0].
        if (icCardReset != 0) {
            return null;
        }
        byte[] bArr2 = new byte[iArr[0]];
        System.arraycopy(bArr, 0, bArr2, 0, iArr[0]);
        return bArr2;
    }

    private byte[] resetRfCard() {
        byte[] bArr = new byte[1];
        byte[] bArr2 = new byte[128];
        int[] iArr = new int[1];
        byte[] bArr3 = new byte[128];
        int rfSearchCard = this.rfCard.rfSearchCard((byte) 3, bArr, bArr2);
        if (rfSearchCard != 0) {
            return null;
        }
        int rfReset = this.rfCard.rfReset(bArr3, iArr);
        Log.d("TAG", "atrLength  " + iArr[0]);
        // Null unless the reset succeeded and the search reported 1 in its first output byte.
        if (rfReset != 0 || bArr[0] != 1) {
            return null;
        }
        // The length comes from the second byte of the reset buffer minus one, not from the logged
        // iArr[0]; e.g. a second byte of 20 returns the first 19 bytes.
        byte[] bArr4 = new byte[(bArr3[1] - 1)];
        System.arraycopy(bArr3, 0, bArr4, 0, bArr3[1] - 1);
        return bArr4;
    }

    public void BluetoothTerminalManagerInit(BluetoothListener bluetoothListener) {
        // Refreshes the static field first, since init is then called on it.
        getBluetoothManager();
        bluetoothManager.setBluetoothListener(bluetoothListener).init();
    }

    public void close(int i) {
        if (i == 0) {
            this.icCard.icCardPowerDown(CardSlotNoEnum.SDK_ICC_USERCARD);
        } else {
            this.rfCard.rfCardPowerDown();
        }
    }

    public int connect() {
        int sdkInit = this.sys.sdkInit(ConnectTypeEnum.BLUETOOTH);
        Log.d("TAG", "ret" + sdkInit);
        return sdkInit;
    }

    public byte[] exchangeApdu(int i, byte[] bArr) {
        if (i == 0) {
            return exchangeIcApdu(bArr);
        }
        return exchangeRfApdu(bArr);
    }

    public BluetoothManager getBluetoothManager() {
        bluetoothManager = BluetoothManager.getInstance().setContext(this.context);
        return bluetoothManager;
    }

    public byte[] getCardAtrBytes(int i) {
        if (i == 0) {
            return resetIcCard();
        }
        return resetRfCard();
    }

    public int getCardStatus(int i) {
        if (i == 0) {
            return readIcCardStatus();
        }
        return searchRfCard();
    }

    public void setTerminalType() {
        ZcsCardTerminal zcsCardTerminal = new ZcsCardTerminal("Z70_ICC", 0);
        ZcsCardTerminal zcsCardTerminal2 = new ZcsCardTerminal("Z70_PICC", 1);
        ZcsCardTerminals.getInstance().addCardTermial(zcsCardTerminal);
        ZcsCardTerminals.getInstance().addCardTermial(zcsCardTerminal2);
    }
}
