/*
 * Stand-in for a printer on USB (a receipt printer taking its setup commands, a TSPL label
 * printer): keeps every byte that the host writes to its bulk OUT endpoint, and reads the TSPL
 * labels among them (SIZE, BITMAP, PRINT), as a label printer prints them. Tests join it to
 * Robolectric's USB connection with a shadow.
 */
package com.lanvozo.stubs.printers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UsbBulkPrinter {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** A printed label: its SIZE, its bitmap's bytes a row and rows, black dots, and copies. */
    public static class Label {
        public final String size;
        public final int rowBytes, rows, blackDots, copies;

        Label(String size, int rowBytes, int rows, int blackDots, int copies) {
            this.size = size;
            this.rowBytes = rowBytes;
            this.rows = rows;
            this.blackDots = blackDots;
            this.copies = copies;
        }
    }

    public synchronized void fromHost(byte[] buffer, int offset, int length) {
        received.write(buffer, offset, length);
        notifyAll();
    }

    /** Every byte received so far. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    /** Waits until at least count bytes have arrived (or the timeout), then returns them all. */
    public synchronized byte[] await(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (received.size() < count && System.currentTimeMillis() < end) wait(50);
        return received();
    }

    /** Waits until count labels have been printed (or the timeout), then returns those printed. */
    public synchronized List<Label> awaitLabels(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        List<Label> labels = labels();
        while (labels.size() < count && System.currentTimeMillis() < end) {
            wait(50);
            labels = labels();
        }
        return labels;
    }

    /** The labels that the TSPL commands received so far print: one for each PRINT. */
    private List<Label> labels() {
        byte[] data = received.toByteArray();
        List<Label> labels = new ArrayList<>();
        String size = null;
        int rowBytes = 0, rows = 0, black = 0;
        int at = 0;
        while (at < data.length) {
            int eol = indexOfCrLf(data, at);
            String line = new String(data, at, (eol < 0 ? data.length : eol) - at, StandardCharsets.ISO_8859_1);
            if (line.startsWith("BITMAP ")) {
                // BITMAP x,y,width in bytes,height,mode,data: the data is raw, a 0 bit a black dot.
                int header = at, commas = 0;
                while (header < data.length && commas < 5) if (data[header++] == ',') commas++;
                String[] fields = new String(data, at + 7, header - at - 8, StandardCharsets.ISO_8859_1).split(",");
                rowBytes = Integer.parseInt(fields[2]);
                rows = Integer.parseInt(fields[3]);
                int dataEnd = header + rowBytes * rows;
                if (dataEnd > data.length) break; // the rest of the image is still on its way
                black = 0;
                for (int i = header; i < dataEnd; i++) black += 8 - Integer.bitCount(data[i] & 0xFF);
                eol = indexOfCrLf(data, dataEnd);
            } else if (line.startsWith("SIZE ")) {
                size = line.substring(5);
            } else if (line.startsWith("PRINT ") && eol >= 0) {
                labels.add(new Label(size, rowBytes, rows, black, Integer.parseInt(line.substring(6).split(",")[0].trim())));
            }
            if (eol < 0) break;
            at = eol + 2;
        }
        return labels;
    }

    private static int indexOfCrLf(byte[] data, int from) {
        for (int i = from; i + 1 < data.length; i++) {
            if (data[i] == '\r' && data[i + 1] == '\n') return i;
        }
        return -1;
    }
}
