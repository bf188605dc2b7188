/*
 * Runs print jobs one after another on a single background HandlerThread. Callers pass HTML, which
 * is rendered to a bitmap on that thread, or a ready bitmap, and printer settings come from
 * default SharedPreferences, either the main printer's plain keys or per-slot "multi_<n>_" keys.
 * Each job is tried up to autoRetryCount+1 times, one second apart, and after the last failure a
 * repeat/cancel/help popup appears on the UI thread, where repeat resubmits the job. Important
 * jobs are posted to the front of the queue, and job, success and failure counters stay readable
 * by callers. The context must be a MainActivity, since popups and HTML rendering go through it.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFBitmapCreator;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

public class PrintingQueue {
    private final Context context;
    private final SFMessagePopup messagePopup;
    private final SharedPreferences preferences;

    /**
     * The single looper thread: every posted job, including the blocking prints and the retry
     * pauses, runs here rather than on the UI thread.
     */
    private final HandlerThread printingThread;
    private final Handler printingThreadHandler;

    /**
     * totalJobCount grows on each submission, including each repeat from the error popup. A job
     * that fails once and then succeeds on repeat leaves total 2, successful 1 and failed 1.
     */
    private int totalJobCount;
    private int totalSuccessfulJobCount;
    private int totalFailedJobCount;

    public PrintingQueue(Context context) {
        this.context = context;
        messagePopup = new SFMessagePopup();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Started here so its looper exists before the Handler below is built from it.
        printingThread = new HandlerThread("PrintingThread");
        printingThread.start();
        printingThreadHandler = new Handler(printingThread.getLooper());

        totalJobCount = 0;
        totalSuccessfulJobCount = 0;
        totalFailedJobCount = 0;
    }

    public int getTotalJobCount() {
        return totalJobCount;
    }

    public int getTotalSuccessfulJobCount() {
        return totalSuccessfulJobCount;
    }

    public int getTotalFailedJobCount() {
        return totalFailedJobCount;
    }

    /**
     * Builds a driver for slot printerInd from its multi_ keys. Beeping comes from the shared
     * multiprint_beeping flag but is forced off when the slot's size is "58". Returns null when
     * the stored connection type is not bluetooth, wifi or usb.
     */
    private SFBlockingPrinter getPrinterFromPrinterInd(int printerInd) {
        String connectionType = preferences.getString(toMultiPref(printerInd, "printer_connection_type"), "bluetooth");
        String address = preferences.getString(toMultiPref(printerInd, "printer_address"), "");
        Boolean beepNeeded = preferences.getBoolean("multiprint_beeping", false);
        if (preferences.getString(toMultiPref(printerInd, "printer_size"), "58").equals("58")) {
            beepNeeded = false;
        }
        return getSimpleDriverPrinter(address, connectionType, beepNeeded);
    }

    /**
     * Maps the connection type to a driver. The afterEvent "nothing" matches no case in
     * SFBlockingPrinter.afterSuccess. Any other type yields null, which callers must check.
     */
    private SFBlockingPrinter getSimpleDriverPrinter(String address, String connectionType, Boolean beepNeeded) {
        switch (connectionType) {
            case "bluetooth":
                return new SFPrinterSimpleDriverBT(context, address, messagePopup, "nothing", beepNeeded);
            case "wifi":
                return new SFPrinterSimpleDriverWIFI(context, address, messagePopup, "nothing", beepNeeded);
            case "usb":
                return new SFPrinterSimpleDriverUSB(context, address, messagePopup, "nothing", beepNeeded);
        }
        return null;
    }

    /**
     * Builds a per-slot preference key, e.g. (2, "printer_name") gives "multi_2_printer_name".
     */
    private static String toMultiPref(int ind, String suffix) {
        return "multi_" + ind + "_" + suffix;
    }

    /**
     * Checks slots 1 to 5 and returns the first whose stored name equals name, or -1. The
     * empty-name guard keeps an empty name from matching an unconfigured slot, whose name reads
     * back as the "" default.
     */
    private int printerNameToPrinterInd(String name) {
        if (name.isEmpty()) {
            return -1;
        }

        for (int i = 1; i <= 5; i++) {
            String printerName = preferences.getString(toMultiPref(i, "printer_name"), "");
            if (printerName.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public void addHTMLToPrint(String printerName, String html) {
        int printerInd = printerNameToPrinterInd(printerName);
        // For an unknown name the user is told on the UI thread and the job is dropped without
        // being counted.
        if (printerInd == -1) {
            ((MainActivity) context).runOnUiThread(() -> this.messagePopup.show("Hiba!", "Nincs beállítva \"" + printerName + "\" nevű nyomtató!\nKérlek állítsd be a nyomtatót az alábbi beállítás menüben:\nBeállítások -> Blokknyomtató -> Több blokknyomtatás"));
            return;
        }
        SFBlockingPrinter printer = getPrinterFromPrinterInd(printerInd);
        // Reached when the slot's stored connection type is unrecognized.
        if (printer == null) {
            throw new AssertionError();
        }

        // A size of "58" gives a 384-pixel render width, and any other value gives 576.
        String size = preferences.getString(toMultiPref(printerInd, "printer_size"), "58");
        int width;
        if (size.equals("58")) {
            width = 384;
        } else {
            width = 576;
        }

        // Queued at the back with the default two automatic retries.
        this.addHTMLToPrint(printer, html, width, "\"" + printerName + "\" nevű nyomtató");
    }

    /**
     * Prints to the main printer using the unprefixed keys. print_beeping is read only for sizes
     * other than "58", and print_smallerwidth trims one pixel, e.g. 384 becomes 383. The job goes
     * to the front of the queue.
     */
    public void addHTMLToMainPrinterWithSimpleDriver(String html) {
        String connectionType = preferences.getString("printer_connection_type", "bluetooth");
        String address = preferences.getString("printer_address", "");
        boolean size58 = preferences.getString("printer_size", "58").equals("58");

        boolean beepNeeded = false;
        if (!size58) {
            beepNeeded = preferences.getBoolean("print_beeping", false);
        }

        SFBlockingPrinter printer = getSimpleDriverPrinter(address, connectionType, beepNeeded);
        if (printer == null) {
            ((MainActivity) context).runOnUiThread(() -> this.messagePopup.show("Hiba!", "Ismeretlen csatlakozási mód: " + connectionType));
            return;
        }

        int width;
        if (size58) {
            width = 384;
        } else {
            width = 576;
        }

        if (preferences.getBoolean("print_smallerwidth", false)) {
            width--;
        }

        // The display name "Fő nyomtató" is what doAddHTMLToPrint compares against to render with
        // multiPrint false.
        this.addHTMLToPrintImportant(printer, html, width, "Fő nyomtató");
    }

    /**
     * Front-of-queue variant: the job runs once the current job finishes, ahead of every pending
     * one.
     */
    public void addHTMLToPrintImportant(SFBlockingPrinter printer, String html, int width, String displayName) {
        Handler printingThreadHandler = this.printingThreadHandler;
        Objects.requireNonNull(printingThreadHandler);
        addHTMLToPrint(printer, html, width, displayName, 2, runnable -> printingThreadHandler.postAtFrontOfQueue(runnable));
    }

    public void addHTMLToPrint(SFBlockingPrinter printer, String html, int width, String displayName) {
        Handler printingThreadHandler = this.printingThreadHandler;
        Objects.requireNonNull(printingThreadHandler);
        addHTMLToPrint(printer, html, width, displayName, 2, runnable -> printingThreadHandler.post(runnable));
    }

    /**
     * Counts the job, then hands it to doAddHTMLToPrint with callbacks that update the counters.
     * The failure callback runs on the printing thread and posts a popup. Its repeat action
     * resubmits with zero automatic retries through the same postMethod, so a repeated important
     * job again goes to the front.
     */
    public void addHTMLToPrint(SFBlockingPrinter printer, String html, int width, String displayName, int autoRetryCount, Function<Runnable, Boolean> postMethod) {
        totalJobCount++;
        doAddHTMLToPrint(printer, displayName, html, width, autoRetryCount, postMethod,
                () -> {
                    totalSuccessfulJobCount++;
                },
                (e) -> {
                    totalFailedJobCount++;
                    ((MainActivity) context).runOnUiThread(() -> {
                        this.messagePopup.showRepeatCancelHelp("Hiba!", displayName + ":\n" + e.getMessage(), (x, y) -> addHTMLToPrint(printer, html, width, displayName, 0, postMethod), this::showHelp);
                    });
                });
    }

    public void addBitmapToPrintImportant(SFBlockingPrinter printer, Bitmap bitmap, String displayName) {
        Handler printingThreadHandler = this.printingThreadHandler;
        Objects.requireNonNull(printingThreadHandler);
        addBitmapToPrint(printer, bitmap, displayName, 2, runnable -> printingThreadHandler.postAtFrontOfQueue(runnable));
    }

    /**
     * Same flow as the HTML variant but for an already rendered bitmap. The repeat action
     * resubmits the same Bitmap object.
     */
    public void addBitmapToPrint(SFBlockingPrinter printer, Bitmap bitmap, String displayName, int autoRetryCount, Function<Runnable, Boolean> postMethod) {
        totalJobCount++;
        doAddBitmapToPrint(printer, displayName, bitmap, autoRetryCount, postMethod,
                () -> {
                    totalSuccessfulJobCount++;
                },
                (e) -> {
                    totalFailedJobCount++;
                    ((MainActivity) context).runOnUiThread(() -> {
                        this.messagePopup.showRepeatCancelHelp("Hiba!", displayName + ":\n" + e.getMessage(), (x, y) -> addBitmapToPrint(printer, bitmap, displayName, 0, postMethod), this::showHelp);
                    });
                });
    }

    /**
     * Posts one attempt and renders the bitmap inside it, so each retry renders again. On a
     * PrinterException with retries left, it sleeps one second and posts a new attempt with one
     * fewer retry, which with post() lands behind jobs queued meanwhile. With autoRetryCount 2,
     * attempts run with 2, 1 and 0, and only the third failure calls onFail.
     */
    private void doAddHTMLToPrint(SFBlockingPrinter printer, String displayName, String html, int width, int autoRetryCount, Function<Runnable, Boolean> postMethod, Runnable onSuccess, Consumer<PrinterException> onFail) {
        postMethod.apply(() -> {
            SFBitmapCreator bitmapCreator = ((MainActivity) context).getBitmapCreator();
            // Only the main-printer job renders with multiPrint false; every named slot renders
            // with true.
            boolean multiPrint = !displayName.equals("Fő nyomtató");
            Bitmap bitmap = bitmapCreator.makeBitmapFromHtmlBlocking(html, width, multiPrint);
            try {
                printer.printBitmapBlocking(bitmap);
                onSuccess.run();
            } catch (PrinterException e) {
                if (autoRetryCount <= 0) {
                    onFail.accept(e);
                    return;
                }
                // Blocks the printing thread, so every queued job also waits out this pause.
                SystemClock.sleep(1000);
                doAddHTMLToPrint(printer, displayName, html, width, autoRetryCount - 1, postMethod, onSuccess, onFail);
            }
        });
    }

    /**
     * Same retry loop as doAddHTMLToPrint, but the bitmap is printed as given with no rendering
     * step.
     */
    private void doAddBitmapToPrint(SFBlockingPrinter printer, String displayName, Bitmap bitmap, int autoRetryCount, Function<Runnable, Boolean> postMethod, Runnable onSuccess, Consumer<PrinterException> onFail) {
        postMethod.apply(() -> {
            try {
                printer.printBitmapBlocking(bitmap);
                onSuccess.run();
            } catch (PrinterException e) {
                if (autoRetryCount <= 0) {
                    onFail.accept(e);
                    return;
                }
                SystemClock.sleep(1000);
                doAddBitmapToPrint(printer, displayName, bitmap, autoRetryCount - 1, postMethod, onSuccess, onFail);
            }
        });
    }

    /**
     * Builds a six-step troubleshooting text and shows it. It is passed as the help action of the
     * failure popup.
     */
    public void showHelp() {
        String m = "";
        m += "1. Kérlek ellenőrizd, hogy a nyomtató be van kapcsolva, és nem jelez hibát!\n";
        m += "2. Kérlek ellenőrizd, hogy a nyomtató be van dugva a terminálgépbe!\n";
        m += "3. Kérlek ellenőrizd, hogy a nyomtatóban van-e papír, és nincs elakadva!\n";
        m += "4. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a nyomtató nevét!\n";
        m += "5. Kérlek indítsd újra a DemoKassza alkalmazást!\n";
        m += "6. Kérlek indítsd újra a nyomtatót és a terminálgépet!\n";
        this.messagePopup.show("Hibaelhárítás:", m);
    }
}
