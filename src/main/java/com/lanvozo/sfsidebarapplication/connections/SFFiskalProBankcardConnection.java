/*
 * Drives a card-payment terminal, and optionally its customer display, over a plain TCP socket on
 * port 6090 using framed byte commands. Each request is a command template whose fourth byte is
 * overwritten with a length, followed by the encoded text and an XOR checksum. One reply is read
 * into a shared buffer, and its third byte is checked as a status. A payment runs on a worker
 * thread: it opens a transaction id, sets a register value, starts the card transaction, and then
 * either fetches card data at once or polls until a result arrives. Display updates are queued,
 * drained by a single worker thread, and only rows that changed since the last update are sent;
 * payment, clearing and filling are synchronized on this object, so only one of them uses the
 * socket at a time.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.AfterEventExecutor;
import com.lanvozo.sfsidebarapplication.misc.AfterEventType;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.presentation.SFDisplayItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SFFiskalProBankcardConnection {
    private Context context;
    private SpinnerController spinnerController;
    private String ip;
    private SFMessagePopup messagePopup;
    /**
     * Opened lazily by connectDevice and closed at the end of each payment, clear or fill, so each
     * of these operations starts a new connection.
     */
    Socket socket;
    Boolean ipConnection;
    private final AfterEventType afterEvent;

    /* RECEIVE */
    InputStream in;

    /* SEND */
    OutputStream out;

    boolean customerDisplayOn;
    /**
     * Stays false until a display fill succeeds, and clearScreen resets it so the header texts are
     * sent again.
     */
    Boolean screenPrepopulated = false;
    /**
     * True while a display worker thread is draining the queue; it is read and written only under
     * the screenItemList lock.
     */
    boolean isSending = false;
    /**
     * Rows the display currently shows; fillScreen compares against these so it sends only the
     * differences.
     */
    List<SFDisplayItem> lastItemList = new ArrayList<>();

    /**
     * The constructor replaces this with windows-1250 when the platform offers that charset.
     */
    String charsetName = "ISO_8859_1";

    /**
     * These are parallel queues: entry n of the item list belongs with entry n of the total list,
     * and both change together under the screenItemList lock.
     */
    List<List<SFDisplayItem>> screenItemList = new ArrayList<>();
    List<Float> screenTotalList = new ArrayList<>();

    /**
     * Shared reply buffer for sendToDevice. Each send overwrites it, so callers must check the
     * status before the next send, and a reply is taken from a single read of at most 400 bytes.
     */
    byte[] readBuffer = new byte[400];

    /* Milyen tranzakciót küldenek a pos terminálnak */
    byte[] FTUID_start = {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'U', 'I', 'D'}; // invokeID request
    byte[] FTCARDSTART_start = {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'C', 'A', 'R', 'D', 'S', 'T', 'A', 'R', 'T'}; // 'start' fizetési  tranzakció request
    byte[] FSIMPNR_start = {0x01, 0x01, 0x00, 0x00, 'F', 'S', 'I', 'M', 'P', 'N', 'R'}; //kassza adatainak beállítása
    byte[] FTCARDINFO_start = {0x01, 0x01, 0x00, 0x00, 'F', 'T', 'C', 'A', 'R', 'D', 'I', 'N', 'F', 'O'}; //legutóbbi/jelenlegi fizetési tranzakciól kártyaadatok (TID, MID, PAN, PANSEQ, …)
    byte[] FADVDISPSTART = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'S', 'T', 'A', 'R', 'T'}; // fogyasztói kijelző inicializálás
    byte[] FADVDISPDHPRL1 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D', 'H', 'P', 'R', 'L', '1'}; // tételes fejlécének felső tételsor bal oldali tejlécének beállítása
    byte[] FADVDISPDHPRL2 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D', 'H', 'P', 'R', 'L', '2'}; // tételes fejlécének második sor bal oldali fejlécének beállítása
    byte[] FADVDISPDHPRR2 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D', 'H', 'P', 'R', 'R', '2'}; // tételes fejlécének második sor jobb oldali fejlécének beállítása
    byte[] FADVDISPPRODID = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P', 'R', 'O', 'D', 'I', 'D'}; //tételes listában hozzáadni vagy modosítani  a tételt
    byte[] FADVDISPPRODRID = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P', 'R', 'O', 'D', 'R', 'I', 'D'}; // tételes listában a tétel törlése
    byte[] FADVDISPPRODN = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P', 'R', 'O', 'D', 'N'}; //tétel megnevezése
    byte[] FADVDISPPRODTV = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P', 'R', 'O', 'D', 'T', 'V'}; //tételes lista, tétel ára
    byte[] FADVDISPPRODE = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'P', 'R', 'O', 'D', 'E'}; //tételes listához üzenet küldése
    byte[] FADVDISPDHPAL1 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D', 'H', 'P', 'A', 'L', '1'}; // alsó sor bal oldalának beállítása
    byte[] FADVDISPDHPAR1 = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'D', 'H', 'P', 'A', 'R', '1'}; // alsó sor beállítása
    byte[] FADVDISPCLOSE = {0x01, 0x01, 0x00, 0x00, 'F', 'A', 'D', 'V', 'D', 'I', 'S', 'P', 'C', 'L', 'O', 'S', 'E'}; // fogyasztói kijelző bezárása

    /**
     * Socket read timeout in milliseconds, applied to each new connection.
     */
    int timeout = 60000;

    /**
     * Reads the terminal address and the after-payment action from preferences. The display is
     * used only when its type is fiskalpro and it is enabled.
     */
    public SFFiskalProBankcardConnection(Context _context, SpinnerController _spinnerController, SharedPreferences sharedPreferences) {
        this.context = _context;
        this.spinnerController = _spinnerController;
        this.messagePopup = new SFMessagePopup();
        this.ip = sharedPreferences.getString("cardpayment_address", "");
        this.ipConnection = sharedPreferences.getString("cardpayment_vendor", "none").equals("fiskalpro-websocket");

        this.afterEvent = AfterEventType.fromString(sharedPreferences.getString("cardpayment_after_success", "message-popup"));

        this.customerDisplayOn = sharedPreferences.getString("customerdisplay_type", "imin").equals("fiskalpro") && sharedPreferences.getBoolean("customerdisplay_enabled", false);

        // Prefers windows-1250, which can encode ő and ű, over the ISO default, and stops at the
        // first match.
        Map<String, Charset> charsets = Charset.availableCharsets();

        for (Charset c : charsets.values()) {
            if(c.displayName().equalsIgnoreCase("windows-1250")) {
                this.charsetName = "windows-1250";
                break;
            }
        }
    }

    /**
     * Shows the spinner, then runs the whole payment on a new thread, because socket I/O blocks
     * and Android does not allow network access on the main thread.
     */
    public void sendRequest(final int amount) {
        setLayout(true);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                sendPayment(amount);
            }
        });
        t.start();
    }

    private void connectDevice() throws IOException {
        // Reuses an open socket; one that is closed or was never opened is replaced with a fresh
        // connection and new streams.
        if(socket == null || socket.isClosed()) {
            socket = new Socket(ip, 6090);
            socket.setSoTimeout(timeout);
            out = socket.getOutputStream();
            in = socket.getInputStream();
        }
    }

    private void closeConnection() {
        try {
            socket.close();
        } catch (Exception e) {}
    }

    private void sendToDevice(String msg, byte[] template) throws IOException {
        // The length byte counts the bytes after the 4-byte header, excluding the checksum. For
        // FTUID_start (9 bytes) and a 36-character UUID it is 36 + 9 - 4 = 41, and the frame is 46
        // bytes. The template array itself is modified.
        template[3] = (byte) (msg.length() + template.length - 4);
        byte[] temp = combine(template, msg.getBytes(charsetName));
        // The checksum goes into the spare last byte that combine leaves at zero.
        temp[temp.length - 1] = LRC(temp);
        out.write(temp, 0, temp.length);
        out.flush();

        // A single read into the shared buffer, cleared first. Callers treat
        // readBuffer[2] as the status byte. Blocks up to the 60 s socket timeout, then throws.
        Arrays.fill(readBuffer, (byte) 0);
        if (in.read(readBuffer) < 3) {
            throw new IOException("Short reply from terminal");
        }
    }

    /**
     * Holds the object lock for the whole dialog, polling included, so display updates wait until
     * the payment ends. Each setup step must get status 0x06 before the next is sent, and every
     * exit path closes the socket.
     */
    private synchronized void sendPayment(int amount) {
        try {
            connectDevice();

            // The same id is sent again later with FTCARDINFO to fetch this transaction's card
            // data.
            String id = String.valueOf(UUID.randomUUID());
            sendToDevice(id, FTUID_start);

            if (readBuffer[2] != (byte) 0x06) {
                showMessage("Hiba!", "Sikertelen bankkártyaterminál csatlakozási kísérlet! [1]", false);
                closeConnection();
                return;
            }

            sendToDevice("28144", FSIMPNR_start);

            if (readBuffer[2] != (byte) 0x06) {
                showMessage("Hiba!", "Sikertelen bankkártyaterminál csatlakozási kísérlet! [5]", false);
                closeConnection();
                return;
            }

            String amountSTR = String.valueOf(amount);
            sendToDevice(amountSTR, FTCARDSTART_start);

            if (readBuffer[2] == (byte) 0x11) {
                // On success card data is fetched and, with the display on, the display is
                // reset, here and after a successful poll alike.
                getCardData(id);
                afterSuccess();
                if (customerDisplayOn) {
                    clearScreen();
                }
            } else if (readBuffer[2] == (byte) 0x01) {
                showMessage("Hiba!", "Kifogyott a papír!", false);
            } else if (readBuffer[2] == (byte) 0x10) {
                // Polling uses the socket that is still open; the connection is closed only after
                // polling returns.
                pollingResult(out, in, id);
            } else {
                showMessage("Hiba!", "Sikertelen fizetés!", false);
            }
            closeConnection();
        } catch (Exception e) {
            closeConnection();
            showMessage("Hiba!", "Sikertelen bankkártyaterminál csatlakozási kísérlet! [2]", false);
        }
    }

    /**
     * Resends the card-info frame once a second and reads a 4-byte reply into a local buffer,
     * leaving the shared readBuffer alone until getCardData runs. Each 0x10 reply counts as
     * waiting, and after 100 of them (at least 100 s of sleeps) it reports failure. Any other
     * status ends with a failure message, and exceptions report error [3].
     */
    private void pollingResult(final OutputStream out, final InputStream in, String id) {
        try{
            boolean continuePolling = true;
            int counter = 0;
            byte[] readBuffer = new byte[4];

            // This matches what sendToDevice computes: the template is 14 bytes, so the value is
            // id length + 14 - 4, which is 46 for a 36-character id.
            FTCARDINFO_start[3] = (byte) (id.length() + 10);
            byte[] FTCARDINFO = combine(FTCARDINFO_start, id.getBytes("UTF-8"));
            FTCARDINFO[FTCARDINFO.length - 1] = LRC(FTCARDINFO);

            while (continuePolling) {

                TimeUnit.MILLISECONDS.sleep(1000);

                out.write(FTCARDINFO, 0, FTCARDINFO.length);
                out.flush();
                in.read(readBuffer);

                if (readBuffer[2] == (byte) 0x11) {
                    getCardData(id);
                    afterSuccess();
                    if (customerDisplayOn) {
                        clearScreen();
                    }
                    continuePolling = false;
                } else if (readBuffer[2] == (byte) 0x10) {
                    ++counter;
                    if(counter >= 100) {
                        showMessage("Hiba!", "Sikertelen fizetés!", false);
                        continuePolling = false;
                    }
                } else {
                    showMessage("Hiba!", "Sikertelen fizetés!", false);
                    continuePolling = false;
                }

            }
        } catch (Exception e) {
            showMessage("Hiba!", "Sikertelen bankkártyaterminál csatlakozási kísérlet! [3]", false);
        }
    }

    /**
     * Sends the id, decodes the reply in readBuffer as text split into lines, and takes each field
     * from a fixed line position. Any failure, including a reply with fewer than 24 lines, is
     * swallowed, so the payment still proceeds as successful without card data.
     */
    private void getCardData(String id) throws IOException {
        try {
            sendToDevice(id, FTCARDINFO_start);

            String fullMessage = new String(readBuffer, charsetName);
            String[] lines = fullMessage.split(System.lineSeparator());

            SFCardTransactionData trData = new SFCardTransactionData();
            trData.title = lines[15];
            trData.TID = lines[16];
            trData.MID = lines[23];
            trData.cardType = lines[5];
            trData.cardNumber = lines[3];
            trData.amount = lines[19];

            ((MainActivity) context).updateCardData(trData);
            TimeUnit.MILLISECONDS.sleep(500);
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the UI thread and hides the spinner after the popup. The context must be an
     * Activity, or the cast throws on the calling thread.
     */
    private void showMessage(final String title, final String message, final boolean positive) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (positive) {
                    messagePopup.showPositiveIcon(title, message);
                } else {
                    messagePopup.showNegativeIcon(title, message);
                }

                setLayout(false);
            }
        });
    }

    /**
     * Resets the diff state before sending, so the next fillScreen resends the headers and every
     * row. It is also called from within a payment that already holds this lock, which Java's
     * reentrant monitors allow.
     */
    public synchronized void clearScreen() {
        try {
            connectDevice();
            this.lastItemList.clear();
            this.screenPrepopulated = false;
            sendToDevice("Üdvözöljük!", FADVDISPSTART);
            socket.close();
        } catch (Exception e) {
            closeConnection();
            showMessage("Hiba!", "Sikertelen bankkártyaterminál csatlakozási kísérlet! [4]", false);
        }
    }

    /**
     * Queues a snapshot and starts a drainer thread only if none is running; later calls just
     * append and return. The flag check and the queue changes share the screenItemList lock, so a
     * snapshot queued just as the drainer finds the queue empty starts a new thread instead of
     * being dropped.
     */
    public void displayItems(List<SFDisplayItem> itemList, float totalSum) {
        synchronized (screenItemList) {
            this.screenItemList.add(itemList);
            this.screenTotalList.add(totalSum);

            if(isSending) {
                return;
            }
            isSending = true;
        }

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while(true) {
                    List<SFDisplayItem> items;
                    Float total;
                    synchronized (screenItemList) {
                        if (screenItemList.isEmpty()) {
                            isSending = false;
                            return;
                        }
                        items = screenItemList.remove(0);
                        total = screenTotalList.remove(0);
                    }
                    // Runs outside the queue lock so callers can keep queuing during socket work;
                    // snapshots are shown in the order they were queued.
                    fillScreen(items, total);
                }
            }
        });
        t.start();
    }

    /**
     * Writes one row as three commands: its 1-based position, its name, then its price string.
     */
    private void sendItem(int id, SFDisplayItem item) throws IOException {
        String nameSafe = item.name;

        // ISO-8859-1 has no ő or ű, so those letters are mapped to ö and ü to keep them encodable.
        if(charsetName.equals("ISO_8859_1")) {
            nameSafe = item.name.replace("ő", "ö").replace("Ő", "Ö").replace("ű", "ü").replace("Ű", "Ü");
        }
        sendToDevice(String.valueOf(id), FADVDISPPRODID);
        sendToDevice(nameSafe, FADVDISPPRODN);
        sendToDevice(item.price, FADVDISPPRODTV);
    }

    /**
     * Compares the new rows with lastItemList by position and equals: new or changed rows are
     * resent, and rows past the new end are removed by position. For example, with 3 rows shown
     * and a new list of 2 whose second row differs, it resends row 2 and removes row 3. If
     * anything throws, lastItemList and screenPrepopulated keep their old values, so the next fill
     * compares against the old state.
     */
    private synchronized void fillScreen(List<SFDisplayItem> itemList, Float totalSum) {
        try
        {
            connectDevice();
            if (!screenPrepopulated) {
                sendToDevice("DemoShop", FADVDISPDHPRL1);
                sendToDevice("Megnevezés", FADVDISPDHPRL2);
                sendToDevice("Ár", FADVDISPDHPRR2);
                sendToDevice("Összesen:", FADVDISPDHPAL1);
            }

            for (int i = 0; i < itemList.size(); i++)
            {

                if (lastItemList.size() <= i || !lastItemList.get(i).equals(itemList.get(i)))
                {
                    sendItem(i + 1, itemList.get(i));
                    sendToDevice("", FADVDISPPRODE);
                }
            }
            Boolean deleteHappened = false;
            for (int i = itemList.size(); i < lastItemList.size(); i++)
            {
                deleteHappened = true;
                sendToDevice(String.valueOf(i + 1), FADVDISPPRODRID);
            }
            // An empty message command is still sent when no row was removed, even if no row
            // changed.
            if (!deleteHappened)
            {
                sendToDevice("", FADVDISPPRODE);
            }
            // The float is concatenated as is, so a total of 1500 is shown as "1500.0 Ft".
            sendToDevice( totalSum + " Ft", FADVDISPDHPAR1);

            this.screenPrepopulated = true;
            // Keeps a reference to the caller's list as the baseline for the next comparison.
            this.lastItemList = itemList;
            socket.close();
        }
        catch (Exception ee)
        {
            try {
                socket.close();
            } catch (Exception e) {

            }
        }

    }

    // XOR of all bytes after the 4-byte header, excluding the trailing checksum slot
    private byte LRC(byte[] data)
    {
        byte lrc = 0;

        // For example, a frame holding 'F' and 'T' after the header and a spare slot yields 0x46 ^
        // 0x54 = 0x12.
        for (int i = 4; i < data.length - 1; i++)
        {
            lrc ^= data[i];
        }
        return lrc;
    }

    // the extra last byte is left free for the LRC
    private static byte[] combine(byte[] one, byte[] two)
    {
        // For example, a 9-byte template and a 5-byte text give 15 bytes, with index 14 left at
        // zero.
        byte[] combined = new byte[one.length + two.length + 1];

        for (int i = 0; i < combined.length - 1; i++)
        {
            combined[i] = (i < one.length) ? one[i] : two[i - one.length];
        }
        return combined;
    }

    /**
     * Posts to the main looper so it can be called from any thread, and does nothing when there is
     * no spinner controller.
     */
    private void setLayout(final boolean visibility) {
        if (this.spinnerController != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) {
                        spinnerController.setVisibility(View.VISIBLE);
                    } else {
                        spinnerController.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Hides the spinner, then runs the configured after-payment action with the success text; the
     * context must be a MainActivity.
     */
    private void afterSuccess() {
        setLayout(false);
        new AfterEventExecutor((MainActivity) context, messagePopup).execute(this.afterEvent, "Sikeres fizetés!", "");
    }
}
