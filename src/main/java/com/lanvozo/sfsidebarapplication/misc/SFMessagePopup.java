/*
 * Builds and shows AlertDialogs on the main activity: plain and icon messages, retry/cancel/help
 * prompts, numeric PIN and terminal ID entry, a login picker, a QR image, a barcode scanner test
 * and a time-window editor. Most methods fill the shared alertDialogBuilder field and then show it
 * directly or hand it to createDialog, which sets title and message and moves to the main thread
 * when called from another one. Several entry points cope with a missing activity by re-posting
 * themselves to the main looper every 100 ms for a limited number of tries. Fields keep the last
 * login, save-password and terminal-test dialogs so they can be checked or dismissed later.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;

import java.time.Duration;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Map;

public class SFMessagePopup {
    /**
     * Kept so dismissSavePassword can close the last prompt shown.
     */
    AlertDialog savePasswordDialog;
    /**
     * Checked by showLoginSelectorInternal so a second picker isn't stacked, and dismissed by each
     * user button.
     */
    AlertDialog loginDialog;
    /**
     * Reassigned by most show methods; the synchronized ones hold this instance's lock from
     * setting it until createDialog has copied it, so a concurrent call can't swap it mid-way.
     */
    AlertDialog.Builder alertDialogBuilder;
    /**
     * Kept so dismissTerminalTestDialogPopUp can close it.
     */
    AlertDialog terminalTestDialogPopUp;

    /**
     * Returns the main activity held by MainApplication; it can be null, which the retrying
     * methods check before building anything.
     */
    private Context getContext()
    {
        return MainApplication.MAIN_APPLICATION.getMainActivity();
    }

    /**
     * Makes the given EditText a hidden numeric field and returns the dialog already shown, so the
     * caller can read the entry in listenerPositive or dismiss the dialog.
     */
    public AlertDialog createPasswordDialog(String title, String msg, EditText enc,
                                     DialogInterface.OnClickListener listenerPositive)
    {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        enc.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        alertDialogBuilder.setView(enc);
        alertDialogBuilder.setPositiveButton("OK", listenerPositive);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        return alertDialogBuilder.show();
    }

    /**
     * Puts the caller's EditText in a padded vertical layout; a null or empty tidPrefill leaves
     * the field's current text as it is. The caller keeps the EditText to read the entered ID in
     * listenerPositive.
     */
    public void createTerminalConnectDialog(String title, EditText enc, String tidHint, String tidPrefill,
                                     DialogInterface.OnClickListener listenerPositive)
    {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage("Csak LanvoZo által biztosított terminált lehet csatlakoztatni!");

        LinearLayout dialogLayout = new LinearLayout(getContext());
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setPadding(50, 40, 50, 10);

        enc.setHint(tidHint);
        if (tidPrefill != null && !tidPrefill.isEmpty())
            enc.setText(tidPrefill);
        dialogLayout.addView(enc);

        alertDialogBuilder.setView(dialogLayout);
        alertDialogBuilder.setPositiveButton("OK", listenerPositive);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        alertDialogBuilder.show();
    }

    /**
     * Same layout as the connect dialog, with the field limited to numbers but not masked.
     */
    public void createTerminalPINDialog(String title, EditText enc, String hint,
                                     DialogInterface.OnClickListener listenerPositive)
    {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage("Csak LanvoZo által biztosított terminált lehet csatlakoztatni!");
        LinearLayout dialogLayout = new LinearLayout(getContext());
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setPadding(50, 40, 50, 10);
        enc.setHint(hint);
        enc.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialogLayout.addView(enc);
        alertDialogBuilder.setView(dialogLayout);
        alertDialogBuilder.setPositiveButton("OK", listenerPositive);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        alertDialogBuilder.show();
    }

    public void show(String title, String msg) {
        showInternal(title, msg, 0);
    }

    /**
     * attempt starts at 0 and each try without a context re-posts with attempt + 1 after 100 ms;
     * attempt 21 is the first to give up, so there are 21 retries, about 2.1 seconds in all.
     */
    private void showInternal(String title, String msg, int attempt) {
        Context context = getContext();
        if (context == null) {
            if (attempt > 20) return;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> showInternal(title, msg, attempt + 1), 100);
            return;
        }
        // Locks while the shared builder is replaced, so another synchronized show can't overwrite
        // it before createDialog copies it.
        synchronized (this) {
            alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setNeutralButton("OK", null);
            createDialog(title, msg);
        }
    }
    /**
     * Unlike show, this has no null-context retry and runs on the calling thread; the dialog is
     * stored for later dismissal.
     */
    public void showTerminalTestDialogPopUp(String title, String msg) {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setNeutralButton("OK", null);
        terminalTestDialogPopUp = alertDialogBuilder.create();
        terminalTestDialogPopUp.show();
    }
    public void dismissTerminalTestDialogPopUp() {
        // Acts only while the dialog is showing, so a second call, or a call before any test
        // dialog, does nothing.
        if (terminalTestDialogPopUp != null && terminalTestDialogPopUp.isShowing())
            terminalTestDialogPopUp.dismiss();
    }
    public void showPositiveIcon(String title, String msg) {
        showIconDialog(title, msg, R.drawable.check_green, 0);
    }
    public void showNegativeIcon(String title, String msg) {
        showIconDialog(title, msg, R.drawable.times_red, 0);
    }
    /**
     * icon is a drawable resource id; retries follow the same 100 ms, 21-retry rule as
     * showInternal.
     */
    private synchronized void showIconDialog(String title, String msg, int icon, int attempt) {
        Context context = getContext();
        if (context == null) {
            if (attempt > 20) return;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> showIconDialog(title, msg, icon, attempt + 1), 100);
            return;
        }
        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setIcon(icon);
        alertDialogBuilder.setNeutralButton("OK", null);
        createDialog(title, msg);
    }
    public void showHelp(String title, String msg, DialogInterface.OnClickListener listener) {
        showHelpInternal(title, msg, listener, 0);
    }
    /**
     * listener is given to the SEGÍTSÉG button as is, so pressing it runs listener and the dialog
     * closes as usual.
     */
    private synchronized void showHelpInternal(String title, String msg, DialogInterface.OnClickListener listener, int attempt) {
        Context context = getContext();
        if (context == null) {
            if (attempt > 20) return;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> showHelpInternal(title, msg, listener, attempt + 1), 100);
            return;
        }
        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setNegativeButton("OK", null);
        alertDialogBuilder.setNeutralButton("SEGÍTSÉG", listener);
        createDialog(title, msg);
    }

    public void showRepeatCancelHelp(String title, String msg,
                                DialogInterface.OnClickListener listenerPositive, Runnable helpRunnable) {
        showRepeatCancelHelpInternal(title, msg, listenerPositive, helpRunnable, 0);
    }
    /**
     * ÚJRAKÜLDÉS calls listenerPositive and closes the dialog, while SEGÍTSÉG runs helpRunnable
     * and leaves the dialog open.
     */
    private void showRepeatCancelHelpInternal(String title, String msg,
                                DialogInterface.OnClickListener listenerPositive, Runnable helpRunnable, int attempt) {
        Context context = getContext();
        if (context == null) {
            if (attempt > 20) return;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> showRepeatCancelHelpInternal(title, msg, listenerPositive, helpRunnable, attempt + 1), 100);
            return;
        }
        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        // Registered with a null listener only so the button exists; its real handler is attached
        // after show.
        alertDialogBuilder.setNegativeButton("SEGÍTSÉG", null);
        alertDialogBuilder.setPositiveButton("ÚJRAKÜLDÉS", listenerPositive);
        AlertDialog repeatCancelHelpDialog = alertDialogBuilder.show();

        // getButton returns the button only once the dialog is shown; replacing its
        // OnClickListener bypasses the dialog's own handling, which is why help doesn't dismiss
        // it.
        Button negativeButton = repeatCancelHelpDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(v -> helpRunnable.run());
    }
    /**
     * Has no null-context retry; synchronized for the same builder reason as showInternal.
     */
    public synchronized void showRepeatCancel(String title, String msg,
                                     DialogInterface.OnClickListener listenerPositive) {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setPositiveButton("ÚJRAKÜLDÉS", listenerPositive);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        createDialog(title, msg);
    }
    /**
     * Edits the stored time window as minutes:seconds and saves it under dev_tools_timeout as an
     * ISO-8601 duration string; onSaved runs only after a successful save. Callers start attempt
     * at 0, and a non-null dialogContext is used instead of the main activity.
     */
    public void showDelayPopup(Context dialogContext, SharedPreferences p, Runnable onSaved, int attempt) {
        String PREF_DEV_TOOLS_TIMEOUT = "dev_tools_timeout";
        Context context = dialogContext != null ? dialogContext : getContext();
        if (context == null) {
            if (attempt > 20) return;
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> showDelayPopup(dialogContext, p, onSaved, attempt + 1), 100);
            return;
        }
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("perc:másodperc pl. 1:50");

        // The default PT30S shows as 0:30, and a stored PT1M50S (110 seconds) shows as 1:50. An
        // empty stored value leaves the field empty; an unparsable one is shown unchanged.
        String raw = p.getString(PREF_DEV_TOOLS_TIMEOUT, "PT30S");
        if (!raw.isEmpty()) {
            try {
                Duration d = Duration.parse(raw);
                long total = d.getSeconds();
                long m = total / 60;
                long s = total % 60;
                input.setText(m + ":" + String.format(Locale.US, "%02d", s));
            } catch (DateTimeParseException e) {
                input.setText(raw);
            }
        }
        // Converts 24 dp to pixels, for example 48 px at density 2.0.
        float density = context.getResources().getDisplayMetrics().density;
        int p24 = Math.round(24 * density);
        input.setPadding(p24, p24, p24, p24);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.time_delay);
        builder.setMessage("Időablak perc:másodperc formában (meg kell egyezzen a terminál és a pénztárgép órája szorásával).");
        builder.setView(input);
        // Any parse error, including NumberFormatException from a non-numeric part, is caught and
        // shown through show with its message, and nothing is saved.
        builder.setPositiveButton(android.R.string.ok, (d, which) -> {
            try {
                Duration duration = parseMinutesSeconds(input.getText().toString());
                // Duration.toString gives ISO-8601, so 1:50 is stored as PT1M50S, which the
                // loading code above reads back.
                p.edit().putString(PREF_DEV_TOOLS_TIMEOUT, duration.toString()).apply();
                if (onSaved != null) {
                    onSaved.run();
                }
            } catch (Exception ex) {
                String errMsg = ex.getMessage();
                show("Hiba", errMsg != null && !errMsg.isEmpty() ? errMsg : "Érvénytelen idő formátum.");
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Splits at the first colon and trims both sides, so 1:50 gives 110 seconds. Seconds must be
     * 0–59 and minutes non-negative, with no upper limit; a missing colon, an empty side or a
     * non-numeric side throws.
     */
    private static Duration parseMinutesSeconds(String raw) throws IllegalArgumentException {
        String t = raw.trim();
        int colon = t.indexOf(':');
        if (colon < 0) {
            throw new IllegalArgumentException("Használd perc:másodperc formát (pl. 1:50).");
        }
        String minPart = t.substring(0, colon).trim();
        String secPart = t.substring(colon + 1).trim();
        if (minPart.isEmpty() || secPart.isEmpty()) {
            throw new IllegalArgumentException("Hiányos idő.");
        }
        long minutes = Long.parseLong(minPart);
        long seconds = Long.parseLong(secPart);
        if (seconds < 0 || seconds > 59) {
            throw new IllegalArgumentException("Másodperc 0–59 között lehet.");
        }
        if (minutes < 0) {
            throw new IllegalArgumentException("Perc nem lehet negatív.");
        }
        return Duration.ofMinutes(minutes).plusSeconds(seconds);
    }

    /**
     * The bitmap is the dialog body, and title and message are set on the built dialog, which is
     * returned so the caller can dismiss it.
     */
    public AlertDialog showQrCode(Bitmap bitmap, String title, String msg)
    {
        ImageView img = new ImageView(getContext());
        img.setImageBitmap(bitmap);
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(img);
        AlertDialog ad = alertDialogBuilder.create();
        ad.setTitle(title);
        ad.setMessage(msg);
        ad.show();
        return ad;
    }

    /**
     * IGEN stores pass in the given preferences under sfuser_ plus the user name; NEM just closes.
     * The dialog is kept for dismissSavePassword.
     */
    public void showSavePassword(String user, String pass, SharedPreferences p)
    {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setPositiveButton("IGEN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                SharedPreferences.Editor edit = p.edit();
                edit.putString("sfuser_" + user, pass);
                edit.apply();
            }
        });
        alertDialogBuilder.setNeutralButton("NEM", null);
        savePasswordDialog = alertDialogBuilder.create();
        savePasswordDialog.setTitle("Elmentsük a bejelentkezés adatait?");
        savePasswordDialog.show();
    }
    public void dismissSavePassword()
    {
        if (savePasswordDialog != null)
            savePasswordDialog.dismiss();
    }
    /**
     * listenerPositive runs only on TÖRLÉS; MÉGSEM closes without action.
     */
    public void confirmDeleteLogins(DialogInterface.OnClickListener listenerPositive) {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setPositiveButton("TÖRLÉS", listenerPositive);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        createDialog("Mentett bejelentkezések elfelejtése","Biztosan szeretnéd kitörölni az összes mentett felhasználó és jelszó párost?");
    }

    public void confirmClearWebViewCache(DialogInterface.OnClickListener listenerPositive) {
        alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setPositiveButton("TÖRLÉS", listenerPositive);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        createDialog("WebView cache törlése",
                "Biztosan törölni szeretnéd a webes felület gyorsítótárát? Az oldal ezután újratöltődik.");
    }
    public void showLoginSelector(SFOnClickListenerString positiveButtonListener,
                                         Map<String,String> userPairs)
    {
        showLoginSelectorInternal(positiveButtonListener, userPairs, 0);
    }
    /**
     * Adds one full-width button per map entry, labelled with the entry's value; the clicked
     * label, not the key, goes to onPositiveClick with a null dialog and which 0. Returns at once
     * while a picker is already showing.
     */
    public void showLoginSelectorInternal(SFOnClickListenerString positiveButtonListener,
                                    Map<String,String> userPairs, int attempt)
    {
        if (getContext() == null) {
            if (attempt > 20) return;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> showLoginSelectorInternal(positiveButtonListener, userPairs, attempt + 1), 100);
            return;
        }

        if (loginDialog != null && loginDialog.isShowing())
            return;

        alertDialogBuilder = new AlertDialog.Builder(getContext());
        LinearLayout ll1 = new LinearLayout(getContext()); //parent
        ll1.setOrientation(LinearLayout.VERTICAL);
        ll1.setPadding(20, 20, 20, 20);
        ll1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(ll1);

        for (Map.Entry<String, String> entry : userPairs.entrySet()) {
            Button button = new Button(getContext());
            button.setText(entry.getValue());
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            button.setGravity(Gravity.CENTER);
            ll1.addView(button);
        }

        alertDialogBuilder.setView(scrollView);
        alertDialogBuilder.setNeutralButton("MÉGSEM", null);
        // Click handlers are attached after create because they refer to loginDialog to dismiss
        // it.
        loginDialog = alertDialogBuilder.create();
        int count = ll1.getChildCount();
        for (int i = 0; i < count; i++)
        {
            Button button = (Button) ll1.getChildAt(i);
            button.setOnClickListener(v -> {
                positiveButtonListener.onPositiveClick(null, 0,
                        String.valueOf(button.getText()));
                loginDialog.dismiss();
            });
        }

        loginDialog.setTitle("Válassz egy felhasználót!");
        loginDialog.show();
    }
    /**
     * Shows a test code image and collects scanner keystrokes until Tab, then compares the
     * collected text with the expected string and reports the outcome in the title.
     */
    public void showBarcodeTest()
    {
        ImageView img = new ImageView(getContext());
        img.setImageResource(R.drawable.barcodetestqr);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("Olvasd be a vonalkódot az olvasóval!");
        alertDialogBuilder.setMessage("");
        alertDialogBuilder.setView(img);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(dialog -> img.requestFocus());
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Accumulates across key events and is cleared after each Tab check, so a new scan
            // starts fresh.
            private String barcode = "";
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key releases count, so each character is added once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_TAB) {
                        if (!barcode.isEmpty()) {
                            if (barcode.equals("0123456789qwertzuiopasdfghjklyxcvbnm")) {
                                alertDialog.setTitle("Sikeres teszt!");
                                alertDialog.setMessage("");
                            } else {
                                alertDialog.setTitle("Sikertelen teszt!");
                                alertDialog.setMessage("Kérlek ellenőrizd a vonalkódolvasó beállításait!");
                            }
                            barcode = "";
                        }
                    } else if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) || (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9)) {
                        barcode += (char)event.getUnicodeChar();
                    } else if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                        barcode += Character.toLowerCase((char)event.getUnicodeChar());
                    }
                }
                // Returning true consumes every key event the dialog gets, including ignored ones.
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Copies the builder into a local before any posting, so a later method that replaces
     * alertDialogBuilder can't change which dialog this call shows.
     */
    private void createDialog(String title, String msg)
    {
        // A dialog can only be made on the main thread; the cash register jobs report from their own threads.
        AlertDialog.Builder builder = alertDialogBuilder;
        Runnable show = () -> {
            AlertDialog ad = builder.create();
            ad.setTitle(title);
            ad.setMessage(msg);
            ad.show();
        };
        // On the main thread the dialog shows at once; otherwise it is queued, and the caller
        // returns before it appears.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
