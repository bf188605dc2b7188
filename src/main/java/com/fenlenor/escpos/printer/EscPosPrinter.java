/*
 * Drives an ESC/POS printer through three hooks that a subclass supplies: open, write and close.
 * It keeps a link status and reports it to an optional listener only when the status changes.
 * connect, writeData and print wrap the hooks. Any IOException from them closes the link, sets
 * DISCONNECTED, reaches the listener and is then rethrown.
 */
package com.fenlenor.escpos.printer;

import com.fenlenor.escpos.command.FactoryCommander;
import com.fenlenor.escpos.constant.PrinterStatus;

import java.io.IOException;

/**
 * A printer that takes ESC/POS bytes. Failures are thrown to the caller and also told to the
 * listener.
 */
public abstract class EscPosPrinter {
    public interface Listener {
        void onStatusChanged(PrinterStatus printerStatus);

        void onError(Exception e);

        void onPrinted(Paper paper, PrinterStatus printerStatus);
    }

    protected int id;
    protected String name;
    protected int printWidth = 384;
    protected byte feedBeforeCut;
    protected int timeout;
    protected int soTimeout;
    protected FactoryCommander commander = new FactoryCommander();
    protected Listener listener;
    protected PrinterStatus status = PrinterStatus.DISCONNECTED;

    public void connect() throws IOException {
        try {
            open();
        } catch (IOException e) {
            fail(e);
        }
        // Reached only when open succeeded, because fail always rethrows.
        setStatus(PrinterStatus.CONNECTED);
    }

    public void disconnect() {
        close();
        setStatus(PrinterStatus.DISCONNECTED);
    }

    public void writeData(byte[] data) throws IOException {
        try {
            write(data);
        } catch (IOException e) {
            fail(e);
        }
    }

    public void print(Paper paper) throws IOException {
        setStatus(PrinterStatus.PRINTING);
        // If the write fails, fail sets DISCONNECTED and the exception leaves print here, so the
        // status never returns to CONNECTED and onPrinted is not called.
        writeData(paper.toBytes(commander, printWidth, feedBeforeCut));
        setStatus(PrinterStatus.CONNECTED);
        if (listener != null) {
            listener.onPrinted(paper, status);
        }
    }

    protected abstract void open() throws IOException;

    protected abstract void write(byte[] data) throws IOException;

    protected abstract void close();

    private void setStatus(PrinterStatus newStatus) {
        // A repeated state is not reported again; for example, connect while already CONNECTED
        // gives no callback.
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatusChanged(newStatus);
            }
        }
    }

    private void fail(IOException e) throws IOException {
        close();
        setStatus(PrinterStatus.DISCONNECTED);
        if (listener != null) {
            listener.onError(e);
        }
        throw e;
    }
}
