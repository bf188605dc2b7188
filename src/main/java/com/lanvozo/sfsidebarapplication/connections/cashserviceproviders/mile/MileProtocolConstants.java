/*
 * Gathers the fixed values shared by the Mile device code: the numeric command ids passed to
 * client.newCommand, the unit-to-forint factor, the forint rounding step, a low-coin percentage, a
 * payments look-back window and a logout delay after refill. Every member is static.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

/** Mile VNE Text JSON API constants. */
public final class MileProtocolConstants {

    /**
     * The private constructor prevents instances, so the class is only a holder of static values.
     */
    private MileProtocolConstants() {}

    public static final String LOG_TAG = "Mile";

    // COMMAND_ID
    public static final int TIPO_PAYMENT = 1;
    /**
     * The poll id is used both for normal payment polling and for waiting on cash return after a
     * delete.
     */
    public static final int TIPO_PAYMENT_POLL = 2;
    public static final int TIPO_PAYMENT_DELETE = 3;
    public static final int TIPO_PENDING_LIST = 5;
    public static final int TIPO_WITHDRAWAL = 10;
    public static final int TIPO_WITHDRAWAL_POLL = 11;
    public static final int TIPO_WITHDRAWAL_END = 12;
    public static final int TIPO_STATUS = 20;
    public static final int TIPO_REFILL_START = 30;
    public static final int TIPO_REFILL_END = 31;
    public static final int TIPO_MANUAL_REFILL = 32;
    public static final int TIPO_HOPPER_EMPTY = 50;
    public static final int TIPO_RECYCLER_EMPTY = 51;
    public static final int TIPO_STACKER_CANCEL = 52;
    public static final int TIPO_EMPTY_POLL = 53;
    public static final int TIPO_DOOR_OPEN = 55;
    public static final int TIPO_CASH_CLOSING = 60;
    public static final int TIPO_REFUND = 65;
    public static final int TIPO_REFUND_POLL = 66;
    public static final int TIPO_PAYMENTS_LIST = 71;
    public static final int TIPO_CASH_CLOSINGS_LIST = 73;
    public static final int TIPO_REBOOT = 81;
    public static final int TIPO_VERSION = 82;

    /**
     * The session commands are kept apart from the operation ids above, and their values do not
     * follow that ordering.
     */
    public static final int TIPO_LOGIN = 40;
    public static final int TIPO_LOGOUT = 41;
    public static final int TIPO_SOFTWARE_CONFIG = 91;

    /** 1 Ft = 100 units. */
    public static final int UNITS_PER_FT = 100;
    /** HUF cash payment rounding step in forints. */
    public static final int HUF_ROUNDING_STEP = 5;

    /** Low coin level threshold, in percent. */
    public static final double COIN_LOW_THRESHOLD_PERCENT = 8.0;

    /** Look-back window (seconds) for PaymentsList queries. */
    public static final long PAYMENTS_LOOKBACK_SECONDS = 604800L; // 7 days

    /** Delay before logging out after refill end. */
    public static final long LOGOUT_AFTER_REFILL_END_DELAY_MS = 5000L;
}
