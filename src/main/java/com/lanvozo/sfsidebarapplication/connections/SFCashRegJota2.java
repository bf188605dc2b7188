/*
 * Drives a cash register over a serial link by turning cart lines into 13-digit price barcodes,
 * sending them, and then simulating key or touch presses to close the receipt with the chosen
 * payment method. The settings "enum" value picks the flow. "JOTAE" sends framed key presses
 * through buttonPress right after the barcodes. Every other value waits and then uses paired touch
 * presses through touchButtonPress, and "JOTAK10" also clears input first. Each press is wrapped
 * in an STX…ETX frame carrying a hex CRC16, and the context, preferences and popup given to the
 * constructor are shared by error handling and afterSuccess.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class SFCashRegJota2 {

    /**
     * Separators inside every key-press payload: GS goes between the command and the key code, and
     * RS goes before the C1/C2 suffix.
     */
    static byte	GS = 0x1D;
    static byte	RS = 0x1E;
    byte STX = 0x02;
    byte ETX = 0x03;
    byte FS  = 0x1C;
    /**
     * Prefix joined before every payload. It is covered by the CRC, while STX and ETX are added
     * around the result afterwards and stay outside it.
     */
    byte[] header = { 0x31, FS };

    SFSerialConnectionProlific conn;
    SFMessagePopup messagePopup;
    SharedPreferences preferences;
    Context context;

    public SFCashRegJota2(Context context, SharedPreferences preferences, SpinnerController spinner, SFMessagePopup messagePopup){
        // The serial link is built here from the constructor arguments, so each instance has its
        // own connection, and every barcode send and key press goes through it.
        conn = new SFSerialConnectionProlific(context, preferences, spinner, messagePopup);
        this.messagePopup = messagePopup;
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * Bitwise reflected CRC-16 with polynomial 0xA001 that processes each byte low bit first.
     * initialValue seeds the register, and the result is masked to 16 bits. Callers pass 0 and
     * format the result as four uppercase hex digits, so 0x1A2B becomes the ASCII text "1A2B".
     */
    public static int calculateCRC16(byte[] data, int initialValue) {
        int crc = initialValue;
        for (byte b : data) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >>> 1) ^ 0xA001;
                } else {
                    crc = crc >>> 1;
                }
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * Turns one cart line into price barcodes. The total is quantity times price, rounded half up
     * to a whole number, then cut into pieces of at most 99999 so each fits the five-digit price
     * field. For example, a total of 249998 gives barcodes for 99999, 99999 and 50000, and a total
     * of 0 or less gives an empty list.
     */
    private List<String> create_barcodes(SFPTGItem cartItem, JSONObject indexes, boolean isService) throws Exception {
        List<String> barcodes = new ArrayList<String>();
        int internal_plu = get_plu(indexes, cartItem.vat, isService);
        int price = (int) ((cartItem.quantity * cartItem.price) + 0.5);
        while (price > 0) {
            int single_price = Math.min(price, 99999);
            // The layout is "23", the PLU padded to four digits, a literal 0, then the five-digit
            // price, so PLU 12 at price 250 gives "230012000250". The PLU must stay within 0..9999
            // for the code to be 12 digits before the check digit.
            String barcode = String.format("23%04d0%05d", internal_plu, single_price);
            barcode += getCheckSum(barcode);
            barcodes.add(barcode);
            price -= single_price;
        }
        return barcodes;
    }

    private int get_plu(JSONObject indexes, int vat, boolean isService) throws Exception{
        //  Az indexes-ből visszaadja az internal plut az ÁFA kulcs alapján (szolgáltatásnál "S" utótaggal)
        //  Ha nem talál passzoló PLUt, dob egy exceptiont
        int plu;
        // The lookup key is the VAT rate as text, with "S" appended for services, so VAT 27 on a
        // service looks up "27S". Any getInt failure becomes the same exception.
        String vatNumberString = Integer.toString(vat);
        if (isService) {
            vatNumberString = vatNumberString + "S";
        }
        try{
            plu = indexes.getInt(vatNumberString);
        }catch(Exception e){
            throw new Exception("Nem található PLU a(z) " + vat + "% ÁFA kulcshoz!");
        }
        return plu;
    }

    /**
     * EAN-13 check digit over the first 12 characters. Digits at even indexes weigh 1 and digits
     * at odd indexes weigh 3, and the result lifts the sum to a multiple of ten. For
     * "230012000250" the sums are 8 and 7, the total is 8 + 21 = 29, and the digit is 1. Shorter
     * input makes charAt throw.
     */
    public static String getCheckSum(String code){
        int oddSum = 0;
        int evenSum = 0;

        for (int i = 0; i < 12; i++) {
            int digit = Character.getNumericValue(code.charAt(i));
            if (i % 2 == 0) {
                oddSum += digit;
            } else {
                evenSum += digit;
            }
        }
        int totalSum = oddSum + (evenSum * 3);
        // The outer % 10 turns a result of 10 into 0 when the total is already a multiple of ten.
        int checksum = (10 - (totalSum % 10)) % 10;
        return Integer.toString(checksum);
    }

    /**
     * Sends one key press and waits for the reply with 5000 as the wait argument. The frame is
     * STX, header, payload, CRC text, ETX. The CRC covers only header plus payload, so header must
     * be joined before the CRC is taken and STX/ETX only after.
     */
    public void buttonPress(String button) {
        byte[] message, checksum;
        // gombnyomás: VKO<GS>button<RS>C1
        message = concatenateArrays("VKO".getBytes(), new byte[] { GS }, button.getBytes(), new byte[] { RS }, "C1".getBytes());
        message = concatenateArrays(header, message);
        int crc = calculateCRC16(message, 0);
        checksum = String.format("%04X", crc).getBytes();
        message = concatenateArrays(new byte[] { STX }, message, checksum, new byte[] { ETX });
        conn.sendAndReadBytes(message, 5000);
    }
    /**
     * A touch press takes two frames for the same button pair, first with C1 and then with C2,
     * each followed by a 200 ms pause. Any exception, including an interrupt during a pause, is
     * caught and dropped, so callers never see a failed touch.
     */
    public void touchButtonPress(String button1, String button2) {
        byte[] message, checksum;
        try{
            // érintőgomb: VKO<GS>button1<RS>button2<RS>C1, majd ugyanez C2-vel
            message = concatenateArrays("VKO".getBytes(), new byte[] { GS }, button1.getBytes(), new byte[] { RS }, button2.getBytes(), new byte[] { RS }, "C1".getBytes());
            message = concatenateArrays(header, message);
            int crc = calculateCRC16(message, 0);
            checksum = String.format("%04X", crc).getBytes();
            message = concatenateArrays(new byte[] { STX }, message, checksum, new byte[] { ETX });
            conn.sendAndReadBytes(message, 5000);
            TimeUnit.MILLISECONDS.sleep(200);

            message = concatenateArrays("VKO".getBytes(), new byte[] { GS }, button1.getBytes(), new byte[] { RS }, button2.getBytes(), new byte[] { RS }, "C2".getBytes());
            message = concatenateArrays(header, message);
            crc = calculateCRC16(message, 0);
            checksum = String.format("%04X", crc).getBytes();
            message = concatenateArrays(
                new byte[] { STX },
                message,
                checksum,
                new byte[] { ETX }
            );
            conn.sendAndReadBytes(message, 5000);

            TimeUnit.MILLISECONDS.sleep(200);
        }catch (Exception ignored){ }
    }
    /**
     * Sends the GA50/B170 touch pair three times; it is used before a K10 receipt and in the K10
     * test. Each press adds its two 200 ms pauses.
     */
    private void touchK10ClearInputBuffer(){
        for(int i = 0; i < 3; i++){
            touchButtonPress("GA50", "B170");
        }
    }

    /**
     * Copies the arrays end to end in argument order into one new array; zero-length arrays add
     * nothing.
     */
    private static byte[] concatenateArrays(byte[]... arrays) {
        int totalLength = 0;
        for (byte[] array : arrays) {
            totalLength += array.length;
        }
        byte[] result = new byte[totalLength];
        int index = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, index, array.length);
            index += array.length;
        }
        return result;
    }

    /**
     * Maps lowercase payment names, including accented, unaccented and spaced variants, to the
     * symbols KP, CARD and E1–E4 that the pay methods branch on. Lookups lowercase the key first,
     * so any new alias must be added in lowercase.
     */
    public static final Map<String, String> paymentSymbols = createPaymentSymbolsMap();

    private static Map<String, String> createPaymentSymbolsMap(){
        // E: EURO RENDSZER
        // szj_enum_1: 1: Kezpenz (KP), 2: Bankkartya (Card),
        //             3: Utalvány (E1),
        //             4: Szepkartyas (SZK) => NEM FUNKCIONÁL,
        //             5: Szepcard (E2),
        //             6: Azonnali elszamolasi fizetes (E3),
        //             7: Hitel (E4)

        Map<String, String> paymentSymbols = new HashMap<String, String>();

        paymentSymbols.put("bankkártya", "CARD"); paymentSymbols.put("bankkartya", "CARD"); paymentSymbols.put("bank kártya", "CARD"); paymentSymbols.put("kártya", "CARD"); paymentSymbols.put("kartya", "CARD"); paymentSymbols.put("bank kartya", "CARD"); paymentSymbols.put("card", "CARD"); paymentSymbols.put("bankcard", "CARD"); paymentSymbols.put("bank card", "CARD"); paymentSymbols.put("creditcard", "CARD"); paymentSymbols.put("credit card", "CARD");
        paymentSymbols.put("keszpenz", "KP"); paymentSymbols.put("kesz penz", "KP"); paymentSymbols.put("készpénz", "KP"); paymentSymbols.put("kész pénz", "KP"); paymentSymbols.put("cash", "KP");
        paymentSymbols.put("utalvány", "E1"); paymentSymbols.put("utalvany", "E1");
        paymentSymbols.put("szép kártya", "E2"); paymentSymbols.put("szep kartya", "E2"); paymentSymbols.put("szépkártya", "E2"); paymentSymbols.put("szepkartya", "E2"); paymentSymbols.put("szép card", "E2"); paymentSymbols.put("szépcard", "E2"); paymentSymbols.put("szep card", "E2"); paymentSymbols.put("szepcard", "E2");
        paymentSymbols.put("azonnali e. fizetes", "E3"); paymentSymbols.put("afr", "E3");
        paymentSymbols.put("hitel", "E4"); paymentSymbols.put("credit", "E4");

        return paymentSymbols;
    }

    /**
     * Acts only when payments holds exactly one entry, whose name must be a paymentSymbols key;
     * otherwise the null symbol makes equals throw into generate_from_cart's handler. Cash and
     * card have direct keys. Other symbols open multipayment and step with GD21, and the press
     * count selects the method: 3 for E1, 4 for E2, 5 for E3 and 6 for E4.
     */
    private void payReceiptE(JSONObject payments) throws Exception {
        JSONArray names= payments.names();
        if(names.length() == 1){
            String paymentKey = names.getString(0).toLowerCase();
            String symbol = paymentSymbols.get(paymentKey);
            if (symbol.equals("KP")) { // CASH
                buttonPress("GD17");
            } else if (symbol.equals("CARD")) { // CREDITCARD
                buttonPress("GD20");
            } else {
                buttonPress("GD26"); // MULTIPAYMENT
                buttonPress("GD21"); // KP
                buttonPress("GD21");
                buttonPress("GD21"); // CARD
                if(symbol.equals("E2")){ // SZEP
                    buttonPress("GD21");
                }else if(symbol.equals("E3")){ // AFR
                    buttonPress("GD21");
                    buttonPress("GD21");
                }else if(symbol.equals("E4")){ // Hitel
                    buttonPress("GD21");
                    buttonPress("GD21");
                    buttonPress("GD21");
                } // utalvany = no second press
                buttonPress("GD26"); // Ok
                buttonPress("GD26"); // Ok Ok
            }
        }
    }

    /**
     * Touch version of the payment step, also only for a single payments entry. B440 always comes
     * first. Cash needs just a second B440, while every other method goes B200, then its own
     * button, then B440. E4 throws after two presses have already been sent.
     */
    private void payReceiptK10(JSONObject payments) throws Exception {
        JSONArray names= payments.names();
        if(names.length() == 1){
            String paymentKey = names.getString(0).toLowerCase();
            String symbol = paymentSymbols.get(paymentKey);
            touchButtonPress("GA190", "B440"); // NAGY GOMB MINDIG KELL
            if (symbol.equals("KP")) { // CASH
                touchButtonPress("GA190", "B440"); // 2 press gives cash payment
            } else {
                touchButtonPress("GA190", "B200"); // T.T PAYMENT
                if (symbol.equals("CARD")) { // CREDIT CARD
                    touchButtonPress("GA190", "B150");
                } else if (symbol.equals("E1")) {
                    touchButtonPress("GA190", "B200");
                }else if(symbol.equals("E2")){ // SZEP
                    touchButtonPress("GA190", "B250");
                }else if(symbol.equals("E3")){ // AFR
                    touchButtonPress("GA190", "B300");
                }else if(symbol.equals("E4")){ // HITEL
                    throw new Exception("Nem található a HITEL fizetőeszköz!");
                }
                touchButtonPress("GA190", "B440"); // NAGY GOMB
            }
        }
    }
    /**
     * Builds every barcode before sending anything, so a missing PLU aborts with nothing sent. K10
     * input is then cleared, all barcodes go out in one sendData call with false as the flag, and
     * payment follows. Any exception, from settings parsing to an unknown payment name, is shown
     * in a popup rather than thrown.
     */
    public void generate_from_cart(List<SFPTGItem> items, List<SFPTGItem> service_items, JSONObject payments, JSONObject settings, boolean showSuccessMessage) {
        try{
            JSONObject indexes = settings.getJSONObject("indexes");
            String code_type = settings.getString("enum").toUpperCase();
            List<String> barcodes = new ArrayList<String>();
            for(SFPTGItem item: items){
                barcodes.addAll(create_barcodes(item, indexes, false));
            }
            for(SFPTGItem service_item: service_items){
                barcodes.addAll(create_barcodes(service_item, indexes, true));
            }
            if(code_type.equals("JOTAK10")){
                touchK10ClearInputBuffer();
            }
            conn.sendData(barcodes.toArray(new String[0]), false);
            // Only "JOTAE" pays at once; every other enum value takes the touch path after a wait.
            if(code_type.equals("JOTAE")){
                payReceiptE(payments);
            }else{
                // The wait counts cart lines, not barcodes: 2000 ms plus 500 ms per line. For
                // example, 3 items and 1 service wait 4000 ms even if one line was split into
                // several barcodes.
                long waitTime = 2000L + 500L * (items.size() + service_items.size());
                TimeUnit.MILLISECONDS.sleep(waitTime);// vonalkód elküldés után várakozás
                payReceiptK10(payments);
            }
            if(showSuccessMessage){ afterSuccess(); }
        }catch(Exception e){
            e.printStackTrace();
            messagePopup.show("Hiba!", e.getMessage());
        }
    }

    /**
     * Runs the follow-up stored in "cashregister_after_success". The default "nothing" and any
     * unlisted value do nothing. The print and save cases need the stored context to be a
     * MainActivity, or the cast throws.
     */
    private void afterSuccess(){
        String afterSuccess = preferences.getString("cashregister_after_success", "nothing");
        switch(afterSuccess){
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
     * Sends one test barcode at price 1 for the given PLU, and enum values other than JOTAE and
     * JOTAK10 send nothing. Unlike generate_from_cart, exceptions reach the caller. The K10 branch
     * waits 1500 ms after sending, clears input, presses B440 three times and always runs
     * afterSuccess.
     */
    public void generate_test(JSONObject data) throws Exception {
        // Jota Euro esetén a data.plu int hossza 4 karakternek kell lennie 0-s pontossággal.
        // Jota K10 esetén secvenciálisan indul a szinkron.
        String code_type = data.getJSONObject("settings").getString("enum").toUpperCase();
        if(code_type.equals("JOTAE")){
            String barcode = String.format("23%04d0%05d", Integer.parseInt(data.getString("plu")), 1);
            barcode += getCheckSum(barcode);
            // Uses the one-argument sendData overload, unlike the cart flow, which passes false
            // explicitly.
            conn.sendData(new String[]{ barcode });
        }
        if(code_type.equals("JOTAK10")){
            String barcode = String.format("23%04d0%05d", Integer.parseInt(data.getString("plu")), 1);
            barcode += getCheckSum(barcode);
            conn.sendData(new String[]{ barcode });
            TimeUnit.MILLISECONDS.sleep(1500);
            touchK10ClearInputBuffer();
            touchButtonPress("GA190", "B440"); // blokkzárás
            touchButtonPress("GA190", "B440");
            touchButtonPress("GA190", "B440");
            afterSuccess();
        }
    }
}
