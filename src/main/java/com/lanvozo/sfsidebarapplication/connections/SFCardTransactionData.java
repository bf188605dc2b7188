/*
 * Holds the text lines of one card payment result and flattens them into an array. Fields keep the
 * fixed order from title to SZEPbalance, and fields that carry no value are dropped.
 */
package com.lanvozo.sfsidebarapplication.connections;

import java.util.ArrayList;
import java.util.List;

public class SFCardTransactionData {
    public String title;
    public String cardType;
    public String cardNumber;
    public String amount;
    public String tipAmount;
    public String TID;
    public String MID;
    public String transactionReference;
    public String authCode;
    public String SZEPpocketName;
    public String SZEPbalance;

    public String[] toFilteredArray() {
        List<String> out = new ArrayList<>();

        addIfValid(out, title);
        addIfValid(out, cardType);
        addIfValid(out, cardNumber);
        addIfValid(out, amount);
        addIfValid(out, tipAmount);
        addIfValid(out, TID);
        addIfValid(out, MID);
        addIfValid(out, transactionReference);
        addIfValid(out, authCode);
        addIfValid(out, SZEPpocketName);
        addIfValid(out, SZEPbalance);

        return out.toArray(new String[0]);
    }

    private void addIfValid(List<String> list, String value) {
        // A value is dropped when it is null, blank, or equal to None or Null, ignoring case and
        // surrounding spaces. Kept values are added untrimmed, so " 1200 " keeps its padding.
        if (value != null && !value.trim().isEmpty() && !"None".equalsIgnoreCase(value.trim()) && !"Null".equalsIgnoreCase(value.trim())) {
            list.add(value);
        }
    }
}
