/*
 * Turns cash-register actions into XmlCommand strings and sends them through an
 * SFConnectionWithResponse: sales receipts, day open and close, cash in and out, reprints, voids,
 * göngyöleg receipts, queries, a test receipt and a cancel. Most public methods build one command
 * and hand it to sendCommandWithDisplay, which sends it and then a thank-you text for the customer
 * display. Reprint, void and query use the callback form of sendData instead: where needed they
 * first ask the device for a document or register number, then send the final command from the
 * callback. Each thank-you text that is sent restarts one timer shared by all instances under
 * WELCOME_LOCK, which shows a welcome text 20 seconds later and every 20 seconds after that. Cart
 * payment keys are resolved through the lower-case paymentSymbols table, and VAT rates through
 * getDepIndex.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The welcome timer state is static, so several instances still leave only one timer running. That
 * timer is driven by whichever instance most recently displayed a thank-you text.
 */
public class SFCashRegSAM4SA {
    /**
     * Left null, like the other two fields, when the constructor received a connection of another
     * type. Every command goes out through it.
     */
    SFConnectionWithResponse conn;
    SFMessagePopup messagePopup;
    /**
     * May be null; each text read from it then falls back to its built-in default.
     */
    SharedPreferences preferences;

    // Shared state of the periodic welcome text on the customer display.
    private static final Handler WELCOME_HANDLER = new Handler(Looper.getMainLooper());
    private static final Object WELCOME_LOCK = new Object();
    /**
     * Delay before the first welcome text and between repeats; 20 000 ms is 20 seconds.
     */
    private static final long WELCOME_MESSAGE_INTERVAL_MS = 20_000L;
    /**
     * Thank-you lines shown after each command when the preferences lack
     * developer_sam4sa_display_line1 or developer_sam4sa_display_line2, or are null.
     */
    private static final String DEFAULT_DISPLAY_LINE_1 = "Köszönjük!";
    private static final String DEFAULT_DISPLAY_LINE_2 = "LanvoZo";
    /**
     * Welcome lines shown by the timer when the preferences lack developer_sam4sa_welcome_line1 or
     * developer_sam4sa_welcome_line2, or are null.
     */
    private static final String DEFAULT_WELCOME_LINE_1 = "Üdvözöljük!";
    private static final String DEFAULT_WELCOME_LINE_2 = "Welcome!";
    /**
     * The instance whose connection and preferences the timer uses; it is set to the latest
     * instance that showed a thank-you text. It is read and written only under WELCOME_LOCK.
     */
    private static SFCashRegSAM4SA welcomeSender;
    /**
     * The single pending timer task; once it is replaced, an older task that is still running
     * stops reposting itself.
     */
    private static Runnable welcomeRunnable;

    /**
     * Without preferences, every receipt comment and display line uses the built-in defaults.
     */
    public SFCashRegSAM4SA(SFConnection conn, SFMessagePopup messagePopup) {
        this(conn, messagePopup, null);
    }

    public SFCashRegSAM4SA(SFConnection conn, SFMessagePopup messagePopup, SharedPreferences preferences) {
        // Only a connection that can return responses is accepted, since reprint, void and query
        // read the device's answer. Any other type just shows the setup popup and leaves all three
        // fields null.
        if (!(conn instanceof SFConnectionWithResponse)) {
            messagePopup.showNegativeIcon("Hiba!", "Kérlek állítsd be a Adóügyi nyomtató (SAM4S - Android)' csatlakozási módot a beállításoknál!");
        } else {
            this.conn = (SFConnectionWithResponse) conn;
            this.messagePopup = messagePopup;
            this.preferences = preferences;
        }
    }

    // Maps SF payment keys to SAM4S payment type IDs and receipt labels.
    public static final Map<String, Pair<Integer, String>> paymentSymbols = createPaymentSymbolsMap();

    /**
     * Every key is lower case because lookups lower-case the incoming payment name first, so
     * 'Cash' and 'CASH' both match 'cash'. The first value of each pair goes into <type> and the
     * second into <name>: type 1 is used only for KÉSZPÉNZ, 2 for BANKKÁRTYA, 4 for EUR and 3 for
     * all the rest. Many spellings, with and without accents or spaces, share one pair.
     */
    private static Map<String, Pair<Integer, String>> createPaymentSymbolsMap() {
        Map<String, Pair<Integer, String>> paymentSymbols = new HashMap<>();
        paymentSymbols.put("bankkártya", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("kártya", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("bank kártya", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("card", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("bankcard", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("bank card", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("creditcard", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("credit card", new Pair<>(2, "BANKKÁRTYA"));
        paymentSymbols.put("készpénz", new Pair<>(1, "KÉSZPÉNZ"));
        paymentSymbols.put("kész pénz", new Pair<>(1, "KÉSZPÉNZ"));
        paymentSymbols.put("cash", new Pair<>(1, "KÉSZPÉNZ"));

        paymentSymbols.put("szép kártya", new Pair<>(3, "SZÉCHK"));
        paymentSymbols.put("szépkártya", new Pair<>(3, "SZÉCHK"));
        paymentSymbols.put("szép card", new Pair<>(3, "SZÉCHK"));
        paymentSymbols.put("szépcard", new Pair<>(3, "SZÉCHK"));
        paymentSymbols.put("szep card", new Pair<>(3, "SZÉCHK"));
        paymentSymbols.put("szepcard", new Pair<>(3, "SZÉCHK"));
        paymentSymbols.put("szep_card", new Pair<>(3, "SZÉCHK"));

        paymentSymbols.put("csekk", new Pair<>(3, "EGYEB-CSEKK"));
        paymentSymbols.put("check", new Pair<>(3, "EGYEB-CSEKK"));
        paymentSymbols.put("utalvány", new Pair<>(3, "EGYEB-UTALVÁNY"));
        paymentSymbols.put("utalvany", new Pair<>(3, "EGYEB-UTALVÁNY"));
        paymentSymbols.put("voucher", new Pair<>(3, "EGYEB-UTALVÁNY"));
        paymentSymbols.put("euro", new Pair<>(4, "EUR"));
        paymentSymbols.put("eur", new Pair<>(4, "EUR"));
        paymentSymbols.put("euró", new Pair<>(4, "EUR"));
        paymentSymbols.put("erzsébet", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("erzsebet", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("erzsebet utalvany", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("erzsébet utalvány", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("erzsebetutalvany", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("erzsébetutalvány", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("erzsebet voucher", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("erzsebetvoucher", new Pair<>(3, "ERZSU"));
        paymentSymbols.put("ajandek utalvany", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("ajándék utalvány", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("ajándék", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("ajandek", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("gift card", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("giftcard", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("gift voucher", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("giftvoucher", new Pair<>(3, "AJÁND"));
        paymentSymbols.put("huseg kartya", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("husegkartya", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("hűségkártya", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("hűség kártya", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("loyalty card", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("loyaltycard", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("discount card", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("discountcard", new Pair<>(3, "HŰSÉG"));
        paymentSymbols.put("smart kártya", new Pair<>(3, "SMART"));
        paymentSymbols.put("smartkártya", new Pair<>(3, "SMART"));
        paymentSymbols.put("smart kartya", new Pair<>(3, "SMART"));
        paymentSymbols.put("smartkartya", new Pair<>(3, "SMART"));
        paymentSymbols.put("smart card", new Pair<>(3, "SMART"));
        paymentSymbols.put("smartcard", new Pair<>(3, "SMART"));
        paymentSymbols.put("smart", new Pair<>(3, "SMART"));
        paymentSymbols.put("göngyöleg", new Pair<>(3, "GÖNGY"));
        paymentSymbols.put("gongyoleg", new Pair<>(3, "GÖNGY"));
        paymentSymbols.put("gongyoleg jegy", new Pair<>(3, "GÖNGY"));
        paymentSymbols.put("gongyolegjegy", new Pair<>(3, "GÖNGY"));
        paymentSymbols.put("göngyöleg jegy", new Pair<>(3, "GÖNGY"));
        paymentSymbols.put("g\u00f6ngy\u00f6legjegy", new Pair<>(3, "GÖNGY"));
        paymentSymbols.put("empties", new Pair<>(3, "GÖNGY"));
        paymentSymbols.put("kupon", new Pair<>(3, "KUPON"));
        paymentSymbols.put("coupon", new Pair<>(3, "KUPON"));
        paymentSymbols.put("afr", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("azonnali e. fizetes", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("utalás", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("utalas", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("átutalás", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("atutalas", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("transfer", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("bank transfer", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("banktransfer", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("egyéb-afr", new Pair<>(3, "EGYEB-AFR"));
        paymentSymbols.put("egyeb-afr", new Pair<>(3, "EGYEB-AFR"));

        return paymentSymbols;
    }

    // Returns the payment keys with all cash payments moved to the end.
    private List<String> getPaymentKeys(JSONObject payments) throws Exception {
        // An empty or missing payments object fails here with the 'no payment method' message,
        // before any XML is built or sent.
        JSONArray names = payments.names();
        if (names == null || names.length() == 0) {
            throw new Exception("Nincs fizetőeszköz megadva!");
        }
        List<String> SAM4SPTtaxationOrder = new ArrayList<>();
        List<String> SAM4SPTcashPayments = new ArrayList<>();
        for (int i = 0; i < names.length(); i++) {
            String key = names.getString(i);
            Pair<Integer, String> pSymbol = paymentSymbols.get(key.toLowerCase());

            // Only keys that resolve to type 1 count as cash. Unknown keys land in the non-cash
            // group and are rejected later in buildReceiptXml.
            if (pSymbol != null && pSymbol.first == 1) {
                SAM4SPTcashPayments.add(key);
            } else {
                SAM4SPTtaxationOrder.add(key);
            }

        }
        // Non-cash keys keep their names() order and come first, and cash keys follow; for
        // example, names card, cash, voucher give card, voucher, cash.
        List<String> SAM4SPTcardPaymentsAndReturn = new ArrayList<>(SAM4SPTtaxationOrder);
        SAM4SPTcardPaymentsAndReturn.addAll(SAM4SPTcashPayments);
        return SAM4SPTcardPaymentsAndReturn;
    }

    /**
     * Maps the numeric method code used by pay-in and pay-out to a type and name. Null, '1' and
     * any unlisted code (6 to 13, for example) give type 1 KÉSZPÉNZ. Codes 3, 4 and 14 to 20 all
     * share type 3, each with its own name.
     */
    private Pair<Integer, String> getPaymentByMethodCode(String paymentMethod) {
        if (paymentMethod == null) {
            return new Pair<>(1, "KÉSZPÉNZ");
        }

        switch (paymentMethod) {
            case "1":
            default:
                return new Pair<>(1, "KÉSZPÉNZ");

            case "2":
                return new Pair<>(2, "BANKKÁRTYA");

            case "3":
                return new Pair<>(3, "EGYEB-CSEKK");

            case "4":
                return new Pair<>(3, "EGYEB-UTALVÁNY");

            case "5":
                return new Pair<>(4, "EUR");

            case "14":
                return new Pair<>(3, "ERZSU");

            case "15":
                return new Pair<>(3, "SZÉCHK");

            case "16":
                return new Pair<>(3, "AJÁND");

            case "17":
                return new Pair<>(3, "HŰSÉG");

            case "18":
                return new Pair<>(3, "SMART");

            case "19":
                return new Pair<>(3, "GÖNGY");

            case "20":
                return new Pair<>(3, "KUPON");
        }
    }

    /**
     * Prints a sales receipt. Any exception while building is caught and shown in a popup, and
     * nothing is sent; examples are an unknown payment key, an unsupported VAT rate or a
     * non-numeric recNumber.
     */
    public void generate_from_cart(List<SFPTGItem> items, List<SFPTGItem> groupedItems, List<SFPTGItem> schService, JSONObject payments, String recNumber, JSONObject conf, SFCardTransactionData cardTransactionData) {


        try {
            String message = buildReceiptXml(items, schService, payments, recNumber, cardTransactionData);

            // The full item list is always built first. It is replaced by the grouped list only
            // when items plus service lines exceed 99 and a non-empty grouped list exists: 95
            // items and 5 service lines make 100 and switch to grouped, while 99 lines do not.
            if (items.size() + schService.size() > 99 && groupedItems != null && !groupedItems.isEmpty()) {
                message = buildReceiptXml(groupedItems, schService, payments, recNumber, cardTransactionData);
            }

            // This is the only call that passes true for afterSuccessIsNeeded; every other send in
            // this class passes false.
            sendCommandWithDisplay(message, true);
        } catch (Exception e) {
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    /**
     * Assembles one NY XmlCommand from three parts built in turn. The SellItem elements list
     * regular items, then service charges with VatCat 01. The Comment elements hold the receipt
     * number, the card transaction lines and then two configurable closing lines. The Payment
     * elements follow getPaymentKeys order.
     */
    private String buildReceiptXml(List<SFPTGItem> items, List<SFPTGItem> schService, JSONObject payments, String recNumber, SFCardTransactionData cardTransactionData) throws Exception {
        StringBuilder item_message = new StringBuilder();
        for (SFPTGItem item : items) {
            item_message.append(getItem(item, false));
        }

        // Service charge items
        for (SFPTGItem item : schService) {
            item_message.append(getItem(item, true));
        }

        StringBuilder comment_message = new StringBuilder();
        // A null, blank or '0' receipt number adds no line, and a value such as '12' adds
        // 'Sorszám: 12'. A non-numeric value makes parseInt throw NumberFormatException, which
        // aborts the receipt.
        if (recNumber != null && !recNumber.isBlank() && Integer.parseInt(recNumber) != 0) {
            comment_message.append("<Comment>\n")
                    .append("  <Value>").append(escapeXml("Sorszám: " + recNumber)).append("</Value>\n")
                    .append("</Comment>");
        }

        if (cardTransactionData != null) {
            // The card lines are framed by two separator comments only when at least one line
            // exists.
            String[] cardTransactionLines = cardTransactionData.toFilteredArray();
            if (cardTransactionLines.length > 0) {
                    comment_message.append("<Comment>\n")
                            .append("  <Value>---======---</Value>\n")
                            .append("</Comment>");
            }

            for (int i = 0; i < cardTransactionLines.length; i++) {
                String line = cardTransactionLines[i];
                // Only the fourth filtered line (index 3) has 'Összesen:' replaced by 'Sum:';
                // every line is escaped before it is appended.
                if (i == 3) {
                    line = line.replace("Összesen:", "Sum:");
                }
                comment_message.append("<Comment>\n")
                        .append("  <Value>").append(escapeXml(line)).append("</Value>\n")
                        .append("</Comment>");
            }

            if (cardTransactionLines.length > 0) {
                comment_message.append("<Comment>\n")
                        .append("  <Value>---============---</Value>\n")
                        .append("</Comment>");
            }
        }

        // The thank-you comment and the last line are always appended, taken from preferences when
        // present and otherwise from these defaults.
        String receiptCommentValue = "Köszönjük a vásárlást!";
        if (preferences != null) {
            receiptCommentValue = preferences.getString("developer_sam4sa_receipt_comment", receiptCommentValue);
        }

        String receiptLastLineValue = "LanvoZo kis\u00e9ttermi rendszer";
        if (preferences != null) {
            receiptLastLineValue = preferences.getString("developer_sam4sa_receipt_last_line", receiptLastLineValue);
        }

        comment_message.append("<Comment>\n")
                .append("  <Value>").append(escapeXml(receiptCommentValue)).append("</Value>\n")
                .append("</Comment>");
        comment_message.append("<Comment>\n")
                .append("  <Value>").append(escapeXml(receiptLastLineValue)).append("</Value>\n")
                .append("</Comment>");

        StringBuilder payment_message = new StringBuilder();
        // Iterates in getPaymentKeys order, so cash payments are written last.
        for (String payment_eszkoz : getPaymentKeys(payments)) {
            // An unknown key aborts the whole receipt with an IllegalArgumentException that names
            // the key.
            Pair<Integer, String> pSymbol = paymentSymbols.get(payment_eszkoz.toLowerCase());
            if (pSymbol == null) {
                throw new IllegalArgumentException(payment_eszkoz + " is an unknown paymentSymbol!");
            }
            int paymentType = pSymbol.first;
            String paymentName = pSymbol.second;

            // The amount is read with getInt, so org.json throws if the value can't be converted
            // to an int. Rate and amountHome are fixed at 0 for every cart payment, EUR included.
            payment_message.append("<Payment>\n")
                    .append("  <amount>").append(payments.getInt(payment_eszkoz)).append("</amount>\n")
                    .append("  <type>").append(paymentType).append("</type>\n")
                    .append("  <name>").append(paymentName).append("</name>\n")
                    .append("  <rate>0</rate>\n")
                    .append("  <amountHome>0</amountHome>\n")
                    .append("</Payment>");
        }

        // Item names and comment values were escaped when built. Numbers and payment names from
        // the table are inserted as they are.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "  <Command>NY</Command>\n" +
                "  <Items>" + item_message + "</Items>\n" +
                "  <payments>" + payment_message + "</payments>\n" +
                "  <comments>" + comment_message + "</comments>\n" +
                "</XmlCommand>";

        return xml;
    }

    private String getItem(SFPTGItem item, boolean schService) {
        // Price is kept to two decimals, so 333.333 becomes 333.33. Quantity is rounded the same
        // way, so 1.234 becomes 123/100, which is 1.23.
        double price = Math.round(item.price * 100.0) / 100.0;
        double quantity = (double) Math.round(item.quantity * 100) / 100;

        // Math.round rounds half up to whole forints, e.g. 333.33 × 1.5 = 499.995 → 500. A
        // negative product such as -2.4 becomes -2, and -500 stays -500.
        int sum = (int) Math.round(price * quantity);

        // The VAT letter and VatCat come from getDepIndex; an unsupported rate throws here and
        // stops the whole receipt.
        Pair<String, String> depInfo = getDepIndex(item.vat, schService);
        String dep = depInfo.first;
        String vatCat = depInfo.second;

        String itemName = (item.name == null) ? "" : item.name;
        // Names longer than 40 characters are cut to their first 40, and a null name becomes
        // empty. The cut happens before escaping, so a name containing '&' can exceed 40
        // characters in the XML.
        if (itemName.length() > 40) {
            itemName = itemName.substring(0, 40);
        }

        // UnitPrice and Quantity are doubles turned into text, so 2 appears as 2.0. TotalValue is
        // the rounded int.
        String message = "<SellItem>\n" +
                "  <ItemType></ItemType>\n" +
                "  <ItemName>" + escapeXml(itemName) + "</ItemName>\n" +
                "  <ItemNumber></ItemNumber>\n" +
                "  <VAT>" + dep + "</VAT>\n" +
                "  <VatCat>" + vatCat + "</VatCat>\n" +
                "  <UnitName>db</UnitName>\n" +
                "  <UnitPrice>" + price + "</UnitPrice>\n" +
                "  <Quantity>" + quantity + "</Quantity>\n" +
                "  <TotalValue>" + sum + "</TotalValue>\n" +
                "  <discounts />\n" +
                "</SellItem>";

        return message;
    }

    /**
     * VAT rates 0, 5, 18 and 27 map to letters E, A, B and C. The second value is VatCat 01 for
     * service charges and 00 otherwise. Any other rate, for example 10, throws
     * IllegalArgumentException with that rate in the message.
     */
    private Pair<String, String> getDepIndex(int vat, boolean schService) {
        String schDep = schService ? "01" : "00";

        switch (vat) {
            case 0:
                return new Pair<>("E", schDep);
            case 5:
                return new Pair<>("A", schDep);
            case 18:
                return new Pair<>("B", schDep);
            case 27:
                return new Pair<>("C", schDep);
            default:
                throw new IllegalArgumentException("A termék ÁFA kulcsa nem lehet " + vat + "%!");
        }
    }

    /**
     * Opens the day with a DO command carrying the opening cash and, optionally, euro. A null or
     * blank forint becomes '0', so the cash Payment is always present. The amounts are inserted as
     * given, without checking.
     */
    public void generate_day_open(String forint, String euro) {
        if (forint == null || forint.isBlank()) {
            forint = "0";
        }

        StringBuilder xmlBuilder = new StringBuilder(
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "                <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                        "                  <Command>DO</Command>\n" +
                        "                  <customer />\n" +
                        "                  <Items />\n" +
                        "                  <payments>"
        );

        if (!forint.isEmpty()) {
            xmlBuilder.append(
                    "<Payment>\n" +
                            "          <amount>" + forint + "</amount>\n" +
                            "          <type>1</type>\n" +
                            "          <name>Készpénz</name>\n" +
                            "          <rate>0</rate>\n" +
                            "          <amountHome>0</amountHome>\n" +
                            "</Payment>"
            );
        }

        if (euro != null && !euro.isBlank()) {
            // The euro payment uses a fixed rate of 400 and amountHome = 400 × euro, so euro
            // '12.5' gives 5000.0. A non-numeric euro makes new BigDecimal throw
            // NumberFormatException, which leaves this method before anything is sent.
            BigDecimal rate = new BigDecimal(400);
            BigDecimal homeAmount = rate.multiply(new BigDecimal(euro));

            xmlBuilder.append(
                    "<Payment>\n" +
                            "          <amount>" + euro + "</amount>\n" +
                            "          <type>4</type>\n" +
                            "          <name>EUR</name>\n" +
                            "          <rate>" + rate.toPlainString() + "</rate>\n" +
                            "          <amountHome>" + homeAmount.toPlainString() + "</amountHome>\n" +
                            "</Payment>"
            );
        }

        xmlBuilder.append(
                "</payments>\n" +
                        "<comments />\n" +
                        "</XmlCommand>\n"
        );

        String message = xmlBuilder.toString();

        sendCommandWithDisplay(message, false);
    }

    /**
     * Closes the day with a bare ZR command. As after every sendCommandWithDisplay call, the
     * thank-you display text follows.
     */
    public void generate_day_close() {

        String message =
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                        "  <Command>ZR</Command>\n" +
                        "</XmlCommand>\n";

        sendCommandWithDisplay(message, false);
    }

    /**
     * Records a cash-in (RA) of forint under the payment type chosen by code. Forint and navCode
     * are inserted unescaped, as given.
     */
    public void generate_pay_in(String forint, String navCode, String paymentMethod) {
        Pair<Integer, String> payment = getPaymentByMethodCode(paymentMethod);

        String message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "  <Command>RA</Command>\n" +
                "  <payments>\n" +
                "    <Payment>\n" +
                "      <amount>" + forint + "</amount>\n" +
                "      <type>" + payment.first + "</type>\n" +
                "      <name>" + payment.second + "</name>\n" +
                "      <rate>0</rate>\n" +
                "      <amountHome>0</amountHome>\n" +
                "    </Payment>\n" +
                "  </payments>\n" +
                "  <OtherData>\n" +
                "    <NAVCode>" + navCode + "</NAVCode>\n" +
                "  </OtherData>\n" +
                "</XmlCommand>";

        sendCommandWithDisplay(message,false);
    }

    /**
     * Records a cash-out (PO) with the same fields as pay-in, but the amount gets a leading minus,
     * so '1500' is sent as -1500.
     */
    public void generate_pay_out(String forint, String navCode, String paymentMethod) {
        Pair<Integer, String> payment = getPaymentByMethodCode(paymentMethod);

        String message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "  <Command>PO</Command>\n" +
                "  <payments>\n" +
                "    <Payment>\n" +
                "      <amount>-" + forint + "</amount>\n" +
                "      <type>" + payment.first + "</type>\n" +
                "      <name>" + payment.second + "</name>\n" +
                "      <rate>0</rate>\n" +
                "      <amountHome>0</amountHome>\n" +
                "    </Payment>\n" +
                "  </payments>\n" +
                "  <OtherData>\n" +
                "    <NAVCode>" + navCode + "</NAVCode>\n" +
                "  </OtherData>\n" +
                "</XmlCommand>";

        sendCommandWithDisplay(message, false);
    }

    /**
     * Reprints a receipt in two asynchronous steps: a query command, then REPRINT from the
     * response callback. Day '0' with receipt '0' asks GLDCN for the last document number. Any
     * other pair, even one with a single '0', asks GAPN for the register number and builds the
     * document number from day and receipt.
     */
    public void generate_reprint(String day, String receipt) {
        //Ebben az esetben utolsó nyugta
        if ("0".equals(day) && "0".equals(receipt)) {
            String gldcnMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                    "  <Command>GLDCN</Command>\n" +
                    "</XmlCommand>\n";

            // This method returns right after sending the query; REPRINT is sent later, from the
            // callback.
            conn.sendData(gldcnMessage, response -> {
                Log.i("SF_SAM4SA", "GLDCN response: " + response);

                // A null response is treated like an empty one and fails validation, so REPRINT is
                // sent only with a usable document number.
                String docNumber = (response == null) ? "" : response.trim();

                if (!isValidCashRegisterNumber(docNumber)) {
                    messagePopup.show(
                            "Hiba!",
                            "Nem sikerült lekérni az utolsó blokk azonosítóját (GLDCN)."
                    );
                    return;
                }

                String message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                        "  <Command>REPRINT</Command>\n" +
                        "  <OtherData>\n" +
                        "    <Original_DocNumber>" + docNumber + "</Original_DocNumber>\n" +
                        "  </OtherData>\n" +
                        "</XmlCommand>\n";

                // In this branch the thank-you display text is sent only here, after the response.
                // A failed GLDCN shows the popup and sends nothing further.
                sendCommandWithDisplay(message, false);
            });

            return;
        }

        String gapnMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "              <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "                <Command>GAPN</Command>\n" +
                "              </XmlCommand>\n";

        //Máskülönben keresési paraméterekre reprint a nyugta
        conn.sendData(gapnMessage, response -> {
            // Exceptions from validation or from Integer.parseInt are caught here, so they end in
            // a popup instead of escaping the callback.
            try {
            String cashRegisterNumber = (response == null) ? "" : response.trim();
            if (!isValidCashRegisterNumber(cashRegisterNumber)) {
                throw new IllegalArgumentException("Nem sikerült lekérni a pénztárgép sorszámát (GAPN).");
            }

            // Day is padded to four digits and receipt to five. Register A123, day "7" and receipt
            // "42" give NY/A123/0007/00042. A non-numeric day or receipt is shown in a popup and
            // nothing is sent.
            String bizonylat = String.format("NY/%s/%s/%s",
                    cashRegisterNumber,
                    String.format("%04d", Integer.parseInt(day)),
                    String.format("%05d", Integer.parseInt(receipt))
            );

            String message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "               <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                    "                 <Command>REPRINT</Command>\n" +
                    "                 <OtherData>\n" +
                    "                   <Original_DocNumber>" + bizonylat + "</Original_DocNumber>\n" +
                    "                 </OtherData>\n" +
                    "               </XmlCommand>\n";
            sendCommandWithDisplay(message, false);
            } catch (Exception e) {
                messagePopup.show("Hiba!", e.getMessage());
            }
        });
    }

    /**
     * Voids a receipt with ST. A missing date or time throws IllegalArgumentException to the
     * caller at once, before GAPN is sent. Later failures happen inside the callback and show a
     * popup instead.
     */
    public void generate_storno(String day, String receipt, String date, String time,
                                String pt, String navCode, String paymentMethod) {
        if (date == null || date.isBlank()) {
            throw new IllegalArgumentException("Dátum nincs kitöltve!");
        }

        if (time == null || time.isBlank()) {
            throw new IllegalArgumentException("Időpont nincs kitöltve!");
        }

        String gapnMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "              <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "                <Command>GAPN</Command>\n" +
                "              </XmlCommand>\n";
        // Trimmed here so the callback can use it as a fallback register number; null becomes
        // empty and then fails validation.
        final String cashRegisterNumberFromRequest = (pt == null) ? "" : pt.trim();

        conn.sendData(gapnMessage, response -> {
            try {
                String cashRegisterNumber = (response == null) ? "" : response.trim();

                // Fall back to the cash register number passed in when GAPN returns nothing usable.
                if (!isValidCashRegisterNumber(cashRegisterNumber)) {
                    cashRegisterNumber = cashRegisterNumberFromRequest;
                }

                if (!isValidCashRegisterNumber(cashRegisterNumber)) {
                    throw new IllegalArgumentException("Nem sikerült lekérni a pénztárgép sorszámát (GAPN).");
                }

                // Each '-' in the date becomes '.', and then '. ' and the time follow. The date is
                // not checked beyond being non-blank.
                String dateAndTime = date.replace("-", ".") + ". " + time;

                // Same document number layout as in generate_reprint, built with one format call:
                // register X, day 3 and receipt 7 give NY/X/0003/00007.
                String bizonylat = String.format(
                        "NY/%s/%04d/%05d",
                        cashRegisterNumber,
                        Integer.parseInt(day),
                        Integer.parseInt(receipt)
                );

                StringBuilder messageBuilder = new StringBuilder();

                // Each customer field is sent as a single space. The NAV code gets an 'S' prefix,
                // so '123' is sent as S123.
                messageBuilder.append(
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                                "               <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                                "                 <Command>ST</Command>\n" +
                                "                 <customer>\n" +
                                "                   <Name> </Name>\n" +
                                "                   <ZipCode> </ZipCode>\n" +
                                "                   <City> </City>\n" +
                                "                   <StreetName> </StreetName>\n" +
                                "                   <StreetState> </StreetState>\n" +
                                "                   <HouseNumber> </HouseNumber>\n" +
                                "                   <TaxNumber> </TaxNumber>\n" +
                                "                 </customer>\n" +
                                "                 <OtherData>\n" +
                                "                   <NAVCode>S" + navCode + "</NAVCode>\n" +
                                "                   <Original_Date>" + dateAndTime + "</Original_Date>\n" +
                                "                   <Original_DocNumber>" + bizonylat + "</Original_DocNumber>\n" +
                                "                 </OtherData>\n" +
                                "               </XmlCommand>\n"
                );

                sendCommandWithDisplay(messageBuilder.toString(), false);
            } catch (Exception e) {
                messagePopup.show("Hiba!", e.getMessage());
            }
        });
    }

    /**
     * Rejects null, blank text and the literal strings 'null' and 'error' in any case. Any other
     * text passes, even non-numeric text; the check is used for both GLDCN and GAPN responses.
     */
    private boolean isValidCashRegisterNumber(String value) {
        return value != null
                && !value.isBlank()
                && !"null".equalsIgnoreCase(value)
                && !"error".equalsIgnoreCase(value);
    }

    /**
     * Sends the command and then, right away and without waiting for a response, the thank-you
     * display text. afterSuccessIsNeeded is passed to sendData unchanged.
     */
    private void sendCommandWithDisplay(String message, boolean afterSuccessIsNeeded) {
        conn.sendData(new String[]{message}, afterSuccessIsNeeded);
        sendCustomerDisplayMessage();
    }

    /**
     * Shows the configurable thank-you text on the customer display and
     * restarts the welcome text timer.
     */
    private void sendCustomerDisplayMessage() {
        // Any exception is swallowed, so a display problem never reaches the caller. If sending
        // throws, the welcome timer is not restarted either.
        try {
            String line1 = DEFAULT_DISPLAY_LINE_1;
            String line2 = DEFAULT_DISPLAY_LINE_2;

            if (preferences != null) {
                line1 = preferences.getString("developer_sam4sa_display_line1", DEFAULT_DISPLAY_LINE_1);
                line2 = preferences.getString("developer_sam4sa_display_line2", DEFAULT_DISPLAY_LINE_2);
            }

            String displayMessage = buildDisplayXml(line1, line2);
            conn.sendData(new String[]{displayMessage}, false);
            restartWelcomeMessageTimer();
        } catch (Exception ignored) {
        }
    }

    /**
     * Called by the timer on the main looper through welcomeSender. Like the thank-you text it
     * ignores every exception, and it leaves the timer alone.
     */
    private void sendWelcomeDisplayMessage() {
        try {
            String line1 = DEFAULT_WELCOME_LINE_1;
            String line2 = DEFAULT_WELCOME_LINE_2;

            if (preferences != null) {
                line1 = preferences.getString("developer_sam4sa_welcome_line1", DEFAULT_WELCOME_LINE_1);
                line2 = preferences.getString("developer_sam4sa_welcome_line2", DEFAULT_WELCOME_LINE_2);
            }

            String displayMessage = buildDisplayXml(line1, line2);
            conn.sendData(new String[]{displayMessage}, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Makes this instance the sender, cancels any pending task and posts a new one. The welcome
     * text therefore appears 20 s after the most recent thank-you text, then every 20 s until the
     * next restart.
     */
    private void restartWelcomeMessageTimer() {
        synchronized (WELCOME_LOCK) {
            welcomeSender = this;

            if (welcomeRunnable != null) {
                WELCOME_HANDLER.removeCallbacks(welcomeRunnable);
            }

            welcomeRunnable = new Runnable() {
                @Override
                public void run() {
                    SFCashRegSAM4SA sender;
                    // The sender is read under the lock, but the message is sent outside it, so a
                    // slow send never holds the lock.
                    synchronized (WELCOME_LOCK) {
                        sender = welcomeSender;
                    }

                    if (sender != null) {
                        sender.sendWelcomeDisplayMessage();
                    }

                    synchronized (WELCOME_LOCK) {
                        // Stop repeating if another instance has taken over as sender or a newer
                        // timer has replaced this one.
                        if (sender == welcomeSender && this == welcomeRunnable) {
                            WELCOME_HANDLER.postDelayed(this, WELCOME_MESSAGE_INTERVAL_MS);
                        }
                    }
                }
            };

            WELCOME_HANDLER.postDelayed(welcomeRunnable, WELCOME_MESSAGE_INTERVAL_MS);
        }
    }

    /**
     * Builds an LD command with two escaped Comment lines; line length is not limited here.
     */
    private String buildDisplayXml(String line1, String line2) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "  <Command>LD</Command>\n" +
                "  <customer/>\n" +
                "  <Items/>\n" +
                "  <comments>\n" +
                "    <Comment>\n" +
                "      <Value>" + escapeXml(line1) + "</Value>\n" +
                "    </Comment>\n" +
                "    <Comment>\n" +
                "      <Value>" + escapeXml(line2) + "</Value>\n" +
                "    </Comment>\n" +
                "  </comments>\n" +
                "</XmlCommand>";
    }

    /**
     * '&' is replaced first so the entities added by the later replacements aren't escaped again:
     * 'A&B<C' becomes 'A&amp;B&lt;C'. Null gives an empty string.
     */
    private String escapeXml(String value) {
        if (value == null) {
            return "";
        }

        return value
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * Builds an ER command of göngyöleg items paid in cash. db50 is a count of 50-unit items,
     * while db0, db5, db18 and db27 are amounts that each become one item at VAT E, E, A, B and C.
     * A null or '0' value skips its line. A non-numeric value makes parseInt throw, which is
     * caught and shown, so nothing is sent.
     */
    public void generate_bottle(JSONObject gongyoles, String db50, String db0, String db5, String db18, String db27) {
        try {
            StringBuilder message = new StringBuilder();
            int sumTotal = 0;

            if (db50 != null && !db50.equals("0")) {
                int sumdb50 = Integer.parseInt(db50) * 50;

                // Quantity is printed as given and TotalValue as count × 50, so '3' gives 150.
                message.append("<SellItem>\n")
                        .append("  <ItemName>Göngyöleg</ItemName>\n")
                        .append("  <ItemNumber></ItemNumber>\n")
                        .append("  <VAT>E</VAT>\n")
                        .append("  <VatCat>02</VatCat>\n")
                        .append("  <UnitName>db</UnitName>\n")
                        .append("  <UnitPrice>50</UnitPrice>\n")
                        .append("  <Quantity>").append(db50).append("</Quantity>\n")
                        .append("  <TotalValue>").append(sumdb50).append("</TotalValue>\n")
                        .append("  <discounts />\n")
                        .append("</SellItem>\n");

                sumTotal += sumdb50;
            }

            if (db0 != null && !db0.equals("0")) {
                message.append("<SellItem>\n")
                        .append("  <ItemName>Göngyöleg</ItemName>\n")
                        .append("  <ItemNumber></ItemNumber>\n")
                        .append("  <VAT>E</VAT>\n")
                        .append("  <VatCat>02</VatCat>\n")
                        .append("  <UnitName>db</UnitName>\n")
                        .append("  <UnitPrice>").append(db0).append("</UnitPrice>\n")
                        .append("  <Quantity>1</Quantity>\n")
                        .append("  <TotalValue>").append(db0).append("</TotalValue>\n")
                        .append("  <discounts />\n")
                        .append("</SellItem>\n");

                sumTotal += Integer.parseInt(db0);
            }

            if (db5 != null && !db5.equals("0")) {
                message.append("<SellItem>\n")
                        .append("  <ItemName>Göngyöleg</ItemName>\n")
                        .append("  <ItemNumber></ItemNumber>\n")
                        .append("  <VAT>A</VAT>\n")
                        .append("  <VatCat>02</VatCat>\n")
                        .append("  <UnitName>db</UnitName>\n")
                        .append("  <UnitPrice>").append(db5).append("</UnitPrice>\n")
                        .append("  <Quantity>1</Quantity>\n")
                        .append("  <TotalValue>").append(db5).append("</TotalValue>\n")
                        .append("  <discounts />\n")
                        .append("</SellItem>\n");

                sumTotal += Integer.parseInt(db5);
            }

            if (db18 != null && !db18.equals("0")) {
                message.append("<SellItem>\n")
                        .append("  <ItemName>Göngyöleg</ItemName>\n")
                        .append("  <ItemNumber></ItemNumber>\n")
                        .append("  <VAT>B</VAT>\n")
                        .append("  <VatCat>02</VatCat>\n")
                        .append("  <UnitName>db</UnitName>\n")
                        .append("  <UnitPrice>").append(db18).append("</UnitPrice>\n")
                        .append("  <Quantity>1</Quantity>\n")
                        .append("  <TotalValue>").append(db18).append("</TotalValue>\n")
                        .append("  <discounts />\n")
                        .append("</SellItem>\n");

                sumTotal += Integer.parseInt(db18);
            }

            if (db27 != null && !db27.equals("0")) {
                message.append("<SellItem>\n")
                        .append("  <ItemName>Göngyöleg</ItemName>\n")
                        .append("  <ItemNumber></ItemNumber>\n")
                        .append("  <VAT>C</VAT>\n")
                        .append("  <VatCat>02</VatCat>\n")
                        .append("  <UnitName>db</UnitName>\n")
                        .append("  <UnitPrice>").append(db27).append("</UnitPrice>\n")
                        .append("  <Quantity>1</Quantity>\n")
                        .append("  <TotalValue>").append(db27).append("</TotalValue>\n")
                        .append("  <discounts />\n")
                        .append("</SellItem>\n");

                sumTotal += Integer.parseInt(db27);
            }

            // Kerekítés 5-re (hagyományos kerekítés szerint)
            sumTotal = (int) (Math.round(sumTotal / 5.0) * 5);

            // Unlike the sales receipt, this ER command has no comments element and always pays
            // with type 1.
            String sumMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "    <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                    "      <Command>ER</Command>\n" +
                    "      <Items>" + message + "</Items>\n" +
                    "      <payments>\n" +
                    "        <Payment>\n" +
                    "          <amount>" + sumTotal + "</amount>\n" +
                    "          <type>1</type>\n" +
                    "          <name>Készpénz</name>\n" +
                    "          <rate>0</rate>\n" +
                    "          <amountHome>0</amountHome>\n" +
                    "        </Payment>\n" +
                    "      </payments>\n" +
                    "    </XmlCommand>\n";

            sendCommandWithDisplay(sumMessage,false);

        } catch (Exception e) {
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    /**
     * Prints a fixed NY receipt with one item at VAT C, unit price and total 1, paid with a cash
     * payment of 0.
     */
    public void generate_test() {
        String message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "              <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "                <Command>NY</Command>\n" +
                "                <Items>\n" +
                "                  <SellItem>\n" +
                "                    <ItemType></ItemType>\n" +
                "                    <ItemName>SIKERES TESZT</ItemName>\n" +
                "                    <ItemNumber></ItemNumber>\n" +
                "                    <VAT>C</VAT>\n" +
                "                    <VatCat>00</VatCat>\n" +
                "                    <UnitName>db</UnitName>\n" +
                "                    <UnitPrice>1</UnitPrice>\n" +
                "                    <Quantity>1</Quantity>\n" +
                "                    <TotalValue>1</TotalValue>\n" +
                "                    <discounts />\n" +
                "                  </SellItem>\n" +
                "                </Items>\n" +
                "                <payments>\n" +
                "                  <Payment>\n" +
                "                    <amount>0</amount>\n" +
                "                    <type>1</type>\n" +
                "                    <name>Készpénz</name>\n" +
                "                    <rate>0</rate>\n" +
                "                    <amountHome>0</amountHome>\n" +
                "                  </Payment>\n" +
                "                </payments>\n" +
                "                <comments>\n" +
                "                  <Comment>\n" +
                "                    <Value>LanvoZo</Value>\n" +
                "                  </Comment>\n" +
                "                </comments>\n" +
                "              </XmlCommand>";

        sendCommandWithDisplay(message,false);
    }

    /**
     * Sends DC with empty customer, items, payments, comments and NAVCode elements.
     */
    public void generate_receipt_cancel() {
        String message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "  <Command>DC</Command>\n" +
                "  <customer/>\n" +
                "  <Items/>\n" +
                "  <payments> </payments>\n" +
                "  <comments> </comments>\n" +
                "  <NAVCode/>\n" +
                "</XmlCommand>";

        sendCommandWithDisplay(message,false);
    }

    /**
     * Runs a device query chosen by type: 100 is GETDAYSUM, 101 is ZRCOPY by closing number, 102
     * is LISTNR by number range and 103 is LISTDATE by date range. Missing required fields or an
     * unknown type throw IllegalArgumentException to the caller before anything is sent. The
     * values are inserted unescaped.
     */
    public void generate_query(String type, String dateFrom, String dateTo,
                               String clNrFrom, String clNrTo, String number) {
        String message;

        switch (type) {
            case "100":
                message = "<XmlCommand>\n" +
                        "  <Command>GETDAYSUM</Command>\n" +
                        "  <customer />\n" +
                        "  <Items />\n" +
                        "  <payments>\n" +
                        "  </payments>\n" +
                        "  <comments>\n" +
                        "  </comments>\n" +
                        "  <NAVCode></NAVCode>\n" +
                        "</XmlCommand>";
                break;

            case "101":
                if (number == null || number.isBlank()) {
                    throw new IllegalArgumentException("A zárás sorszáma mező kötelező.");
                }

                message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                        "  <Command>ZRCOPY</Command>\n" +
                        "   <OtherData>\n" +
                        "    <ClNrFrom>" + number + "</ClNrFrom>\n" +
                        "  </OtherData>\n" +
                        "</XmlCommand>";
                break;

            case "102":
                if (clNrFrom == null || clNrFrom.isBlank() || clNrTo == null || clNrTo.isBlank()) {
                    throw new IllegalArgumentException("A sorszámtól és sorszámig mező kötelező.");
                }

                message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                        "  <Command>LISTNR</Command>\n" +
                        "   <OtherData>\n" +
                        "    <ClNrFrom>" + clNrFrom + "</ClNrFrom>\n" +
                        "    <ClNrTo>" + clNrTo + "</ClNrTo>\n" +
                        "  </OtherData>\n" +
                        "</XmlCommand>";
                break;

            case "103":
                if (dateFrom == null || dateFrom.isBlank() || dateTo == null || dateTo.isBlank()) {
                    throw new IllegalArgumentException("A dátumtól és dátumig mező kötelező.");
                }

                message = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                        "  <Command>LISTDATE</Command>\n" +
                        "   <OtherData>\n" +
                        "    <DateFrom>" + dateFrom + "</DateFrom>\n" +
                        "    <DateTo>" + dateTo + "</DateTo>\n" +
                        "  </OtherData>\n" +
                        "</XmlCommand>";
                break;

            default:
                throw new IllegalArgumentException("Nem támogatott SAM4SA lekérdezés típus: " + type);
        }

        // Uses the callback form of sendData, so the thank-you display text and the timer restart
        // come only after the response arrives. The response itself is only logged.
        conn.sendData(message, response -> {
            Log.i("SF_SAM4SA", "QUERY " + type + " response: " + response);
            sendCustomerDisplayMessage();
        });
    }
}
