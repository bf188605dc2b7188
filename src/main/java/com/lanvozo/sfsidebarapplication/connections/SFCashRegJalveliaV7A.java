package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SFCashRegJalveliaV7A {
    private static final String LOG_TAG = "SFCashRegFiscatV7A";

    private static final char FOOTER_FORMAT_RECEIPT_NUMBER = (char) 0x82;
    private static final int MAX_RECEIPT_LENGTH = 2000;
    private static final int BANKCARD_RECEIPT_LINE_WIDTH = 42;
    private static final int FOOTER_LINE_WIDTH = 50;
    private static final int FOOTER_CENTER_SHIFT = 4;
    private static final int FOOTER_MAX_LINES = 20;
    private static final int FOOTER_MAX_LINE_LENGTH = 50;
    private static final int FOOTER_CUSTOM_MAX_LENGTH = 35;

    private static final String SOH = "\u0001\u0001";

    // Numeric payment method codes mapped to Jalvelia payment letters
    private static final Map<String, String> stornoPaymentLetters = createStornoPaymentLetters();

    private static Map<String, String> createStornoPaymentLetters() {
        Map<String, String> map = new HashMap<>();
        map.put("1", "P");
        map.put("2", "N");
        map.put("3", "N");
        map.put("4", "O8");
        map.put("5", "P");
        map.put("14", "O1");
        map.put("15", "O2");
        map.put("16", "O3");
        map.put("17", "O4");
        map.put("18", "O5");
        map.put("19", "O6");
        map.put("20", "O7");
        map.put("13", "U1");
        return map;
    }

    private final Context context;
    private final SFPopUpManager popUpManager;
    private final SharedPreferences preferences;
    private final SFJalveliaAEEConnection connection;
    private SFJalveliaAEEConnection.AEEResult lastReceiptResult;

    public SFCashRegJalveliaV7A(Context context, SharedPreferences preferences) {
        this.context = context.getApplicationContext();
        this.preferences = preferences;
        this.popUpManager = new SFPopUpManager(resolveActivityContext(context));
        this.connection = SFJalveliaAEEConnection.getInstance(context.getApplicationContext());
    }

    private Context resolveActivityContext(Context context) {
        if (MainApplication.MAIN_APPLICATION != null) {
            Context activity = MainApplication.MAIN_APPLICATION.getMainActivity();
            if (activity != null) {
                return activity;
            }
        }
        return context;
    }

    public boolean generate_from_cart(List<SFPTGItem> items, List<SFPTGItem> groupedItems, List<SFPTGItem> serviceItems, JSONObject payments, String receiptNumber, SFCardTransactionData cardData) {
        try {
            String receiptData = buildReceiptData(items, serviceItems, payments, receiptNumber, cardData);
            if (receiptData.length() > MAX_RECEIPT_LENGTH && groupedItems != null && !groupedItems.isEmpty()) {
                receiptData = buildReceiptData(groupedItems, serviceItems, payments, receiptNumber, cardData);
            }
            SFJalveliaAEEConnection.AEEResult result = sendCommand("\u00c9rt\u00e9kes\u00edt\u00e9s", receiptData);
            lastReceiptResult = result;
            if (!result.success) {
                showError(result);
            }
            return result.success;
        } catch (Exception e) {
            showError(e.getMessage());
            return false;
        }
    }

    private String buildReceiptData(List<SFPTGItem> items, List<SFPTGItem> serviceItems, JSONObject payments, String receiptNumber, SFCardTransactionData cardData) throws Exception {
        StringBuilder data = new StringBuilder();

        data.append("ofr\t0\t0\t0\t").append(SOH);
        appendItems(data, items, false);
        appendItems(data, serviceItems, true);
        appendPayments(data, payments);
        appendFooterPcd(data, receiptNumber, cardData);
        data.append("cfr");

        return data.toString();
    }

    private List<FooterLineConfig> buildCustomFooterLines() {
        List<FooterLineConfig> lines = new ArrayList<>();
        appendCustomFooterLineIfPresent(lines, "cashregister_v7a_footer_line1", "cashregister_v7a_footer_line1_center");
        appendCustomFooterLineIfPresent(lines, "cashregister_v7a_footer_line2", "cashregister_v7a_footer_line2_center");
        appendCustomFooterLineIfPresent(lines, "cashregister_v7a_footer_line3", "cashregister_v7a_footer_line3_center");
        return lines;
    }

    private void appendCustomFooterLineIfPresent(List<FooterLineConfig> lines, String textKey, String centerKey) {
        String text = preferences.getString(textKey, "");
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        boolean center = preferences.getBoolean(centerKey, true);
        lines.add(new FooterLineConfig(text.trim(), center));
    }

    private static List<String> buildCardFooterLines(SFCardTransactionData cardData) {
        List<String> lines = new ArrayList<>();
        if (cardData != null) {
            String[] cardLines = cardData.toFilteredArray();
            if (cardLines.length > 0) {
                lines.add("=== BANKKARTYA ===");
                lines.addAll(Arrays.asList(cardLines));
            }
        }
        return lines;
    }

    private void appendFooterPcd(StringBuilder data, String receiptNumber, SFCardTransactionData cardData) {
        String receiptLine = formatReceiptNumberLine(receiptNumber);
        List<String> cardLines = buildCardFooterLines(cardData);
        List<FooterLineConfig> customLines = buildCustomFooterLines();

        int reservedFooterLines = 0;
        if (receiptLine != null) {
            reservedFooterLines += 2;
        }
        if (!customLines.isEmpty()) {
            reservedFooterLines += customLines.size() + 1;
        }

        int maxCardLines = Math.min(cardLines.size(), Math.max(0, FOOTER_MAX_LINES - reservedFooterLines));
        List<String> footerParts = new ArrayList<>();
        if (receiptLine != null) {
            footerParts.add(FOOTER_FORMAT_RECEIPT_NUMBER + "\r" + receiptLine);
            footerParts.add(" \r" + centerFooterLine(""));
        }
        for (int i = 0; i < maxCardLines; i++) {
            footerParts.add(" \r" + centerFooterLine(cardLines.get(i)));
        }
        if (!customLines.isEmpty()) {
            if (!footerParts.isEmpty()) {
                footerParts.add(" \r" + centerFooterLine(""));
            }
            for (FooterLineConfig line : customLines) {
                footerParts.add(" \r" + formatCustomFooterLine(line.text, line.center));
            }
        }

        if (footerParts.isEmpty()) {
            return;
        }

        data.append("pcd\tT\t");
        for (int i = 0; i < footerParts.size(); i++) {
            if (i > 0) {
                data.append("\n");
            }
            data.append(footerParts.get(i));
        }
        data.append(SOH);
    }

    private static String formatCustomFooterLine(String line, boolean center) {
        String cleaned = sanitizeCustomFooterLine(line);
        if (center) {
            return centerFooterLine(cleaned);
        }
        return leftFooterLine(cleaned);
    }

    private static String leftFooterLine(String line) {
        String text = line != null ? line : "";
        if (text.length() >= FOOTER_LINE_WIDTH) {
            return text.substring(0, FOOTER_LINE_WIDTH);
        }
        StringBuilder padded = new StringBuilder(FOOTER_LINE_WIDTH);
        padded.append(text);
        while (padded.length() < FOOTER_LINE_WIDTH) {
            padded.append(' ');
        }
        return padded.toString();
    }

    private static String sanitizeCustomFooterLine(String line) {
        if (line == null) {
            return "";
        }
        String cleaned = line.replace("\t", " ").replace("\r", " ").replace("\n", " ").trim();
        cleaned = toAsciiText(cleaned);
        if (cleaned.length() > FOOTER_CUSTOM_MAX_LENGTH) {
            cleaned = cleaned.substring(0, FOOTER_CUSTOM_MAX_LENGTH);
        }
        return cleaned;
    }

    private static String formatReceiptNumberLine(String receiptNumber) {
        if (receiptNumber == null || receiptNumber.isEmpty() || receiptNumber.equals("0")) {
            return null;
        }
        String line = sanitizeFooterLine("Sorszam: " + receiptNumber);
        return line.toUpperCase();
    }

    private static String centerFooterLine(String line) {
        String value = sanitizeFooterLine(line);
        if (value.length() >= FOOTER_LINE_WIDTH) {
            return value.substring(0, FOOTER_LINE_WIDTH);
        }
        int totalPadding = FOOTER_LINE_WIDTH - value.length();
        int leftPadding = Math.max(0, (totalPadding / 2) - FOOTER_CENTER_SHIFT);
        StringBuilder padded = new StringBuilder(FOOTER_LINE_WIDTH);
        for (int i = 0; i < leftPadding; i++) {
            padded.append(' ');
        }
        padded.append(value);
        while (padded.length() < FOOTER_LINE_WIDTH) {
            padded.append(' ');
        }
        return padded.toString();
    }

    private static String sanitizeFooterLine(String line) {
        if (line == null) {
            return "";
        }
        String cleaned = line.replace("\t", " ").replace("\r", " ").replace("\n", " ").trim();
        cleaned = toAsciiText(cleaned);
        if (cleaned.length() > FOOTER_MAX_LINE_LENGTH) {
            cleaned = cleaned.substring(0, FOOTER_MAX_LINE_LENGTH);
        }
        return cleaned;
    }

    private void appendItems(StringBuilder data, List<SFPTGItem> items, boolean isService) throws Exception {
        if (items == null) return;

        String itemSubType = isService ? "01" : "00";
        for (SFPTGItem item : items) {
            data.append("sbt\t\t").append(item.name).append("\t\t")
                    .append("db").append("\t\t\t");
            data.append(vatLetter(item.vat)).append("\t");
            data.append(itemSubType).append("\t");
            data.append(formatAmount(Math.abs(item.price))).append("\t");
            data.append(item.quantity).append("\t");
            data.append("0").append("1,0");
            data.append(SOH);
        }
    }

    private void appendPayments(StringBuilder data, JSONObject payments) throws Exception {
        JSONArray keys = payments.names();
        if (keys == null || keys.length() == 0) {
            throw new Exception("Nincs fizet\u0151eszk\u00f6z megadva!");
        }

        if (keys.length() == 1) {
            String paymentKey = keys.getString(0);
            String letter = getPaymentLetter(paymentKey);
            int amount = roundPaymentTotal(getPaymentAmount(payments, paymentKey), letter);
            appendPmtLine(data, letter, amount);
            return;
        }

        List<String> nonCashKeys = new ArrayList<>();
        int cashAmount = 0;
        for (int i = 0; i < keys.length(); i++) {
            String paymentKey = keys.getString(i);
            if (isCashPayment(paymentKey)) {
                cashAmount += getPaymentAmount(payments, paymentKey);
            } else {
                nonCashKeys.add(paymentKey);
            }
        }

        for (String paymentKey : nonCashKeys) {
            String letter = getPaymentLetter(paymentKey);
            appendPmtLine(data, letter, getPaymentAmount(payments, paymentKey));
        }
        if (cashAmount > 0) {
            appendPmtLine(data, "P", roundPaymentTotal(cashAmount, "P"));
        }
    }

    private static void appendPmtLine(StringBuilder data, String letter, int amount) {
        data.append("pmt\t\t\t").append(letter).append("\t").append(amount).append(SOH);
    }

    private static String getPaymentLetter(String paymentKey) throws Exception {
        String letter = SFCashRegJalvelia.paymentSymbols.get(paymentKey.toLowerCase());
        if (letter == null) {
            throw new Exception("Nem l\u00e9tez\u0151 fizet\u0151eszk\u00f6z: " + paymentKey);
        }
        return letter;
    }

    private static int getPaymentAmount(JSONObject payments, String paymentKey) throws Exception {
        return payments.getInt(paymentKey);
    }

    private static boolean isCashPayment(String paymentKey) {
        return "P".equals(SFCashRegJalvelia.paymentSymbols.get(paymentKey.toLowerCase()));
    }

    public void generate_day_open(String forint) {
        int amount = parseAmount(forint);
        sendSimple("fod\tP," + amount, "Napnyit\u00e1s");
    }

    public void generate_day_close() {
        sendSimple("pgr\t1\t19", "Napz\u00e1r\u00e1s");
    }

    public void generate_pay_in(String forint, String reason, String paymentMethod) {
        int value = parseAmount(forint);
        String fileType = "ra\t" + reasonIndex(reason, 1) + "\t" + resolvePaymentLetterForMovement(paymentMethod) + "," + value;
        sendSimple(fileType, "Befizet\u00e9s");
    }

    public void generate_pay_out(String forint, String reason, String paymentMethod) {
        int value = parseAmount(forint);
        String fileType = "po\t" + reasonIndex(reason, 31) + "\t" + resolvePaymentLetterForMovement(paymentMethod) + "," + value;
        sendSimple(fileType, "Kifizet\u00e9s");
    }

    public void generate_test() {
        SFJalveliaAEEConnection.AEEResult result = sendCommand("Teszt", "rd");
        if (result.success) {
            String apNumber = SFJalveliaAEEConnection.getMessageFromXML(result.rawResponse, "ApNum");
            if (apNumber != null && !apNumber.isEmpty()) {
                preferences.edit().putString("fiscatv7a_apnumber", apNumber).apply();
            }
            showSuccess("Sikeres \u00f6sszek\u00f6ttet\u00e9s!" + (apNumber != null && !apNumber.isEmpty() ? " AP: " + apNumber : ""));
        } else {
            showError(result);
        }
    }

    public void generate_reprint(String daynumber, String blokknumber) {
        String command;
        String operation;
        if ("0".equals(daynumber) || "0".equals(blokknumber)) {
            command = "plcej" + "\t1";
            operation = "Blokk \u00fajranyomtat\u00e1s (utols\u00f3)";
        } else {
            command = "pzrej\t1\t1\t" + padZNumber(daynumber) + padReceiptNumber(blokknumber);
            operation = "Blokk \u00fajranyomtat\u00e1s";
        }
        sendSimple(command, operation);
    }

    public void generate_inquiry(String daynumber, String inquiryType) {
        String command;
        String operationLabel;
        if ("0".equals(inquiryType)) {
            command = "pcdej\t1";
            operationLabel = inquiryOperationLabel(inquiryType);
        } else if ("1".equals(inquiryType)) {
            command = "pbdej\t1";
            operationLabel = inquiryOperationLabel(inquiryType);
        } else {
            String zNumber = padZNumber(daynumber);
            int listType = inquiryReceiptType(inquiryType);
            command = "pztzejd\t1\t" + listType + "\t" + zNumber + zNumber;
            operationLabel = inquiryOperationLabel(inquiryType);
        }
        sendSimple(command, operationLabel);
    }

    private static String inquiryOperationLabel(String operation) {
        switch (operation) {
            case "0":
                return "Lek\u00e9rdez\u00e9s (\u00f6sszes\u00edt\u0151)";
            case "1":
                return "Lek\u00e9rdez\u00e9s (blokk)";
            case "3":
                return "Lek\u00e9rdez\u00e9s (napnyit\u00e1s)";
            case "4":
                return "Lek\u00e9rdez\u00e9s (X jelent\u00e9s)";
            case "5":
                return "Lek\u00e9rdez\u00e9s (napi z\u00e1r\u00e1s)";
            case "6":
                return "Lek\u00e9rdez\u00e9s (befizet\u00e9s/kifizet\u00e9s)";
            case "7":
                return "Lek\u00e9rdez\u00e9s (vissz\u00e1r\u00fa)";
            case "8":
                return "Lek\u00e9rdez\u00e9s (sztorn\u00f3)";
            default:
                return "Lek\u00e9rdez\u00e9s";
        }
    }

    private static int inquiryReceiptType(String operation) {
        switch (operation) {
            case "3":
                return 4;
            case "4":
                return 8;
            case "5":
                return 16;
            case "6":
                return 32;
            case "7":
                return 64;
            case "8":
                return 128;
            default:
                return 1;
        }
    }

    private static String padZNumber(String daynumber) {
        return String.format("%04d", parseIntSafe(daynumber));
    }

    private static String padReceiptNumber(String blokknumber) {
        return String.format("%05d", parseIntSafe(blokknumber));
    }

    private static int parseIntSafe(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void generate_receipt_cancel() {
        sendSimple("celfr", "Nyugta megszak\u00edt\u00e1s");
    }

    public void printBankcardResponseLines32(List<String> receiptLines32) throws Exception {
        StringBuilder data = new StringBuilder();
        data.append("onfr").append(SOH);
        data.append("pnft\t");
        for (String rawLine : receiptLines32) {
            String line = sanitizeBankcardLine(rawLine);
            if (line.isEmpty()) {
                continue;
            }
            data.append("I\r").append(line).append("\n");
        }
        data.append(SOH);
        data.append("cnfr");

        SFJalveliaAEEConnection.AEEResult result = sendCommand("Bankkártya bizonylat", data.toString());
        if (!result.success) {
            String details = result.message != null && !result.message.isEmpty() ? result.message : "Ismeretlen hiba";
            throw new Exception("A bankkártyás fizetés SIKERES volt, viszont nem sikerült kinyomtatni a bizonylatot. " + details);
        }
    }

    private static String sanitizeBankcardLine(String line) {
        if (line == null) {
            return "";
        }
        String clean = line.replace("\t", " ")
                .replace("\r", " ")
                .replace("\n", " ")
                .trim();
        clean = toAsciiText(clean);
        if (clean.length() > BANKCARD_RECEIPT_LINE_WIDTH) {
            clean = clean.substring(0, BANKCARD_RECEIPT_LINE_WIDTH);
        }
        return clean;
    }

    public void generate_bottle(String db50, String ft0, String ft5, String ft18, String ft27) {
        try {
            StringBuilder data = new StringBuilder();
            data.append("ofr\t0\t0\t0\t").append("R\t3\t").append(SOH);

            if (notZero(db50)) {
                appendBottleItem(data, 0, 50, parseAmount(db50));
            }
            if (notZero(ft0)) {
                appendBottleItem(data, 0, parseAmount(ft0), 1);
            }
            if (notZero(ft5)) {
                appendBottleItem(data, 5, parseAmount(ft5), 1);
            }
            if (notZero(ft18)) {
                appendBottleItem(data, 18, parseAmount(ft18), 1);
            }
            if (notZero(ft27)) {
                appendBottleItem(data, 27, parseAmount(ft27), 1);
            }
            data.append("crr\t1\tP");

            handleResult(sendCommand("\u00dcvegvisszav\u00e1lt\u00e1s", data.toString()));
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    private void appendBottleItem(StringBuilder data, int vat, int price, int quantity) throws Exception {
        data.append("sbt\t\t").append("gongyoleg").append("\t\t")
                .append("db").append("\t\t\t");
        data.append(vatLetter(vat)).append("\t");
        data.append("00").append("\t");
        data.append(price).append("\t");
        data.append(quantity).append("\t");
        data.append("0").append("1,0");
        data.append(SOH);
    }

    public void generate_storno(String apNumber, String daynumber, String blokknumber, String date, String reason, String paymentMethod) {
        try {
            String letter = stornoPaymentLetters.get(paymentMethod);
            if (letter == null) {
                letter = "P";
            }

            String data = apNumber + "\t" + toDdMMyy(date) + "\tF\t"
                    + daynumber + "\t" + blokknumber + "\t" + reason + "\t\t\t\t\t\t\t\t\t"
                    + letter + "\t";

            handleResult(sendCommand("Sztornó", "sfr\t" + data));
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    public boolean generate_simplified_invoice(JSONObject customer, List<SFPTGItem> items) {
        try {
            String tax = customer.optString("vatNumber", customer.optString("taxNumber", "")).replace("-", "");
            String name = customer.optString("name", " ");
            String plz = customer.optString("postCode", customer.optString("zip", " "));
            String city = customer.optString("city", " ");
            String street = customer.optString("address", " ");

            StringBuilder data = new StringBuilder();
            data.append("ofr\t0\t0\t0\tI\t")
                    .append(emptyToSpace(tax)).append("\t")
                    .append(emptyToSpace(name)).append("\t")
                    .append(emptyToSpace(plz)).append("\t")
                    .append(emptyToSpace(city)).append("\t")
                    .append(emptyToSpace(street)).append("\t\t")
                    .append(SOH);

            long total = 0;
            appendItems(data, items, false);
            for (SFPTGItem item : items) {
                total += Math.round(Math.abs(item.price)) * item.quantity;
            }

            String paymentMethod = customer.optString("paymentMethod", "");
            String paymentLetter = resolvePaymentLetter(paymentMethod);
            int paymentAmount = roundPaymentTotal(total, paymentLetter);
            data.append("pmt\t\t\t").append(paymentLetter).append("\t").append(paymentAmount).append(SOH);
            data.append("cfr");

            SFJalveliaAEEConnection.AEEResult result = sendCommand("Egyszerűsített számla", data.toString());
            lastReceiptResult = result;
            if (result.success) {
                showSuccess("Sikeres egyszerűsített számla!");
            } else {
                showError(result);
            }
            return result.success;
        } catch (Exception e) {
            showError(e.getMessage());
            return false;
        }
    }

    // Cash totals are rounded to the nearest 5
    private static int roundPaymentTotal(long total, String letter) {
        int abs = (int) total;
        if (!"P".equals(letter)) {
            return abs;
        }
        return (int) (Math.round(abs / 5.0) * 5);
    }

    private static String resolvePaymentLetter(String paymentMethod) {
        return resolvePaymentLetterForMovement(paymentMethod);
    }

    private static String resolvePaymentLetterForMovement(String paymentMethod) {
        if (paymentMethod == null || paymentMethod.trim().isEmpty() || "0".equals(paymentMethod.trim())) {
            return "P";
        }

        String key = paymentMethod.trim();
        String stornoLetter = stornoPaymentLetters.get(key);
        if (stornoLetter != null) {
            return stornoLetter;
        }

        String normalized = key.toLowerCase().replace('_', ' ');
        String letter = SFCashRegJalvelia.paymentSymbols.get(normalized);
        return letter != null ? letter : "P";
    }

    public SFJalveliaAEEConnection.AEEResult getLastReceiptResult() {
        return lastReceiptResult;
    }

    private void sendSimple(String fileType, String operation) {
        SFJalveliaAEEConnection.AEEResult result = sendCommand(operation, fileType);
        handleResult(result);
    }

    private SFJalveliaAEEConnection.AEEResult sendCommand(String operation, String data) {
        if (!SFJalveliaAEEConnection.hasPairedData(context)) {
            showPairingRequired();
            return SFJalveliaAEEConnection.AEEResult.error("Pénztárgép páros\u00edtás szükséges.");
        }
        logCommunication(operation, "TX", data);
        SFJalveliaAEEConnection.AEEResult result = connection.send(data);
        logCommunication(operation, result.success ? "RX" : "RX-HIBA", formatResponse(result));
        return result;
    }

    private static String formatResponse(SFJalveliaAEEConnection.AEEResult result) {
        if (result.rawResponse != null && !result.rawResponse.isEmpty()) {
            return result.rawResponse;
        }
        return result.message != null ? result.message : "(nincs válasz)";
    }

    private void logCommunication(String operation, String direction, String payload) {
        SFLogger.log(context, LOG_TAG, operation + " " + direction + ": " + payload);
    }

    private void handleResult(SFJalveliaAEEConnection.AEEResult result) {
        if (result.success) {
            showSuccess("Sikeres \u00e1tk\u00fcld\u00e9s!");
        } else {
            showError(result);
        }
    }

    private static String vatLetter(int vat) throws Exception {
        switch (vat) {
            case 0:
                return "E";
            case 5:
                return "A";
            case 18:
                return "B";
            case 27:
                return "C";
            default:
                throw new Exception("A term\u00e9k \u00c1FA kulcsa nem lehet " + vat + "%!");
        }
    }

    private static String formatAmount(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private static int parseAmount(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String reasonIndex(String comment, int offset) {
        try {
            int value = Integer.parseInt(comment.trim());
            return String.valueOf(Math.max(value - offset, 0));
        } catch (Exception e) {
            return "0";
        }
    }

    private static boolean notZero(String value) {
        return value != null && !value.isEmpty() && !value.equals("0");
    }

    private static String emptyToSpace(String value) {
        return value != null && !value.isEmpty() ? toAsciiText(value) : " ";
    }

    private static String toAsciiText(String text) {
        if (text == null || text.isEmpty()) {
            return text != null ? text : "";
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    private static String toDdMMyy(String fiscatdate) {
        if (fiscatdate == null) {
            return "";
        }
        String[] parts = fiscatdate.split("-");
        if (parts.length == 3) {
            String year = parts[0];
            String shortYear = year.length() >= 2 ? year.substring(year.length() - 2) : year;
            return parts[2] + parts[1] + shortYear;
        }
        return fiscatdate;
    }

    private void showError(SFJalveliaAEEConnection.AEEResult result) {
        if ("Pénztárgép páros\u00edtás szükséges.".equals(result.message)) {
            return;
        }
        String message = result.message != null && !result.message.isEmpty() ? result.message : "Ismeretlen hiba!";
        String data = SFJalveliaAEEConnection.getMessageFromXML(result.rawResponse, "Data");
        if (data != null && !data.isEmpty()) {
            message = message + "\n" + data;
        }
        showError(message);
    }

    private static class FooterLineConfig {
        final String text;
        final boolean center;

        FooterLineConfig(String text, boolean center) {
            this.text = text;
            this.center = center;
        }
    }

    private void showPairingRequired() {
        popUpManager.showAlert("Sikertelen m\u0171velet", "Pénztárgép páros\u00edtás szükséges.");
    }

    private void showError(String message) {
        if ("Pénztárgép páros\u00edtás szükséges.".equals(message)) {
            return;
        }
        if (message == null) {
            message = "Ismeretlen hiba!";
        }
        popUpManager.showError("Hiba!", message);
    }

    private void showSuccess(String message) {
        popUpManager.showSuccess(message, "");
    }
}
