/*
 * Singleton subclass of OTP that overrides only three hooks: the Y field value, its vendor name
 * and its default provider name.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay;

import android.content.Context;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTP;

public class SimplepayCable extends OTP {
    private static SimplepayCable instance;

    private SimplepayCable(Context context) {
        super(context);
    }

    /**
     * The first call creates the instance. Later calls swap in the new context only when it is a
     * MainActivity, so no other kind of context replaces the stored one.
     */
    public static SimplepayCable getInstance(Context context) {
        if (instance == null) {
            instance = new SimplepayCable(context);
        } else if (context instanceof MainActivity) {
            instance.context = context;
        }
        return instance;
    }

    @Override
    protected String getYField() {
        return "SF/00000/-/0/17";
    }

    @Override
    public String getVendorName() {
        return "simplepay-cable";
    }

    @Override
    protected String getDefaultProviderName() {
        return "SimplePay";
    }
}
