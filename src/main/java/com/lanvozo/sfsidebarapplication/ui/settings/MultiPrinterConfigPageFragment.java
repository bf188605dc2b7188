/*
 * A settings screen for up to five printers, one table row each, with fields for name, address,
 * connection type and paper width, plus a test-page button and a status button. Rows are filled
 * from SharedPreferences under keys of the form "multi_<slot>_<field>". The save button checks all
 * rows first, then writes every row in one commit. The two zoom seek bars save their value on
 * every change, apart from the save button. Test prints and status queries run on worker threads
 * and disable that row's buttons until they finish; two more buttons show print-queue counts and
 * USB device names in a popup.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.databinding.MultiprinterConfigPageBinding;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.printing.PrinterException;
import com.lanvozo.sfsidebarapplication.printing.PrintingQueue;
import com.lanvozo.sfsidebarapplication.printing.SFBlockingPrinter;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterSimpleDriverBT;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterSimpleDriverUSB;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterSimpleDriverWIFI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class MultiPrinterConfigPageFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroy.
     */
    private MultiprinterConfigPageBinding binding;
    private SharedPreferences preferences;
    /**
     * Context of the inflated root view. Later code casts it to MainActivity or Activity, so the
     * fragment must be hosted by MainActivity.
     */
    private Context context;
    private SFMessagePopup messagePopup;
    /**
     * Five rows in display order: index i holds printer slot i + 1. save() walks this list twice,
     * once to check and once to write.
     */
    private List<PrinterConfigRow> rows;

    /**
     * Spinner labels and stored values are parallel lists indexed by spinner position. For
     * example, picking "WIFI" at position 1 stores "wifi".
     */
    private static final List<String> connectionTypeSpinnerItems = Arrays.asList("Bluetooth", "WIFI", "USB");
    private static final List<String> connectionTypes = Arrays.asList("bluetooth", "wifi", "usb");
    /**
     * Same pairing for paper width: "80mm" at position 1 is stored as "80".
     */
    private static final List<String> sizeSpinnerItems = Arrays.asList("58mm", "80mm");
    private static final List<String> sizes = Arrays.asList("58", "80");

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MultiprinterConfigPageBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        context = root.getContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        rows = new ArrayList<>();
        messagePopup = new SFMessagePopup();

        TableLayout tableLayout = binding.printerTableLayout;
        // The slot count is fixed at five. Slots are numbered 1 to 5 because the number is part of
        // each preference key.
        for (int i = 0; i < 5; i++) {
            PrinterConfigRow row = new PrinterConfigRow(i + 1);
            // Stored values are loaded into the widgets before the row joins the table, so the row
            // first appears already filled.
            row.loadFromPreferences();
            rows.add(row);
            row.addToViewGroup(tableLayout);
        }
        binding.saveButton.setOnClickListener(view -> save());
        binding.showUsbButton.setOnClickListener(view -> showUsbDevices());
        binding.showQueueInfoButton.setOnClickListener(view -> showQueueInfo());

        // An unset zoom reads as 0, and 0 is also the value that draws the bar grey.
        int current58mmValue = preferences.getInt("multi_zoom_58mm", 0);
        binding.multiprintZoom58mm.setProgress(current58mmValue);
        changeSeekbarColor(binding.multiprintZoom58mm, current58mmValue);
        binding.multiprintZoom58mm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Each progress change is written at once with apply(), which writes in the
                // background. Zoom therefore does not wait for the save button or its checks.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("multi_zoom_58mm", progress);
                editor.apply();
                changeSeekbarColor(seekBar, progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        int current80mmValue = preferences.getInt("multi_zoom_80mm", 0);
        binding.multiprintZoom80mm.setProgress(current80mmValue);
        changeSeekbarColor(binding.multiprintZoom80mm, current80mmValue);
        binding.multiprintZoom80mm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("multi_zoom_80mm", progress);
                editor.apply();
                changeSeekbarColor(seekBar, progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        return root;
    }
    /**
     * A progress of 0 tints the track and thumb grey; any other value uses the sfsecondary colour
     * resource.
     */
    private void changeSeekbarColor(SeekBar seekBar, int progress) {
        if (progress == 0) {
            seekBar.setProgressTintList(ColorStateList.valueOf(Color.GRAY));
            seekBar.setThumbTintList(ColorStateList.valueOf(Color.GRAY));
        } else {
            seekBar.setProgressTintList(ContextCompat.getColorStateList(context, R.color.sfsecondary));
            seekBar.setThumbTintList(ContextCompat.getColorStateList(context, R.color.sfsecondary));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * One printer slot built in code as a TableRow. Getters read the widgets live, so the test
     * page and status query use the current, possibly unsaved, values.
     */
    private class PrinterConfigRow {
        private final TableRow tableRow;
        private final TextInputEditText nameEditText;
        private final TextInputEditText addressEditText;
        private final Spinner connectionTypeSpinner;
        private final Spinner sizeSpinner;
        private final Button testPageButton;
        private final Button statusButton;
        /**
         * 1-based slot number, shown as the row label and used in preference keys.
         */
        private final int ind;

        public PrinterConfigRow(int ind) {
            this.ind = ind;
            tableRow = new TableRow(context);
            TextView indexTextView = new TextView(context);
            indexTextView.setText(ind + ".  ");
            tableRow.addView(indexTextView);

            nameEditText = new TextInputEditText(context);
            tableRow.addView(nameEditText);

            addressEditText = new TextInputEditText(context);
            tableRow.addView(addressEditText);

            connectionTypeSpinner = new Spinner(context, Spinner.MODE_DIALOG);
            connectionTypeSpinner.setAdapter(new ArrayAdapter<>(context, R.layout.custom_spinner_item, connectionTypeSpinnerItems));
            tableRow.addView(connectionTypeSpinner);

            sizeSpinner = new Spinner(context, Spinner.MODE_DIALOG);
            sizeSpinner.setAdapter(new ArrayAdapter<>(context, R.layout.custom_spinner_item, sizeSpinnerItems));
            tableRow.addView(sizeSpinner);

            testPageButton = new MaterialButton(context);
            testPageButton.setText("Tesztoldal");
            testPageButton.setOnClickListener(view -> printTestPage());
            tableRow.addView(testPageButton);

            statusButton = new MaterialButton(context);
            statusButton.setText("?");
            // The status button is kept narrow: minimum width 0, width 40 px, with a 10 px start
            // margin.
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(10);
            statusButton.setLayoutParams(layoutParams);
            statusButton.setOnClickListener(view -> getStatus());
            statusButton.setMinimumWidth(0);
            statusButton.setWidth(40);
            tableRow.addView(statusButton);
        }

        /**
         * Returns "" instead of null when the field has no Editable, so callers can call isEmpty()
         * without a null check.
         */
        public String getName() {
            Editable editable = nameEditText.getText();
            if (editable == null)
                return "";
            return editable.toString();
        }

        public String getAddress() {
            Editable editable = addressEditText.getText();
            if (editable == null)
                return "";
            return editable.toString();
        }

        /**
         * Maps the selected spinner position through connectionTypes to the stored value.
         */
        public String getConnectionType() {
            return connectionTypes.get(connectionTypeSpinner.getSelectedItemPosition());
        }

        public String getSize() {
            return sizes.get(sizeSpinner.getSelectedItemPosition());
        }

        /**
         * Reads the "multiprint_beeping" preference (default false) but forces it off when the
         * row's width is "58". Width comes from the spinner, not a parameter. Each call creates a
         * new driver, and null comes back when the type matches none of the three cases.
         */
        private SFBlockingPrinter getPrinter(String address, String connection_type) {
            SharedPreferences preferences = MultiPrinterConfigPageFragment.this.preferences;
            Boolean beepNeeded = preferences.getBoolean("multiprint_beeping", false);
            if (getSize().equals("58"))
                beepNeeded = false; /* no beeping on 58mm printers */

            SFBlockingPrinter sfBlockingPrinter = null;
            switch (connection_type) {
                case "bluetooth":
                    sfBlockingPrinter =
                            new SFPrinterSimpleDriverBT(context, address, messagePopup, "nothing",
                                    beepNeeded);
                    break;
                case "wifi":
                    sfBlockingPrinter =
                            new SFPrinterSimpleDriverWIFI(context, address, messagePopup, "nothing",
                                    beepNeeded);
                    break;
                case "usb":
                    sfBlockingPrinter =
                            new SFPrinterSimpleDriverUSB(context, address, messagePopup, "nothing",
                                    beepNeeded);
                    break;
            }
            return sfBlockingPrinter;
        }

        /**
         * Needs both a name and an address. Builds an HTML page from the row's current values,
         * renders it to a bitmap sized for the paper width, and prints it on a worker thread.
         */
        public void printTestPage() {
            String name = getName();
            String address = getAddress();
            String connection_type = getConnectionType();
            String size = getSize();
            if (name.isEmpty() || address.isEmpty()) {
                messagePopup.show("Hiba!", "Hiányz" +
                        "ó adatok!");
                return;
            }

            SFBlockingPrinter sfBlockingPrinter = getPrinter(address, connection_type);
            if (sfBlockingPrinter == null) {
                messagePopup.show("Hiba!", "Nem sikerült létrehozni a nyomtatót!");
                return;
            }
            // Bitmap width in pixels: 384 for "58", and 576 for any other width (here "80").
            int w = 384; /* 58mm */
            if (size.equals("58"))
                w = 384;
            else
                w = 576;

            String html = "<html>" +
                    "<head>" +
                    "</head>" +
                    "<body>" +
                    "<h1><center>NorthwindDiner</center></h1>" +
                    "<h1><center>Tesztoldal</center></h1>" +
                    "<br><br>" +
                    "<p><b>Nyomtató neve:</b><br>" + name + "</p>" +
                    "<p><b>Nyomtató címe:</b><br>" + address + "</p>" +
                    "<p><b>Kapcsolat típusa:</b><br>" + connection_type + "</p>" +
                    "<p><b>Papír szélessége:</b><br>" + size + "</p>" +
                    "<br><br><br></body>" +
                    "</html>";

            // Both buttons stay disabled so the same row cannot start a second print or status
            // query while this one runs.
            testPageButton.setEnabled(false);
            statusButton.setEnabled(false);
            int finalW = w;
            // Rendering and printing both block, so they run off the UI thread.
            new Thread(() -> {
                Bitmap bw = ((com.lanvozo.sfsidebarapplication.MainActivity) context).getBitmapCreator().makeBitmapFromHtmlBlocking(html, finalW,
                        true);
                try {
                    sfBlockingPrinter.printBitmapBlocking(bw);
                } catch (PrinterException e) {
                    ((Activity) context).runOnUiThread(() -> messagePopup.show("Hiba!", e.getMessage()));
                }
                // post() runs the re-enable on the UI thread once printing has finished or failed.
                testPageButton.post(() -> {
                    testPageButton.setEnabled(true);
                    statusButton.setEnabled(true);
                });
            }).start();
        }

        /**
         * Unlike printTestPage, this does not require a name or address before building the
         * driver. The query loop runs on a worker thread.
         */
        public void getStatus() {
            String address = getAddress();
            String connection_type = getConnectionType();

            SFBlockingPrinter sfBlockingPrinter = getPrinter(address, connection_type);
            if (sfBlockingPrinter == null) {
                messagePopup.show("Hiba!", "Nem sikerült létrehozni a nyomtatót!");
                return;
            }

            testPageButton.setEnabled(false);
            statusButton.setEnabled(false);
            new Thread(() -> {
                getResponses(sfBlockingPrinter);
                statusButton.post(() -> {
                    testPageButton.setEnabled(true);
                    statusButton.setEnabled(true);
                });
            }).start();
        }

        /**
         * Shows a dialog with an empty TextView, then sends each query in array order and adds one
         * line per answer. All view work goes through runOnUiThread, since this runs on a worker
         * thread.
         */
        private void getResponses(SFBlockingPrinter sfBlockingPrinter) {
            byte[][] queries = {{16, 4, 1}, {16, 4, 2}, {16, 4, 3}, {16, 4, 4}, {16, 4, 7, 1}, {16, 4, 7, 2}, {16, 4, 8, 3}, {16, 4, 18, 1}, {16, 4, 18, 2}};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            TextView textView = new TextView(context);
            textView.setPadding(30, 0, 0, 0);
            builder.setTitle("A nyomtató válaszai a lekérdezésekre:");
            builder.setView(textView);
            builder.setNeutralButton("OK", null);
            ((com.lanvozo.sfsidebarapplication.MainActivity) context).runOnUiThread(builder::show);
            try {
                for (byte[] query : queries) {
                    // Formats the query as signed decimal bytes; for example {16, 4, 1} becomes
                    // "[16, 4, 1]".
                    String queryAsString = "[" + IntStream.range(0, query.length).mapToObj(i -> Byte.toString(query[i])).collect(Collectors.joining(", ")) + "]";

                    // The callback appends one line per query, so lines appear in the order the
                    // queries were sent.
                    sfBlockingPrinter.connectAndGetResponseTo(query, responseBytes -> {
                        StringBuilder sb = new StringBuilder();
                        sb.append(queryAsString);
                        sb.append(" -> ");
                        // An empty response is reported as no answer. Otherwise only the first
                        // byte is shown, as a signed int, so 0xFF appears as -1.
                        if (responseBytes.length == 0) {
                            sb.append("Nincs válasz!");
                        } else {
                            int responseAsInt = responseBytes[0];
                            sb.append(responseAsInt);
                        }
                        ((com.lanvozo.sfsidebarapplication.MainActivity) context).runOnUiThread(() -> textView.setText(textView.getText() + "\n" + sb));
                    });
                }
            } catch (PrinterException exc) {
                ((com.lanvozo.sfsidebarapplication.MainActivity) context).runOnUiThread(() -> textView.setText(textView.getText() + "\n\nHiba!\n" + exc.getMessage()));
            }
        }

        public void addToViewGroup(ViewGroup viewGroup) {
            viewGroup.addView(tableRow);
        }

        /**
         * Builds the per-slot key; for example slot 3 and "printer_name" give
         * "multi_3_printer_name".
         */
        private String multiPrefName(String name) {
            return "multi_" + ind + "_" + name;
        }

        /**
         * Defaults for a slot with nothing stored: empty name and address, "bluetooth", and "58".
         */
        public void loadFromPreferences() {
            String name = MultiPrinterConfigPageFragment.this.preferences.getString(multiPrefName("printer_name"), "");
            String address = preferences.getString(multiPrefName("printer_address"), "");
            String connection_type = preferences.getString(multiPrefName("printer_connection_type"), "bluetooth");
            String size = preferences.getString(multiPrefName("printer_size"), "58");

            nameEditText.setText(name);
            addressEditText.setText(address);
            connectionTypeSpinner.setSelection(connectionTypes.indexOf(connection_type));
            sizeSpinner.setSelection(sizes.indexOf(size));
        }

        /**
         * Only fills the shared editor; save() commits all five rows together.
         */
        private void saveToPreferences(SharedPreferences.Editor editor) {
            editor.putString(multiPrefName("printer_name"), getName());
            editor.putString(multiPrefName("printer_address"), getAddress());
            editor.putString(multiPrefName("printer_connection_type"), getConnectionType());
            editor.putString(multiPrefName("printer_size"), getSize());
        }
    }

    /**
     * Reads the running counters of MainActivity's printing queue and shows them in a popup.
     */
    private void showQueueInfo() {
        PrintingQueue printingQueue = ((com.lanvozo.sfsidebarapplication.MainActivity) context).getPrintingQueue();

        int totalJobCount = printingQueue.getTotalJobCount();
        int totalSuccessfulJobCount = printingQueue.getTotalSuccessfulJobCount();
        int totalFailedJobCount = printingQueue.getTotalFailedJobCount();

        // Completed jobs are successful plus failed; for example 7 successful and 2 failed show as
        // 9 completed, out of however many were received.
        String info = "Kapott munkák száma: " + totalJobCount + "\n" +
            "Befejezett munkák száma: " + (totalSuccessfulJobCount + totalFailedJobCount) + "\n" +
                "    amelyből sikeres: " + totalSuccessfulJobCount + "\n" +
                "    amelyből sikertelen: " + totalFailedJobCount;

        messagePopup.show("A sor adatai", info);
    }

    /**
     * Lists the names of the attached USB devices, one per line with CRLF endings, under a title
     * that calls them addresses. With no devices attached, the message is empty.
     */
    private void showUsbDevices() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        String popupString = "";
        for (Map.Entry<String, UsbDevice> set : deviceList.entrySet()) {
            UsbDevice value = set.getValue();
            // Names come from SFDeviceUtils.getDeviceNameSafe instead of directly from the
            // UsbDevice.
            String name = SFDeviceUtils.getDeviceNameSafe(value);
            popupString += name + "\r\n";
        }
        messagePopup.show("USB eszközök címei:", popupString);
    }

    /**
     * Checks every row before writing anything. Rows with an empty name are skipped, even if they
     * have an address. Named rows must have unique names, a non-empty address and unique
     * addresses. The first failure shows a popup and a toast and returns with nothing written. For
     * example, two rows both named "Kitchen" fail at the second one.
     */
    private void save() {
        Set<String> names = new HashSet<>();
        Set<String> addresses = new HashSet<>();
        for (PrinterConfigRow printerConfigRow : rows) {
            String name = printerConfigRow.getName();
            String address = printerConfigRow.getAddress();
            if (name.isEmpty())
                continue;
            // Set.add returns false for a name already seen, which is how duplicates are found.
            if (!names.add(name)) {
                messagePopup.show("Hiba!", "Nem lehet két azonos nevű nyomtatót megadni!");
                Toast.makeText(context, "Sikertelen mentés!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (address.isEmpty()) {
                messagePopup.show("Hiba!", "Nem lehet üresen hagyni a nyomtató címét!");
                Toast.makeText(context, "Sikertelen mentés!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!addresses.add(address)) {
                messagePopup.show("Hiba!", "Nem lehet két azonos című nyomtatót megadni!");
                Toast.makeText(context, "Sikertelen mentés!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Every row is written, empty ones included, so clearing a name clears that slot's stored
        // values too.
        SharedPreferences.Editor editor = preferences.edit();
        for (PrinterConfigRow row : rows)
            row.saveToPreferences(editor);

        // commit() writes synchronously and returns whether it worked, which decides the message
        // shown.
        boolean success = editor.commit();
        if (success)
            Toast.makeText(context, "Mentve!", Toast.LENGTH_SHORT).show();
        else {
            messagePopup.show("Hiba!", "Sikertelen mentés!");
            Toast.makeText(context, "Sikertelen mentés!", Toast.LENGTH_SHORT).show();
        }
    }
}
