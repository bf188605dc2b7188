/*
 * Bridges a WebView page's card payment requests to the terminal chosen by the
 * "cardpayment_vendor" preference. startBankPayment and startSzepcardPayment stop with an expiry
 * dialog when ServerGuard reports EXPIRED. Otherwise they route the amount to a direct WebSocket
 * sale, a Teya token request polled through teyaTokenListener, or the TerminalVendorManager. The
 * WebSocket and Teya paths show the activity's busy layout and end in afterSuccess or
 * showMessageOnUIThread, both of which hide it again. The fields ws, teya and teyaPollingCounter
 * hold the state of the payment in progress and are replaced by each new start.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token.Teya;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token.TeyaListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token.TeyaSaleResponse;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard;
import com.lanvozo.sfsidebarapplication.presentation.iMinPresentation;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogExpired;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class WebInterfaceBankcard {

    private static final String TAG = "WebInterfaceBankcard";

    /**
     * Used both as the Android context and for activity hooks such as setVisibility, runOnUiThread
     * and the trigger methods.
     */
    private MainActivity context;
    private WebSocketClient ws;
    private SharedPreferences preferences;
    private SFMessagePopup messagePopup;
    /**
     * Number of Teya status responses handled in the current payment. It is reset when a
     * teya-token payment starts.
     */
    private int teyaPollingCounter = 0;
    private Teya teya;
    private TerminalVendorManager terminalVendorManager;
    private SFPopUpManager popUpManager;

    public WebInterfaceBankcard(MainActivity context, SharedPreferences preferences, SFMessagePopup messagePopup) {
        this.preferences = preferences;
        this.messagePopup = messagePopup;
        this.context = context;
        this.terminalVendorManager = TerminalVendorManager.getInstance(context);
        this.popUpManager = new SFPopUpManager(context);
    }

    @JavascriptInterface
    public void startBankPayment(double totalAmount) {

        if (ServerGuard.getInstance(context).getServerStatus() == ServerGuard.ServerGuardStatus.EXPIRED) {
            DialogExpired dialogExpired = new DialogExpired(context);
            dialogExpired.show();
            return;
        }

        // Adds 0.5 and truncates, so 1234.5 becomes 1235 and 1234.4 becomes 1234. This rounded
        // value goes to the log and to the two Teya paths, while the vendor manager below receives
        // the unrounded total.
        int price = (int) (totalAmount + 0.5); // calculate int from double (rounding)
        SFLogger.log(context, "startBankPayment", String.valueOf(price));

        // Vendor values not listed here, including the default "none", fall to the default branch
        // and do nothing.
        switch (preferences.getString("cardpayment_vendor", "none")) {
            case "teya-websocket":
                teyaWS(price);
                break;
            case "teya-token":
                setLayout(true);
                // Resetting the counter gives the new payment its full polling budget in
                // teyaTokenListener.
                teyaPollingCounter = 0;
                teya = new Teya(this.context, this.preferences, context, messagePopup);
                teya.sendPaymentRequest(price, teyaTokenListener);
                break;
            case "stajerpay-terminal":
            case "stajerpay-local":
            case "teya-poslink":
            case "simplepay-wifi":
            case "simplepay-cable":
            case "otp-cable":
            case "fiskalpro-websocket":
            case "novopayment-wifi":
            case "hellopay-cable":
            case "paynance-http":
                try {
                    // Selects the focused vendor from the current settings before it is checked
                    // for null.
                    this.terminalVendorManager.obtainVendorFromSettings();
                    if (null == this.terminalVendorManager.getFocusedVendor()) {
                        popUpManager.showError(context.getString(R.string.error), "Hibás terminál beállítás!");
                        // This break leaves the switch, so no payment starts.
                        break;
                    } else {
                        // Hands the activity to the vendor as its SpinnerController before any
                        // showSpinner or hideSpinner call.
                        this.terminalVendorManager.getFocusedVendor().setSpinnerController(context);
                    }
                    boolean tipEnabled = this.terminalVendorManager.getTipHandling();
                    if (tipEnabled) {
                        // After the timeout or close, start payment with whatever selection was made
                        this.terminalVendorManager.getFocusedVendor().showSpinner();
                        // Either callback starts the payment, with the chosen tip or without one.
                        // The callbacks may run after this try block has finished, so each one
                        // catches its own errors.
                        showTipBeforePayment(totalAmount, new iMinPresentation.TipChosenListener() {
                            @Override
                            public void onTipChosen(int tipPrice) {
                                try {
                                    terminalVendorManager.startPayment(totalAmount, tipPrice);
                                } catch (Exception e) {
                                    showPaymentStartError(e);
                                }
                            }

                            @Override
                            public void onTipCancelled() {
                                try {
                                    terminalVendorManager.startPayment(totalAmount);
                                } catch (Exception e) {
                                    showPaymentStartError(e);
                                }
                            }
                        });
                    } else {
                        // Tip feature disabled — normal flow
                        this.terminalVendorManager.startPayment(totalAmount);
                    }

                } catch (Exception e) {
                    // Any exception from vendor setup or from a direct start is shown as an error
                    // popup with its message.
                    popUpManager.showError(context.getString(R.string.error), e.getMessage());
                }
                break;
            default:
                // NO VENDOR SELECTED
                break;
        }
    }

    @JavascriptInterface
    public void startSzepPayment(double totalAmount) {
        // Same as a SZÉP card payment with an empty type.
        startSzepcardPayment(totalAmount, "");
    }

    @JavascriptInterface
    public void startSzepcardPayment(double totalAmount, String type) {
        if (ServerGuard.getInstance(context).getServerStatus() == ServerGuard.ServerGuardStatus.EXPIRED) {
            DialogExpired dialogExpired = new DialogExpired(context);
            dialogExpired.show();
            return;
        }

        int price = (int) (totalAmount + 0.5); // calculate int from double (rounding)
        SFLogger.log(context, "startSzepcardPayment", String.valueOf(price));

        // teya-websocket, teya-token and unlisted vendors reach the default branch and get an
        // error popup, unlike startBankPayment, which ignores them.
        switch (preferences.getString("cardpayment_vendor", "none")) {
            case "paynance-http":
            case "teya-poslink":
            case "stajerpay-terminal":
            case "stajerpay-local":
            case "simplepay-wifi":
            case "simplepay-cable":
            case "otp-cable":
            case "fiskalpro-websocket":
            case "novopayment-wifi":
            case "hellopay-cable":
                try {
                    this.terminalVendorManager.obtainVendorFromSettings();
                    if (null == this.terminalVendorManager.getFocusedVendor()) {
                        popUpManager.showError(context.getString(R.string.error), "Hibás terminál beállítás!");
                        break;
                    } else {
                        this.terminalVendorManager.getFocusedVendor().setSpinnerController(context);
                    }
                    // The unrounded amount and the type go to the vendor manager; the rounded
                    // price above is used only for the log.
                    this.terminalVendorManager.startSzepPayment(totalAmount, type);
                } catch (Exception e) {
                    popUpManager.showError(context.getString(R.string.error), e.getMessage());
                }

                break;
            default:
                // Vendor without SZÉP card support
                popUpManager.showError("Bankkártyaterminál hiba!", "Ennél a terminálnál a SZÉP kártyás fizetés nem támogatott!");
                break;
        }
    }

    private void teyaWS(int price) {
        setLayout(true);
        try {

            String serverAddress = preferences.getString("cardpayment_address", "");

            // Connects to port 9000 at the stored address. An address that does not form a valid
            // URI throws here and is handled by the catch at the end.
            ws = new WebSocketClient(new URI("ws://" + serverAddress + ":9000")) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    try {
                        JSONObject obj = new JSONObject();
                        // Sends {"messageType":"Sale","amount":price} with the rounded whole
                        // amount.
                        obj.put("messageType", "Sale");
                        obj.put("amount", price);
                        ws.send(obj.toString());
                    } catch (Exception e) {
                        showMessageOnUIThread("Bankkártyaterminál hiba!", "", false);
                    }
                }

                @Override
                public void onMessage(String message) {

                    int responseCode = -1;

                    try {
                        JSONObject obj = new JSONObject(message);
                        // A reply without an integer "response" field counts as a terminal error,
                        // and the socket is closed.
                        responseCode = obj.getInt("response");
                    } catch (Exception e) {
                        showMessageOnUIThread("Bankkártyaterminál hiba!", "", false);
                        ws.close();
                        return;
                    }

                    try {
                        // Only response 0 counts as success. Any other code is reported as a
                        // failed payment before the socket is closed.
                        if (responseCode == 0) {
                            afterSuccess();
                        } else {
                            showMessageOnUIThread("Hiba!", "Sikertelen fizetés!", false);
                        }
                        ws.close();
                    } catch (Exception e) {
                        showMessageOnUIThread("Bankkártyaterminál hiba!", "", false);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {

                }

                @Override
                public void onError(Exception ex) {
                    // Connection failures reported after connect() land here, and this path also
                    // hides the busy layout.
                    showMessageOnUIThread("Bankkártyaterminál hiba!", "Sikertelen kapcsolódás!", false);
                }
            };

            ws.connect();

        } catch (Exception e) {
            // Covers failures while building the URI or the client, before any callback could run.
            setLayout(false);
            popUpManager.showError("Bankkártyaterminál hiba!", "Sikertelen kapcsolódás!");
        }
    }

    /**
     * Each response is handled once. A final status ends the payment; any other status waits 1000
     * ms on a new thread, then asks Teya again with this same listener. The counter caps this at
     * 60 responses, so a payment that never resolves gives up after roughly a minute of polling.
     */
    private TeyaListener<TeyaSaleResponse> teyaTokenListener = new TeyaListener<TeyaSaleResponse>() {
        @Override
        public void onResponse(TeyaSaleResponse resp) {

            final String status = resp.status;

            if (teyaPollingCounter >= 60) {
                showMessageOnUIThread("Hiba!", "Sikertelen fizetés!", false);
                return;
            }

            // The work moves off the calling thread, so the 1000 ms sleep does not block it.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        case "SUCCESSFUL":
                            afterSuccess();
                            break;
                        case "FAILED":
                        case "CANCELLED":
                            showMessageOnUIThread("Hiba!", "Sikertelen fizetés!", false);
                            break;
                        default:
                            try {
                                TimeUnit.MILLISECONDS.sleep(1000);
                                teya.checkPayment(resp, teyaTokenListener);
                            } catch (InterruptedException e) {
                                //ignore
                            }
                            break;
                    }
                }
            });

            t.start();

            // Incremented after the thread starts; the check above reads the new count on the next
            // response.
            teyaPollingCounter++;
        }
    };

    private void showMessageOnUIThread(String title, String content, boolean success) {
        // The layout is hidden before the popup is posted, so every result message also ends the
        // busy state.
        setLayout(false);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    popUpManager.showSuccess(title, content);
                } else {
                    popUpManager.showError(title, content);
                }
            }
        });
    }

    public void afterSuccess() {
        afterSuccess("");
    }

    /**
     * Unknown preference values map to -1, which matches no case, so only the layout is hidden.
     * Example: "print" maps to 2 and calls triggerPrint without showing a popup.
     */
    public void afterSuccess(String message) {
        setLayout(false);
        // check what to do after successful bankcard payment
        String key = preferences.getString("cardpayment_after_success", "message-popup");

        switch (getKeyInteger(key)) {
            case 0:
                showMessageOnUIThread("Sikeres fizetés!", message, true);
                break;
            case 1:
                context.triggerQR();
                break;
            case 2:
                context.triggerPrint();
                break;
            case 3:
                context.triggerSave();
                break;
        }

    }

    private int getKeyInteger(String key) {
        switch (key) {
            case "message-popup":
                return 0;
            case "qrcode":
                return 1;
            case "print":
                return 2;
            case "save":
                return 3;
        }
        return -1; // "Not found"
    }

    /**
     * Posts to the main looper because callers run on the JavaScript bridge thread, the WebSocket
     * thread and the polling threads. With no activity it does nothing.
     */
    private void setLayout(boolean visibility) {
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) {
                        context.setVisibility(View.VISIBLE);
                    } else {
                        context.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Without a secondary display, the listener's onTipCancelled runs at once on this thread, so
     * the payment starts without a tip. Any exception it throws is dropped.
     */
    public void showTipBeforePayment(double totalPrice, iMinPresentation.TipChosenListener listener) {
        WebinterfaceSecondaryDisplay secondaryDisplay =
                MainApplication.MAIN_APPLICATION.getSecondaryDisplay();
        if (secondaryDisplay != null) {
            secondaryDisplay.showTipOverlayOnSecondary(totalPrice, listener);
        } else {
            // Secondary display not available — proceed without tip
            try {
                listener.onTipCancelled();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Hides the spinner shown before tip selection, then shows the exception's message.
     */
    private void showPaymentStartError(Exception e) {
        if (terminalVendorManager.getFocusedVendor() != null) {
            terminalVendorManager.getFocusedVendor().hideSpinner();
        }
        popUpManager.showError(context.getString(R.string.error), e.getMessage());
    }

    /**
     * True only while a secondary display exists and its tip overlay is visible.
     */
    public boolean isTipSelectionActive() {
        WebinterfaceSecondaryDisplay secondaryDisplay =
                MainApplication.MAIN_APPLICATION.getSecondaryDisplay();
        return secondaryDisplay != null && secondaryDisplay.isTipOverlayVisible();
    }

    public void dismissTipSelection() {
        WebinterfaceSecondaryDisplay secondaryDisplay =
                MainApplication.MAIN_APPLICATION.getSecondaryDisplay();
        if (secondaryDisplay != null) {
            secondaryDisplay.hideTipOverlay();
        }
        // Also hide any pending spinner of the focused terminal vendor
        terminalVendorManager.obtainVendorFromSettings();
        if (terminalVendorManager.getFocusedVendor() != null) {
            terminalVendorManager.getFocusedVendor().hideSpinner();
        }
    }
}
