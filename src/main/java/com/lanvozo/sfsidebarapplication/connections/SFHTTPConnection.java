/*
 * Sends each message as the UTF-8 body of an HTTP POST to an address built from the stored cash
 * register IP, using a shared Volley queue. Each reply is scanned for its ResCode, Message and
 * Data tags. A code of "0" may run the configured after-success action. Any other code, or a parse
 * failure, shows an error popup on the main thread and hides the spinner, and the Data value goes
 * to an optional callback. Network failures go to a shared error listener that reports through the
 * same popup path, and nothing here waits for one reply before queuing the next request.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * A {@link SFConnectionWithResponse} inplementation to connect to a
 * SAM4S printer over HTTP.
 */
public class SFHTTPConnection implements SFConnectionWithResponse {
    RequestQueue queue;
    String url;
    Context context;
    SharedPreferences preferences;
    SpinnerController layout;
    SFMessagePopup messagePopup;

    public SFHTTPConnection(Context context, SharedPreferences preferences, SpinnerController layout, SFMessagePopup messagePopup) {
        this.context = context;
        this.preferences = preferences;
        this.layout = layout;
        this.messagePopup = messagePopup;

        queue = SFVolley.getQueue(context);
        // The URL is read only here, so a later change to the stored IP takes effect only in a new
        // instance; no path is appended, so requests go to the host root.
        this.url = "http://" + this.preferences.getString("cashregister_ip_address", "");
    }

    @Override
    public void sendData(String[] usbMessages) {
        // Each message becomes its own request with no callback, so any Data in the replies is
        // dropped, and a "0" ResCode runs the after-success action once per message.
        for (String message : usbMessages) {
            sendDataInternal(message, null, true);
        }
    }

    @Override
    public void sendData(String[] usbMessages, boolean afterSuccessIsNeeded) {
        for (String message : usbMessages) {
            sendDataInternal(message, null, afterSuccessIsNeeded);
        }
    }

    @Override
    public ByteArrayOutputStream sendAndReadBytes(String[] usbMessages, int maxWaitMillis) throws Exception {
        // This type returns replies only as the Data string passed to the sendData callback.
        throw new UnsupportedOperationException("sendAndReadBytes is not supported for SFHTTPConnection");
    }

    @Override
    public void sendData(String usbMessage, final Consumer<String> callback) {
        sendDataInternal(usbMessage, callback, true);
    }

    private void sendDataInternal(String usbMessage, final Consumer<String> callback, boolean afterSuccessIsNeeded) {
        String payload = usbMessage;

        // Request a string response from the provided URL
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String resp = parseResponse(response, afterSuccessIsNeeded);
                        if (callback != null) {
                            callback.accept(resp);
                        }
                    }
                }, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return payload.getBytes(StandardCharsets.UTF_8);
            }
        };
        // A 30 second timeout with zero retries means a POST that times out is not resent, so the
        // device never receives the same message twice from this request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Shared by every request: a connection refusal gets a message naming the URL, and other
     * errors use Volley's message, or a fixed text when that is null.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError e) {
            String msg = e.getMessage();

            if (e.getCause() instanceof ConnectException) {
                msg = "Adóügyi nyomtató nem elérhető a(z) " + url + " IP címen!";
            } else if (msg == null) {
                msg = "Ismeretlen HTTP hiba!";
            }
            showError(msg);
        }
    };

    /**
     * Returns the Data value, or null when the reply has no Data tags; a missing ResCode compares
     * unequal to "0" and shows an error. Example: "<ResCode>0</ResCode><Data>42</Data>" returns
     * "42" and runs afterSuccess if requested. If extraction throws, a fixed error text is shown
     * and the result stays empty.
     */
    private String parseResponse(String response, boolean afterSuccessIsNeeded) {
        String data = "";
        try {
            String errorCode = extractValue(response, "ResCode");

            String message = extractValue(response, "Message");

            data = extractValue(response, "Data");

            if ("0".equals(errorCode) && afterSuccessIsNeeded) {
                afterSuccess();
            } else if (!"0".equals(errorCode)) {
                showError(errorCode, message, data);
            }
        } catch (Exception e) {
            showError("XML hiba!");
        }
        return data;
    }

    private void showError(String msg) {
        showError(null, msg, null);
    }

    /**
     * Posting to the main looper lets this be called from any thread, because the popup and the
     * spinner hiding both run there.
     */
    private void showError(final String errorCode, final String msg, String data) {
        Log.d("SAM4S", "Error code: " + errorCode);
        Log.d("SAM4S", "Data: " + data);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String message = msg;

                // Only an EXC code whose message matches the originalDocNumber pattern gets the
                // hint text; every other message is shown unchanged.
                if ("EXC".equals(errorCode) && msg != null) {
                    // Replace the invalid original document number error with a readable hint
                    if (Pattern.compile("originalDocNumber.*is not valid").matcher(msg).find()) {
                        message = "Pénztárgép sorszáma helytelen. Pl.: A21812345";
                    }
                }

                messagePopup.showNegativeIcon("Hiba!", message);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Takes the trimmed text between the first opening tag and the first closing tag, with no real
     * XML parsing, so extractValue("<ResCode> 0 </ResCode>", "ResCode") gives "0". A closing tag
     * placed before the opening one makes substring throw, which parseResponse reports as an XML
     * error.
     */
    private static String extractValue(String fullString, String key) {
        // Create the opening and closing tags based on the provided key
        String openTag = "<" + key + ">";
        String closeTag = "</" + key + ">";

        // Find the index of the opening and closing tags in the string
        int startIndex = fullString.indexOf(openTag);
        int endIndex = fullString.indexOf(closeTag);

        // Ensure both tags exist in the string
        if (startIndex != -1 && endIndex != -1) {
            // Add the length of the opening tag to get the start of the value
            startIndex += openTag.length();
            // Extract and return the value between the tags
            return fullString.substring(startIndex, endIndex).trim();
        } else {
            // Return null if the tags are not found
            return null;
        }
    }

    /**
     * Print and save cast the context to MainActivity, so those settings need the connection to be
     * built with that activity; an unknown value does nothing, and unlike the error path this does
     * not hide the spinner.
     */
    private void afterSuccess() {
        switch (preferences.getString("cashregister_after_success", "nothing")) {
            case "message-popup":
                messagePopup.showPositiveIcon("Sikeres átküldés!", "");
                break;
            case "print":
                ((MainActivity) context).triggerPrint();
                break;
            case "save":
                ((MainActivity) context).triggerSave();
                break;
            case "nothing":
                break;
        }
    }
}
