/*
 * Builds pipe-delimited command strings for a cash register and sends them through an
 * SFConnection, covering sales receipts, day open and close, cash in and out, reprints, inquiries,
 * voids, empties returns, non-fiscal text and register setup. Each command starts with the same
 * fixed prefix field and is joined with '|' into one string. Most commands pass through
 * sendDataWrapper, which logs the command; if the wait-for-response preference was on at
 * construction, it also reads the reply and turns its error flags into exceptions. Sales map
 * payment names to register symbols through paymentSymbols and VAT rates to department indexes
 * through getDepIndex, with field layouts that vary by codeType (SIMPLE, WIFI, V5, V8).
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersCode;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersStorage;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class SFCashRegJalvelia {
    // EDN formátumkód: középre igazított sor
    private static final int EDN_FORMAT_CENTER = 2;
    /**
     * Pause used by printCheersCodeNonFiscal between the non-fiscal print and a fiscal receipt
     * that follows it, only in one-way mode, where no reply is read between the two commands.
     */
    private static final long NON_FISCAL_TO_FISCAL_DELAY_MS = 2000;
    private static final String LOG_TAG = "SFCashRegJalvelia";

    /**
     * All three are supplied by the constructor; the preferences are also passed to CheersStorage
     * when a cheers receipt is printed.
     */
    SFConnection conn;
    SFMessagePopup messagePopup;
    SharedPreferences preferences;
    // Ha igaz, a pénztárgép válaszát is megvárjuk és ellenőrizzük.
    boolean twoWayCommunication = false;
    // fizetőeszköz neve (kisbetűs) -> pénztárgép fizetőeszköz jele
    public final static Map<String, String> paymentSymbols = createPaymentSymbolsMap();

    /**
     * The response mode is read once here, so a later change to cashregister_wait_for_response
     * only affects new instances; the default is one-way sending.
     */
    public SFCashRegJalvelia(SFConnection conn, SFMessagePopup messagePopup, SharedPreferences sharedPreferences) {
        this.conn = conn;
        this.messagePopup = messagePopup;
        preferences = sharedPreferences;
        twoWayCommunication = preferences.getBoolean("cashregister_wait_for_response", false);
    }

    /**
     * Keys are lowercase spellings, with and without accents or spaces, of each payment name.
     * getPaymentSymbol lowercases its input but does not trim it, so "Card" matches while " card"
     * does not.
     */
    private static Map<String, String> createPaymentSymbolsMap() {
        Map<String, String> paymentSymbols = new HashMap<>();
        paymentSymbols.put("bankkártya", "N");
        paymentSymbols.put("bankkartya", "N");
        paymentSymbols.put("bank kártya", "N");
        paymentSymbols.put("kártya", "N");
        paymentSymbols.put("kartya", "N");
        paymentSymbols.put("bank kartya", "N");
        paymentSymbols.put("card", "N");
        paymentSymbols.put("bankcard", "N");
        paymentSymbols.put("bank card", "N");
        paymentSymbols.put("creditcard", "N");
        paymentSymbols.put("credit card", "N");
        paymentSymbols.put("keszpenz", "P");
        paymentSymbols.put("kesz penz", "P");
        paymentSymbols.put("készpénz", "P");
        paymentSymbols.put("kész pénz", "P");
        paymentSymbols.put("cash", "P");
        paymentSymbols.put("erzsébet utalvány", "O1");
        paymentSymbols.put("erzsébetutalvány", "O1");
        paymentSymbols.put("erzsebetutalvany", "O1");
        paymentSymbols.put("erzsebet utalvany", "O1");
        paymentSymbols.put("erzsebet", "O1");
        paymentSymbols.put("erzsébet", "O1");
        paymentSymbols.put("szép kártya", "O2");
        paymentSymbols.put("szep kartya", "O2");
        paymentSymbols.put("szépkártya", "O2");
        paymentSymbols.put("szepkartya", "O2");
        paymentSymbols.put("szép card", "O2");
        paymentSymbols.put("szépcard", "O2");
        paymentSymbols.put("szep card", "O2");
        paymentSymbols.put("szepcard", "O2");
        paymentSymbols.put("ajándék utalvány", "O3");
        paymentSymbols.put("ajandek utalvany", "O3");
        paymentSymbols.put("ajándékutalvány", "O3");
        paymentSymbols.put("ajandekutalvany", "O3");
        paymentSymbols.put("gift card", "O3");
        paymentSymbols.put("giftcard", "O3");
        paymentSymbols.put("giftvoucher", "O3");
        paymentSymbols.put("gift voucher", "O3");
        paymentSymbols.put("hűségkártya", "O4");
        paymentSymbols.put("husegkartya", "O4");
        paymentSymbols.put("hűség kártya", "O4");
        paymentSymbols.put("huseg kartya", "O4");
        paymentSymbols.put("loyalty card", "O4");
        paymentSymbols.put("loyaltycard", "O4");
        paymentSymbols.put("discount card", "O4");
        paymentSymbols.put("discountcard", "O4");
        paymentSymbols.put("smart kártya", "O5");
        paymentSymbols.put("smartkártya", "O5");
        paymentSymbols.put("smartkartya", "O5");
        paymentSymbols.put("smart kartya", "O5");
        paymentSymbols.put("smart card", "O5");
        paymentSymbols.put("smartcard", "O5");
        paymentSymbols.put("smart", "O5");
        paymentSymbols.put("göngyöleg", "O6");
        paymentSymbols.put("gongyoleg", "O6");
        paymentSymbols.put("gongyoleg jegy", "O6");
        paymentSymbols.put("gongyolegjegy", "O6");
        paymentSymbols.put("göngyöleg jegy", "O6");
        paymentSymbols.put("göngyölegjegy", "O6");
        paymentSymbols.put("empties", "O6");
        paymentSymbols.put("kupon", "O7");
        paymentSymbols.put("coupon", "O7");
        paymentSymbols.put("afr", "U1");
        paymentSymbols.put("azonnali e. fizetes", "U1");
        paymentSymbols.put("egyéb-afr", "U1");
        paymentSymbols.put("egyeb-afr", "U1");
        paymentSymbols.put("utalás", "U1");
        paymentSymbols.put("utalas", "U1");
        paymentSymbols.put("átutalás", "U1");
        paymentSymbols.put("atutalas", "U1");
        paymentSymbols.put("transfer", "U1");
        paymentSymbols.put("bank transfer", "U1");
        paymentSymbols.put("banktransfer", "U1");
        paymentSymbols.put("egyéb", "O8");
        paymentSymbols.put("etc", "O8");
        return paymentSymbols;
    }

    /**
     * Returns null for a name not in the map; a null name throws from toLowerCase.
     */
    private static String getPaymentSymbol(String paymentKey) {
        return paymentSymbols.get(paymentKey.toLowerCase());
    }

    /**
     * An unknown payment name becomes an exception that propagates out of the receipt build, where
     * generate_from_cart shows it in the popup.
     */
    private static String requirePaymentSymbol(String paymentKey) throws Exception {
        String symbol = getPaymentSymbol(paymentKey);
        if (symbol == null) {
            throw new Exception("Nem létező fizetőeszköz: " + paymentKey);
        }
        return symbol;
    }

    /**
     * Cash is recognised only by mapping to "P", so every cash spelling counts and unknown names
     * count as non-cash; those unknown names then fail later in requirePaymentSymbol.
     */
    private static boolean isCashPayment(String paymentKey) {
        return "P".equals(getPaymentSymbol(paymentKey));
    }

    /**
     * The order of non-cash entries follows the order returned by payments.names().
     */
    private static void appendPayments(List<String> elems, JSONObject payments, String codeType) throws Exception {
        JSONArray names = payments.names();
        if (names == null || names.length() == 0) {
            throw new Exception("Nincs fizetőeszköz megadva!");
        }
        // Ha csak 1 fizetőeszköz van, csak a jelét küldjük, összeg nélkül.
        if (names.length() == 1) {
            // With a single payment the amount stored in the object is never read.
            elems.add(requirePaymentSymbol(names.getString(0)));
        } else {
            // 2 vagy több fizetőeszköznél a készpénzes összegeket összeadjuk, és a végén egyben küldjük.
            List<String> nonCashKeys = new ArrayList<>();
            // Example: {"card":3000,"cash":1000,"készpénz":500} gives "N","3000","P","1500",
            // because both cash spellings are summed and sent last. Amounts are read with getInt,
            // so a non-numeric amount throws.
            int cashAmount = 0;

            for (int i = 0; i < names.length(); i++) {
                String key = names.getString(i);
                if (isCashPayment(key)) {
                    cashAmount += payments.getInt(key);
                } else {
                    nonCashKeys.add(key);
                }
            }
            for (String key : nonCashKeys) {
                elems.add(requirePaymentSymbol(key));
                elems.add(String.valueOf(payments.getInt(key)));
            }
            // A cash total of zero is left out entirely; for example, card 3000 with cash 0 sends
            // only "N","3000".
            if (cashAmount > 0) {
                elems.add("P");
                elems.add(String.valueOf(cashAmount));
            }
        }
        // The closing empty field is added in both the single-payment and the multi-payment case.
        if ("V5".equals(codeType) || "WIFI".equals(codeType) || "V8".equals(codeType)) {
            elems.add(""); // üres záró elem
        }
    }

    /**
     * For V8 the index is a letter chosen by VAT rate plus "01" for services or "00" for goods,
     * e.g. vat 27 with service true gives "C01". Any rate other than 0, 5, 18 or 27 throws.
     */
    public static String getDepIndex(String codeType, JSONObject indexes, int vat, boolean service) throws Exception {
        if ("V8".equals(codeType)) {
            String vatNumber = service ? "01" : "00";
            if (vat == 5) {
                return "A" + vatNumber;
            } else if (vat == 18) {
                return "B" + vatNumber;
            } else if (vat == 27) {
                return "C" + vatNumber;
            } else if (vat == 0) {
                return "E" + vatNumber;
            } else {
                throw new Exception("A termék ÁFA kulcsa nem lehet " + vat + "%!");
            }
        } else {
            // Other variants read an integer from the settings indexes object keyed by the rate,
            // with an "S" suffix for services, e.g. vat 27 service gives key "27S". A missing key
            // or a null indexes object is caught and rethrown with the same message.
            String vatNumberString = String.valueOf(vat);
            if (service) vatNumberString += "S";
            try {
                return String.valueOf(indexes.getInt(vatNumberString));
            } catch (Exception e) {
                throw new Exception("Nem található Gyűjtő a(z) " + vat + "% ÁFA kulcshoz!");
            }
        }
    }

    private void logCommunication(String direction, String payload) {
        SFLogger.log(MainApplication.MAIN_APPLICATION, LOG_TAG, direction + ": " + payload);
    }

    /**
     * Used only to make the logged form of the command readable.
     */
    private static String formatCodes(String[] codes) {
        if (codes == null || codes.length == 0) {
            return "(empty)";
        }
        return String.join(" || ", codes);
    }

    /**
     * Returns true whenever it returns; failures surface only as exceptions. readWaitMillis
     * matters only in two-way mode.
     */
    private boolean sendDataWrapper(String[] codes, int readWaitMillis) throws Exception {
        logCommunication("TX", formatCodes(codes));
        if (this.twoWayCommunication) {
            // A null stream from the connection is treated as no register being attached.
            ByteArrayOutputStream responseStream = conn.sendAndReadBytes(codes, readWaitMillis);
            if (responseStream == null) {
                throw new Exception("Biztosan össze van kötve a pénztárgép a terminálgéppel?");
            }

            byte[] response = responseStream.toByteArray();

            handleError(response);
        } else conn.sendData(codes, false);
        return true;
    }

    /**
     * String.split drops trailing empty fields, so the two flags are counted back from the last
     * non-empty field. Example: a reply ending "…|0|1|X" passes the error check on "0" and then
     * throws the interrupt message on "1". At least three fields are needed.
     */
    public void handleError(byte[] response) throws Exception {
        if (response == null || response.length == 0) {
            throw new Exception("Biztosan össze van kötve a pénztárgép a terminálgéppel?");
        }
        String decoded = new String(response, Charset.forName("windows-1250"));
        logCommunication("RX", decoded);
        String[] r = decoded.split("\\|");
        boolean error = !r[r.length - 3].equals("0");
        if (error) {
            throw new Exception("Sikertelen nyugta kiadás!");
        }
        boolean interrupt = !r[r.length - 2].equals("0");
        if (interrupt) {
            throw new Exception("Sikertelen nyugta kiadás! A nyugtát megszakítjuk!");
        }
    }

    /**
     * The build from the ungrouped items is always tried first. The grouped list is used only if
     * that message is over 2000 characters and the list is non-empty, and it is sent even if it is
     * still longer. Any exception, including a missing "indexes" object, is printed, shown in the
     * popup, and turned into false.
     */
    public boolean generate_from_cart(List<SFPTGItem> items, List<SFPTGItem> groupedItems, List<SFPTGItem> serviceItems, JSONObject payments, String receiptNumber, JSONObject settings, SFCardTransactionData cardData, String codeType) {
        try {
            JSONObject indexes = settings.getJSONObject("indexes");
            String message = generatePurchaseString(items, serviceItems, payments, receiptNumber, indexes, cardData, codeType);
            if (message.length() > 2000 && groupedItems != null && !groupedItems.isEmpty()) {
                message = generatePurchaseString(groupedItems, serviceItems, payments, receiptNumber, indexes, cardData, codeType);
            }
            // The whole receipt goes as one element; in two-way mode the reply is awaited for up
            // to 10 seconds.
            String[] codes = new String[]{message};
            sendDataWrapper(codes, 10000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            messagePopup.showNegativeIcon("Hiba!", e.getMessage());
            return false;
        }
    }

    private String generatePurchaseString(List<SFPTGItem> items, List<SFPTGItem> serviceItems, JSONObject payments, String receiptNumber, JSONObject indexes, SFCardTransactionData cardData, String codeType) throws Exception {
        // Element 1 is the command token, and only V8 replaces it with "SLT".
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "SLD", ""));
        if ("V8".equals(codeType)) {
            elems.set(1, "SLT");
        }
        if ("WIFI".equals(codeType) || "V5".equals(codeType) || "V8".equals(codeType)) {
            elems.add("");
        }
        //Ha bankkártyával fizetünk, itt jönnek az adatok...
        if (cardData != null && ("V5".equals(codeType) || "V8".equals(codeType))) {
            // The card block is used only for V5 and V8. Its count includes the heading line, so 3
            // filtered card lines give "4".
            String[] cardDataFiltered = cardData.toFilteredArray();
            elems.add(String.valueOf(cardDataFiltered.length + 1)); // a sorok száma, +1 a fejléc sor miatt
            elems.add("=== BANKKARTYA ===");
            elems.addAll(Arrays.asList(cardDataFiltered));
        } else if (receiptNumber != null && Integer.parseInt(receiptNumber) != 0) {
            if (codeType.equals("V5") || codeType.equals("V8")) {
                // The line count here is the literal "4", not a count of the lines
                // generateAsciiArt returns.
                elems.add("4");
                AsciiArtGenerator asciiArtGenerator = new AsciiArtGenerator();
                elems.addAll(asciiArtGenerator.generateAsciiArt(receiptNumber));
            } else if ("SIMPLE".equals(codeType) || "WIFI".equals(codeType)) {
                // SIMPLE and WIFI get the same four empty fields whether or not a receipt number
                // is given.
                elems.addAll(Arrays.asList("", "", "", ""));
            }
        } else if ("SIMPLE".equals(codeType) || "WIFI".equals(codeType)) {
            elems.addAll(Arrays.asList("", "", "", ""));
        } else if ("V5".equals(codeType) || "V8".equals(codeType)) {
            elems.add("");
        }
        if ("V5".equals(codeType) || "V8".equals(codeType)) {
            elems.addAll(Arrays.asList("", "", ""));
        }
        // This count covers both lists, so it must match the number of item groups written below.
        elems.add(String.valueOf(items.size() + serviceItems.size()));
        for (SFPTGItem item : items) {
            elems.add(item.name);
            elems.add(getDepIndex(codeType, indexes, item.vat, false));
            if ("V8".equals(codeType)) {
                elems.add(String.valueOf(item.price));
                elems.add(String.valueOf(item.quantity));
            } else if (item.price % 1 != 0) {
                elems.add(String.valueOf(item.quantity));
                elems.add(String.valueOf(item.price));
            } else {
                // The price has no fraction here, so the cast yields its integer form without a
                // decimal point.
                elems.add(String.valueOf((int) (item.price + 0.5)));
                elems.add(String.valueOf(item.quantity));
            }
            // Each item ends with one empty field for V5 and two for V8; SIMPLE and WIFI add none.
            if ("V5".equals(codeType)) {
                elems.add("");
            } else if ("V8".equals(codeType)) {
                elems.addAll(Arrays.asList("", ""));
            }
        }
        // Same layout as the goods loop, but getDepIndex is called with service true, giving the
        // "S" key or the "01" suffix.
        for (SFPTGItem item : serviceItems) {
            elems.add(item.name);
            elems.add(getDepIndex(codeType, indexes, item.vat, true));
            if ("V8".equals(codeType)) {
                elems.add(String.valueOf(item.price));
                elems.add(String.valueOf(item.quantity));
            } else if (item.price % 1 != 0) {
                elems.add(String.valueOf(item.quantity));
                elems.add(String.valueOf(item.price));
            } else {
                elems.add(String.valueOf((int) (item.price + 0.5)));
                elems.add(String.valueOf(item.quantity));
            }
            if ("V5".equals(codeType)) {
                elems.add("");
            } else if ("V8".equals(codeType)) {
                elems.addAll(Arrays.asList("", ""));
            }
        }
        // Payments always come last, after every item group.
        appendPayments(elems, payments, codeType);
        // Names and other values are joined verbatim, so a '|' inside an item name would add extra
        // fields.
        return String.join("|", elems);
    }

    /**
     * An empty forint amount is sent as "0". The euro fields are appended only when a euro amount
     * is given.
     */
    public void generate_day_open(String forint, String euro) throws Exception {
        if (forint.length() == 0) forint = "0";
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "OP", "LOCA", "", forint));
        if (euro.length() > 0) {
            elems.add("CY00");
            elems.add("");
            elems.add(euro);
        }
        String[] codes = new String[]{String.join("|", elems)};
        sendDataWrapper(codes, 10000);
    }

    /**
     * Day close allows 20 seconds for a reply in two-way mode.
     */
    public void generate_day_close() throws Exception {
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "DC", "", "", "", "1"));
        String[] codes = new String[]{String.join("|", elems)};
        sendDataWrapper(codes, 20000);
    }

    /**
     * Pay-in and pay-out share one layout and differ only in the command token. The reason and
     * amount are inserted verbatim.
     */
    public void generate_pay_in(String forint, String reason) throws Exception {
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "RA", reason, "", "", "", "LOCA", forint));
        String[] codes = new String[]{String.join("|", elems)};
        sendDataWrapper(codes, 20000);
    }

    public void generate_pay_out(String forint, String reason) throws Exception {
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "PO", reason, "", "", "", "LOCA", forint));
        String[] codes = new String[]{String.join("|", elems)};
        sendDataWrapper(codes, 20000);
    }

    /**
     * Example: day "12", receipt "345" gives "5","1","001200345", with the day padded to 4 digits
     * and the receipt to 5.
     */
    public void generate_reprint(String daynumber, String blokknumber) throws Exception {
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "PEJ"));
        if (!Objects.equals(daynumber, "0") && !Objects.equals(blokknumber, "0")) {
            elems.add("5");
            elems.add("1");
            // daynumber must be at most 4 characters and blokknumber at most 5, otherwise
            // substring throws.
            elems.add("0000".substring(daynumber.length()) + daynumber + "00000".substring(blokknumber.length()) + blokknumber);
        } else {
            // If either number is "0", only the single parameter "4" is sent.
            elems.add("4");
        }
        String[] codes = new String[]{String.join("|", elems)};
        sendDataWrapper(codes, 10000);
    }

    public void generate_inquiry(String daynumber, String inquiryType) throws Exception {
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "PEJ"));
        // Types "0" and "1" are sent as the only parameter; every other type builds an 8-character
        // mask plus a day range.
        if (!Objects.equals(inquiryType, "0") && !Objects.equals(inquiryType, "1")) {
            String dayNumberStr = "0000".substring(daynumber.length()) + daynumber;
            // Types 3 to 8 put the 1 at the matching position, e.g. type "5" gives "00001000". Any
            // other type keeps the 1 in first place.
            String inquiryTypeStr = "10000000";
            if (inquiryType.equals("3")) {
                inquiryTypeStr = "00100000";
            } else if (inquiryType.equals("4")) {
                inquiryTypeStr = "00010000";
            } else if (inquiryType.equals("5")) {
                inquiryTypeStr = "00001000";
            } else if (inquiryType.equals("6")) {
                inquiryTypeStr = "00000100";
            } else if (inquiryType.equals("7")) {
                inquiryTypeStr = "00000010";
            } else if (inquiryType.equals("8")) {
                inquiryTypeStr = "00000001";
            }
            elems.add("3");
            elems.add(inquiryTypeStr);
            // The day, padded to 4 digits, is sent twice, e.g. day "7" gives "00070007".
            elems.add(dayNumberStr + dayNumberStr);
        } else {
            elems.add(inquiryType);
        }
        String[] codes = new String[]{String.join("|", elems)};
        // Inquiries allow the longest reply wait, 30 seconds.
        sendDataWrapper(codes, 30000);
    }

    public void generate_storno(String daynumber, String blokknumber, String reason) throws Exception {
        // All three values are sent verbatim in this order, followed by five empty fields.
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "STORNO", daynumber, blokknumber, reason, "", "", "", "", ""));
        String[] codes = new String[]{String.join("|", elems)};
        sendDataWrapper(codes, 20000);
    }

    public void generate_bottle(JSONObject settings, String db50, String ft0, String ft5, String ft18, String ft27) {
        try {
            JSONObject indexes = settings.getJSONObject("indexes");
            // Element 3 is a placeholder for the entry count, which is overwritten after the
            // entries are added.
            List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "BOTTLE", "3", "0"));
            int dataLen = 0;
            if (db50 != null && !db50.equals("0")) {
                // The 50-unit line uses 50 as price and db50 as quantity; the other lines use
                // their amount as price and 1 as quantity. All indexes are looked up with "V5", so
                // the keys are "0", "5", "18" and "27" regardless of register variant.
                elems.addAll(Arrays.asList("1", "Göngyöleg", getDepIndex("V5", indexes, 0, false), "50", db50));
                dataLen++;
            }
            if (ft0 != null && !ft0.equals("0")) {
                elems.addAll(Arrays.asList("1", "Göngyöleg", getDepIndex("V5", indexes, 0, false), ft0, "1"));
                dataLen++;
            }
            if (ft5 != null && !ft5.equals("0")) {
                elems.addAll(Arrays.asList("1", "Göngyöleg", getDepIndex("V5", indexes, 5, false), ft5, "1"));
                dataLen++;
            }
            if (ft18 != null && !ft18.equals("0")) {
                elems.addAll(Arrays.asList("1", "Göngyöleg", getDepIndex("V5", indexes, 18, false), ft18, "1"));
                dataLen++;
            }
            if (ft27 != null && !ft27.equals("0")) {
                elems.addAll(Arrays.asList("1", "Göngyöleg", getDepIndex("V5", indexes, 27, false), ft27, "1"));
                dataLen++;
            }
            // Example: db50 "4" and ft27 "120" with the rest "0" or null set the count to "2".
            elems.set(3, String.valueOf(dataLen));
            String[] codes = new String[]{String.join("|", elems)};
            sendDataWrapper(codes, 20000);
        } catch (Exception e) {
            // Errors are shown in the popup and not rethrown, so callers cannot tell whether the
            // send succeeded.
            messagePopup.showNegativeIcon("Hiba!", e.getMessage());
        }
    }

    public void generate_test() throws Exception {
        // Prints a fixed connectivity text so the link can be checked from the register side.
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "EDN", "", "Sikeres osszekottetes", "", "SampleVendor"));
        String[] codes = new String[]{String.join("|", elems)};
        sendDataWrapper(codes, 10000);
    }

    /**
     * Bankkártyás fizetés bizonylatának 32 karakteres sorait nyomtatja ki nem fiskális bizonylaton.
     */
    public void printBankcardResponseLines32(List<String> receiptLines32) throws Exception {
        try {
            List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "EDN"));
            for (String line : receiptLines32) {
                // 32 karakternél hosszabb sorokhoz más formátumkódot küldünk, a sort pedig 32 karakterre vágjuk
                String frmt = String.valueOf(line.length() > 32 ? 8 : 0);
                // Example: a 40-character line sends "8" and its first 32 characters; a
                // 20-character line sends "0" and the whole line.
                elems.addAll(Arrays.asList(frmt, line.substring(0, Math.min(32, line.length()))));
            }
            String[] codes = new String[]{String.join("|", elems)};
            sendDataWrapper(codes, 10000);
        } catch (Exception e) {
            // Any failure, including one from the register reply, is rethrown with a prefix saying
            // the card payment itself went through.
            throw new Exception("A bankkártyás fizetés SIKERES volt, viszont nem sikerült kinyomtatni a bizonylatot. " + e.getMessage());
        }
    }

    public void printCheersCodeNonFiscal(String cheersCode, SFCardTransactionData cardData, boolean fiscalReceiptFollows) throws Exception {
        // The lines are copied into a new list so the card block can be appended.
        List<String> lines = new ArrayList<>(CheersCode.buildReceiptLines(cheersCode));
        // The card block is added only when no fiscal receipt follows, since V5 and V8 fiscal
        // receipts can carry card data through generatePurchaseString.
        if (!fiscalReceiptFollows && cardData != null) {
            String[] cardLines = cardData.toFilteredArray();
            if (cardLines.length > 0) {
                lines.add("");
                lines.add("=== BANKKARTYA ===");
                for (String cardLine : cardLines) {
                    lines.add(CheersCode.toCashRegisterText(cardLine));
                }
            }
        }
        // The lines are saved before printing, so they stay stored even if the send fails.
        CheersStorage.saveLastCashRegisterReceipt(preferences, lines);
        printCenteredNonFiscal(lines);
        if (fiscalReceiptFollows && !this.twoWayCommunication) {
            // Válasz nélküli kommunikációnál várunk egy kicsit, mielőtt a nyugta következik
            TimeUnit.MILLISECONDS.sleep(NON_FISCAL_TO_FISCAL_DELAY_MS);
        }

    }

    /**
     * Each line is preceded by the center format code; an empty string prints an empty centered
     * line.
     */
    public void printCenteredNonFiscal(List<String> lines) throws Exception {
        List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE", "EDN"));
        for (String line : lines) {
            elems.add(String.valueOf(EDN_FORMAT_CENTER));
            elems.add(line);
        }
        sendDataWrapper(new String[]{String.join("|", elems)}, 10000);
    }

    /**
     * Only choices 0 to 2 send a preset; any other choice sends nothing. This method calls
     * conn.sendData directly, so nothing is logged and no reply is read even in two-way mode. Each
     * preset is one literal, so the join returns it unchanged.
     */
    public void collector_setter(int choice){
        String[] codes = null;
        switch( choice ){
            case 0: {
                List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE|STD|1|Termek 5%|0|899999|A00|0|2|Termek 18%|0|899999|B00|0|3|Termek 27%|0|899999|C00|0|4|Szervizdij 5%|0|899999|A01|0|5|Szervizdij 18%|0|899999|B01|0|6|Szervizdij 27%|0|899999|C01|0|7|Termek 0%|0|899999|E00|0|8|Szervizdij 0%|0|899999|E01|0"));
                codes = new String[]{String.join("|", elems)};
                break;
            }
            case 1:{
                List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE|STD|7|Termek 0%|0|899999|E00|0|8|Szervizdij 0%|0|899999|E01|0"));
                codes = new String[]{String.join("|", elems)};
                break;
            }
            case 2:{
                List<String> elems = new ArrayList<>(Arrays.asList("http://www.jalvelia.com/AEE|STD|11|Termek 0%|0|899999|E00|0|12|Szervizdij 0%|0|899999|E01|0"));
                codes = new String[]{String.join("|", elems)};
                break;
            }
        }
        if(codes != null) {
            conn.sendData(codes);
        }
    }

    public void advertisement_setter(String footer, String adv){
        // adv fills the first variable field and footer is appended directly after the fixed last
        // token; a '|' inside either would add fields. The send is direct, as in collector_setter.
        String formatted = String.format("http://www.jalvelia.com/AEE|SSP|1|%s|3|3|2|18A%s",adv,footer);
        List<String> elems = new ArrayList<>(Arrays.asList(formatted));
        String[] codes = new String[]{String.join("|", elems)};
        conn.sendData(codes);
    }
}
