/*
 * Takes a Cheers code from one of two inputs, chosen once per view from a stored preference: a
 * hardware scanner that types the code as key events ending in Tab, or a hand-typed text field.
 * The code is previewed on a background thread. The user then picks a category and a quantity and,
 * if the terminal needs it, enters a user code. The card terminal refund runs before the items are
 * redeemed with Cheers, and redemption only follows a terminal reply that starts with "Sikeres".
 * Each network or terminal step shows a loading popup and hands its result back to the main thread
 * through postAfterLoading. A redeem shortfall after a refund opens a retry dialog for the
 * remaining count.
 */
package com.lanvozo.sfsidebarapplication.ui.cheers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersCode;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersConnection;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersReceiptPrinter;
import com.lanvozo.sfsidebarapplication.connections.cheers.CheersStorage;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.popup.SFOptionsAdapter;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;
import com.lanvozo.sfsidebarapplication.webinterface.WebinterfaceSecondaryDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheersFragment extends Fragment
{
    private static final String LOG_TAG = "CheersFragment";
    /**
     * Together with the retry delay, this allows up to 20 retries 50 ms apart, about one second,
     * before showSoftInput is called regardless of focus.
     */
    private static final int KEYBOARD_SHOW_MAX_ATTEMPTS = 20;
    private static final long KEYBOARD_SHOW_RETRY_MS = 50L;
    /** Betöltő animáció minimális időtartama */
    private static final long MIN_LOADING_VISIBLE_MS = 650L;

    /**
     * Collects characters from scanner key events until a Tab ends the code. It is cleared on
     * every Tab and, in scanner mode, on every resume.
     */
    private final StringBuilder barcodeBuffer = new StringBuilder();
    /**
     * Bound to the main looper, so Runnables posted from worker threads through postAfterLoading
     * run where popups and views may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SharedPreferences preferences;
    private LottieAnimationView scanAnimation;
    private ImageButton reprintButton;
    private SFPopUpManager popUpManager;
    private EditText manualCodeInput;
    /**
     * Read once in onViewCreated. It selects the reprint button and reprint action, the input
     * path, and whether a 404 preview triggers the 0/O retry.
     */
    private boolean manualCodeInputMode;

    /** A műveletet legalább a betöltő animáció minimális időtartama utánra ütemezi */
    private void postAfterLoading(long loadingStartedAt, Runnable action)
    {
        // Subtracts the elapsed time from the minimum. For example, if loading started at 1000 ms
        // and it is now 1200 ms, 450 ms remain and the action is delayed by 450 ms. If 700 ms have
        // already passed, remaining is -50 and the action is posted at once.
        long remaining = MIN_LOADING_VISIBLE_MS - (System.currentTimeMillis() - loadingStartedAt);
        if(remaining > 0L)
        {
            mainHandler.postDelayed(action, remaining);
        }
        else
        {
            mainHandler.post(action);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_cheers, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // These fields are set here, and the null checks in onResume helpers guard against use
        // before this point.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        popUpManager = new SFPopUpManager(this);
        scanAnimation = view.findViewById(R.id.cheers_scan_animation);
        manualCodeInputMode = CheersStorage.isManualCodeInputMode(preferences);

        // Each layout variant has its own reprint button, and only the one matching the mode is
        // wired. updateReprintButtonState enables or dims it later.
        reprintButton = view.findViewById(manualCodeInputMode ? R.id.cheers_manual_code_reprint_button : R.id.cheers_reprint_button);
        reprintButton.setOnClickListener(v -> {
            if(manualCodeInputMode)
            {
                reprintLastCashRegisterCode();
            }
            else
            {
                reprintLastReceipt();
            }
        });

        MaterialButton backButton = view.findViewById(R.id.cheers_back_button);
        backButton.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.nav_app));

        if(manualCodeInputMode)
        {
            setupManualCodeInput(view);
            // Returning here skips the scanner key listener, so in manual mode key input is
            // handled only by the EditText.
            return;
        }

        // The root view must be focusable and hold focus to receive the hardware key events a
        // keyboard-style scanner sends.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Back and volume keys are left to the system.
            if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)
            {
                return false;
            }

            // Down and repeat events are consumed without action, so each key is counted once, on
            // release. Returning true keeps them from reaching other handlers.
            if(event.getAction() != KeyEvent.ACTION_UP)
            {
                return true;
            }

            // Tab marks the end of a scanned code, and a Tab with an empty buffer is ignored. The
            // buffer is cleared before the preview starts, so the next scan begins fresh.
            if(keyCode == KeyEvent.KEYCODE_TAB)
            {
                if(barcodeBuffer.length() > 0)
                {
                    String code = barcodeBuffer.toString();
                    barcodeBuffer.setLength(0);
                    previewScannedCode(code);
                }
            }
            else
            {
                appendBarcodeChar(event, keyCode);
            }

            return true;
        });
    }

    /**
     * Hides the scanner container, shows the manual container, and takes focus away from the root
     * view so keys go to the input field.
     */
    private void setupManualCodeInput(@NonNull View view)
    {
        view.findViewById(R.id.cheers_scanner_container).setVisibility(View.GONE);
        view.findViewById(R.id.cheers_manual_code_container).setVisibility(View.VISIBLE);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);

        manualCodeInput = view.findViewById(R.id.cheers_manual_code_input);
        // Appends AllCaps to the filters already on the field instead of replacing them. copyOf
        // makes the array one slot longer, and that empty last slot is filled next.
        InputFilter[] filters = manualCodeInput.getFilters();
        InputFilter[] allFilters = Arrays.copyOf(filters, filters.length + 1);
        allFilters[filters.length] = new InputFilter.AllCaps();
        manualCodeInput.setFilters(allFilters);
        manualCodeInput.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter submits only on ACTION_DOWN, but both down and up return true, so
            // one press submits exactly once.
            if(event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER))
            {
                if(event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    submitManualCode();
                }
                return true;
            }

            // IME Done or Go actions arrive here when the event is null or not an Enter key, and
            // each submits once.
            if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO)
            {
                submitManualCode();
                return true;
            }

            return false;
        });

        MaterialButton redeemButton = view.findViewById(R.id.cheers_manual_code_redeem_button);
        redeemButton.setOnClickListener(v -> submitManualCode());
    }

    private void submitManualCode()
    {
        // Null text is treated as empty. If normalizing leaves nothing, the method returns without
        // clearing the field.
        String code = CheersCode.normalizeCheersCode(manualCodeInput.getText() != null ? manualCodeInput.getText().toString() : "");
        if(code.isEmpty())
        {
            return;
        }

        // The field is cleared and the keyboard hidden before the preview loading popup appears.
        manualCodeInput.setText("");
        hideManualCodeKeyboard();
        previewScannedCode(code);
    }

    /**
     * attempt counts retries and starts at 0 from onResume. Each retry reposts on the input view
     * with attempt plus one.
     */
    private void showManualCodeKeyboard(int attempt)
    {
        // Ends the retry chain once the fragment is no longer resumed, so retries posted before a
        // pause do nothing.
        if(!isResumed() || manualCodeInput == null)
        {
            return;
        }

        manualCodeInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm == null)
        {
            return;
        }

        // Újrapróbálkozunk, amíg az ablak és az input is fókuszban nincs.
        boolean canShowAndroidKeyboard = manualCodeInput.hasWindowFocus() && imm.isActive(manualCodeInput);
        // Once attempt reaches 20 while focus is still missing, this falls through and calls
        // showSoftInput once anyway.
        if(!canShowAndroidKeyboard && attempt < KEYBOARD_SHOW_MAX_ATTEMPTS)
        {
            manualCodeInput.postDelayed(() -> showManualCodeKeyboard(attempt + 1), KEYBOARD_SHOW_RETRY_MS);
            return;
        }

        imm.showSoftInput(manualCodeInput, 0);
    }

    private void hideManualCodeKeyboard()
    {
        if(manualCodeInput == null)
        {
            return;
        }

        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null)
        {
            // Uses the input's window token, so the call only hides a keyboard shown for that
            // window.
            imm.hideSoftInputFromWindow(manualCodeInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(manualCodeInputMode)
        {
            // Posting defers the first attempt until after the current main-thread message. The
            // retry loop then waits out any remaining focus delay.
            manualCodeInput.post(() -> showManualCodeKeyboard(0));
        }
        else
        {
            View view = getView();
            if(view != null)
            {
                view.requestFocus();
                // Discards any partial scan left from before the pause.
                barcodeBuffer.setLength(0);
            }
        }

        if(scanAnimation != null)
        {
            scanAnimation.playAnimation();
        }

        // The reprint availability is rechecked on every resume, not only at view creation.
        updateReprintButtonState();
        showWelcomeOnFiskalProDisplay();
    }

    /** A FiskalPro vevőkijelző törlése, ha az engedélyezve van */
    private void showWelcomeOnFiskalProDisplay()
    {
        // Only acts when the customer display is enabled and its type is "fiskalpro". The type
        // defaults to "imin", so an unset type returns here.
        if(preferences == null
                || !preferences.getBoolean("customerdisplay_enabled", false)
                || !"fiskalpro".equals(preferences.getString("customerdisplay_type", "imin")))
        {
            return;
        }

        if(MainApplication.MAIN_APPLICATION == null)
        {
            return;
        }

        WebinterfaceSecondaryDisplay secondaryDisplay = MainApplication.MAIN_APPLICATION.getSecondaryDisplay();
        if(secondaryDisplay == null)
        {
            return;
        }

        secondaryDisplay.clearScreen();
    }

    private void updateReprintButtonState()
    {
        if(reprintButton == null || preferences == null)
        {
            return;
        }

        // Manual mode needs a non-empty stored cash register receipt, while scanner mode asks
        // CheersStorage whether a last receipt exists. A disabled button is dimmed to 35% opacity.
        boolean hasReceipt = manualCodeInputMode
                ? !CheersStorage.loadLastCashRegisterReceipt(preferences).isEmpty()
                : CheersStorage.hasLastReceipt(preferences);
        reprintButton.setEnabled(hasReceipt);
        reprintButton.setAlpha(hasReceipt ? 1f : 0.35f);
    }

    private void reprintLastReceipt()
    {
        CheersConnection.HybridRevoTransactionResult receipt = CheersStorage.loadLastReceipt(preferences);
        // A null receipt shows an error and refreshes the button so it turns disabled.
        if(receipt == null)
        {
            popUpManager.showError("Cheers", getString(R.string.cheers_reprint_no_receipt));
            updateReprintButtonState();
            return;
        }

        // Printing needs a MainActivity host. Any other host gets the same no-receipt error.
        if(!(requireActivity() instanceof MainActivity))
        {
            popUpManager.showError("Cheers", getString(R.string.cheers_reprint_no_receipt));
            return;
        }

        CheersReceiptPrinter.print((MainActivity) requireActivity(), preferences, receipt, true);
    }

    /** Az utolsó Cheers kód nem fiskális újranyomtatása a pénztárgépen */
    private void reprintLastCashRegisterCode()
    {
        // Repeats the stored-receipt check because the button state may have been set before the
        // stored value changed.
        if(CheersStorage.loadLastCashRegisterReceipt(preferences).isEmpty())
        {
            popUpManager.showError("Cheers", getString(R.string.cheers_reprint_no_receipt));
            updateReprintButtonState();
            return;
        }

        final long loadingStartedAt = System.currentTimeMillis();
        popUpManager.showLoading("Cheers", "Újranyomtatás folyamatban, kérlek várj!");

        // The cash register object is built on the main thread with the activity, and only the
        // reprint call runs on the worker thread. Any Exception becomes error text, and a null
        // message is replaced by a fixed fallback.
        SFCashRegBasic cashReg = new SFCashRegBasic(requireActivity(), preferences, null, new SFMessagePopup());
        new Thread(() -> {
            String errorMsg = null;
            try
            {
                cashReg.reprintLastCheersCodeNonFiscal();
            }
            catch(Exception e)
            {
                errorMsg = e.getMessage() != null ? e.getMessage() : "Ismeretlen hiba.";
            }

            final String finalErrorMsg = errorMsg;
            postAfterLoading(loadingStartedAt, () -> {
                // If the fragment was detached while the worker ran, the result is dropped. On
                // success the loading popup is just dismissed with no further message.
                if(!isAdded()) return;
                popUpManager.dismissLoading();
                if(finalErrorMsg != null)
                {
                    popUpManager.showError("Cheers", "Az újranyomtatás nem sikerült! " + finalErrorMsg);
                }
            });
        }).start();
    }

    @Override
    public void onPause()
    {
        if(scanAnimation != null)
        {
            scanAnimation.pauseAnimation();
        }

        // The keyboard is hidden on pause so it does not stay open over the next screen.
        // super.onPause is called last.
        if(manualCodeInputMode)
        {
            hideManualCodeKeyboard();
        }

        super.onPause();
    }

    private void previewScannedCode(String code)
    {
        // Lowercased only for this comparison. The original code is what gets sent to Cheers.
        String normalizedCode = code != null ? code.toLowerCase() : "";
        // A code containing this fixed marker, stored reversed, shows the demo success message and
        // makes no network call.
        if(normalizedCode.contains(new StringBuilder("qcxgw9w4wqd").reverse()))
        {
            popUpManager.showSuccess("Cheers", getString(R.string.cheers_demo_qr_scanned));
            return;
        }

        final long loadingStartedAt = System.currentTimeMillis();
        popUpManager.showLoading("Cheers", "Lekérdezés folyamatban, kérlek várj!");

        // A hálózati hívás nem futhat a fő szálon (NetworkOnMainThreadException) – háttérszálon fut,
        // az eredmény pedig a fő szálra visszaugorva jelenik meg.
        new Thread(() -> {
            // A new connection is built per preview on the worker thread. Only success,
            // httpStatus, errorMessage and categories of the result are read later.
            CheersConnection connection = new CheersConnection(preferences);
            String usedCode = code;
            CheersConnection.PreviewResult result = connection.previewHybridRevoTokenTransaction(code);

            // Kézi bevitelnél 404 esetén a 0/O felcserélt kóddal is megpróbáljuk.
            if(manualCodeInputMode && result.httpStatus == 404)
            {
                // A null alternative keeps the first result. The alternative result replaces it
                // only on success, so a failed retry still shows the original 404 error.
                String alternativeCode = CheersCode.swapSingleZeroAndLetterO(code);
                if(alternativeCode != null)
                {
                    SFLogger.log(MainApplication.MAIN_APPLICATION, LOG_TAG, "Sikertelen lekérdezés (" + code + "), újrapróbálás 0/O cserével: " + alternativeCode);
                    CheersConnection.PreviewResult alternativeResult = connection.previewHybridRevoTokenTransaction(alternativeCode);
                    if(alternativeResult.success)
                    {
                        usedCode = alternativeCode;
                        result = alternativeResult;
                    }
                }
            }

            final CheersConnection.PreviewResult finalResult = result;
            final String finalCode = usedCode;
            postAfterLoading(loadingStartedAt, () -> {
                if(!isAdded()) return;

                popUpManager.dismissLoading();

                // Checks run in order: failure shows the server's error message, success with no
                // categories shows a no-redeemable-items error, and only then does redemption
                // continue.
                if(!finalResult.success)
                {
                    popUpManager.showError("Cheers", finalResult.errorMessage);
                    return;
                }

                if(finalResult.categories.isEmpty())
                {
                    popUpManager.showError("Cheers", "Nincs beváltható tétel.");
                    return;
                }

                handlePreviewSuccess(finalCode, finalResult);
            });
        }).start();
    }

    private void handlePreviewSuccess(String code, CheersConnection.PreviewResult result)
    {
        List<CheersConnection.PreviewCategory> categories = result.categories;

        // A single category skips the chooser and carries the full preview message. With several
        // categories, each option is labelled like "name (N aktív)" and carries a short
        // per-category message.
        if(categories.size() == 1)
        {
            askRedeemQuantity(code, categories.get(0), result.formatDisplayMessage());
            return;
        }

        List<SFOptionsAdapter.Option> options = new ArrayList<>();
        for(CheersConnection.PreviewCategory category : categories)
        {
            options.add(new SFOptionsAdapter.Option(category.name + " (" + category.activeItemCount + " aktív)",
                    () -> askRedeemQuantity(code, category, category.name + ": " + category.activeItemCount + " aktív")));
        }

        popUpManager.showOptions("Cheers beváltás", result.formatDisplayMessage() + "\n\nVálassz kategóriát:", new SFOptionsAdapter(options));
    }

    private void askRedeemQuantity(String code, CheersConnection.PreviewCategory category, String previewMessage)
    {
        // One active item redeems a quantity of 1 without a picker. Otherwise the picker's maximum
        // is the category's active item count.
        if(category.activeItemCount == 1)
        {
            askRefundUserCode(code, category, 1);
            return;
        }

        popUpManager.showQuantityPicker("Cheers beváltás", previewMessage + "\n\nHány darabot váltsunk be?",
                category.activeItemCount, quantity -> askRefundUserCode(code, category, quantity));
    }

    private void askRefundUserCode(String code, CheersConnection.PreviewCategory category, int quantity)
    {
        // The terminal vendor decides. When no user code is required, null is passed on as the
        // user code.
        if(!terminalRequiresUserCode())
        {
            attemptTerminalRefund(code, category, quantity, null);
            return;
        }

        // The user code may be left empty, and whatever is entered is passed unchanged to the
        // refund.
        popUpManager.showUserCodeInput("Visszatérítés",
                "Beváltandó mennyiség: " + quantity + " db\n\nAdd meg a felhasználókódot. A mező üresen is hagyható.",
                userCode -> attemptTerminalRefund(code, category, quantity, userCode));
    }

    private boolean terminalRequiresUserCode()
    {
        return TerminalVendorManager.getInstance(requireContext()).requiresRefundUserCode();
    }

    private void attemptTerminalRefund(String code, CheersConnection.PreviewCategory category, int quantity, String userCode)
    {
        // The refund total is the per-item gross deposit times the quantity, for example 50.0 × 3
        // = 150.0. A zero or negative total stops here, before the terminal is contacted.
        double totalRefundAmount = category.depositGross * quantity;
        if(totalRefundAmount <= 0)
        {
            popUpManager.showError("Cheers beváltás", "Sikertelen! A visszatérítési összeg nem érvényes.");
            return;
        }

        final long loadingStartedAt = System.currentTimeMillis();
        popUpManager.showLoading("Cheers beváltás", "Bankkártyás visszatérítés folyamatban (" + quantity + " db), kérlek várj!");

        // A terminál-visszatérítés blokkoló művelet, azt sem a fő szálon futtatjuk.
        TerminalVendorManager terminalVendorManager = TerminalVendorManager.getInstance(requireContext());
        new Thread(() -> {
            String terminalReply;
            try
            {
                // A RuntimeException's message is used as the reply text and is judged by the same
                // prefix test below. A null message becomes a fixed failure text.
                terminalReply = terminalVendorManager.refundPayment(totalRefundAmount, userCode);
            }
            catch(RuntimeException e)
            {
                terminalReply = e.getMessage() != null ? e.getMessage() : "Sikertelen bankkártyás visszatérítés.";
            }

            final String finalTerminalReply = terminalReply;
            postAfterLoading(loadingStartedAt, () -> {
                if(!isAdded()) return;

                // Only a reply beginning with "Sikeres" counts as success. Null or any other text
                // leaves Cheers untouched and offers a retry that restarts from the user code
                // step.
                boolean terminalSuccess = finalTerminalReply != null && finalTerminalReply.startsWith("Sikeres");
                if(!terminalSuccess)
                {
                    // Sikertelen terminál-visszatérítésnél a beváltás nem indul el, csak újrapróbálás kérhető.
                    popUpManager.dismissLoading();
                    popUpManager.showConfirm("Sikertelen visszatérítés",
                            "A bankkártyás visszatérítés nem sikerült, a Cheers kódból nem vontunk le semmit.\n\n"
                            + "Terminál: " + finalTerminalReply + "\n\nÚjrapróbálod?",
                            false,
                            () -> askRefundUserCode(code, category, quantity));
                    return;
                }

                // Passes the total and the terminal reply along so the final or mismatch message
                // can show them.
                redeemItems(code, category, quantity, totalRefundAmount, finalTerminalReply);
            });
        }).start();
    }

    private void redeemItems(String code, CheersConnection.PreviewCategory category, int quantity, double totalRefundAmount, String terminalReply)
    {
        final long loadingStartedAt = System.currentTimeMillis();
        popUpManager.showLoading("Cheers beváltás", "Beváltás folyamatban (" + quantity + " db), kérlek várj!");

        new Thread(() -> {
            CheersConnection connection = new CheersConnection(preferences);
            // Asks Cheers to validate the given quantity for this category. The retry path calls
            // this again with only the remaining count.
            CheersConnection.ValidateResult result = connection.validateHybridRevoTokenTransaction(code, category.categoryId, quantity);

            postAfterLoading(loadingStartedAt, () -> {
                if(!isAdded()) return;

                popUpManager.dismissLoading();

                // Success needs both the success flag and at least the requested count. A partial
                // count with success set still goes to the mismatch dialog.
                if(result.success && result.validatedCount >= quantity)
                {
                    popUpManager.showSuccess("Cheers beváltás", result.displayMessage + "\n\nTerminál: " + terminalReply);
                    return;
                }

                showRedeemMismatchDialog(code, category, quantity, totalRefundAmount, terminalReply, result);
            });
        }).start();
    }

    private void showRedeemMismatchDialog(String code, CheersConnection.PreviewCategory category, int quantity, double totalRefundAmount, String terminalReply, CheersConnection.ValidateResult validateResult)
    {
        // On success the remainder is requested minus validated, for example 3 requested and 1
        // validated leaves 2. On failure it is the whole quantity. The retry redeems only this
        // remainder and does not charge the terminal again.
        int remaining = validateResult.success ? (quantity - validateResult.validatedCount) : quantity;
        String detail = validateResult.success
                ? "A Cheers csak " + validateResult.validatedCount + " db tételt váltott be."
                : "Cheers hibaüzenet: " + validateResult.errorMessage;
        // %s is the rounded refund total and %d the remaining count. The total shown stays the
        // full original amount even on a retry.
        String message = String.format(
                "FIGYELEM: A terminál már visszaadott %s összeget, de a Cheers %d db tételt NEM vont le!\n\n"
                        + "Kézi rendezés szükséges, ha az \"Igen\" (újrapróbálás) sem jár sikerrel.\n\n"
                        + "%s",
                formatHuf(totalRefundAmount), remaining, detail);

        popUpManager.showConfirm("FIGYELEM! Pénzügyi eltérés", message, false,
                () -> redeemItems(code, category, remaining, totalRefundAmount, terminalReply));
    }

    private static String formatHuf(double amount)
    {
        // Rounds half up to whole forints, for example 149.6 becomes "150 Ft".
        return Math.round(amount) + " Ft";
    }

    private void appendBarcodeChar(KeyEvent event, int keyCode)
    {
        // Only digit keys (top row and numpad) and letters A–Z are appended, and every other key
        // is silently ignored. The character comes from getUnicodeChar, which reflects the event's
        // meta state, such as Shift for letter case.
        if((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) || (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9))
        {
            barcodeBuffer.append((char) event.getUnicodeChar());
        }
        else if(keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
        {
            barcodeBuffer.append((char) event.getUnicodeChar());
        }
    }
}
