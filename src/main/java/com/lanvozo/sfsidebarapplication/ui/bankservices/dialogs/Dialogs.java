/*
 * Base for the bank-card dialogs. A subclass inflates a view, then calls one of three helpers with
 * a Callable. Each helper resolves a terminal ID, builds an AlertDialog around the view and wires
 * the buttons. On a tap, the action runs on a background thread, and the outcome is reported
 * through showMessage, which posts to the UI thread. The context must be an Activity, because
 * showMessage casts it to one.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public abstract class Dialogs {
    protected Context context;
    protected SFMessagePopup messagePopup;
    /**
     * Set by the two button-result helpers. The click handlers read this field when tapped, not
     * when wired, so a later helper call on the same instance changes what earlier listeners
     * check.
     */
    private String tidFromSettings;
    /**
     * Only showBankcardDialog uses this flag. Repeat taps are ignored while a test runs. The
     * worker thread clears the flag when it finishes, and the handler clears it when no terminal
     * ID is found.
     */
    private boolean isDayClosing = false;

    public Dialogs(Context context) {
        this.context = context;
        this.messagePopup = new SFMessagePopup();
    }

    protected void showBankcardDialog(String label, View dialogView, Button okButton, SharedPreferences preferences,
                                      Callable<String> bankcardAction) {
        // An empty stored TID falls back to the focused vendor's terminal. A null or blank result
        // from either source is caught by the click check, which shows the no-device popup.
        tidFromSettings = preferences.getString("cardpayment_TID", "");
        if (tidFromSettings.isEmpty()) {
            tidFromSettings = TerminalVendorManager
                    .getInstance(context)
                    .getFocusedVendor()
                    .getTerminal()
                    .getTid();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();

        okButton.setOnClickListener(v -> {
            if (isDayClosing) return;
            isDayClosing = true;
            if (tidFromSettings == null || tidFromSettings.trim().isEmpty()) {
                isDayClosing = false;
                dialog.dismiss();
                messagePopup.showNegativeIcon(label + " - Terminál teszt", "Nincs csatlakoztatott eszköz!");
                return;
            }

            // The action runs off the UI thread. future.get() blocks only this worker thread until
            // the action returns or throws.
            new Thread(() -> {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                String result = null;
                Future<String> future = executor.submit(bankcardAction);
                try {
                    result = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    executor.shutdown();
                }
                // A null result covers both an exception in the action and an action that returned
                // null. Otherwise, a result starting with "Sikeres" gets the positive icon and any
                // other text gets the negative one.
                if (result == null) {
                    showMessage(label + " kommunikáció hiba", "Nem sikerült kapcsolódni a terminálhoz!", false);
                } else {
                    showMessage(label, result, result.startsWith("Sikeres"));
                }
                isDayClosing = false;
            }).start();

            // The dialog closes right away while the worker keeps running, so the result arrives
            // later as a separate popup.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Two-button variant of the same flow, where each button runs its own action. Unlike
     * showBankcardDialog, the stored TID has no fallback to the focused vendor and taps are not
     * gated by the busy flag.
     */
    protected void showBankcardMultiDialog(String label, View dialogView, Button okButton, Button secondaryButton,SharedPreferences preferences,
                                      Callable<String> bankcardAction, Callable<String> secondaryAction) {
        tidFromSettings = preferences.getString("cardpayment_TID", "");
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();

        okButton.setOnClickListener(v -> {

            if (tidFromSettings == null || tidFromSettings.trim().isEmpty()) {
                dialog.dismiss();
                messagePopup.showNegativeIcon(label + " - Terminál teszt", "Nincs csatlakoztatott eszköz!");
                return;
            }

            new Thread(() -> {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                String result = null;
                Future<String> future = executor.submit(bankcardAction);
                try {
                    result = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    executor.shutdown();
                }
                if (result == null) {
                    showMessage(label + " kommunikáció hiba", "Nem sikerült kapcsolódni a terminálhoz!", false);
                } else {
                    showMessage(label, result, result.startsWith("Sikeres"));
                }
            }).start();

            dialog.dismiss();
        });
        secondaryButton.setOnClickListener(v->{
            if (tidFromSettings == null || tidFromSettings.trim().isEmpty()) {
                dialog.dismiss();
                messagePopup.showNegativeIcon(label + " - Terminál teszt", "Nincs csatlakoztatott eszköz!");
                return;
            }

            new Thread(() -> {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                String result = null;
                Future<String> future = executor.submit(secondaryAction);
                try {
                    result = future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    executor.shutdown();
                }
                if (result == null) {
                    showMessage(label + " kommunikáció hiba", "Nem sikerült kapcsolódni a terminálhoz!", false);
                } else {
                    showMessage(label, result, result.startsWith("Sikeres"));
                }
            }).start();

            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Can be called from any thread. The popup is always posted to the Activity's UI thread.
     */
    public void showMessage(String label, String message, boolean success) {
        ((android.app.Activity) context).runOnUiThread(() -> {
            if (success) {
                messagePopup.showPositiveIcon(label, message);
            } else {
                messagePopup.showNegativeIcon(label, message);
            }
        });
    }

    /**
     * Turns a last-transaction JSON into display lines. Example:
     * {"transactionId":"42","amount":1500,"status":"SUCCESS"} gives "Tranzakció ID: 42", "Típus:
     * —", "Státusz: SUCCESS", "Összeg: 1500.0", and "—" for the remaining three fields. trim()
     * drops the final newline.
     */
    protected String formatLastTransaction(JSONObject response) {
        if (response == null) {
            return "Nincs válasz a termináltól.";
        }

        String txId = response.optString("transactionId", "");
        // A missing ID, or the literal text "null", means the terminal reported no earlier
        // transaction, so no field lines are built.
        if (txId.isEmpty() || "null".equals(txId)) {
            return "Nincs korábbi tranzakció a terminálon.";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Tranzakció ID: ").append(txId).append("\n");
        appendLine(sb, "Típus", response.optString("type", "—"));
        appendLine(sb, "Státusz", response.optString("status", "—"));
        appendLine(sb, "Összeg", String.valueOf(response.optDouble("amount", 0)));
        appendLine(sb, "Feldolgozó", response.optString("paymentProcessor", "—"));
        appendLine(sb, "Külső ref.", response.optString("externalId", "—"));
        appendLine(sb, "Időbélyeg", response.optString("transactionTimestamp", "—"));

        return sb.toString().trim();
    }

    private void appendLine(StringBuilder sb, String label, String value) {
        // Skips empty values and the text "null". The "—" defaults above are neither, so they are
        // printed.
        if (value == null || value.isEmpty() || "null".equals(value)) return;
        sb.append(label).append(": ").append(value).append("\n");
    }

    /**
     * Info variant. Success means a non-null response whose status equals SUCCESS, ignoring case.
     * An exception's message becomes the shown text, with a fixed fallback when the message is
     * null. The TID goes into a final local, so this helper leaves the shared field untouched.
     */
    protected void showBankcardInfoDialog(String label, View dialogView, Button okButton, SharedPreferences preferences,
                                          Callable<JSONObject> fetchAction) {
        String tid = preferences.getString("cardpayment_TID", "");
        if (tid.isEmpty()) {
            tid = TerminalVendorManager
                    .getInstance(context)
                    .getFocusedVendor()
                    .getTerminal()
                    .getTid();
        }

        final String tidFromSettings = tid;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();

        okButton.setOnClickListener(v -> {
            if (tidFromSettings == null || tidFromSettings.trim().isEmpty()) {
                dialog.dismiss();
                messagePopup.showNegativeIcon(label, "Nincs csatlakoztatott eszköz!");
                return;
            }

            // Here the dialog closes before the worker starts.
            dialog.dismiss();

            new Thread(() -> {
                String message;
                boolean success;
                try {
                    JSONObject response = fetchAction.call();
                    message = formatLastTransaction(response);
                    success = response != null && "SUCCESS".equalsIgnoreCase(response.optString("status", ""));
                } catch (Exception e) {
                    message = e.getMessage() != null ? e.getMessage() : "Lekérdezés sikertelen.";
                    success = false;
                }

                final String  finalMessage = message;
                final boolean finalSuccess  = success;
                ((Activity) context).runOnUiThread(() ->
                        showMessage(label + " – utolsó tranzakció", finalMessage, finalSuccess)
                );
            }).start();
        });

        dialog.show();
    }


    /**
     * A subclass builds its view here and hands it to one of the helpers above.
     */
    public abstract void show();
}
