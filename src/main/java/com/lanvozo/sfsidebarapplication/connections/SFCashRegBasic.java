/*
 * Routes cash-register commands, each arriving as a JSON string, to per-device handler classes.
 * The handler is chosen by the settings' enum code type, after any override stored in
 * SharedPreferences, and the transport comes from createAEEConnection, which reads the stored
 * connection type. Each JSON-driven command first calls pageSettings, which also caches the
 * settings under ORDER_PAGE_SETTINGS; the bankcard-slip path later reads that cache because it
 * gets no JSON input. A sale converts the cart into SFPTGItem lists through cartToItems and
 * vatServiceFeeTableToItems, may first print a pending Cheers code, and ends in afterSuccess,
 * which can pass fiscal receipt data to MainActivity before the configured follow-up action. Day
 * open and close, pay in and out, reprint, inquiry, storno, bottle return, test and receipt cancel
 * each run on a new background thread and show errors through postToMain; sales, simplified
 * invoices and the bankcard and Cheers prints run on the caller's thread.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersCode;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersStorage;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp.OTPResponse;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pénztárgéppel való kommunikáció alaposztálya.
 * <p>
 * Megvalósítja az {@link SFCashRegConnection} interfészt: a paraméterként kapott parancs String (aminek
 * tartalmaznia kell a pénztárgép típusát) alapján példányosítja a megfelelő pénztárgép objektumot.
 * <p>
 * A kapcsolat típusát, a kódtípus felülírását és a sikeres küldés utáni műveletet a local settings-ből olvassa.
 *
 * @see SFCashRegConnection
 * @see SFCashRegJota
 */

public class SFCashRegBasic implements SFCashRegConnection {

    private static final String LOG_TAG = "SFCashRegBasic";

    /**
     * Used for logging, for the V7A handler and for MainActivity lookup. runAfterSuccessAction
     * casts it to MainActivity for the print and save actions, so those two settings require it to
     * be one.
     */
    Context context;
    /**
     * Read for the connection type, the code override and the after-success action, and written by
     * pageSettings. It is also passed on to several device handlers.
     */
    private final SharedPreferences preferences;
    SFMessagePopup messagePopup;
    /**
     * May be null; setLayout checks for that before posting visibility changes.
     */
    SpinnerController spinnerController;

    /**
     * Only stores the collaborators. No connection exists until a command builds one with
     * createAEEConnection, and each command builds its own.
     */
    public SFCashRegBasic(Context c, SharedPreferences preferences, SpinnerController spinnerController,
                          SFMessagePopup messagePopup) {
        this.messagePopup = messagePopup;
        this.preferences = preferences;
        this.context = c;
        this.spinnerController = spinnerController;
    }

    /**
     * Each dispatcher calls this right after applyCodeOverride, so the log shows the effective
     * code type rather than the one in the input.
     */
    private void logCashRegisterRequest(String action, String logCode) {
        SFLogger.log(context, LOG_TAG, action + " kérés (" + logCode + ")");
    }

    private void logCashRegisterError(String prefix, String detail) {
        SFLogger.log(context, LOG_TAG, prefix + ": " + detail);
    }

    /**
     * A kosár tételeinek átalakítása pénztárgép tételekké.
     * <p>
     * Ha ÁFA kulcs szerinti csoportosítás kell, vagy negatív árú tétel van, az ÁFA tábla alapján
     * csoportosított tételeket adja vissza.
     *
     * @param cart              A rendelés kosara
     * @param vatTable          ÁFA kulcsonkénti összegek
     * @param settings          Beállítás információk
     * @param toGo              Ha true, elviteles ÁFA kulcs
     * @param groupByVat        Ha true, ÁFA kulcs szerinti csoportosítás.
     * @return                  A tételek listája, vagy null hiba esetén.
     */
    public List<SFPTGItem> cartToItems(JSONObject cart, JSONObject vatTable, JSONObject settings, boolean toGo,
                                boolean groupByVat) {
        List<SFPTGItem> items = new ArrayList<>();
        // Set by any item with a negative price. It forces the VAT-table grouping at the end,
        // because checkForInvalidItems rejects negative item prices.
        boolean negativeDetected = false;
        // Sum of line amounts plus each item's service fee. It is used only for the 900,000 limit
        // check below.
        double billTotal = 0.0;
        try {
            // Cart entries are read in the order keys() returns them, and without grouping that is
            // also the item order passed to the device.
            Iterator<String> existingIds = cart.keys();
            while (existingIds.hasNext()) {
                String currentId = existingIds.next();
                JSONObject currentItem;
                // A cart entry that is not an object ends the whole conversion through the
                // JSONException handler below, which shows the generic bad-data popup.
                try {
                    currentItem = cart.getJSONObject(currentId);
                } catch (JSONException jsonException) {
                    throw new JSONException("");
                }
                int quantity;
                double price;
                // With multiplyPrice, the item's fullPrice becomes one line of quantity 1.
                // Otherwise discountedPrice is the unit price and quantity comes from the item. A
                // missing flag raises JSONException; a value that is not a Boolean fails the cast
                // and is shown by the generic Exception handler.
                if ((boolean)settings.get("multiplyPrice")) {
                    price = currentItem.getDouble("fullPrice");
                    quantity = 1;
                } else {
                    quantity = currentItem.getInt("quantity");
                    price = currentItem.getDouble("discountedPrice");
                }
                // Example: quantity 3, discountedPrice 500 and serviceFeeAmount 60 add 3*500+60 =
                // 1560. The total grows before the zero-price skip, so service fees of free items
                // still count toward the limit.
                billTotal += quantity * price + currentItem.getDouble("serviceFeeAmount");
                // Negative prices stay in the list for now, but they force grouping later.
                // Zero-price items are left out of the item list entirely.
                if (price < 0) {
                    negativeDetected = true;
                } else if (price == 0) continue;
                int vat;
                // A per-item prodToGo flag overrides the order-level toGo. Without it, a to-go
                // order uses vatToGo and falls back to 27 when the item lacks that key, while
                // other orders use vat.
                if (currentItem.has("prodToGo")) {
                    if (currentItem.getBoolean("prodToGo")) vat = currentItem.getInt("vatToGo");
                    else vat = currentItem.getInt("vat");
                } else {
                    if (toGo)
                        if (currentItem.has("vatToGo")) vat = currentItem.getInt("vatToGo");
                        else vat = 27;
                    else vat = currentItem.getInt("vat");
                }
                // name is required. So are vat or vatToGo, whichever the branch above reads; a
                // missing one aborts the conversion with the bad-data popup.
                items.add(new SFPTGItem(currentItem.getString("name"), price, vat, quantity));
            }
            // Totals above 899999 are rejected: 899999 passes, while 899999.5 or 900000 raise the
            // message that the generic handler below shows.
            if (billTotal > 899999) {
                throw new Exception("Blokk végösszege nem érheti el a 900.000 Ft.-ot!");
            }
        } catch (JSONException e) {
            messagePopup.showNegativeIcon("Hiba!", "Rossz pénztárgép-adatok a kód generálása közben!");
            return null;
        } catch (Exception e) {
            messagePopup.showNegativeIcon("Hiba!", e.getMessage());
            return null;
        }
        // Grouping replaces the per-item list with one TERMEK line per VAT rate taken from
        // vatTable. Item names, quantities and cart-derived prices are then not used.
        if (groupByVat || negativeDetected) items = vatServiceFeeTableToItems(vatTable, "TERMEK");
        // This check runs outside the try block, so an IllegalArgumentException from it reaches
        // the caller instead of becoming a popup.
        checkForInvalidItems(items);
        return items;
    }

    /**
     * Stops at the first item with a negative price and names its VAT rate in the message.
     */
    private static void checkForInvalidItems(List<SFPTGItem> items) {
        for (SFPTGItem item : items) {
            if (item.price < 0) {
                throw new IllegalArgumentException(
                    "Az " + item.vat + "%-os ÁFA kulcs értéke negatív!"
                );
            }
        }
    }

    /**
     * Sums price*quantity over both lists and skips null lists and null entries. For example,
     * items 2×450 and one service line of 90 give 990. sendToCashRegister uses the result only to
     * decide whether to send a sale.
     */
    private static double computeFiscalTotal(List<SFPTGItem> items, List<SFPTGItem> serviceItems) {
        double total = 0.0;
        if (items != null) {
            for (SFPTGItem item : items)
                if (item != null) total += item.price * item.quantity;
        }
        if (serviceItems != null) {
            for (SFPTGItem serviceItem : serviceItems)
                if (serviceItem != null) total += serviceItem.price * serviceItem.quantity;
        }
        return total;
    }

    /**
     * Prints a Cheers code on a non-fiscal slip through a Jalvelia handler. Only the V5 and V8
     * code types print; any other type is only logged. sendToCashRegister passes true as the last
     * argument when a sale will be sent after the slip. Failures are logged and shown through
     * postToMain, not thrown, so the sale that follows still goes ahead.
     */
    private void printCheersCodeNonFiscal(String cheersCode, String codeType,
                                           SFCardTransactionData cardData,
                                           boolean priorFiscalDocumentFollows) {
        if (!"V5".equals(codeType) && !"V8".equals(codeType)) {
            SFLogger.log(context, LOG_TAG, "A Cheers kód (" + cheersCode
                    + ") nem nyomtatható, " + codeType + " kódtípuson nem támogatott");
            return;
        }
        SFLogger.log(context, LOG_TAG, "Cheers kód nem adóügyi bizonylatra: " + cheersCode);
        try {
            new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences)
                    .printCheersCodeNonFiscal(cheersCode, cardData, priorFiscalDocumentFollows);
        } catch (Exception e) {
            logCashRegisterError("Cheers nem adóügyi bizonylat", e.getMessage());
            postToMain(() -> messagePopup.showNegativeIcon("Hiba!",
                    "A Cheers kódot nem sikerült kinyomtatni! " + e.getMessage()));
        }
    }

    /**
     * Reprints the last stored Cheers receipt as centered copy lines on a Jalvelia device, on the
     * caller's thread. An empty store throws before any connection is built. A RuntimeException
     * becomes a configuration-error message; any other exception is logged and rethrown unchanged.
     */
    public void reprintLastCheersCodeNonFiscal() throws Exception {
        List<String> lastReceipt = CheersStorage.loadLastCashRegisterReceipt(preferences);
        if (lastReceipt.isEmpty()) throw new Exception("Nincs újranyomtatható Cheers kód.");
        SFLogger.log(context, LOG_TAG, "Cheers kód újranyomtatás kérés");
        try {
            new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences)
                    .printCenteredNonFiscal(CheersCode.buildCopyLines(lastReceipt));
        } catch (RuntimeException e) {
            logCashRegisterError("Cheers kód újranyomtatás", String.valueOf(e));
            throw new Exception("Valószinűleg hibás a konfiguráció a pénztárgép beállításainál");
        } catch (Exception e) {
            logCashRegisterError("Cheers kód újranyomtatás", e.getMessage());
            throw e;
        }
    }

    /**
     * Turns a table keyed by VAT-rate strings into one item per rate, with the amount rounded to a
     * whole number and quantity 1, sorted by ascending rate. Example: {"27": 1234.6, "5": 0.4,
     * "18": 300} gives 18→300 and 27→1235, while 5 rounds to 0 and is dropped, as are negative or
     * non-numeric amounts. A key that is not an integer throws NumberFormatException out of this
     * method.
     */
    private static List<SFPTGItem> vatServiceFeeTableToItems(JSONObject table, String itemName) {
        final Map<Integer, SFPTGItem> vatGroup = new HashMap<>();
        Iterator<String> vatRates = table.keys();
        while (vatRates.hasNext()) {
            String vatRate = vatRates.next();
            int vatInt = Integer.parseInt(vatRate);
            double amount = table.optDouble(vatRate, 0.00);
            int amountRounded = (int)Math.round(amount);
            if (amountRounded > 0) {
                vatGroup.put(vatInt, new SFPTGItem(itemName, amountRounded, vatInt,1));
            }
        }
        // Sorting by rate makes the output order independent of the HashMap. For example, rates
        // 27, 5 and 18 come out as 5, 18, 27.
        return vatGroup.values().stream()
                .sorted((itemLeft, itemRight) -> Integer.compare(itemLeft.vat, itemRight.vat))
                .collect(Collectors.toList());
    }

    /**
     * Ellenőrzi, hogy minden megadott fizetőeszközhöz tartozik-e szimbólum.
     *
     * @param payments          A megadott fizetőeszközök.
     * @param paymentSymbols  	Fizetőeszköz neve (kisbetűvel) és a hozzá tartozó szimbólum.
     * @return                  true, ha mindegyik létezik; különben hibaüzenet és false.
     */
    private boolean checkPaymentAvailable(JSONObject payments, Map<String, String> paymentSymbols) {
        // An empty payments object makes names() return null. The resulting exception is also
        // caught below, so the check fails with a popup.
        JSONArray paymentsArray = payments.names();
        try {
            for (int i = 0; i < paymentsArray.length(); i++) {
                String paymentItem = paymentsArray.getString(i);
                // The lookup uses the lower-cased payment name, so symbol maps must hold
                // lower-case keys.
                if (paymentSymbols.get(paymentItem.toLowerCase()) == null) {
                    throw new Exception("Nem létező fizetőeszköz: " + paymentsArray.getString(i));
                }
            }
        } catch (Exception e) {
            messagePopup.showNegativeIcon("Hiba!", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Ellenőrzi, hogy minden megadott fizetőeszközhöz tartozik-e CashCube fizetési mód.
     *
     * @param payments          A megadott fizetőeszközök.
     * @param paymentSymbols  	Fizetőeszköz neve (kisbetűvel) és a hozzá tartozó fizetési mód.
     * @return                  true, ha mindegyik létezik; különben hibaüzenet és false.
     */
    private boolean checkPaymentAvailableCC(JSONObject payments,
                                            Map<String, SFCashRegCashCube.PaymentMethod> paymentSymbols) {
        // Same check as checkPaymentAvailable, run against the CashCube payment-method map.
        JSONArray paymentsArray = payments.names();
        try {
            for (int i = 0; i < paymentsArray.length(); i++) {
                String paymentItem = paymentsArray.getString(i);
                if (paymentSymbols.get(paymentItem.toLowerCase()) == null) {
                    throw new Exception("Nem létező fizetőeszköz: " + paymentsArray.getString(i));
                }
            }
        } catch (Exception e) {
            messagePopup.showNegativeIcon("Hiba!", e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * A rendelés elküldése pénztárgépre.
     * A kód típusa alapján példányosítja a megfelelő pénztárgépet vezérlő objektumot.
     *
     * @param jsonDataString    JSON string, amely mindenképpen kell, hogy tartalmazza a pénztárgép típusát
     *                          (nem feltétlenül ez megy át pénztárgépre).
     */
    @Override
    public void sendToCashRegister(String jsonDataString) {
        JSONObject settings;
        String codeType;
        // The input flag, which defaults to true when absent. It decides whether the follow-up
        // action runs after a sale that is sent or skipped.
        boolean afterSuccess = false;
        // Set only by branches whose handler returns a result; see the check at the end.
        boolean success = false;
        JSONObject cart;
        boolean orderToGo;
        JSONObject payments;
        String receiptNumber;
        JSONObject vatTable;
        JSONObject serviceFeeTable;
        boolean groupByVat;
        SFCardTransactionData cardData = null;
        SFFiscalReceiptData fiscalReceiptData = null;
        // The pending Cheers code is taken before the input is parsed, so it is consumed even when
        // parsing fails and the method returns early.
        String pendingCheersCode = CheersCode.consumePendingCashRegisterCode();
        try {
            JSONObject jsonData = new JSONObject(jsonDataString);
            // pageSettings also caches these settings for the later bankcard-slip path.
            settings = pageSettings(jsonData);
            // Upper-casing makes the settings value case-insensitive. An override from
            // applyCodeOverride is used exactly as stored.
            codeType = settings.getString("enum").toUpperCase();
            afterSuccess = jsonData.optBoolean("afterSuccess", true);
            cart = jsonData.getJSONObject("cart");
            // orderToGo, payments, receiptNumber, vatTable, serviceFeeTable and
            // settings.groupByVat are all required. A missing one ends the send with the bad-data
            // popup, before anything is printed.
            orderToGo = jsonData.getBoolean("orderToGo");
            payments = jsonData.getJSONObject("payments");
            receiptNumber = jsonData.getString("receiptNumber");
            vatTable = jsonData.getJSONObject("vatTable");
            serviceFeeTable = jsonData.getJSONObject("serviceFeeTable");
            groupByVat = settings.getBoolean("groupByVat");
            // Card data is optional: it is built only when currentOrder.meta.bankcardData exists.
            // Once that object is present, every listed field is required, and a missing one
            // aborts the whole send.
            if (jsonData.has("currentOrder")) {
                JSONObject currentOrder = jsonData.getJSONObject("currentOrder");
                JSONObject meta = currentOrder.getJSONObject("meta");
                if (meta.has("bankcardData")) {
                    JSONObject cData = meta.getJSONObject("bankcardData");
                    cardData = new SFCardTransactionData();
                    cardData.title = cData.getString("title");
                    cardData.cardType = cData.getString("cardType");
                    cardData.cardNumber = cData.getString("cardNumber");
                    cardData.amount = cData.getString("amount");
                    cardData.tipAmount = cData.getString("tipAmount");
                    cardData.TID = cData.getString("TID");
                    cardData.MID = cData.getString("MID");
                    cardData.transactionReference = cData.getString("transactionReference");
                    cardData.authCode = cData.getString("authCode");
                    cardData.SZEPpocketName = cData.getString("SZEPpocketName");
                    cardData.SZEPbalance = cData.getString("SZEPbalance");
                }
            }
        } catch (JSONException e) {
            messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!");
            return;
        }
        // On bad cart data or an over-limit total, cartToItems shows its own popup and returns
        // null.
        List<SFPTGItem> items = cartToItems(cart, vatTable, settings, orderToGo, groupByVat);
        // Service fees always come from serviceFeeTable as SZERVIZDIJ lines, one per VAT rate,
        // whether or not the products are grouped.
        List<SFPTGItem> serviceFeeItems = vatServiceFeeTableToItems(serviceFeeTable, "SZERVIZDIJ");
        double fiscalTotal = 0;
        if (items != null) {
            fiscalTotal = computeFiscalTotal(items, serviceFeeItems);
        }
        // Üres kosár vagy nem pozitív végösszeg esetén nincs mit értékesíteni.
        boolean shouldSaleBeSkipped = items == null || cart.length() == 0
                || (items.isEmpty() && serviceFeeItems.isEmpty()) || fiscalTotal <= 0;
        // The Cheers slip is printed before anything else, even when the sale is skipped. It gets
        // the effective code type, so its V5/V8 check uses the overridden type.
        if (pendingCheersCode != null) {
            printCheersCodeNonFiscal(pendingCheersCode, applyCodeOverride(codeType), cardData,
                    !shouldSaleBeSkipped);
        }
        // A null item list means cartToItems has already reported the error, so no follow-up runs.
        if (items == null) return;
        if (shouldSaleBeSkipped) {
            SFLogger.log(context, LOG_TAG, "Értékesítés kihagyva: üres kosár vagy nem pozitív "
                    + "végösszeg (cartSize=" + cart.length() + ", items=" + items.size()
                    + ", serviceItems=" + serviceFeeItems.size() + ", total=" + fiscalTotal + ")");
            // A skipped sale still counts as finished: the follow-up runs, with no fiscal data.
            if (afterSuccess) afterSuccess(null);
            return;
        }
        try {
            // From here on, codeType holds the effective type used for both the log line and the
            // switch.
            codeType = applyCodeOverride(codeType);
            logCashRegisterRequest("Értékesítés", codeType);
            switch (codeType) {
                // ELCOM2 is built from the context rather than from a connection and receives the
                // receiptNumber.
                case "ELCOM2":
                    SFCashRegElcom2 elcom2Object = new SFCashRegElcom2(context, preferences, spinnerController,
                                                                       messagePopup);
                    // A vendor with a payment-symbol map is called only when every payment name is
                    // known to it. Otherwise the popup from the check is the only outcome.
                    if (checkPaymentAvailable(payments, SFCashRegElcom2.paymentSymbols)) {
                        elcom2Object.createReceipt(items, serviceFeeItems, payments, receiptNumber,
                                                   afterSuccess);
                    }
                    break;
                case "ELCOM":
                case "DATECS":
                case "JOTAK10":
                case "JOTAE":
                    SFCashRegElcom elcomObject = null;
                    SFCashRegJota2 jota2Object = null;
                    // ELCOM and DATECS use the connection-based Elcom handler without a payment
                    // check. JOTAK10 and JOTAE use the context-based Jota2 handler.
                    if (!Objects.equals(codeType, "DATECS") && !Objects.equals(codeType, "ELCOM")) {
                        jota2Object = new SFCashRegJota2(context, preferences, spinnerController, messagePopup);
                        // Jota2 picks its keys by the settings' code type, so it gets the overridden one.
                        settings.put("enum", codeType);
                        if (checkPaymentAvailable(payments, SFCashRegJota2.paymentSymbols)) {
                            jota2Object.generate_from_cart(items, serviceFeeItems,  payments, settings, afterSuccess);
                        }
                    } else {
                        elcomObject = new SFCashRegElcom(createAEEConnection(), messagePopup);
                        elcomObject.generate_from_cart(items, serviceFeeItems, settings, afterSuccess);
                    }
                    break;
                // JOTA, OPTIMA and FISCAL, like ELCOM and DATECS, have no payment check and
                // receive no payments object.
                case "JOTA":
                    SFCashRegJota jotaObject = new SFCashRegJota(createAEEConnection(), messagePopup);
                    jotaObject.generate_from_cart(items, serviceFeeItems, settings, afterSuccess);
                    break;
                case "OPTIMA":
                    SFCashRegOptima optimaObject = new SFCashRegOptima(createAEEConnection(), messagePopup);
                    optimaObject.generate_from_cart(items, serviceFeeItems,  settings, afterSuccess);
                    break;
                case "SENTO":
                    SFCashRegSento sentoObject = new SFCashRegSento(createAEEConnection(), messagePopup);
                    if (checkPaymentAvailable(payments, SFCashRegSento.paymentSymbols)) {
                        sentoObject.generate_from_cart(items, serviceFeeItems, payments, settings, afterSuccess);
                    }
                    break;
                case "FISCAL":
                    SFCashRegFiscal fiscalObject = new SFCashRegFiscal(createAEEConnection(), messagePopup);
                    fiscalObject.generate_from_cart(items, serviceFeeItems, settings,afterSuccess);
                    break;
                // CC and CASHCUBE share one handler and are checked against its PaymentMethod map
                // through checkPaymentAvailableCC.
                case "CC":
                case "CASHCUBE":
                    SFCashRegCashCube ccObject = new SFCashRegCashCube(createAEEConnection(), messagePopup);
                    if (checkPaymentAvailableCC(payments, SFCashRegCashCube.paymentSymbols)) {
                        ccObject.generate_from_cart(items, serviceFeeItems, payments, receiptNumber, afterSuccess);
                    }
                    break;
                case "SIMPLE":
                case "WIFI":
                case "V5":
                case "V8":
                    // Ezek a kódtípusok azonos Jalvelia kezelést kapnak.
                    if (checkPaymentAvailable(payments, SFCashRegJalvelia.paymentSymbols)) {
                        SFCashRegJalvelia jalveliaPtgObject = new SFCashRegJalvelia(createAEEConnection(), messagePopup,
                                                                              preferences);
                        // Jalvelia receives both the cart items and the VAT-grouped product list,
                        // plus the card data and the code type that selected it.
                        success = jalveliaPtgObject.generate_from_cart(items,
                                vatServiceFeeTableToItems(vatTable, "TERMEK"),
                                serviceFeeItems,payments, receiptNumber, settings, cardData, codeType);
                    }
                    break;
                case "SAM4SA":
                    // SAM4SA gets the VAT-grouped products alongside the items. It is called
                    // without the afterSuccess flag, and its result is not used.
                    SFCashRegSAM4SA sam4sa = new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                    List<SFPTGItem> products = vatServiceFeeTableToItems(vatTable, "TERMEK");
                    sam4sa.generate_from_cart(items, products, serviceFeeItems, payments, receiptNumber,
                                              settings, cardData);
                    break;
                // SAM4S, SAM4S2 and SAM4S3 skip the payment check here. SAM4S2 and SAM4S3 also
                // receive the context.
                case "SAM4S":
                    SFCashRegSam4s sam4sPtgObject = new SFCashRegSam4s(createAEEConnection());
                    sam4sPtgObject.generate_from_cart(items, serviceFeeItems, payments, receiptNumber,
                                                      cardData, afterSuccess);
                    break;
                case "SAM4S2":
                case "SAM4S3":
                    SFCashRegSam4s2 sam4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(), messagePopup);
                    sam4s2PtgObject.generate_from_cart(items, serviceFeeItems, payments, receiptNumber,
                                                       cardData, afterSuccess, context);
                    break;
                case "V7A":
                    // V7A builds its handler from the context and preferences instead of from
                    // createAEEConnection.
                    SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                    List<SFPTGItem> vatTableItems = vatServiceFeeTableToItems(vatTable, "TERMEK");
                    boolean generated = jalveliaV7aObject.generate_from_cart(items, vatTableItems, serviceFeeItems,
                            payments, receiptNumber, cardData);
                    success = generated;
                    if (generated) {
                        // On success, the V7A handler's last receipt result is turned into fiscal
                        // data, which afterSuccess later passes to MainActivity.
                        fiscalReceiptData = SFFiscalReceiptData.fromAeeResult(
                                jalveliaV7aObject.getLastReceiptResult(),
                                preferences);
                    }
                    break;
                default:
                    // An unknown code type shows a popup directly on the calling thread. success
                    // stays false, so no follow-up runs.
                    messagePopup.showNegativeIcon("Hiba!", "Nem létezik " + codeType + " típusú kód!");
                    break;
            }
        } catch (JSONException e) {
            postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
        } catch (RuntimeException e) {
            postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                                                                    "pénztárgép beállításainál"));
        } catch (Exception e) {
            postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
        }
        // Only the Jalvelia branch (SIMPLE, WIFI, V5, V8) and V7A ever set success. The other
        // vendors receive the afterSuccess flag and handle it themselves, so for them this block
        // does not run.
        if (success && afterSuccess) {
            afterSuccess(fiscalReceiptData);
        }
    }

    /**
     * Pénztárgép napnyitás parancsának küldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendDayOpen(String jsonDataString) {
        // Runs on a new thread on each call, so popups go through postToMain. Both forint and euro
        // are required even though only the Jalvelia and SAM4SA handlers receive the euro amount.
        // There is no separate RuntimeException handler here, so those errors show their own
        // message.
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                String cashForint = jsonData.getString("forint");
                String cashEuro = jsonData.getString("euro");
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Napnyitás", codeType);
                // Handled types: SIMPLE, WIFI, V5, V8, SAM4SA, SAM4S2, SAM4S3 and V7A.
                switch (codeType) {
                    case "SIMPLE":
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject = new SFCashRegJalvelia(createAEEConnection(),
                                                                              messagePopup, preferences);
                        jalveliaPtgObject.generate_day_open(cashForint, cashEuro);
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        sam4saPtgObject.generate_day_open(cashForint, cashEuro);
                        break;
                    case "SAM4S2":
                    case "SAM4S3":
                        SFCashRegSam4s2 sam4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(), messagePopup);
                        sam4s2PtgObject.generate_day_open(cashForint);
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_day_open(cashForint);
                        break;
                    default:
                        // The lambda needs an effectively final copy because codeType was
                        // reassigned above.
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    /**
     * Pénztárgép napzárás parancsának küldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendDayClose(String jsonDataString) {
        // Needs no amounts. It handles the same code types as sendDayOpen, and it also has the
        // RuntimeException handler.
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Napzárás", codeType);
                switch (codeType) {
                    case "SIMPLE":
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject = new SFCashRegJalvelia(createAEEConnection(),
                                messagePopup, preferences);
                        jalveliaPtgObject.generate_day_close();
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(),
                                messagePopup, preferences);
                        sam4saPtgObject.generate_day_close();
                        break;
                    case "SAM4S2":
                    case "SAM4S3":
                        SFCashRegSam4s2 sam4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(),
                                messagePopup);
                        sam4s2PtgObject.generate_day_close();
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_day_close();
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    /**
     * Pénztárgéphez befizetési parancs küldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendPayIn(String jsonDataString) {
        // forint, reason and paymentMethod are all required, even where a handler ignores some of
        // them. SIMPLE is not handled here, unlike in day open and close.
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                String forint = jsonData.getString("forint");
                String reason = jsonData.getString("reason");
                String paymentMethod = jsonData.getString("paymentMethod");
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Befizetés", codeType);
                switch (codeType) {
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject =
                                new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
                        // Argument orders differ by handler: Jalvelia takes amount and reason,
                        // SAM4S and SAM4S2 take method, reason and amount, and V7A takes amount,
                        // reason and method.
                        jalveliaPtgObject.generate_pay_in(forint, reason);
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject =
                            new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        // SAM4SA gets the reason through formatSam4saReason, so a numeric reason
                        // such as 7 is sent as 07.
                        sam4saPtgObject.generate_pay_in(forint, formatSam4saReason(reason), paymentMethod);
                        break;
                    case "SAM4S":
                        SFCashRegSam4s sam4sPtgObject = new SFCashRegSam4s(createAEEConnection());
                        sam4sPtgObject.generate_pay_in(paymentMethod, reason, forint);
                        break;
                    case "SAM4S2":
                    case "SAM4S3":
                        SFCashRegSam4s2 sam4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(), messagePopup);
                        sam4s2PtgObject.generate_pay_in(paymentMethod, reason, forint);
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_pay_in(forint, reason, paymentMethod);
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    /**
     * Pénztárgéphez kifizetési parancs küldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendPayOut(String jsonDataString) {
        // Mirrors sendPayIn with the same code types, required inputs and handler argument orders.
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                String forint = jsonData.getString("forint");
                String reason = jsonData.getString("reason");
                String paymentMethod = jsonData.getString("paymentMethod");
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Kifizetés", codeType);
                switch (codeType) {
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject =
                                new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
                        jalveliaPtgObject.generate_pay_out(forint, reason);
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        sam4saPtgObject.generate_pay_out(forint, formatSam4saReason(reason), paymentMethod);
                        break;
                    case "SAM4S":
                        SFCashRegSam4s sam4sPtgObject = new SFCashRegSam4s(createAEEConnection());
                        sam4sPtgObject.generate_pay_out(paymentMethod, reason, forint);
                        break;
                    case "SAM4S2":
                    case "SAM4S3":
                        SFCashRegSam4s2 sam4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(), messagePopup);
                        sam4s2PtgObject.generate_pay_out(paymentMethod, reason, forint);
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_pay_out(forint, reason, paymentMethod);
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    /**
     * Pénztárgép blokk újranyomtatás parancsának küldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendReprint(String jsonDataString) {
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                String daynumber = jsonData.getString("daynumber");
                // The input key for the receipt number is blokknumber. Only WIFI, V5, V8, SAM4SA
                // and V7A are handled.
                String blocknumber = jsonData.getString("blokknumber");
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Blokk újranyomtatás", codeType);
                switch (codeType) {
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject = new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
                        jalveliaPtgObject.generate_reprint(daynumber, blocknumber);
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        sam4saPtgObject.generate_reprint(daynumber, blocknumber);
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_reprint(daynumber, blocknumber);
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    /**
     * Pénztárgép lekérdezés parancsának küldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendInquiry(String jsonDataString) {
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                String reportType = jsonData.getString("type");
                // daynumber is optional and defaults to "0". The SAM4SA branch instead uses the
                // optional dateFrom, dateTo, clNrFrom, clNrTo and zrcopyClNr fields.
                String daynumber = jsonData.optString("daynumber", "0");
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Lekérdezés", codeType);
                switch (codeType) {
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject = new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
                        jalveliaPtgObject.generate_inquiry(daynumber, reportType);
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject =
                            new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        String dateFrom = jsonData.optString("dateFrom", "");
                        String dateTo = jsonData.optString("dateTo", "");
                        String clNrFrom = jsonData.optString("clNrFrom", "");
                        String clNrTo = jsonData.optString("clNrTo", "");
                        String zrcopyClNr = jsonData.optString("zrcopyClNr", "");
                        sam4saPtgObject.generate_query(reportType, dateFrom, dateTo, clNrFrom, clNrTo, zrcopyClNr);
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_inquiry(daynumber, reportType);
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba", e.getMessage()));
            }
        }).start();
    }

    /**
     * Pénztárgép sztornó parancs küldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendStorno(String jsonDataString) {
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                String daynumber = jsonData.getString("daynumber");
                String blocknumber = jsonData.getString("blokknumber");
                String reason = jsonData.getString("reason");
                // Only daynumber, blokknumber and reason are required. The optional fields are
                // used only by the SAM4SA and V7A branches.
                String saleDate = jsonData.optString("date", "");
                String saleTime = jsonData.optString("time", "");
                String cashRegisterNumber = jsonData.optString("cashregisternumber", "");
                String paymentMethod = jsonData.optString("paymentMethod", "");
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Sztornó", codeType);
                switch (codeType) {
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject =
                                new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
                        jalveliaPtgObject.generate_storno(daynumber, blocknumber, reason);
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(),
                                                          messagePopup, preferences);
                        sam4saPtgObject.generate_storno(daynumber, blocknumber, saleDate, saleTime,
                                                        cashRegisterNumber, reason, paymentMethod);
                        break;
                    case "SAM4S":
                        SFCashRegSam4s sm4sPtgObject = new SFCashRegSam4s(createAEEConnection());
                        // SAM4S, SAM4S2 and SAM4S3 get the whole jsonData and read their own
                        // fields from it.
                        sm4sPtgObject.generate_storno(jsonData);
                        break;
                    case "SAM4S2":
                    case "SAM4S3":
                        SFCashRegSam4s2 sm4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(), messagePopup);
                        sm4s2PtgObject.generate_storno(jsonData);
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_storno(cashRegisterNumber, daynumber, blocknumber, saleDate,
                                                        reason, paymentMethod);
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    /**
     * Üvegvisszaváltás parancsának elküldése.
     *
     * @param jsonDataString    A szabványosított JSONObject pénztárgép adatokkal.
     */
    @Override
    public void sendBottle(String jsonDataString) {
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings  = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                // All five counts are required strings and are passed on unparsed. The Jalvelia
                // and SAM4SA handlers also receive the settings object.
                String db50 = jsonData.getString("db50");
                String ft0 = jsonData.getString("ft0");
                String ft5 = jsonData.getString("ft5");
                String ft18 = jsonData.getString("ft18");
                String ft27 = jsonData.getString("ft27");
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Üvegvisszaváltás", codeType);
                switch (codeType) {
                    // Of the Jalvelia code types, only V8 supports bottle return.
                    case "V8":
                        SFCashRegJalvelia jalveliaObject = new SFCashRegJalvelia(createAEEConnection(),
                                                                           messagePopup, preferences);
                        jalveliaObject.generate_bottle(settings, db50, ft0, ft5, ft18, ft27);
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        sam4saPtgObject.generate_bottle(settings, db50, ft0, ft5, ft18, ft27);
                        break;
                    case "SAM4S":
                        SFCashRegSam4s sm4sPtgObject = new SFCashRegSam4s(createAEEConnection());
                        sm4sPtgObject.generate_bottle(db50, ft0, ft5, ft18, ft27);
                        break;
                    case "SAM4S2":
                    case "SAM4S3":
                        SFCashRegSam4s2 sm4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(), messagePopup);
                        sm4s2PtgObject.generate_bottle(db50, ft0, ft5, ft18, ft27);
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_bottle(db50, ft0, ft5, ft18, ft27);
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!",
                        "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    @Override
    public void sendTest(String jsonDataString) {
        // Covers the widest set of code types; several handlers get the full jsonData rather than
        // extracted fields.
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Teszt", codeType);
                switch (codeType) {
                    case "WIFI":
                    case "V5":
                    case "V8":
                        SFCashRegJalvelia jalveliaPtgObject =
                                new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
                        jalveliaPtgObject.generate_test();
                        break;
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        sam4saPtgObject.generate_test();
                        break;
                    case "ELCOM":
                    case "DATECS":
                        SFCashRegElcom elcomObject = new SFCashRegElcom(createAEEConnection(), messagePopup);
                        elcomObject.generate_test(jsonData);
                        break;
                    case "ELCOM2":
                        // Elcom2 and Jota2 are built without a spinner controller here, unlike in
                        // sendToCashRegister.
                        SFCashRegElcom2 elcom2Object = new SFCashRegElcom2(context, preferences, null, messagePopup);
                        elcom2Object.generate_test(jsonData);
                        break;
                    case "JOTA":
                        SFCashRegJota jotaObject = new SFCashRegJota(createAEEConnection(), messagePopup);
                        jotaObject.generate_test(jsonData);
                        break;
                    case "JOTAK10":
                    case "JOTAE":
                        SFCashRegJota2 jota2Object = new SFCashRegJota2(context, preferences, null, messagePopup);
                        // settings is the object held inside jsonData, so writing the effective
                        // type into it makes generate_test see the overridden type. The copy
                        // cached by pageSettings keeps the original value.
                        settings.put("enum", codeType);
                        jota2Object.generate_test(jsonData);
                        break;
                    case "SENTO":
                        SFCashRegSento sentoObject = new SFCashRegSento(createAEEConnection(), messagePopup);
                        sentoObject.generate_test(jsonData);
                        break;
                    case "CC":
                    case "CASHCUBE":
                        SFCashRegCashCube ccObject = new SFCashRegCashCube(createAEEConnection(), messagePopup);
                        ccObject.generate_test();
                        break;
                    case "OPTIMA":
                        SFCashRegOptima optimaObject = new SFCashRegOptima(createAEEConnection(), messagePopup);
                        optimaObject.generate_test(jsonData);
                        break;
                    case "FISCAL":
                        SFCashRegFiscal fiscalObject = new SFCashRegFiscal(createAEEConnection(), messagePopup);
                        fiscalObject.generate_test(jsonData);
                        break;
                    case "SAM4S":
                        SFCashRegSam4s sam4sPtgObject = new SFCashRegSam4s(createAEEConnection());
                        sam4sPtgObject.generate_test();
                        break;
                    case "SAM4S2":
                    case "SAM4S3":
                        SFCashRegSam4s2 sam4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(), messagePopup);
                        sam4s2PtgObject.generate_test();
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_test();
                        break;
                    default:
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba az átküldött adatokban!"));
            } catch (NumberFormatException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hibás az adatok formátuma!"));
            } catch (RuntimeException e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    @Override
    public void sendSimplifiedInvoice(String jsonDataString) {
        try {
            JSONObject jsonData = new JSONObject(jsonDataString);
            JSONObject settings = pageSettings(jsonData);
            String codeType = settings.getString("enum").toUpperCase();
            JSONObject customer = jsonData.getJSONObject("invoiceData").getJSONObject("customer");
            JSONArray itemsArray = jsonData.getJSONObject("invoiceData").getJSONArray("items");
            // orderId is optional; only a positive id lets fiscal data be forwarded.
            int orderId = jsonData.optInt("orderId", 0);
            List<SFPTGItem> items = new ArrayList<>();
            // Each invoice item needs name, price, vat and quantity. The price is used as given,
            // without rounding.
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemJson = itemsArray.getJSONObject(i);

                String name = itemJson.getString("name");
                double price = itemJson.getDouble("price");
                int vat = itemJson.getInt("vat");
                int quantity = itemJson.getInt("quantity");

                SFPTGItem item = new SFPTGItem(name, price, vat, quantity);
                items.add(item);
            }
            // The override is applied after the items are built, so bad item data is reported the
            // same way for every device.
            codeType = applyCodeOverride(codeType);
            logCashRegisterRequest("Egyszerűsített számla", codeType);
            boolean invoiceGenerated = false;
            SFFiscalReceiptData fiscalReceiptData = null;
            switch (codeType) {
                case "SAM4S3":
                    SFCashRegSam4s2 sam4s2PtgObject = new SFCashRegSam4s2(createAEEConnection(),
                                                                          messagePopup);
                    sam4s2PtgObject.generate_simplified_invoice(customer, items);
                    // The SAM4S3 handler returns no result, so reaching this line counts as
                    // success; its failures arrive as exceptions.
                    invoiceGenerated = true;
                    break;
                case "V7A":
                    SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                    invoiceGenerated = jalveliaV7aObject.generate_simplified_invoice(customer, items);
                    if (invoiceGenerated) {
                        fiscalReceiptData = SFFiscalReceiptData.fromAeeResult(
                                jalveliaV7aObject.getLastReceiptResult(),
                                preferences);
                    }
                    break;
                default:
                    messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + codeType + " kódtípushoz!");
                    break;
            }
            // Fiscal data is forwarded only for a V7A invoice with a result and a positive
            // orderId. Every other case, including a SAM4S3 success, reports only a boolean.
            if (invoiceGenerated && fiscalReceiptData != null && orderId > 0) {
                notifySimplifiedInvoiceFiscalReceipt(fiscalReceiptData);
            } else {
                notifySimplifiedInvoiceComplete(invoiceGenerated);
            }
        } catch (JSONException e) {
            messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!");
            notifySimplifiedInvoiceComplete(false);
        } catch (Exception e) {
            messagePopup.showNegativeIcon("Hiba", e.getMessage());
            notifySimplifiedInvoiceComplete(false);
        }
    }

    /**
     * Both notify helpers do nothing when no MainActivity can be resolved.
     */
    private void notifySimplifiedInvoiceComplete(boolean success) {
        MainActivity mainActivity = resolveMainActivity();
        if (mainActivity != null) mainActivity.notifySimplifiedInvoiceComplete(success);
    }

    private void notifySimplifiedInvoiceFiscalReceipt(SFFiscalReceiptData fiscalReceiptData) {
        MainActivity mainActivity = resolveMainActivity();
        if (mainActivity != null)
            mainActivity.notifySimplifiedInvoiceFiscalReceipt(fiscalReceiptData);
    }

    /**
     * Only SAM4SA and V7A can cancel an open receipt. Unlike the other background commands, every
     * failure is also written to the log.
     */
    public void sendReceiptCancel(String jsonDataString) {
        new Thread(() -> {
            try {
                JSONObject jsonData = new JSONObject(jsonDataString);
                JSONObject settings = pageSettings(jsonData);
                String codeType = settings.getString("enum").toUpperCase();
                codeType = applyCodeOverride(codeType);
                logCashRegisterRequest("Nyugta megszakítás", codeType);
                switch (codeType) {
                    case "SAM4SA":
                        SFCashRegSAM4SA sam4saPtgObject = new SFCashRegSAM4SA(createAEEConnection(), messagePopup, preferences);
                        sam4saPtgObject.generate_receipt_cancel();
                        break;
                    case "V7A":
                        SFCashRegJalveliaV7A jalveliaV7aObject = new SFCashRegJalveliaV7A(context, preferences);
                        jalveliaV7aObject.generate_receipt_cancel();
                        break;
                    default:
                        logCashRegisterError("Nyugta megszakítás", "nem támogatott kódtípus (" + codeType + ")");
                        String finalCodeType = codeType;
                        postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + finalCodeType + " kódtípushoz!"));
                        break;
                }
            } catch (JSONException e) {
                logCashRegisterError("Nyugta megszakítás", "hiba a beérkező adatokban");
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Hiba a beérkező adatokban!"));
            } catch (RuntimeException e) {
                logCashRegisterError("Nyugta megszakítás", "konfigurációs hiba");
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", "Valószinűleg hibás a konfiguráció a " +
                        "pénztárgép beállításainál"));
            } catch (Exception e) {
                logCashRegisterError("Nyugta megszakítás", e.getMessage());
                postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
            }
        }).start();
    }

    /**
     * Prints a card-terminal slip and picks the device through resolveBankcardPrintCodeType, not
     * from JSON input. Returns true only when the V8 or V7A handler call finished without an
     * exception. An unsupported type shows a popup on the calling thread and returns false.
     */
    public boolean printBankcardResponseLines32(List<String> receiptLines32) {
        try {
            List<String> printedReceiptLines32 = selectBankcardReceiptLines(receiptLines32);
            String codeType = resolveBankcardPrintCodeType();
            switch (codeType) {
                case "V8":
                    SFCashRegJalvelia jalveliaObject = new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
                    jalveliaObject.printBankcardResponseLines32(receiptLines32);
                    return true;
                case "V7A":
                    new SFCashRegJalveliaV7A(context, preferences)
                            .printBankcardResponseLines32(printedReceiptLines32);
                    return true;
                default:
                    messagePopup.showNegativeIcon("Hiba!", "Ez a parancs nem támogatott " + codeType + " kódtípushoz!");
                    break;
            }
        } catch (Exception e) {
            postToMain(() -> messagePopup.showNegativeIcon("Hiba!", e.getMessage()));
        }
        return false;
    }

    /**
     * A V7A connection type decides the result on its own. Otherwise the code type comes from the
     * settings cached by an earlier pageSettings call, with the override applied. Settings that
     * cannot be parsed or have no enum throw JSONException.
     */
    private String resolveBankcardPrintCodeType() throws JSONException {
        String connectionType = preferences.getString("cashregister_connection_type", "bluetooth");
        if ("aeeprinter_jalvelia_v7a".equals(connectionType)) return "V7A";
        JSONObject settings = new JSONObject(preferences.getString("ORDER_PAGE_SETTINGS", ""));
        String codeType = settings.getString("enum").toUpperCase();
        return applyCodeOverride(codeType);
    }

    private List<String> selectBankcardReceiptLines(List<String> receiptLines32) {
        // V7A esetén a 42 karakteres sorokat nyomtatja, ha vannak; egyébként a 32 karakteres sorokat.
        if (!usesV7aBankcardPrint()) return receiptLines32;
        List<String> printedReceiptLines42 = OTPResponse.getMatchingReceiptLines42(receiptLines32);
        return printedReceiptLines42.isEmpty() ? receiptLines32 : printedReceiptLines42;
    }

    /**
     * Any settings error counts as not V7A, so the 32-character lines are used.
     */
    private boolean usesV7aBankcardPrint() {
        try {
            return "V7A".equals(resolveBankcardPrintCodeType());
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * This always targets a Jalvelia device through the configured connection, whatever code type is
     * set.
     */
    public void sendCollectorsToJalvelia(int choice) {
        SFCashRegJalvelia jalveliaObject = new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
        jalveliaObject.collector_setter(choice);
    }

    /**
     * This always targets a Jalvelia device through the configured connection, whatever code type is
     * set.
     */
    public void sendAdvertisementToJalvelia(String footer, String adv) {
        SFCashRegJalvelia jalveliaObject = new SFCashRegJalvelia(createAEEConnection(), messagePopup, preferences);
        jalveliaObject.advertisement_setter(footer, adv);
    }

    /**
     * Builds a new connection object on each call from cashregister_connection_type. Any value not
     * listed, including the default bluetooth, gives SFBTConnection. Every connection gets the
     * same context, preferences, spinner and popup.
     */
    public SFConnection createAEEConnection() {
        String ConnectionType = preferences.getString("cashregister_connection_type", "bluetooth");
        SFConnection aeeConnection;
        switch (ConnectionType) {
            case "serial_imin":
                aeeConnection = new SFSerialConnectionIMIN(context, preferences, spinnerController,
                                                            messagePopup);
                break;
            case "serial_smartbox":
                aeeConnection = new SFSerialConnectionSmartBOX(context, preferences,
                                                               spinnerController, messagePopup);
                break;
            case "serial_prolific":
                aeeConnection = new SFSerialConnectionProlific(context, preferences,
                                                               spinnerController, messagePopup);
                break;
            case "aeeprinter_sam4s_android":
                aeeConnection = new SFHTTPConnection(context, preferences, spinnerController,
                                                     messagePopup);
                break;
            case "aeeprinter_sam4s_windows":
                aeeConnection = new SFSocketConnection(context, preferences, spinnerController,
                                                       messagePopup);
                break;
            default:
                aeeConnection = new SFBTConnection(context, preferences, spinnerController,
                                                   messagePopup);
        }
        return aeeConnection;
    }

    /**
     * Queues the runnable on the main looper, which Android needs for UI work such as popups
     * started from the worker threads. The runnable runs later, after this method returns.
     */
    private void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Segédfüggvény: a megadott kulcsokat kisbetűre alakítva, a megadott értékkel teszi a map-be.
     *
     * @param map           A feltöltendő map.
     * @param value         A kulcsokhoz rendelt érték.
     * @param keys          A kulcsok.
     */
    protected static void addAll(Map<String, Integer> map, int value, String... keys) {
        // Keys are lower-cased because getSam4sPaymentKeys looks them up lower-cased. For example,
        // addAll(map, 1, "Cash", "KP") maps "cash" and "kp" to 1. A repeated key is overwritten.
        for (String key : keys) {
            map.put(key.toLowerCase(), value);
        }
    }

    /**
     * A fizetőeszközök kulcsait adja vissza úgy, hogy az 1-es szimbólumú (készpénz) kulcsok a lista végére
     * kerülnek.
     *
     * @param payments          A megadott fizetőeszközök.
     * @param paymentSymbols    Fizetőeszköz neve (kisbetűvel) és a hozzá tartozó szimbólum.
     * @return			        A rendezett kulcsok listája.
     **/
    protected static List<String> getSam4sPaymentKeys(JSONObject payments,
                                                      Map<String, Integer> paymentSymbols)
                                                                        throws Exception {
        JSONArray paymentsArray = payments.names();
        // A missing or empty payments object throws before any grouping.
        if (paymentsArray == null || paymentsArray.length() == 0) {
            throw new Exception("Nincs fizetőeszköz megadva!");
        }
        List<String> firstGroup = new ArrayList<>(); // nem 1-es szimbólumúak
        List<String> secondGroup = new ArrayList<>(); // 1-es szimbólumúak
        for (int i = 0; i < paymentsArray.length(); i++) {
            String key = paymentsArray.getString(i);
            Integer symbol = paymentSymbols.get(key.toLowerCase());
            // Keys missing from the map count as not 1 and go first. Order inside each group
            // follows names(): for example card, cash (symbol 1) and voucher become card, voucher,
            // cash.
            if (symbol != null && symbol == 1) {
                secondGroup.add(key);
            } else {
                firstGroup.add(key);
            }
        }
        List<String> order = new ArrayList<>(firstGroup);
        order.addAll(secondGroup);
        return order;
    }

    /**
     * The page's register settings, kept under ORDER_PAGE_SETTINGS for the cash-register screen and
     * its dialogs.
     */
    private JSONObject pageSettings(JSONObject jsonData) throws JSONException {
        JSONObject settings = jsonData.getJSONObject("settings");
        // apply() writes asynchronously. The settings are stored before any override or later put,
        // so the cache holds the settings as they arrived.
        preferences.edit().putString("ORDER_PAGE_SETTINGS", settings.toString()).apply();
        return settings;
    }

    /**
     * @param codeType	                String, általában az {enum}-ból visszaadott érték
     * @return			                A beállított kódtípus felülírás, ha van; egyébként a kapott kódtípus
     */
    private String applyCodeOverride(String codeType) {
        String override = preferences.getString("cashregister_code_override", "noOverRiding");
        // noOverRiding is the marker for no override. Any other stored value replaces the code
        // type as is, without upper-casing, so it must match the switch labels exactly.
        return "noOverRiding".equals(override) ? codeType : override;
    }

    /**
     * Lekérdezi a pénztárgép számát GAPN XmlCommanddal. Ha a kapcsolat nem ad választ, vagy hiba
     * történik, a callback null-t kap.
     */
    public void requestSam4saCashRegisterNumber(Consumer<String> callback) {
        // Only a connection implementing SFConnectionWithResponse can return an answer; for any
        // other connection the callback gets null at once. Any exception while building or sending
        // also calls the callback with null.
        try {
            SFConnection connection = createAEEConnection();
            if (!(connection instanceof SFConnectionWithResponse)) {
                callback.accept(null);
                return;
            }
            String gapnXml =
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "              <XmlCommand xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" +
                "                <Command>GAPN</Command>\n" +
                "              </XmlCommand>\n";
            ((SFConnectionWithResponse) connection).sendData(gapnXml, callback);
        } catch (Exception e) {
            callback.accept(null);
        }
    }

    private String formatSam4saReason(String reason) {
        // Null stays null. A reason that is a whole number after trimming is padded to two digits:
        // " 3 " becomes 03, while 12 and 123 stay as they are. Anything else, such as a text
        // reason, comes back trimmed.
        if (reason == null) return null;
        String trimmed = reason.trim();
        try {
            return String.format("%02d", Integer.parseInt(trimmed));
        } catch (NumberFormatException e) {
            return trimmed;
        }
    }

    /**
     * Sikeres küldés utáni teendők. Ha van adóügyi bizonylat adat, azt előbb átadja a MainActivity-nek,
     * és a beállított művelet csak utána fut le.
     */
    private void afterSuccess(SFFiscalReceiptData fiscalReceiptData) {
        // If there is fiscal data but no MainActivity can be resolved, the data is dropped and the
        // action runs at once. When the activity is found, running nextStep is left to
        // updateFiscalReceiptData.
        Runnable nextStep = this::runAfterSuccessAction;
        if (fiscalReceiptData != null) {
            MainActivity mainActivity = resolveMainActivity();
            if (mainActivity != null) {
                mainActivity.updateFiscalReceiptData(fiscalReceiptData, nextStep);
                return;
            }
        }
        nextStep.run();
    }

    /**
     * Prefers the context itself; otherwise returns whatever the application singleton holds, and
     * null when that singleton is not set.
     */
    private MainActivity resolveMainActivity() {
        if (context instanceof MainActivity) {
            return (MainActivity) context;
        }
        if (MainApplication.MAIN_APPLICATION != null) {
            return MainApplication.MAIN_APPLICATION.getMainActivity();
        }
        return null;
    }

    private void runAfterSuccessAction() {
        // The spinner is hidden before any follow-up, including when the setting is nothing or an
        // unknown value.
        setLayout(false);
        // Unknown and default values do nothing beyond hiding the spinner. print and save require
        // the context to be a MainActivity.
        switch (preferences.getString("cashregister_after_success", "nothing")) {
            case "message-popup":
                messagePopup.showPositiveIcon("Sikeres átküldés!", "");
                break;
            case "print":
                ((MainActivity) context).triggerPrint();
                break;
            case "save":
                ((MainActivity) context).triggerSave();
                break;
        }
    }

    /**
     * A spinner láthatóságát állítja a fő szálon.
     * @param visibility    true esetén látható, egyébként rejtett.
     */
    private void setLayout(boolean visibility) {
        // Posting to the main looper lets callers on worker threads change the view. A null
        // controller makes this do nothing.
        if (spinnerController != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) spinnerController.setVisibility(View.VISIBLE);
                    else spinnerController.setVisibility(View.GONE);
                }
            });
        }
    }
}
