/*
 * Prepares the short reusable-cup code for printing and keeps one pending code for the cash
 * register. Input codes are normalized by dropping whitespace, Unicode separators and dots and
 * turning '#' into 'O', and the printed code line turns 'O' back into '#'. Receipt text has its
 * diacritics stripped and is cut to 32 characters per line. The pending code is static state
 * guarded by the class lock: setting it records the time, and consuming it clears it and returns
 * it only if it is at most 60 seconds old.
 */
package com.lanvozo.sfsidebarapplication.connections.cheers;

import android.os.SystemClock;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class CheersCode {

    private static final String LOG_TAG = "CheersCode";
    private static final long PENDING_CODE_MAX_AGE_MS = 60_000L;
    private static final int SHORT_CODE_LENGTH = 6;
    private static final int SHORT_CODE_GROUP_LENGTH = 3;
    private static final String CODE_LINE_PREFIX = "KÓD: ";
    private static final String COPY_MARKER = "--- MÁSOLAT ---";
    private static final String CASH_REGISTER_SEPARATOR = "------------------";
    private static final int CASH_REGISTER_LINE_MAX_LENGTH = 32;

    private CheersCode() {
    }

    private static final List<String> RECEIPT_INFO_LINES = Arrays.asList(
            "A Repohár visszaváltáshoz",
            "kérlek őrizd meg a bizonylatot!",
            "Please keep the receipt",
            "for returning the reusable cup!"
    );

    private static final Pattern IGNORED_INPUT_CHARACTERS = Pattern.compile("[\\s\\p{Z}.]");

    private static String pendingCashRegisterCode;
    private static long pendingCashRegisterCodeSetAt;

    /**
     * Example: " ab1. 23#" normalizes to ab123O, which has six characters and becomes "ab1 23O".
     * Codes of any other length come back normalized but ungrouped.
     */
    public static String formatCheersCode(String code) {
        String normalized = normalizeCheersCode(code);
        if (normalized.length() != SHORT_CODE_LENGTH)
        {
            return normalized;
        }

        return normalized.substring(0, SHORT_CODE_GROUP_LENGTH)
                + " "
                + normalized.substring(SHORT_CODE_GROUP_LENGTH);
    }

    public static String normalizeCheersCode(String input) {
        if (input == null)
        {
            return "";
        }

        return IGNORED_INPUT_CHARACTERS
                .matcher(input)
                .replaceAll("")
                .replace('#', 'O');
    }

    /**
     * Returns the code with its single 0 or O swapped for the other, so A0B1 becomes AOB1. Returns
     * null when the code has no such character or more than one, and a null code throws.
     */
    public static String swapSingleZeroAndLetterO(String code) {
        int p = -1;
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '0' || c == 'O') {
                if (p >= 0)
                {
                    return null;
                }
                p = i;
            }
        }

        if (p < 0)
        {
            return null;
        }

        char replacement = code.charAt(p) == '0' ? 'O' : '0';
        return code.substring(0, p)
                + replacement
                + code.substring(p + 1);
    }

    /**
     * A null or empty code yields an empty list. Otherwise the result has seven lines: four info
     * lines, a separator, the code line and a second separator.
     */
    public static List<String> buildReceiptLines(String code) {
        String formattedCode = formatCheersCode(code);
        if (formattedCode.isEmpty())
        {
            return Collections.emptyList();
        }

        List<String> lines = new ArrayList<>();
        for (String info : RECEIPT_INFO_LINES)
            lines.add(toCashRegisterText(info));
        lines.add(CASH_REGISTER_SEPARATOR);
        lines.add(toCashRegisterText(CODE_LINE_PREFIX + formattedCode.replace('O', '#')));
        lines.add(CASH_REGISTER_SEPARATOR);

        return lines;
    }

    /**
     * Puts a marker line before and after the given lines in a new list, leaving the input list
     * unchanged.
     */
    public static List<String> buildCopyLines(List<String> lines) {
        List<String> copy = new ArrayList<>();
        copy.add(toCashRegisterText(COPY_MARKER));

        copy.addAll(lines);

        copy.add(toCashRegisterText(COPY_MARKER));

        return copy;
    }

    /**
     * NFD splits each accented letter into a base letter plus a combining mark, and the marks are
     * then removed, so KÓD: becomes KOD:. Results longer than 32 characters keep only their first
     * 32.
     */
    public static String toCashRegisterText(String text) {
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        return normalized.length() > CASH_REGISTER_LINE_MAX_LENGTH
                ? normalized.substring(0, CASH_REGISTER_LINE_MAX_LENGTH)
                : normalized;
    }

    public static synchronized void setPendingCashRegisterCode(String code) {
        pendingCashRegisterCode = code;
        // elapsedRealtime counts from boot and keeps counting in deep sleep, so changes to the
        // wall clock do not affect the age check.
        pendingCashRegisterCodeSetAt = SystemClock.elapsedRealtime();
    }

    public static synchronized String consumePendingCashRegisterCode() {
        String code = pendingCashRegisterCode;
        long pendingAge = SystemClock.elapsedRealtime() - pendingCashRegisterCodeSetAt;
        // The code is cleared before any check, so each stored code is handed out at most once,
        // even when it is empty or expired.
        pendingCashRegisterCode = null;

        if (code == null || code.isEmpty())
        {
            return null;
        }

        if (pendingAge > PENDING_CODE_MAX_AGE_MS) {
            SFLogger.log(
                    MainApplication.MAIN_APPLICATION,
                    LOG_TAG,
                    "A Cheers kód (" + code + ") " + (pendingAge / 1000) + " mp után lejárt, nem nyomtatjuk ki"
            );
            return null;
        }

        return code;
    }

}
