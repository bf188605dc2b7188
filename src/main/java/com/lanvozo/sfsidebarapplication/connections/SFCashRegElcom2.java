/*
 * Drives a cash register over a serial link by sending tab-separated text requests, each ending in
 * a newline, and checking every reply through handleError. createReceipt runs one fixed sequence
 * of requests: connect, begin receipt, one sale line per item, then one per service item, a
 * reference number line, one payment request per payment name, and disconnect. getDepIndex turns a
 * VAT rate and a service flag into the two department numbers of each sale line. paymentSymbols
 * turns lowercased payment names into the symbols sent with each payment. A failed reply stops the
 * sequence with an exception whose message is shown to the user.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SFCashRegElcom2 {

    /**
     * Serial link that carries every request and reply; the constructor builds it from the given
     * context, preferences, spinner controller and popup.
     */
    SFSerialConnectionProlific conn;
    /**
     * Shows error messages to the user; createReceipt posts to it through the main looper.
     */
    SFMessagePopup messagePopup;

    /**
     * Keys are lowercase payment names in Hungarian and English, with and without accents and
     * spaces, because payReceipt lowercases a name before lookup. Values are the symbols sent in
     * PAYMENT requests: card names map to R, cash names map to C, and the other payment kinds map
     * to E1 through E8.
     */
    public static final Map<String, String> paymentSymbols = createPaymentSymbolsMap();
    private static Map<String, String> createPaymentSymbolsMap() {
        Map<String, String> paymentSymbols = new HashMap<>();
        paymentSymbols.put("bankkártya", "R");
        paymentSymbols.put("bankkartya", "R");
        paymentSymbols.put("bank kártya", "R");
        paymentSymbols.put("kártya", "R");
        paymentSymbols.put("kartya", "R");
        paymentSymbols.put("bank kartya", "R");
        paymentSymbols.put("card", "R");
        paymentSymbols.put("bankcard", "R");
        paymentSymbols.put("bank card", "R");
        paymentSymbols.put("creditcard", "R");
        paymentSymbols.put("credit card","R");

        paymentSymbols.put("keszpenz", "C");
        paymentSymbols.put("kesz penz", "C");
        paymentSymbols.put("készpénz", "C");
        paymentSymbols.put("kész pénz", "C");
        paymentSymbols.put("cash", "C");

        paymentSymbols.put("erzsébet utalvány", "E1");
        paymentSymbols.put("erzsébetutalvány", "E1");
        paymentSymbols.put("erzsebetutalvany", "E1");
        paymentSymbols.put("erzsebet utalvany", "E1");
        paymentSymbols.put("erzsebet", "E1");
        paymentSymbols.put("erzsébet", "E1");

        paymentSymbols.put("szép kártya", "E2");
        paymentSymbols.put("szep kartya", "E2");
        paymentSymbols.put("szépkártya", "E2");
        paymentSymbols.put("szepkartya", "E2");
        paymentSymbols.put("szép card", "E2");
        paymentSymbols.put("szépcard", "E2");
        paymentSymbols.put("szep card", "E2");
        paymentSymbols.put("szepcard", "E2");

        paymentSymbols.put("ajándék utalvány", "E3");
        paymentSymbols.put("ajandek utalvany", "E3");
        paymentSymbols.put("ajándékutalvány", "E3");
        paymentSymbols.put("ajandekutalvany", "E3");
        paymentSymbols.put("gift card", "E3");
        paymentSymbols.put("giftcard", "E3");
        paymentSymbols.put("giftvoucher", "E3");
        paymentSymbols.put("gift voucher", "E3");

        paymentSymbols.put("hűségkártya", "E4");
        paymentSymbols.put("husegkartya", "E4");
        paymentSymbols.put("hűség kártya", "E4");
        paymentSymbols.put("huseg kartya", "E4");
        paymentSymbols.put("loyalty card", "E4");
        paymentSymbols.put("loyaltycard", "E4");
        paymentSymbols.put("discount card", "E4");
        paymentSymbols.put("discountcard", "E4");

        paymentSymbols.put("smart kártya", "E5");
        paymentSymbols.put("smartkártya", "E5");
        paymentSymbols.put("smartkartya", "E5");
        paymentSymbols.put("smart kartya", "E5");
        paymentSymbols.put("smart card", "E5");
        paymentSymbols.put("smartcard", "E5");
        paymentSymbols.put("smart", "E5");

        paymentSymbols.put("göngyöleg", "E6");
        paymentSymbols.put("gongyoleg", "E6");
        paymentSymbols.put("gongyoleg jegy", "E6");
        paymentSymbols.put("gongyolegjegy", "E6");
        paymentSymbols.put("göngyöleg jegy", "E6");
        paymentSymbols.put("göngyölegjegy", "E6");
        paymentSymbols.put("empties", "E6");

        paymentSymbols.put("kupon", "E7");
        paymentSymbols.put("coupon", "E7");

        paymentSymbols.put("egyéb", "E8");
        paymentSymbols.put("etc", "E8");

        return paymentSymbols;
    }

    public SFCashRegElcom2(Context context, SharedPreferences SFPreferences, SpinnerController spinnerController, SFMessagePopup messagePopup) {
        this.conn = new SFSerialConnectionProlific(context, SFPreferences, spinnerController, messagePopup);
        this.messagePopup = messagePopup;
    }

    /**
     * Parses the third tab-separated field of a reply, with its newline removed, as the result
     * code, and returns normally on zero. A short reply, a non-numeric field or a null reply all
     * throw a message asking whether the register is connected. Known negative codes map to fixed
     * Hungarian messages, and any other code throws a generic message that carries the number, so
     * callers only need to let the exception propagate.
     */
    public void handleError(String responseString) throws Exception {
        int errorCode = 0;

        try {
            errorCode = Integer.parseInt(responseString.split("\t")[2].replace("\n", ""));
        } catch (Exception e) {
            throw new Exception("Biztosan össze van kötve a pénztárgép a terminálgéppel?");
        }

        if(errorCode == 0) {
            return;
        } else if(errorCode == -2130640649) {
            throw new Exception("A nap több, mint 24 órája van nyitva! Kérlek zárld le a meglévőt!");
        } else if(errorCode == -2147221498) {
            throw new Exception("Tétel túlcsordulás. Nyugta vége!");
        } else if(errorCode == -2147221490) {
            throw new Exception("Érték korlát!");
        } else if(errorCode == -2147221485) {
            throw new Exception("Túl nagy tétel mennyiség!");
        } else if(errorCode == -2147221482) {
            throw new Exception("Helytelen mennyiség!");
        } else if(errorCode == -2147221481) {
            throw new Exception("Egység ár nem megfelelő!");
        } else if(errorCode == -2147221480) {
            throw new Exception("Helytelen egység ár!");
        } else if(errorCode == -2130640668) {
            throw new Exception("Nyomtató nem kap áramot!");
        } else if(errorCode == -2130640694) {
            throw new Exception("Papír hiányzik!");
        } else if(errorCode == -2130640672) {
            throw new Exception("Sikertelen nyugtanyitás! Kérlek nyisd meg a napot!");
        } else if(errorCode == -2130640671) {
            throw new Exception("Sikertelen nyugtanyitás! Kérlek zárd le a napot!");
        } else if(errorCode == -2147221438) {
            throw new Exception("Sikertelen fizetés! Fizető összeg túl nagy!");
        } else if(errorCode == -2130640680) {
            throw new Exception("Sikertelen fizetés! Összesen értékhatár túllépve!");
        } else if(errorCode == -2147220989) {
            throw new Exception("Sikertelen fizetés! Tételsor értékhatár túllépve!");
        } else if(errorCode == -2147221469) {
            throw new Exception("Hibás művelet! Kérlek zárd le az előző nyugtát!");
        } else if(errorCode == -2130640693) {
            throw new Exception("Kifogyott a papír!");
        } else if(errorCode == -2147221476) {
            throw new Exception("Nincs elég pénz a kasszában!");
        } else if(errorCode == -2130640695) {
            throw new Exception("A pénztárgép teteje nyitva van! Kérlek zárd le a pénztárgép tetejét!");
        } else if(errorCode == -2147155944) {
            throw new Exception("A nap le van zárva! Kérlek nyisd meg a napot!");
        } else if(errorCode == -2147024887 || errorCode == -2147024886) {
            throw new Exception("A pénztárgép visszautasította a kapcsolatot! Kérjük nyomd meg a pénztárgépen a TÖRLÉS gombot (bal alul), majd próbáld újra!");
        } else {
            throw new Exception("Pénztárgép hiba! Kód: " + errorCode);
        }
    }

    /**
     * Returns {department, flag}. VAT rates 5, 18, 27 and 0 give departments 1, 2, 3 and 5, and
     * the flag is 1 for service items and 0 otherwise, so a 27% service item yields {3, 1}. Any
     * other rate throws with the rate in the message, which aborts the whole receipt in
     * createReceipt.
     */
    public static int[] getDepIndex(int vat, boolean serviceFlag) throws Exception {
        int vat_number = (serviceFlag ? 1 : 0);

        if(vat == 5) return new int[] {1, vat_number};
        else if(vat == 18) return new int[] {2, vat_number};
        else if(vat == 27) return new int[] {3, vat_number};
        else if(vat == 0) return new int[] {5, vat_number};
        else throw new Exception(String.format("A termék ÁFA kulcsa nem lehet %d%%!", vat));
    }

    private void connect() throws Exception {
        //<time><TAB>CONNECT<TAB>REQ<LF>
        String message = "CONNECT\tREQ\n";
        String resp = conn.sendAndRead(message, 5000);
        handleError(resp);
    }

    private void disconnect() throws Exception {
        //<time><TAB>DISCONNECT<TAB>REQ<LF>
        String message = "DISCONNECT\tREQ\n";
        String resp = conn.sendAndRead(message, 5000);
        handleError(resp);
    }

    private void beginReceipt() throws Exception {
        //<time><TAB>BEGINRECEIPT<TAB>REQ<TAB>@<TAB>@<LF>
        String message = "BEGINRECEIPT\tREQ\tR\tS\n";
        String resp = conn.sendAndRead(message, 5000);
        handleError(resp);
    }

    private void sendItems(List<SFPTGItem> items, boolean serviceFlag) throws Exception {
        for(SFPTGItem item : items) {
            int[] depIndex = getDepIndex(item.vat, serviceFlag);
            // An integer price is sent as the truncated price together with the item's own
            // quantity.
            int price = (int)item.price, quantity = item.quantity;

            // A fractional unit price is folded into the line total, rounded half up, and sent as
            // a single unit. For example, price 2.5 with quantity 3 gives 7.5 + 0.5, which is cast
            // to 8, with quantity 1.
            if(item.price % 1.0 != 0) {
                price = (int)((item.price * item.quantity) + 0.5);
                quantity = 1;
            }

            //message = <time><TAB>SALEITEM<TAB>REQ<TAB>name<TAB>price<TAB>dep_1<TAB>dep_2<TAB>N<TAB>quantity<LF>
            String message = String.format("SALEITEM\tREQ\t%s\t%d\t%d\t%d\tN\t%d\n",
                    item.name, price, depIndex[0], depIndex[1], quantity);
            // Each item is one request with one checked reply. A failure part way leaves the
            // earlier lines already sent to the register.
            String resp = conn.sendAndRead(message, 5000);
            handleError(resp);
        }
    }

    private void printReceiptNumber(String receiptNumber) throws Exception {
        //<time><TAB>SETREFNUM<TAB>REQ<TAB>message<LF>
        String message = "SETREFNUM\tREQ\tSORSZAM: " + receiptNumber + "\n";
        String resp = conn.sendAndRead(message, 5000);
        handleError(resp);
    }

    private void payReceipt(JSONObject payments) throws Exception {
        // Sends one PAYMENT request per key of the payments object, in the order names() returns
        // them. Only the keys are read, not their values, and each request carries a constant 0
        // before the symbol.
        JSONArray names = payments.names();

        if(names.length() == 1) {
            String message = String.format("PAYMENT\tREQ\t0\t%s\n", paymentSymbols.get(names.getString(0).toLowerCase()));
            // Payment requests pass 25000 as the second argument of sendAndRead, where every other
            // request passes 5000.
            String resp = conn.sendAndRead(message, 25000);
            handleError(resp);
        } else {
            for(int i = 0; i < names.length(); i++) {
                String message = String.format("PAYMENT\tREQ\t0\t%s\n", paymentSymbols.get(names.getString(i).toLowerCase()));
                String resp = conn.sendAndRead(message, 25000);
                handleError(resp);
            }
        }
    }

    /**
     * Runs the full request sequence. When afterSuccess is true, the sequence runs on the calling
     * thread and then calls conn.afterSuccess; otherwise it runs on a new worker thread. Any
     * exception skips every remaining step, disconnect included, and its message is posted to the
     * main looper so the popup is shown on the UI thread.
     */
    public void createReceipt(List<SFPTGItem> items, List<SFPTGItem> service_items, JSONObject payments, String receiptNumber, boolean afterSuccess) {
        Runnable task = () -> {
            try {
                connect();
                beginReceipt();
                sendItems(items, false);
                sendItems(service_items, true);
                printReceiptNumber(receiptNumber);
                payReceipt(payments);
                disconnect();

                if(afterSuccess) conn.afterSuccess();
            } catch(Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> messagePopup.show("Hiba!", e.getMessage()));
            }
        };

        if(afterSuccess) task.run();
        else {
            Thread t = new Thread(task, "elcom2-receipt-worker");
            t.start();
        }
    }

    /**
     * Prints a fixed test receipt with the same request order as createReceipt: one item named
     * lanvozo_teszt at price 1 and quantity 1 in the 5% VAT department, reference number 1, and a
     * single cash payment. The data argument is not read. Unlike createReceipt, it runs on the
     * calling thread, lets exceptions reach the caller, and calls conn.afterSuccess once every
     * step has succeeded.
     */
    public void generate_test(JSONObject data) throws Exception {
        connect();
        beginReceipt();

        //TEST PART
        int price=1, quantity=1;
        String name = "lanvozo_teszt";
        String payment = "C";
        int[] depIndex = getDepIndex(5,false);

        if(price % 1 != 0) {
            price = (int)((price * quantity) + 0.5);
            quantity = 1;
        }

        String saleMessage = String.format("SALEITEM\tREQ\t%s\t%d\t%d\t%d\tN\t%d\n",
                name, price, depIndex[0], depIndex[1], quantity);
        String saleResp = conn.sendAndRead(saleMessage, 5000);
        handleError(saleResp);

        String orderNum = "1";
        printReceiptNumber(orderNum);

        String paymentMessage = String.format("PAYMENT\tREQ\t0\t%s\n", payment);
        String paymentResp = conn.sendAndRead(paymentMessage, 25000);
        handleError(paymentResp);

        disconnect();
        conn.afterSuccess();
    }
}
