/*
 * Stand-in for the Jalvelia V7A fiscal printer (a device) as its native driver (libaeedriver, which
 * AEEService calls) presents it: started on a store folder, it takes each "command=..." request, keeps the
 * command and answers with the driver's XML reply (Status, ErrorCode F000 for done, its AP number, and the
 * number of the receipt that a command ending in "cfr" has just closed). A pairing ("pdbypsw") leaves the
 * pairing data in the store folder, where the app looks for it; day opening and closing set the day bit.
 */
package com.lanvozo.stubs.cashregisters;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AeePrinter {
    public static final String AP_NUMBER = "A21800007";

    private final List<String> received = new ArrayList<>();
    private File storeFolder;
    private int receiptNumber;
    private boolean dayOpen;

    /** The driver starts on the folder that holds its configuration and pairing data. */
    public synchronized void init(String storagePath) {
        storeFolder = new File(storagePath);
    }

    /** The commands received so far, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** Waits up to timeoutMs for a command that starts with prefix; returns it, or null. */
    public synchronized String await(String prefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (String command : received) {
                if (command.startsWith(prefix)) return command;
            }
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return null;
    }

    /** One request from the app ("command=" and the command); returns the reply. */
    public synchronized String handle(String request) throws IOException {
        String command = request.substring(request.indexOf('=') + 1);
        received.add(command);
        notifyAll();
        String name = command.split("\t", 2)[0];
        String receipt = "";
        if (name.equals("pdbypsw")) {
            Files.write(new File(storeFolder, "AEEPairedData.dat").toPath(), AP_NUMBER.getBytes(StandardCharsets.UTF_8));
        } else if (name.equals("fod")) {
            dayOpen = true;
        } else if (name.equals("pgr")) {
            dayOpen = false;
        } else if (command.endsWith("cfr")) {
            receipt = String.format("%05d", ++receiptNumber);
        }
        return "<AEEResponse><Status>00-00-" + (dayOpen ? "40" : "00") + "-00-00-00</Status><ErrorCode>F000</ErrorCode>"
                + "<ApNum>" + AP_NUMBER + "</ApNum><ReceiptNo>" + receipt + "</ReceiptNo><Data></Data></AEEResponse>";
    }
}
