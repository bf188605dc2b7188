/*
 * Talks to a card terminal over HTTPS on port 65001, using the address and API token read from
 * SharedPreferences when the object is built. Every request goes through the one Volley queue made
 * in the constructor and carries the same header map. Each public method then blocks on a
 * RequestFuture for up to three seconds, so it must be called off the main thread, where Volley
 * delivers results. sendPrintRequest posts a print job and passes the returned sessionId to
 * askForPrintRequest, which polls the status endpoint until it sees a final state or has tried
 * five times. Failures come back to the caller as message text, mostly from getNetworkError,
 * rather than as thrown exceptions.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class RevoTerminal {
    private final String baseUrl;
    private final String password;
    /**
     * Sent unchanged with every request and holds only the stored password under X-API-TOKEN, so a
     * changed preference takes effect only in a new instance.
     */
    private final Map<String, String> headers;

    /**
     * Shared by every request this instance makes; its HTTP stack adjusts each connection before
     * Volley uses it.
     */
    RequestQueue queue;

    public RevoTerminal(Context c, SharedPreferences preferences) {
        // Only this queue's connections skip the certificate checks; the terminal's own certificate is not
        // issued by a trusted authority.
        queue = Volley.newRequestQueue(c, new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);
                if (connection instanceof HttpsURLConnection) {
                    disableSSLCertificateChecking((HttpsURLConnection) connection);
                }
                return connection;
            }
        });

        baseUrl = "https://" + preferences.getString("revocup_address", "") + ":65001/revotoken";
        password = preferences.getString("revocup_password", "");

        headers = new HashMap<String, String>() {{
            put("X-API-TOKEN", password);
        }};
    }

    /**
     * Replaces the connection's socket factory and hostname verifier; if building the TLS context
     * throws, the exception is dropped and the connection keeps its default settings.
     */
    public static void disableSSLCertificateChecking(HttpsURLConnection connection) {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};

            // Install the all-trusting trust manager
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());

            connection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks a message by substring match on the cause's string form, testing the patterns in
     * order. A timeout from future.get has no cause, and neither does a JSON lookup failure.
     * Those, and any cause that matches no pattern, keep the generic message set first.
     */
    public String getNetworkError(Exception e) {
        String errorMsg = "A terminál nem elérhető!";

        if (e.getCause() != null) {
            String cause = String.valueOf(e.getCause());

            if (cause.contains("SSLHandshakeException")) {
                errorMsg = "SSL hiba!";
            } else if (cause.contains("Failed to connect to")) {
                errorMsg = "Nem lehet csatlakozni a terminálhoz!\r\nBiztos jó az IP cím?\r\nA terminálon engedélyezve van a külső eszköz csatlakozása?";
            } else if (cause.contains("AuthFailureError")) {
                errorMsg = "A terminál elutasította a kapcsolatot!\r\nBiztos jó a terminál jelszava?";
            }
        }

        return errorMsg;
    }

    /**
     * Returns the upper-cased ping reply on success and a getNetworkError message otherwise, so
     * callers can tell the two apart only by their content.
     */
    public String testTerminal() {
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(Request.Method.GET, baseUrl + "/ping", future, future) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        // Sets a 5000 ms timeout with zero retries, so Volley sends the request once, and the
        // caller below stops waiting after 3 seconds, before this timeout would fire.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        queue.add(request);

        try {
            String response = future.get(3, TimeUnit.SECONDS);

            return response.toUpperCase();
        } catch (Exception e) {
            return getNetworkError(e);
        }
    }

    /**
     * Sends amount as count together with a Unix time in seconds; for example, a clock reading of
     * 12345 ms is sent as 12.
     */
    public String sendPrintRequest(int amount) {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("timestamp", System.currentTimeMillis() / 1000L);
            jsonBody.put("count", amount);
        } catch (Exception ignored) {
            return "Hiba a RevoToken kérés küldése során!";
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, baseUrl + "/print", jsonBody, future, future) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        queue.add(request);

        try {
            JSONObject response = future.get(3, TimeUnit.SECONDS);
            // If the response has no sessionId, getString throws into the catch and the generic
            // message is returned. On success, the caller waits for the whole polling loop as
            // well.
            return askForPrintRequest(response.getString("sessionId"));
        } catch (Exception e) {
            return getNetworkError(e);
        }
    }

    /**
     * Polls /status/{sessionId} at most five times and sleeps two seconds after every attempt that
     * does not return, including the last one. In the worst case that is five 3-second waits plus
     * five 2-second sleeps, about 25 seconds.
     */
    private String askForPrintRequest(String sessionId) {
        int currentTry = 0;
        int maxTries = 5;
        int delaySec = 2;

        while (currentTry < maxTries) {
            currentTry++;

            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, baseUrl + "/status/" + sessionId, null, future, future) {
                @Override
                public Map<String, String> getHeaders() {
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            queue.add(request);

            try {
                JSONObject response = future.get(3, TimeUnit.SECONDS);

                // A missing status makes getString throw. That exception, like a timeout, is
                // swallowed below, so the attempt simply counts as one try.
                String status = response.getString("status").toUpperCase();

                // Empty and INPROGRESS statuses fall through to the sleep. So does any status that
                // contains neither SUCCESSFUL nor FAILED, and it is polled again. SUCCESSFUL is
                // tested before FAILED.
                if (!status.isEmpty() && !status.contains("INPROGRESS")) {
                    if (status.contains("SUCCESSFUL")) {
                        return "OK";
                    } else if (status.contains("FAILED")) {
                        // When the terminal sends no errorMessage, the upper-cased status is used
                        // instead. Three known terminal messages are mapped to local texts, and
                        // any other is returned as it came.
                        String errorMessage = response.optString("errorMessage", status);

                        if (errorMessage.contains("Error while printing offline token")) {
                            return "Hiba nyomtatás közben!";
                        } else if (errorMessage.contains("Error while creating offline token")) {
                            return "Nem lehetett az offline token-t létrehozni!";
                        } else if (errorMessage.contains("Function has been interrupted")) {
                            return "A scannelés vagy a QR kód mutatás manuálisan vagy socket hiba miatt meg lett szakítva!";
                        } else {
                            return errorMessage;
                        }
                    }
                }
            } catch (Exception ignored) { }

            try {
                // delaySec of 2 gives 2000 ms; an interrupt ends the sleep early and the loop goes
                // on to the next attempt.
                TimeUnit.MILLISECONDS.sleep(delaySec * 1000);
            } catch (InterruptedException ignored) {
            }
        }

        // Reached only after five attempts ended without a SUCCESSFUL or FAILED status.
        return "A terminál nem válaszolt a kérésre!";
    }
}
