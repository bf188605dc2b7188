/*
 * Turns cart products, services and a payments JSON object into an XML receipt and sends it
 * through SFConnection as a one-string array. In generate_from_cart, getItems renders each line
 * through getItem and getDepIndex. Each payment name is resolved through paymentSymbols and
 * rendered by getPayment, and an optional receipt number is appended. The XML is then stripped of
 * spaces and newlines, wrapped in a taxableReceipt root, gzipped, Base64-encoded and framed by
 * prefix and postfix. generate_test sends a fixed one-item receipt through the same final steps,
 * and the static builders share no state.
 */
package com.lanvozo.sfsidebarapplication.connections;

import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class SFCashRegCashCube
{

    SFConnection conn;
    SFMessagePopup messagePopup;

    public SFCashRegCashCube(SFConnection conn, SFMessagePopup messagePopup) {
        this.conn = conn;
        this.messagePopup = messagePopup;
    }

    /**
     * Any failure, such as an unknown payment name or a non-numeric receipt number, shows a popup
     * and nothing is sent.
     */
    public void generate_from_cart(List<SFPTGItem> itemList, List<SFPTGItem> serviceList, JSONObject payments, String receiptNumber, boolean afterSuccess) {
        try {
            String receipt = getItems(itemList, serviceList);

            JSONArray names = payments.names();
            // One payments block per payment name, each carrying the amount paid with it.
            for ( int i = 0; i < names.length(); i++ ) {
                // The key is lowercased to match paymentSymbols, so "Készpénz" and "KÉSZPÉNZ" both
                // resolve to CASH, but spacing must match a key exactly.
                receipt += getPayment(payments.getInt(names.getString(i)), paymentSymbols.get(names.getString(i).toLowerCase()));
            }

            // A null or empty number adds nothing, and neither does zero or a negative value; only
            // a positive integer adds the printed line.
            if(!(receiptNumber == null || receiptNumber.isEmpty())) {
                if (Integer.parseInt(receiptNumber) > 0) {
                    receipt += getReceiptNumber(receiptNumber);
                }
            }

            // Every space is removed from the whole string, text content included, so "Sorszam: 7"
            // is sent as "Sorszam:7" and item names lose their spaces.
            receipt = receipt.replace("\n", "").replace(" ", "");
            // The root is added after stripping and before compression, so it sits inside the
            // compressed payload while prefix and postfix stay outside it.
            receipt = "<taxableReceipt>" + receipt + "</taxableReceipt>";
            receipt = base64GzipCompress(receipt);
            receipt = prefix + receipt + postfix;

            String[] data = new String[1];
            data[0] = receipt;

            conn.sendData(data, afterSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    /**
     * Joins a letter for the rate with 00 for products or 01 for services, so 27 with service true
     * gives C01. Any other rate throws, and generate_from_cart shows that message in a popup.
     */
    private static String getDepIndex(int vat, boolean service) {
        String vatNumber;

        if ( service )
            vatNumber =  "01";
        else
            vatNumber = "00";

        switch (vat) {
            case 5:  return "A" + vatNumber;
            case 18: return "B" + vatNumber;
            case 27: return "C" + vatNumber;
            case 0:  return "E" + vatNumber;
            default: throw new IllegalArgumentException("A termék ÁFA kulcsa nem lehet " + vat + "%!");
        }
    }

    /**
     * inc picks the service suffix of the VAT code. Only the name is escaped, and quantity is a
     * double, so a quantity of 2 is written as 2.0.
     */
    private static String getItem(String name, int price, double quantity, int vat, boolean inc) {
        return
            "<item>" +
                "<itemType>NORMAL</itemType>"  +
                "<name>"     + escapeXml(name) + "</name>"     +
                "<unitPrice>" + price    + "</unitPrice>" +
                "<quantity>"  + quantity + "</quantity>"  +
                "<vat>"       + getDepIndex(vat, inc)        + "</vat>"       +
            "</item>";
    }

    /**
     * Ampersands are replaced first so the entities added for < and > are not escaped again. A
     * null name is returned unchanged and then appears as the text null once concatenated.
     */
    private static String escapeXml(String text) {
        if (text == null)
            return text;
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Products come first, then services, each in list order, and empty lists give just
     * <items></items>. For example, price 12.5 with quantity 4 is sent as unit price 4 and
     * quantity 12.5.
     */
    private static String getItems(List<SFPTGItem> itemList, List<SFPTGItem> serviceList) {
        StringBuilder items = new StringBuilder();

        for ( SFPTGItem item : itemList ) {
            // A non-integer price is sent as the quantity and the quantity as the unit price; the line total stays the same
            if(item.price % 1 != 0) {
                items.append(getItem(item.name, item.quantity, item.price, item.vat, false));
            } else {
                // The price is already whole here, so rounding returns it
                // unchanged.
                items.append(getItem(item.name, (int) Math.round(item.price), item.quantity, item.vat, false));
            }
        }

        // Same rules as the product loop, but with the service flag set so the VAT code ends in
        // 01.
        for ( SFPTGItem item : serviceList ) {
            if(item.price % 1 != 0) {
                items.append(getItem(item.name, item.quantity, item.price, item.vat, true));
            } else {
                items.append(getItem(item.name, (int) Math.round(item.price), item.quantity, item.vat, true));
            }
        }

        items = new StringBuilder("<items>" + items.toString() + "</items>");

        return items.toString();
    }

    /**
     * full_price is the amount read from the payments object. A null paymentMethod, from an
     * unknown payment name, throws here.
     */
    private static String getPayment(int full_price, PaymentMethod paymentMethod) {
        // Cash is rounded to the nearest 5: 1232 becomes 1230, 1233 becomes 1235. Whole amounts
        // never land on a tie.
        if ( "CASH".equals(paymentMethod.method) )
            full_price = (int)(Math.round((full_price / 5.0)) * 5);

        return
            "<payments>" +
                "<payment>" +
                    "<method>" + paymentMethod.method + "</method>" +
                    "<name>"   + paymentMethod.name  + "</name>"   +
                    "<value>"  + full_price          + "</value>"  +
                "</payment>" +
            "</payments>";
    }

    private static String getReceiptNumber(String number) {
        return
                "<printableLines>" +
                    "<printableLine>" +
                        "<bold>true</bold>"        +
                        "<doubleheight>true</doubleheight>" +
                        "<printableDatas>" +
                            "<printableData>" +
                                "<content>Sorszam: " + number + "</content>" +
                                "<align>CENTER</align>"                      +
                            "</printableData>" +
                        "</printableDatas>" +
                    "</printableLine>" +
                "</printableLines>";
    }

    /**
     * The text is encoded as UTF-8 so accented names survive compression. The bytes are read only
     * after try-with-resources closes the GZIP stream, because closing writes the final block and
     * trailer.
     */
    private static String base64GzipCompress(String source) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            gzipOutputStream.write(source.getBytes("UTF-8"));
        }
        return Base64.getEncoder().encodeToString(byteArrayOutputStream.toByteArray());
    }

    /**
     * Sends one product named sf_test at unit price 1, quantity 1 and 5% VAT, paid in cash, with
     * receipt number 1. It calls sendData without afterSuccess and lets exceptions reach the
     * caller.
     */
    public void generate_test() throws Exception {
        int full_price = 1;
        // Multiplying by 0.2 matches the division by 5 in getPayment: 1 × 0.2 = 0.2 rounds to 0,
        // so the cash value sent is 0.
        int full_price_rounded = (int)(Math.round((full_price * 0.2)) * 5);

        PaymentMethod method = new PaymentMethod("CASH", "");
        String receiptNumber = "1";

        String items = "<items>" +
                "<item>" +
                "<itemType>NORMAL</itemType>"  +
                "<name>"     + "sf_test"     + "</name>"     +
                "<unitPrice>" + full_price    + "</unitPrice>" +
                "<quantity>"  + 1 + "</quantity>"  +
                "<vat>"       + getDepIndex(5, false)        + "</vat>"       +
                "</item>" +
                "</items>";

        String payments = "<payments>" +
                "<payment>" +
                "<method>" + method.method + "</method>" +
                "<name>"   + method.name   + "</name>"   +
                "<value>"  + full_price_rounded     + "</value>"  +
                "</payment>" +
                "</payments>";

        String receipt_number = "<printableLines>" +
                "<printableLine>" +
                "<bold>true</bold>"        +
                "<doubleheight>true</doubleheight>" +
                "<printableDatas>" +
                "<printableData>" +
                "<content>Sorszam: " + receiptNumber + "</content>" +
                "<align>CENTER</align>"                      +
                "</printableData>" +
                "</printableDatas>" +
                "</printableLine>" +
                "</printableLines>";

        String receipt = items + payments + receipt_number;

        receipt = receipt.replace("\n", "").replace(" ", "");
        receipt = "<taxableReceipt>" + receipt + "</taxableReceipt>";
        receipt = base64GzipCompress(receipt);
        receipt = prefix + receipt + postfix;

        String[] data = new String[1];
        data[0] = receipt;

        conn.sendData(data);
    }

    /**
     * method fills the method element of a payment and name fills its name element.
     */
    public static class PaymentMethod {
        String method;
        String name;

        public PaymentMethod(String method, String name) {
            this.method = method;
            this.name = name;
        }
    }

    /**
     * Keys are lowercase to match the lowercased lookup. Card and cash entries send an empty name,
     * while every SZÉP card spelling maps to CHECK with a name.
     */
    public static final Map<String, PaymentMethod> paymentSymbols;
    static {
        paymentSymbols = createPaymentSymbolsMap();
    }

    private static Map<String, PaymentMethod> createPaymentSymbolsMap() {
        Map<String, PaymentMethod> paymentSymbols = new HashMap<>();
        paymentSymbols.put("bankkártya", new PaymentMethod("CARD", ""));
        paymentSymbols.put("kártya", new PaymentMethod("CARD", ""));
        paymentSymbols.put("bank kártya", new PaymentMethod("CARD", ""));
        paymentSymbols.put("card", new PaymentMethod("CARD", ""));
        paymentSymbols.put("bankcard", new PaymentMethod("CARD", ""));
        paymentSymbols.put("bank card", new PaymentMethod("CARD", ""));
        paymentSymbols.put("creditcard", new PaymentMethod("CARD", ""));
        paymentSymbols.put("credit card", new PaymentMethod("CARD", ""));
        paymentSymbols.put("készpénz", new PaymentMethod("CASH", ""));
        paymentSymbols.put("kész pénz", new PaymentMethod("CASH", ""));
        paymentSymbols.put("cash", new PaymentMethod("CASH", ""));
        paymentSymbols.put("szép kártya", new PaymentMethod("CHECK", "SZÉCHK"));
        paymentSymbols.put("szépkártya", new PaymentMethod("CHECK", "SZÉCHK"));
        paymentSymbols.put("szép card", new PaymentMethod("CHECK", "SZÉCHK"));
        paymentSymbols.put("szépcard", new PaymentMethod("CHECK", "SZÉCHK"));
        paymentSymbols.put("szep card", new PaymentMethod("CHECK", "SZÉCHK"));
        paymentSymbols.put("szepcard", new PaymentMethod("CHECK", "SZÉCHK"));
        return paymentSymbols;
    }

    /**
     * Fixed text placed around the Base64 payload, which stays uncompressed.
     */
    private static final String prefix = "QR0<c><dt>PRINTRECEIPT</dt><d>";
    private static final String postfix = "</d><z>true</z></c>";
}
