/*
 * Keeps the card-payment identity in SharedPreferences under cardpayment_* keys. It validates
 * completeness, copies a terminal record from a stock JSON, compares the stored values with such a
 * record, builds a Terminal from the stored values, saves manual entries, removes the WiFi address
 * and derives a short numeric PIN from a TID. Every method reads or writes the same key names, so
 * a key changed in one place must change in all of them.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

import org.json.JSONObject;

public final class StajerPayConfigHelper {

    private StajerPayConfigHelper() {
    }

    public static boolean hasCompleteLocalConfig(SharedPreferences shp, boolean requireAddress) {
        return getLocalConfigIssue(shp, requireAddress) == null;
    }

    /**
     * Checks fields in a fixed order and returns only the first problem found. Null means
     * complete, and the address is checked only when requireAddress is true.
     */
    public static String getLocalConfigIssue(SharedPreferences shp, boolean requireAddress) {
        if (isEmpty(shp.getString("cardpayment_TID", ""))) {
            return "Nincs terminál azonosító (TID).";
        }
        if (isEmpty(shp.getString("cardpayment_merchantId", ""))) {
            return "Hiányos beállítás: vevő azonosító (Merchant ID).";
        }
        if (isEmpty(shp.getString("cardpayment_password", ""))) {
            return "Hiányos beállítás: jelszó (Password).";
        }
        if (isEmpty(shp.getString("cardpayment_sourceCode", ""))) {
            return "Hiányos beállítás: üzlet azonosító (Source Code).";
        }
        if (isEmpty(shp.getString("cardpayment_sourceName", ""))) {
            return "Hiányos beállítás: üzlet neve (Customer Trns).";
        }
        if (requireAddress && isEmpty(shp.getString("cardpayment_address", ""))) {
            return "Hiányos beállítás: terminál IP cím (WiFi).";
        }
        return null;
    }

    /**
     * Stock field names differ from the preference keys; for example, customerTrns is stored as
     * cardpayment_sourceName. Missing stock fields are written as empty strings, overwriting
     * earlier values, so getLocalConfigIssue will then report them.
     */
    public static void applyTerminalFromStock(JSONObject terminal, SharedPreferences shp) {
        SharedPreferences.Editor editor = shp.edit();
        editor.putString("cardpayment_TID", terminal.optString("tid", ""));
        editor.putString("cardpayment_merchantId", terminal.optString("merchantId", ""));
        editor.putString("cardpayment_password", terminal.optString("password", ""));
        editor.putString("cardpayment_sourceCode", terminal.optString("sourceCode", ""));
        editor.putString("cardpayment_sourceName", terminal.optString("customerTrns", ""));
        editor.putBoolean("cardpayment_demo_mode", terminal.optBoolean("demo", false));

        String hid = terminal.optString("hid", "");
        // The hid is written only when present, so an existing stored hid survives a stock record
        // without one.
        if (!hid.isEmpty()) {
            editor.putString("cardpayment_hid", hid);
        }
        editor.apply();
    }

    /**
     * Compares the five identity fields only; demo mode, hid and address are ignored. A value
     * missing on both sides counts as empty and so matches.
     */
    public static boolean storedConfigMatchesStock(SharedPreferences shp, JSONObject terminal) {
        return Objects.equals(shp.getString("cardpayment_TID", ""), terminal.optString("tid", ""))
              && Objects.equals(shp.getString("cardpayment_merchantId", ""), terminal.optString("merchantId", ""))
              && Objects.equals(shp.getString("cardpayment_password", ""), terminal.optString("password", ""))
              && Objects.equals(shp.getString("cardpayment_sourceCode", ""), terminal.optString("sourceCode", ""))
              && Objects.equals(shp.getString("cardpayment_sourceName", ""), terminal.optString("customerTrns", ""));
    }

    /**
     * The "no tid" and "no hid" fallbacks differ from the empty defaults used elsewhere.
     * sourceName fills both company and customerTrns, and the address fills both address fields.
     */
    public static Terminal buildTerminalFromPreferences(SharedPreferences shp) {
        Terminal paymentTerminal = new Terminal();
        paymentTerminal.setTid(shp.getString("cardpayment_TID", "no tid"));
        paymentTerminal.setHid(shp.getString("cardpayment_hid", "no hid"));
        paymentTerminal.setProvider("StajerPay");
        paymentTerminal.setCompany(shp.getString("cardpayment_sourceName", ""));
        paymentTerminal.setSourceCode(shp.getString("cardpayment_sourceCode", ""));
        paymentTerminal.setCustomerTrns(shp.getString("cardpayment_sourceName", ""));
        paymentTerminal.setAddress(shp.getString("cardpayment_address", ""));
        paymentTerminal.setIpAddress(shp.getString("cardpayment_address", ""));
        return paymentTerminal;
    }

    public static void saveManualIdentity(
          SharedPreferences shp,
          String tid,
          String merchantId,
          String password,
          String sourceCode,
          String sourceName
    ) {
        // Each argument must be non-null because it is trimmed, and the trimming keeps stray
        // whitespace out of values that later comparisons rely on.
        shp.edit()
              .putString("cardpayment_TID", tid.trim())
              .putString("cardpayment_merchantId", merchantId.trim())
              .putString("cardpayment_password", password.trim())
              .putString("cardpayment_sourceCode", sourceCode.trim())
              .putString("cardpayment_sourceName", sourceName.trim())
              .apply();
    }

    public static void clearWifiPairingData(SharedPreferences shp) {
        // Only WiFi pairing data is cleared. Identity fields stay untouched.
        shp.edit().remove("cardpayment_address").apply();
    }

    /**
     * Hashes the TID with SHA-256 and writes it as 64 lowercase hex characters. It keeps only the
     * digits and returns the first six. Example: hex "a3f0b19c72…" keeps 3,0,1,9,7,2 and gives
     * "301972".
     */
    public static String generatePinFromTid(String tid) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(tid.getBytes(StandardCharsets.UTF_8));

            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into 0–255. Byte -91 becomes "a5", and
                // byte 7 becomes "7", which is padded to "07".
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            StringBuilder numericOnly = new StringBuilder();
            for (int i = 0; i < hexString.length(); i++) {
                char c = hexString.charAt(i);
                if (Character.isDigit(c)) {
                    numericOnly.append(c);
                }
            }

            // If the hex has fewer than six digits, the shorter digit string is returned as is.
            return numericOnly.length() >= 6 ? numericOnly.substring(0, 6) : numericOnly.toString();
        } catch (Exception ignored) {
            // Any failure, including a null tid, yields an empty string rather than an exception.
            return "";
        }
    }

    private static boolean isEmpty(String value) {
        // Whitespace-only values count as empty, matching the trimming done in saveManualIdentity.
        return value == null || value.trim().isEmpty();
    }
}
