/*
 * Turns order data passed in as JSON strings from a WebView's JavaScript into HTML receipts, and
 * sends them either to the main printer through a callback or to a remote print server over HTTP.
 * print parses the four JSON inputs, picks an OrderPageType from the order, and reads a per-type
 * mode from the printer settings; that mode decides which receipts are built and where each goes.
 * createReceipt builds one receipt body, either for the customer or for the kitchen, labelled from
 * the static translation table chosen by the company language. Kitchen receipts for remote
 * printers are gathered as RemotePrintingJob entries and sent together in one GET or POST request.
 * Failures reach the user through a popup posted to the UI thread.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only print is exposed to JavaScript through the annotation; every other member is internal to
 * building and routing receipts.
 */
public class WebInterfaceLocalPrint {
    private static final String LOG_TAG = "WebInterfaceLocalPrint";

    /**
     * Must be a MainActivity, because showMsg casts it to post popups on the UI thread; it is also
     * handed to SFLogger.
     */
    private final Context context;
    private final SFMessagePopup messagePopup;
    /**
     * Receives a complete HTML document built by wrapHTML, holding one or more concatenated
     * receipts for the main printer.
     */
    private final Consumer<String> printHtmlToMainPrinter;
    
    // Language code -> (L10N key -> translated text)
    private static final Map<String, Map<String, String>> L10N_MAPS = new HashMap<>();

    static {
        // Built once at class load. Its keys are the fixed English labels that createReceipt looks
        // up, and in this table each key maps to itself.
        Map<String, String> en_GB = new HashMap<>();
        en_GB.put("Total", "Total");
        en_GB.put("Order", "Order");
        en_GB.put("Tickets", "Tickets");
        en_GB.put("Payment method", "Payment method");
        en_GB.put("Product amount", "Product amount");
        
        en_GB.put("Deposit", "Deposit");
        en_GB.put("More to pay", "More to pay");
        
        en_GB.put("VAT summary", "VAT summary");
        en_GB.put("Service fee", "Service fee");
        en_GB.put("Customer", "Customer");
        en_GB.put("Discount", "Discount");
        en_GB.put("Company", "Company");
        en_GB.put("Order number", "Order number");
        en_GB.put("Address", "Address");
        en_GB.put("Phone", "Phone");
        en_GB.put("Table", "Table");
        en_GB.put("Comment", "Comment");
        en_GB.put("Preorder", "Preorder");
        en_GB.put("Courier", "Courier");
        en_GB.put("To go", "To go");
        en_GB.put("Storno", "Storno");
        en_GB.put("Labels", "Labels");
        en_GB.put("Food", "Food");
        en_GB.put("Drink", "Drink");
        en_GB.put("Service", "Service");
        en_GB.put("Sum", "Sum");

        en_GB.put("Waiter", "Waiter");
        en_GB.put("Clerk", "Clerk");

        // The code must match companySettings' "language" value exactly, hyphen and case included,
        // or createReceipt throws AssertionError.
        L10N_MAPS.put("en-GB", en_GB);
    }
    
    static {
        // Hungarian labels. The "Product amount" entry carries an {amount} placeholder in this
        // table and the German ones.
        Map<String, String> hu_HU = new HashMap<>();
        hu_HU.put("Total", "Összesen");
        hu_HU.put("Order", "Rendelés");
        hu_HU.put("Tickets", "Jegyek");
        hu_HU.put("Payment method", "Fizetőeszköz");
        hu_HU.put("Product amount", "{amount} db termék");
        
        hu_HU.put("Deposit", "Előleg");
        hu_HU.put("More to pay", "Fizetendő");
        
        hu_HU.put("VAT summary", "ÁFA összegzés");
        hu_HU.put("Service fee", "Szervizdíj");
        hu_HU.put("Customer", "Vevő");
        hu_HU.put("Discount", "Kedvezmény");
        hu_HU.put("Company", "Cég");
        hu_HU.put("Order number", "Rendelés száma");
        hu_HU.put("Address", "Cím");
        hu_HU.put("Phone", "Tel.");
        hu_HU.put("Table", "Asztal");
        hu_HU.put("Comment", "Komment");
        hu_HU.put("Preorder", "Előrendelés");
        hu_HU.put("Courier", "Futár");
        hu_HU.put("To go", "Elvitelre");
        hu_HU.put("Storno", "Sztornó");
        hu_HU.put("Labels", "Címkék");
        hu_HU.put("Food", "Étel");
        hu_HU.put("Drink", "Ital");
        hu_HU.put("Service", "Szolgáltatás");
        hu_HU.put("Sum", "Összesen");

        hu_HU.put("Waiter", "Felszolgáló");
        hu_HU.put("Clerk", "Eladó");

        L10N_MAPS.put("hu-HU", hu_HU);
    }
    
    static {
        // German table; the de-AT table below holds the same entries under its own language code.
        Map<String, String> de_DE = new HashMap<>();
        de_DE.put("Total", "Alles");
        de_DE.put("Order", "Ordnung");
        de_DE.put("Tickets", "Tickets");
        de_DE.put("Payment method", "Zahlungsmethode");
        de_DE.put("Product amount", "{amount} Produkte");
        
        de_DE.put("More to pay", "Geschuldet");
        de_DE.put("Deposit", "Anzahlung");
        
        de_DE.put("VAT summary", "MwSt. Zusammenfassung");
        de_DE.put("Service fee", "Servicegebühr");
        de_DE.put("Customer", "Kunde");
        de_DE.put("Discount", "Rabatt");
        de_DE.put("Company", "Firma");
        de_DE.put("Order number", "Nummer der Ordnung");
        de_DE.put("Address", "Adresse");
        de_DE.put("Phone", "Tel.");
        de_DE.put("Table", "Tisch");
        de_DE.put("Comment", "Anmerkung");
        de_DE.put("Preorder", "Vorbestellen");
        de_DE.put("Courier", "Kurier");
        de_DE.put("To go", "Zu mitnehmen");
        de_DE.put("Storno", "Storno");
        de_DE.put("Labels", "Etiketten");
        de_DE.put("Food", "Essen");
        de_DE.put("Drink", "Getränk");
        de_DE.put("Service", "Service");
        de_DE.put("Sum", "Summe");

        de_DE.put("Waiter", "Kellner");
        de_DE.put("Clerk", "Verkäufer");

        L10N_MAPS.put("de-DE", de_DE);
    }

    static {
        Map<String, String> de_AT = new HashMap<>();
        de_AT.put("Total", "Alles");
        de_AT.put("Order", "Ordnung");
        de_AT.put("Tickets", "Tickets");
        de_AT.put("Payment method", "Zahlungsmethode");
        de_AT.put("Product amount", "{amount} Produkte");
        
        de_AT.put("More to pay", "Geschuldet");
        de_AT.put("Deposit", "Anzahlung");
        
        de_AT.put("VAT summary", "MwSt. Zusammenfassung");
        de_AT.put("Service fee", "Servicegebühr");
        de_AT.put("Customer", "Kunde");
        de_AT.put("Discount", "Rabatt");
        de_AT.put("Company", "Firma");
        de_AT.put("Order number", "Nummer der Ordnung");
        de_AT.put("Address", "Adresse");
        de_AT.put("Phone", "Tel.");
        de_AT.put("Table", "Tisch");
        de_AT.put("Comment", "Anmerkung");
        de_AT.put("Preorder", "Vorbestellen");
        de_AT.put("Courier", "Kurier");
        de_AT.put("To go", "Zu mitnehmen");
        de_AT.put("Storno", "Storno");
        de_AT.put("Labels", "Etiketten");
        de_AT.put("Food", "Essen");
        de_AT.put("Drink", "Getränk");
        de_AT.put("Service", "Service");
        de_AT.put("Sum", "Summe");

        de_AT.put("Waiter", "Kellner");
        de_AT.put("Clerk", "Verkäufer");

        L10N_MAPS.put("de-AT", de_AT);
    }

    /**
     * Only stores its collaborators; no work is done until print is called.
     */
    public WebInterfaceLocalPrint(Context context, Consumer<String> printHtmlToMainPrinter, SFMessagePopup messagePopup) {
        this.context = context;
        this.printHtmlToMainPrinter = printHtmlToMainPrinter;
        this.messagePopup = messagePopup;
    }

    /**
     * Pattern 0.## prints at most two decimals, drops trailing zeros and adds no digit grouping.
     * Locale.ENGLISH fixes the decimal separator to a point, so 1350.0 prints as "1350" and 12.5
     * as "12.5".
     */
    private String getNumberInStringForPrint(double number) {
        // Worked case for the nudge below: the double nearest 2.345 lies just under it and would
        // print as 2.34, but 2.34501 prints as 2.35.
        DecimalFormat df = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.ENGLISH));
        // Note: add a very small amount in order to avoid possible rounding
        // issues when the number has a large amount of decimal places.
        return df.format(1e-05 + number);
    }
    
    /**
     * Used for every money amount on a receipt; the currency text follows after one space, so 1350
     * becomes "1350 " plus the currency.
     */
    private String formatCurrencyValue(double number, String currency) {
        return getNumberInStringForPrint(number) + " " + currency;
    }
    
    /**
     * Only the value is HTML-encoded. The key is inserted as given, so callers pass translated
     * labels here, and each row ends in a line break.
     */
    private String makeInfoRow(String key, String value) {
        return "<b>" + key + ":</b> " + TextUtils.htmlEncode(value) + "<br/>";
    }
    
    /**
     * Only the string "true", the Integer 1 or the Boolean true count as true. Any other value,
     * such as "1" or "yes", counts as false. A missing key throws JSONException from get, so every
     * flag read through here must be present in the settings.
     */
    private boolean getKeyTrue(JSONObject jsonObject, String key) throws JSONException {
        Object val = jsonObject.get(key);
        
        return (
            val.equals("true") ||
            val.equals(1) ||
            val.equals(true)
        );
    }

    /**
     * Builds one receipt body without the html and body wrapper, or returns "" when no product
     * line passes the filter. With isKitchenReceipt set, products are also selected by category,
     * and prices, header image, company, VAT, currency and payment sections are dropped or gated.
     * Missing required JSON keys throw JSONException, which print catches.
     */
    private String createReceipt(OrderPageType type, boolean isKitchenReceipt, JSONObject currentOrder, JSONObject printerSettings, JSONObject companySettings) throws JSONException {
        JSONObject savedObjects = currentOrder.getJSONObject("savedObjects");
        String defaultCurrency = companySettings.getString("defaultCurrency");
        String language = companySettings.getString("language");

        // An unknown language is not caught by print's JSONException handler, so the
        // AssertionError leaves print.
        Map<String, String> map = L10N_MAPS.get(language);
        if (map == null) {
            throw new AssertionError();
        }

        StringBuilder sbuilder = new StringBuilder();

        // The header image is for customer receipts only; blokkHeader is used directly as the
        // image source.
        if (!isKitchenReceipt) {
            final String blokkHeader = printerSettings.getString("blokkHeader");
            sbuilder.append("<img src='").append(blokkHeader).append("' width='100%'>");
        }

        final String titleL10NKey = currentOrder.getString("title");
        // Kitchen and customer receipts each have their own title flag. The order's title must be
        // one of the translation keys, because map.get returns null for any other key.
        boolean printBlokkTitle = getKeyTrue(printerSettings, (
            isKitchenReceipt ? "printBlokkSimpleTitle" : "printBlokkTitle"
        ));
        
        if (printBlokkTitle)
            sbuilder.append("<h1>").append(map.get(titleL10NKey)).append("</h1>");
        
        final boolean printFood = getKeyTrue(printerSettings, "printFood");
        final boolean printDrink = getKeyTrue(printerSettings, "printDrink");
        final boolean printService = getKeyTrue(printerSettings, "printService");
        // Never applied on kitchen receipts, whatever the setting says.
        final boolean productFirstWordBold = !isKitchenReceipt && getKeyTrue(printerSettings, "productFirstWordBold");
        final boolean printProdComment = getKeyTrue(printerSettings, "printProdComment");
        final boolean printProdCommentBold = getKeyTrue(printerSettings, "printProdCommentBold");
        // The setting picks the tag name, bold or italic, that wraps each product comment row.
        final String commentStyle = printProdCommentBold ? "b" : "i";

        // Stays empty for customer receipts, so for them only the food, drink and service flags
        // pick products.
        Set<String> categoriesSet = new HashSet<>();
        if (isKitchenReceipt) {
            JSONArray categories = printerSettings.getJSONArray("printCategories");
            for (int i = 0; i < categories.length(); i++) {
                categoriesSet.add(categories.getString(i));
            }
        }
        
        // Running totals over printed lines only. They feed the derived discount and the kitchen
        // total further down.
        int productsAdded = 0;
        double totalPriceWithoutDiscounts = 0;
        double totalServiceFeeAmount = 0;
        sbuilder.append("<table width='100%'>");
        
        // Each for-each loop calls keys() again, so the lambda can be iterated more than once;
        // lines come out in the order keys() yields.
        Iterable<String> savedObjectsKeys = savedObjects::keys;
        for (String key : savedObjectsKeys) {
            final JSONObject product = savedObjects.getJSONObject(key);
            final String category = product.getString("category");

            // A product prints when its key's first letter matches an enabled group (f, d or s) or
            // its category is in the kitchen printer's category list. Either match is enough.
            boolean printProduct = (
                (printFood && key.startsWith("f")) ||
                (printDrink && key.startsWith("d")) ||
                (printService && key.startsWith("s")) ||
                categoriesSet.contains(category)
            );

            if (!printProduct)
                continue;

            ++productsAdded;
            
            final int quantity = product.getInt("quantity");
            String currency = product.getString("currency");
            final double unitPrice = product.getDouble("price");
            // Line price before any discount; for example, quantity 3 at a unit price of 450 gives
            // 1350.
            final double priceWithoutDiscounts = quantity * unitPrice;
            final double serviceFeeAmount = product.getDouble("serviceFeeAmount");
            totalPriceWithoutDiscounts += priceWithoutDiscounts;
            totalServiceFeeAmount += serviceFeeAmount;
            // The name is encoded before it is split, so the bold tags added next are the only
            // markup in it.
            String name = TextUtils.htmlEncode(product.getString("name"));

            // Bolds the text up to the first space; "Beef soup" becomes "<b>Beef</b> soup". A name
            // with no space is bolded whole.
            if (productFirstWordBold) {
                String[] splittedName = name.split(" ");
                splittedName[0] = "<b>" + splittedName[0] + "</b>";
                name = String.join(" ", splittedName);
            }

            sbuilder.append("<tr>");
            
            sbuilder.append("<td width='55%'>");
            // Quantity 1 prints the bare name; quantity 3 prints "3x " before it.
            if (quantity != 1)
                sbuilder.append(quantity).append("x ");
            sbuilder.append(name);
            sbuilder.append("</td>");

            // Customer receipts always show line prices; kitchen receipts show them only when that
            // printer's printPrices flag is set.
            final boolean printPrices = (!isKitchenReceipt || getKeyTrue(printerSettings, "printPrices"));

            if (printPrices)
                sbuilder.append("<td width='45%' align='right' valign='bottom'>").append(formatCurrencyValue(priceWithoutDiscounts, currency)).append("</td>");
            
            sbuilder.append("</tr>");

            // Empty comments produce no row. The comment key must exist whenever the flag is on.
            if (printProdComment) {
                final String comment = product.getString("comment");
                if (!comment.isEmpty()) {
                    sbuilder.append("<tr><td colspan='2'><")
                        .append(commentStyle).append(">")
                        .append(TextUtils.htmlEncode(comment))
                        .append("</").append(commentStyle).append("></td></tr>");
                }
            }
        }
        
        // print checks for this empty string to skip a printer, or to stop before the main
        // printer.
        if (productsAdded == 0)
            return ""; // Don't print anything if the receipt doesn't contain any rows
        
        final double totalSum = currentOrder.getDouble("totalSum");
        // True only when every product in savedObjects passed the filter, which for customer
        // receipts means every key starts with an enabled letter.
        final boolean wholeOrderListed = productsAdded == savedObjects.length();
        // The discount is derived, not read. For example, printed lines of 1350 and 650 give 2000;
        // with a service fee of 200 and a totalSum of 1980 it is 2000 - (1980 - 200) = 220.
        // When only part of the order is listed, no discount is derived, and a kitchen receipt's
        // total is the sum of the listed lines and their service fees.
        final double totalAppliedDiscounts = wholeOrderListed ? totalPriceWithoutDiscounts - (totalSum - totalServiceFeeAmount) : 0;
        // Customer receipts always show the order's totalSum, even when the filter leaves some
        // lines out.
        final double listedTotal = (wholeOrderListed || !isKitchenReceipt) ? totalSum : totalPriceWithoutDiscounts + totalServiceFeeAmount;

        // Read for every receipt, kitchen ones included, so payingAmount must be present in every
        // order.
        final double deposit = currentOrder.getDouble("payingAmount");
        
        // Same rule as the line prices: always for customers, and for the kitchen only with
        // printPrices.
        final boolean printTotals = (!isKitchenReceipt || getKeyTrue(printerSettings, "printPrices"));

        if (printTotals) {
            // The discount and service fee rows appear only when their amount is non-zero; the
            // Total row is always written when totals print.
            if (totalAppliedDiscounts != 0) {
                // Kedvezmény ár
                sbuilder.append("<tr>")
                    .append("<td width='55%'><b>").append(map.get("Discount")).append(":</b></td>")
                    .append("<td width='45%' align='right' valign='bottom'><b>").append(formatCurrencyValue(totalAppliedDiscounts, defaultCurrency)).append("</b></td>")
                .append("</tr>");
            }
            
            if (totalServiceFeeAmount != 0) {
                // Szervizdíj összesen
                sbuilder.append("<tr>")
                    .append("<td width='55%'><b>").append(map.get("Service fee")).append(":</b></td>")
                    .append("<td width='45%' align='right' valign='bottom'><b>").append(formatCurrencyValue(totalServiceFeeAmount, defaultCurrency)).append("</b></td>")
                .append("</tr>");
            }
            
            // Fizetendő összesen
            sbuilder.append("<tr>")
                .append("<td width='55%'><hr><b>").append(map.get("Total")).append(":</b></td>")
                .append("<td width='45%' align='right' valign='bottom'><b>").append(formatCurrencyValue(listedTotal, defaultCurrency)).append("</b></td>")
            .append("</tr>");
        }
        
        sbuilder.append("</table><br/>");
        
        // Kitchen receipts never show exchange rates.
        final boolean printCurrencyRates = (!isKitchenReceipt && getKeyTrue(printerSettings, "printCurrencyRates"));

        if (printCurrencyRates) {
            JSONObject currencyTable = currentOrder.getJSONObject("currencyTable");

            // An empty currency table adds nothing, not even an empty table.
            if (currencyTable.keys().hasNext()) {
                sbuilder.append("<table width='100%'>");
                
                Iterable<String> currencyTableKeys = currencyTable::keys;
                for (String key : currencyTableKeys) {
                    double value = currencyTable.getDouble(key);
                    
                    sbuilder.append("<tr>")
                        .append("<td>").append(TextUtils.htmlEncode(key)).append("</td>")
                        .append("<td align='right'>").append(getNumberInStringForPrint(value)).append("</td>")
                    .append("</tr>");
                }
                
                sbuilder.append("</table><br/>");
            }
        }
        
        // On customer receipts the VAT flag also turns on the service fee table below; the VAT
        // heading prints even when vatTable has no entries.
        final boolean printVAT = (!isKitchenReceipt && getKeyTrue(printerSettings, "printVAT"));

        if (printVAT) {
            JSONObject vatTable = currentOrder.getJSONObject("vatTable");
            Iterable<String> vatTableKeys = vatTable::keys;
            
            // Print the VAT summary table...
            sbuilder.append("<b>").append(map.get("VAT summary")).append(":</b>").append("<table width='100%'>");
            
            // Each key is a rate shown with a percent sign after it, and the value is that rate's
            // amount in the default currency.
            for (String key : vatTableKeys) {
                double value = vatTable.getDouble(key);
                sbuilder.append("<tr>")
                    .append("<td>").append(TextUtils.htmlEncode(key)).append("%</td>")
                    .append("<td align='right'>").append(formatCurrencyValue(value, defaultCurrency)).append("</td>")
                .append("</tr>");
            }
            
            sbuilder.append("</table><br/>");

            
            // ...and the service fee table
            sbuilder.append("<b>").append(map.get("Service fee")).append(":</b>");
            sbuilder.append("<table width='100%'>");
            
            // Printed whenever VAT is printed, so serviceFeeTable must exist whenever the VAT flag
            // is on.
            JSONObject serviceFeeTable = currentOrder.getJSONObject("serviceFeeTable");
            Iterable<String> serviceFeeTableKeys = serviceFeeTable::keys;

            for (String key : serviceFeeTableKeys) {
                double value = serviceFeeTable.getDouble(key);
                sbuilder.append("<tr>")
                    .append("<td>").append(TextUtils.htmlEncode(key)).append("</td>")
                    .append("<td align='right'>").append(formatCurrencyValue(value, defaultCurrency)).append("</td>")
                .append("</tr>");
            }
            
            sbuilder.append("</table><br/>");
        }

        // Both flags are read before the check, so both keys must exist even when numbering is
        // off.
        final boolean printblokkNumber = getKeyTrue(printerSettings, "printblokkNumber");
        final boolean printblokkNumberBig = getKeyTrue(printerSettings, "printblokkNumberBig");
        
        if (printblokkNumber) {
            final String blokkNumber = currentOrder.getString("blokkNumber");

            // The large form is a centred heading with no label; the other form is a labelled info
            // row.
            if (printblokkNumberBig) {
                sbuilder.append("<center><h1>").append(TextUtils.htmlEncode(blokkNumber)).append("</h1></center>");
            } else {
                sbuilder.append(makeInfoRow(map.get("Order number"), blokkNumber));
            }
        }
        
        // The company text comes from the printer settings, not from the order.
        final boolean printCompany = (!isKitchenReceipt && getKeyTrue(printerSettings, "printCompany"));

        if (printCompany) {
            final String company = printerSettings.getString("company");
            sbuilder.append(makeInfoRow(map.get("Company"), company));
        }
        
        // Read on every receipt, so the order must carry a customer object even when no customer
        // field is printed.
        final JSONObject customer = currentOrder.getJSONObject("customer");
        
        final boolean printCustomerName = getKeyTrue(printerSettings, "printCustomerName");

        if (printCustomerName) {
            final String customerName = customer.getString("name");
            if (!customerName.isEmpty()) {
                sbuilder.append(makeInfoRow(map.get("Customer"), customerName));
            }
        }
        
        final boolean printAddress = getKeyTrue(printerSettings, "printAddress");

        if (printAddress) {
            final String address = customer.getString("address");
            if (!address.isEmpty()) {
                sbuilder.append(makeInfoRow(map.get("Address"), address));
            }
        }
        
        // Printed whenever non-empty; no printer setting controls it.
        final String phone = customer.getString("phone");
        
        if (!phone.isEmpty())
            sbuilder.append(makeInfoRow(map.get("Phone"), phone));
        
        final boolean printTable = getKeyTrue(printerSettings, "printTable");

        // Deposit and phone orders carry no table, so the table object is read only for the
        // counter and table page types.
        if (printTable && type != OrderPageType.DEPOSIT && type != OrderPageType.PHONE) {
            JSONObject table = currentOrder.getJSONObject("table");
            String tableName = table.getString("name");
            sbuilder.append(makeInfoRow(map.get("Table"), tableName));
        }
        
        final String commentKey = "comment";

        // Kitchen receipts always carry a non-empty customer comment; customer receipts carry it
        // only with printComment set.
        final String comment = customer.optString(commentKey, "");

        // The receipt containing the comment will be printed to the kitchen too
        if (!comment.isEmpty() && (isKitchenReceipt || getKeyTrue(printerSettings, "printComment")))
            sbuilder.append(makeInfoRow(map.get("Comment"), comment));
        
        final boolean printOrderTimedate = getKeyTrue(printerSettings, "printOrderTimedate");
        
        // Only deposit and phone orders show a preorder time. A missing date or time is dropped,
        // so a time alone prints without a leading space.
        if (printOrderTimedate && (type == OrderPageType.DEPOSIT || type == OrderPageType.PHONE)) {
            String date = currentOrder.optString("date", "").trim();
            final String time = currentOrder.optString("time", "").trim();
            final String timedate = (date + " " + time).trim();

            if (!timedate.isEmpty())
                sbuilder.append(makeInfoRow(map.get("Preorder"), timedate));
        }

        if (!isKitchenReceipt) {
            final boolean printMoreToPay = getKeyTrue(printerSettings, "printMoreToPay");
            // Example: a totalSum of 5000 with a deposit of 2000 prints 2000 as the deposit and
            // 3000 still to pay.
            double moreToPay = totalSum - deposit;
            
            if (printMoreToPay && type == OrderPageType.DEPOSIT) {
                sbuilder.append(makeInfoRow(map.get("Deposit"), formatCurrencyValue(deposit, defaultCurrency)));
                sbuilder.append(makeInfoRow(map.get("More to pay"), formatCurrencyValue(moreToPay, defaultCurrency)));

            }
        }
        
        // Kitchen receipts never show payment details.
        final boolean printPaymentMethod = (!isKitchenReceipt && getKeyTrue(printerSettings, "printPaymentMethod"));

        if (printPaymentMethod) {
            // The order's own payments object takes priority; the printer settings' one is used
            // only when the order has none.
            JSONObject payments = currentOrder.optJSONObject("payments");

            if (payments == null)
                payments = printerSettings.optJSONObject("payments");

            // Two or more payment names list each method with its amount; zero or one falls
            // through to the single payingmethod text.
            if (payments != null && payments.names() != null && payments.names().length() > 1) {
                // Print the details of multiple payment methods
                sbuilder.append("<b>").append(map.get("Payment method")).append(":</b><br/>");
                JSONArray paymentMethodNames = payments.names();
                for (int i = 0; i < paymentMethodNames.length(); ++i) {
                    String name = paymentMethodNames.getString(i);
                    double amount = payments.getDouble(name);
                    sbuilder.append(TextUtils.htmlEncode(name)).append(": ").append(formatCurrencyValue(amount, defaultCurrency)).append("<br/>");
                }
            } else {
                // Otherwise simply display the name of the payment method
                String paymentMethod = currentOrder.optString("payingmethod", "");
                // Printed even when payingmethod is absent, in which case the row shows an empty
                // value.
                sbuilder.append(makeInfoRow(map.get("Payment method"), paymentMethod));
            }
        }

        // The value "-" means no courier. The key is read even for kitchen receipts, where the
        // courier is never printed.
        final String courier = currentOrder.getString("courier");

        if (!isKitchenReceipt && !courier.equals("-"))
            sbuilder.append(makeInfoRow(map.get("Courier"), courier));

        // getBoolean accepts a Boolean or the string "true" or "false", unlike getKeyTrue, and
        // throws for a number such as 1.
        final boolean orderToGo = currentOrder.getBoolean("orderToGo");

        if (orderToGo)
            sbuilder.append("<b>").append(map.get("To go")).append("!</b><br/>");
        
        // Kitchen printers use their own labels flag, so labels can differ between kitchen and
        // customer receipts.
        final boolean printLabels = getKeyTrue(printerSettings, isKitchenReceipt ? "printLabelsAdv" : "printLabels");
        if (printLabels) {
            final String labels = currentOrder.getString("labels");
            if (!labels.isEmpty())
                sbuilder.append(makeInfoRow(map.get("Labels"), labels));
        }

        final boolean printUsers = getKeyTrue(printerSettings, "printUsers");

        if (printUsers) {
            final String user = currentOrder.getString("user");

            if (!user.isEmpty())
                sbuilder.append(makeInfoRow(map.get(titleL10NKey.equals("Tickets") ? "Clerk" : "Waiter"), user));
        }
        
        sbuilder.append("<br/><br/>");

        // Appended without encoding, so markup in the setting is rendered; it is required on every
        // receipt, kitchen ones included.
        final String blokkComment = printerSettings.getString("blokkComment");
        sbuilder.append("<center> ").append(blokkComment).append(" </center><br/>");

        // Print time as year, month, day and 24-hour hours and minutes, taken when this receipt is
        // built, so each rebuilt copy gets its own time.
        String currentDateStr = new SimpleDateFormat("yyyy. MM. dd. HH:mm", Locale.ENGLISH).format(new Date());
        
        sbuilder.append("<table width='100%'>")
            .append("<tr><td width='100%' align='center'><i>").append(currentDateStr).append("</i></td></tr>")
            .append("<tr><td width='100%' align='center'>LanvoZo</td></tr>")
        .append("</table>");
        
        // Blank lines at the end leave feed space after the last printed line.
        final int receiptEmptyLineCnt = 3;
        sbuilder.append("<br/>".repeat(receiptEmptyLineCnt));
        return sbuilder.toString();
    }

    /**
     * bodyStyle is placed inside a double-quoted style attribute, so it must not itself contain
     * double quotes.
     */
    private String wrapHTML(String html, String bodyStyle) {
        return "<!DOCTYPE html><html><head></head><body style=\"" + bodyStyle + "\">" + html + "</body></html>";
    }

    /**
     * Popups must be shown from the UI thread, while this is called from the JavaScript bridge
     * thread or the HTTP client's callback.
     */
    private void showMsg(String title, String msg) {
        final MainActivity activity = (MainActivity) context;
        activity.runOnUiThread(() -> messagePopup.show(title, msg));
    }

    /**
     * One copy of one kitchen receipt, already wrapped as a full HTML document, addressed to a
     * printer by name.
     */
    private static class RemotePrintingJob {
        public final String printerName;
        public final String html;

        private RemotePrintingJob(String printerName, String html) {
            this.printerName = printerName;
            this.html = html;
        }
    }

    /**
     * Builds two parallel objects keyed by the job index as a string ("0", "1", ...). The same key
     * in each pairs a document with its printer, and a printer with several copies appears under
     * several keys.
     */
    private JSONObject printingJobsToJsonObject(List<RemotePrintingJob> printingJobs) throws JSONException {
        JSONObject htmlCodes = new JSONObject();
        JSONObject printerNames = new JSONObject();

        int i = 0;
        for (RemotePrintingJob job : printingJobs) {
            htmlCodes.put("" + i, job.html);
            printerNames.put("" + i, job.printerName);
            ++i;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("htmlCodes", htmlCodes);
        jsonObject.put("printerNames", printerNames);

        return jsonObject;
    }

    /**
     * Produces printerName=html pairs joined with '&'. Two copies for printer "Bar" give
     * "Bar=...&Bar=...", so repeated names become repeated parameters and nothing is deduplicated.
     */
    private String printingJobsToURLParams(List<RemotePrintingJob> printingJobs) throws UnsupportedEncodingException {
        boolean first = true;
        StringBuilder b = new StringBuilder();

        for (RemotePrintingJob job : printingJobs) {
            if (!first)
                b.append('&');
            first = false;

            b.append(URLEncoder.encode(job.printerName, "UTF-8"));
            b.append('=');
            b.append(URLEncoder.encode(job.html, "UTF-8"));
        }

        return b.toString();
    }

    /**
     * ip holds the full target URL, taken from a kitchen printer's printCommand setting.
     */
    private void sendJobsToServerPost(String ip, List<RemotePrintingJob> printingJobs) {
        try {
            JSONObject jsonObject = printingJobsToJsonObject(printingJobs);
            AsyncHttpPost postRequest = new AsyncHttpPost(ip);
            postRequest.setBody(new JSONObjectBody(jsonObject));
            sendRequestAndHandle(postRequest);
        } catch (JSONException e) {
            showMsg("Hiba!", "Hiba a nyomtatási üzenet létrehozásakor!");
        }
    }

    /**
     * The encoded pairs go after a '?' added here, so printCommand must not carry its own query
     * string.
     */
    private void sendJobsToServerGet(String ip, List<RemotePrintingJob> printingJobs) {
        try {
            String urlParams = printingJobsToURLParams(printingJobs);
            AsyncHttpGet request = new AsyncHttpGet(ip + "?" + urlParams);
            sendRequestAndHandle(request);
        } catch (UnsupportedEncodingException e) {
            showMsg("Hiba!", "Hiba a nyomtatási üzenet létrehozásakor! (Szövegkódolási hiba)");
        }
    }

    /**
     * Fire-and-forget: success shows nothing. Only a transport exception or a status other than
     * 200 produces a popup, and nothing is retried.
     */
    private void sendRequestAndHandle(AsyncHttpRequest request) {
        AsyncHttpClient.getDefaultInstance()
            .execute(request, (ex, response) -> {
                if (ex != null)
                    showMsg("Hiba!", "Hiba történt a nyomtatási szerverrel való kommunikáció során");
                else if (response.code() != 200)
                    showMsg("Hiba!", "A nyomtatási szerver nem fogadta el a küldött adatokat!");
        });
    }
    
    /**
     * The ids match the order's "type" field. The suffix builds the printer setting name, such as
     * "enum_table", that selects the printing mode for that page type.
     */
    enum OrderPageType {
        COUNTER(0, "order"),
        TABLE(1, "table"),
        DEPOSIT(2, "deposit"),
        PHONE(3, "phone");

        private final int id;
        private final String enumSuffix;

        OrderPageType(int id, String enumSuffix) {
            this.id = id;
            this.enumSuffix = enumSuffix;
        }

        /**
         * Linear search over the four values. An unknown id throws IllegalArgumentException, which
         * print's JSONException handler does not catch.
         */
        public static OrderPageType fromId(int id) {
            for (OrderPageType type : OrderPageType.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Couldn't find OrderType instance with id " + id);
        }

        public String getEnumSuffix() {
            return enumSuffix;
        }
    }
    
    /**
     * Called from JavaScript with four JSON strings. The mode for the order's page type picks the
     * routing: 1 prints the customer receipt on the main printer; 2 sends kitchen receipts to the
     * print server; 3 concatenates kitchen and customer receipts into one main-printer document; 4
     * does both 1 and 2. Any other mode prints nothing.
     */
    @JavascriptInterface
    public void print(String currentOrderStr, String printerSettingsStr, String printerSettingsAdvStr, String companySettingsStr) {
        JSONObject currentOrder, printerSettings, printerSettingsAdv, companySettings;
        
        try {
            currentOrder = new JSONObject(currentOrderStr);
            printerSettings = new JSONObject(printerSettingsStr);
            printerSettingsAdv = new JSONObject(printerSettingsAdvStr);
            companySettings = new JSONObject(companySettingsStr);
            
            // The page type is read first because it decides which "enum_" setting holds the mode.
            final OrderPageType type = OrderPageType.fromId(currentOrder.getInt("type"));
            final int enumForPageType = printerSettings.getInt("enum_" + type.getEnumSuffix());

            StringBuilder sbuilder = new StringBuilder();

            // Kitchen receipts are built in modes 2, 3 and 4, with one per entry of the advanced
            // settings, each entry being one kitchen printer's settings.
            if (enumForPageType == 2 || enumForPageType == 3 || enumForPageType == 4) {
                String ip = "";
                List<RemotePrintingJob> printingJobs = new ArrayList<>();

                Iterable<String> printerSettingsAdvKeys = printerSettingsAdv::keys;
                for (String key : printerSettingsAdvKeys) {
                    JSONObject kitchenPrinterSettings = printerSettingsAdv.getJSONObject(key);
                    // Built before printNoBlokk is read, so a printer with no matching products
                    // still needs that key.
                    String result = createReceipt(type, true, currentOrder, kitchenPrinterSettings, companySettings);
                    final int printNoBlokk = kitchenPrinterSettings.getInt("printNoBlokk");

                    // Printers with no matching products get neither a job nor a place in the mode
                    // 3 document.
                    if (result.isEmpty())
                        continue;

                    // Mode 3 keeps kitchen copies local, in the shared builder, so no remote jobs
                    // are created and nothing is sent.
                    if (enumForPageType == 3) {
                        sbuilder.append(result.repeat(printNoBlokk));
                    } else {
                        for (int copy = 0; copy < printNoBlokk; ++copy) {
                            // The last non-empty printCommand wins, so every job is sent to that
                            // single URL whichever printer set it.
                            String currIp = kitchenPrinterSettings.getString("printCommand");
                            if (!currIp.isEmpty()) {
                                ip = currIp;
                            }
                            String printerName = kitchenPrinterSettings.getString("printerName");
                            String bodyStyle = kitchenPrinterSettings.getString("bodyStyle");
                            printingJobs.add(new RemotePrintingJob(printerName, wrapHTML(result, bodyStyle)));
                        }
                    }
                }

                // Requests go out once, after all printers are processed. A URL containing "get"
                // selects the GET form and any other URL uses POST.
                if (!printingJobs.isEmpty()) {
                    if (ip.isEmpty()) {
                        showMsg("Hiba!", "Nincs megadva nyomtatási parancs!");
                    } else if (ip.contains("get")) {
                        sendJobsToServerGet(ip, printingJobs);
                    } else {
                        sendJobsToServerPost(ip, printingJobs);
                    }
                }
            }

            // Read in every mode, mode 2 included, so the main printer settings must always hold
            // printNoBlokk.
            final int printNoBlokk = printerSettings.getInt("printNoBlokk");

            // All kitchen copies come first, then the customer copies, and the whole document is
            // printed once with the main printer's body style.
            if (enumForPageType == 3) {
                String result = createReceipt(type, false, currentOrder, printerSettings, companySettings);
                sbuilder.append(result.repeat(printNoBlokk));

                String content = sbuilder.toString();

                if (content.isEmpty())
                    return;

                String bodyStyle = printerSettings.getString("bodyStyle");
                printHtmlToMainPrinter.accept(wrapHTML(content, bodyStyle));
            }

            // Each copy is rebuilt and printed as its own document. An empty receipt ends print,
            // because every copy would be empty too.
            if (enumForPageType == 1 || enumForPageType == 4) {
                for (int copy = 0; copy < printNoBlokk; ++copy) {
                    String result = createReceipt(type, false, currentOrder, printerSettings, companySettings);

                    if (result.isEmpty())
                        return;

                    String bodyStyle = printerSettings.getString("bodyStyle");
                    printHtmlToMainPrinter.accept(wrapHTML(result, bodyStyle));
                }
            }
        } catch (JSONException e) {
            SFLogger.log(context, LOG_TAG, "Hiba történt a nyomtatási adatok feldolgozása során: " + e);
            showMsg("Hiba!", "Hiba történt a nyomtatási adatok feldolgozása során");
        }
    }
}
