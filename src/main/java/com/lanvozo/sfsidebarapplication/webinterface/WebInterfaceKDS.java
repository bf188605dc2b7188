/*
 * Forwards a kitchen order from page JavaScript to every display listed in the
 * "kitchendisplay_ips" preference. The same JSON body is posted to port 9437 of each address
 * through the app's shared Volley queue. Requests are independent and asynchronous. Any reply
 * whose status is not "OK", an unreadable reply, or a network error shows an error popup that
 * names that address.
 */
package com.lanvozo.sfsidebarapplication.webinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanvozo.sfsidebarapplication.connections.SFVolley;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebInterfaceKDS {

    SharedPreferences preferences;
    RequestQueue queue;
    SFMessagePopup messagePopup;

    public WebInterfaceKDS(Context context, SharedPreferences preferences, SFMessagePopup messagePopup) {
        this.preferences = preferences;
        this.messagePopup = messagePopup;
        queue = SFVolley.getQueue(context);
    }

    @JavascriptInterface
    public void sendOrder(String preKitchenOrder){
        send(preKitchenOrder);
    }

    private void send(String order) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(order);
        } catch (JSONException e) {
            messagePopup.showNegativeIcon("Hiba!", "Sikertelen konyhai kijelzőre küldés!");
        }

        // The preference holds one address per line. The value is lower-cased and split on LF or
        // CRLF, so a two-line value yields two targets and an empty preference sends nothing.
        String sfPrintersIP = preferences.getString("kitchendisplay_ips", "").toLowerCase();
        String[] addresses = new String[0];

        if (!sfPrintersIP.equals("")) {
            addresses = sfPrintersIP.split("\\r?\\n");
        }

        for (int i = 0; i < addresses.length; i++) {

            // Built per address and captured by both listeners, so each popup names the display
            // that failed.
            final String errorMessage = addresses[i] + " IP című konyhai kijelző nem elérhető!";

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "http://" + addresses[i] + ":9437", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        if (!response.getString("status").equals("OK")) {
                            messagePopup.showNegativeIcon("Hiba!", errorMessage);
                        }
                    } catch (JSONException exception) {
                        messagePopup.showNegativeIcon("Hiba!", errorMessage);
                    }

                }
            }, errorListener(errorMessage)) {
                // Declares a UTF-8 JSON body for each request.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>() {{
                        put("Content-Type", "application/json;charset=UTF-8");
                    }};
                    return headers;
                }
            };

            // Sets a 5000 ms timeout, no retries and a backoff multiplier of 1, so an unreachable
            // display reports its error after a single attempt.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
            queue.add(jsonRequest);
        }
    }

    /**
     * Shared by all requests; only the message differs, and the VolleyError details are not shown
     * to the user.
     */
    private Response.ErrorListener errorListener(final String message) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                messagePopup.showNegativeIcon("Hiba!", message);
            }
        };
    }
}
