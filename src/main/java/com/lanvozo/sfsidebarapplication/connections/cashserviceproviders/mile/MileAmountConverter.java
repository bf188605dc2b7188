/*
 * Converts between forints and the device's units (one hundredth of a forint), rounds totals to
 * the nearest 5 Ft, formats Hungarian amount labels and checks digit-only strings.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Handles MILE VNE amount conversion, rounding and displayed units.
 */
public final class MileAmountConverter {

    public int roundHufAmount(double totalSumFt) {
        // Divides by 5, rounds half up to a whole number and multiplies back. For example, 1232.5
        // / 5 = 246.5, which rounds to 247 and gives 1235, while 1232 gives 1230. intValueExact
        // throws ArithmeticException if the result does not fit in an int.
        BigDecimal amountFtRounded = BigDecimal.valueOf(totalSumFt)
                .divide(BigDecimal.valueOf(5), 0, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(5));
        return amountFtRounded.intValueExact();
    }

    public int ftToUnits(int ft) {
        // Plain int arithmetic, so the result stays exact only while ft is within ±21,474,836.
        return ft * 100;
    }

    public int unitsToFt(int units) {
        // Integer division truncates toward zero, so 1299 units give 12 Ft.
        return units / 100;
    }

    public String formatFtLabel(int amountFt) {
        return hufFormat().format(amountFt) + "\u00a0Ft";
    }

    /**
     * Accepts only non-empty strings made of digits, so "0" and "007" pass, while "-5", "5.0" and
     * "500_recycle" fail.
     */
    public boolean isPositiveInteger(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private NumberFormat hufFormat() {
        // Hungarian grouping with a non-breaking space as separator, so 12345 is shown as "12 345
        // Ft" and the label does not wrap inside the number.
        NumberFormat nf = NumberFormat.getInstance(new Locale("hu", "HU"));
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
            symbols.setGroupingSeparator('\u00A0');
            df.setDecimalFormatSymbols(symbols);
        }
        return nf;
    }
}
