/*
 * Provides one shared Volley request queue, plus a function that turns Volley errors into
 * Hungarian user messages. The queue's HTTPS connections use a custom trust manager that compares
 * the server certificate against an optional SHA-256 pin. The trust manager reads the static pin
 * at each handshake, so setPinnedFingerprint and clearPinnedFingerprint affect later connections
 * without rebuilding the queue. Set the pin before sending any request that must be checked
 * against it.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request queue over TLS for the payment terminal.
 *
 * - Volley RequestQueue for async HTTP
 * - HurlStack + SSLSocketFactory (self-signed cert support)
 * - Fingerprint pinning: when a pin is set, the SHA-256 fingerprint of the
 *   server cert must match it
 */
public class TLSVolley {

    /**
     * Holds the normalized pin (lowercase hex, no colons) or null. It is volatile because callers
     * write it while Volley's network threads read it during handshakes.
     */
    private static volatile String pinnedFingerprint = null;

    private static RequestQueue queue;

    private TLSVolley() {}

    /**
     * Set the expected cert fingerprint (SHA-256 hex; colons are stripped
     * and the value is lowercased).
     */
    public static void setPinnedFingerprint(String fingerprint) {
        // Passing null has the same effect as clearPinnedFingerprint.
        pinnedFingerprint = normalize(fingerprint);
    }

    public static void clearPinnedFingerprint() {
        pinnedFingerprint = null;
    }

    /**
     * Built lazily, once, under the class lock from the application context, so the queue outlives
     * any activity; the context passed on later calls is ignored.
     */
    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext(), createStack());
        }
        return queue;
    }

    private static HurlStack createStack() {
        final SSLSocketFactory sslSocketFactory = createSslSocketFactory();

        // The null first argument means no URL rewriter, and every connection gets the socket
        // factory built above.
        return new HurlStack(null, sslSocketFactory) {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);
                if (connection instanceof HttpsURLConnection) {
                    HttpsURLConnection https = (HttpsURLConnection) connection;
                    // Accept all hostnames
                    https.setHostnameVerifier((hostname, session) -> true);
                }
                return connection;
            }
        };
    }

    private static SSLSocketFactory createSslSocketFactory() {
        try {
            // Custom trust manager: if a pinned fingerprint is set, verify it.
            // Otherwise accept all.
            TrustManager[] trustManagers = new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {}

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        // An empty chain is rejected even when no pin is set.
                        if (chain == null || chain.length == 0) {
                            throw new CertificateException("No server certificate");
                        }
                        String expected = pinnedFingerprint;
                        if (expected == null) return; // no pin yet – accept anything
                        try {
                            // Only the leaf certificate chain[0] is hashed; intermediate
                            // certificates do not change the result.
                            String actual = sha256(chain[0].getEncoded());
                            if (!normalize(actual).equals(expected)) {
                                throw new CertificateException(
                                    "Certificate fingerprint mismatch (possible MITM)");
                            }
                        } catch (CertificateException e) {
                            // Rethrown unchanged so the mismatch message reaches the caller; other
                            // failures, such as a missing digest algorithm, are wrapped below.
                            throw e;
                        } catch (Exception e) {
                            throw new CertificateException(e);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
            };

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so no client certificate is offered.
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Wrapped as unchecked, so a setup failure surfaces from getQueue on first use.
            throw new RuntimeException(e);
        }
    }

    private static String sha256(byte[] data) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] hash = md.digest(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Each byte becomes two lowercase hex digits, negative bytes included (-1 gives "ff"),
            // so the result has 64 characters and matches the normalized pin format.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String normalize(String fp) {
        if (fp == null) return null;
        // Example: "AB:CD:EF" becomes "abcdef".
        return fp.replace(":", "").toLowerCase();
    }

    public static String formatVolleyError(VolleyError error) {
        if (error == null) return "Ismeretlen hiba.";
        // URL problems are detected from the cause before the error type is examined.
        Throwable cause = error.getCause();
        if (cause != null) {
            String msg = cause.getMessage();
            if (msg != null && msg.contains("Bad URL")) {
                return "Érvénytelen terminál cím (IP/port hiányzik vagy hibás).";
            }
            if (cause instanceof MalformedURLException) {
                return "Érvénytelen URL – ellenőrizd a terminál IP-t és portot (8443).";
            }
        }
        if (error instanceof TimeoutError) {
            return "Időtúllépés – a terminál nem válaszolt időben.";
        }
        // Must stay before the NetworkError check: in Volley, NoConnectionError extends
        // NetworkError and would otherwise get the generic network text.
        if (error instanceof NoConnectionError) {
            return "Nincs kapcsolat – ellenőrizd a Wi\u2011Fi-t és hogy a terminál elérhető-e.";
        }
        if (error instanceof NetworkError) {
            return "Hálózati hiba – nem sikerült kapcsolódni a terminálhoz.";
        }
        if (error instanceof ParseError) {
            return "A terminál válasza nem értelmezhető (nem várt formátum).";
        }
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            int code = response.statusCode;
            String body = null;
            try {
                // A null data array throws here; the exception is swallowed and body stays null.
                body = new String(response.data, StandardCharsets.UTF_8);
            } catch (Exception ignored) {}
            // A JSON body with errorMessage wins, so HTTP 400 with {"errorMessage":"x"} gives
            // "HTTP 400: x". With only errorCode 12 it gives "HTTP 400, hibakód: 12". Malformed
            // JSON falls through to the type checks.
            if (body != null && body.trim().startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.has("errorMessage") && !json.isNull("errorMessage")) {
                        return "HTTP " + code + ": " + json.optString("errorMessage");
                    }
                    if (json.has("errorCode")) {
                        return "HTTP " + code + ", hibakód: " + json.optInt("errorCode");
                    }
                } catch (JSONException ignored) {}
            }
            // This text always says 401, whatever code the response carried.
            if (error instanceof AuthFailureError) {
                return "HTTP 401 – párosítás elutasítva vagy érvénytelen (token/session).";
            }
            // Checked before ServerError because Volley's ClientError extends ServerError.
            if (error instanceof ClientError) {
                return "HTTP " + code + " – a kérés elutasítva (pl. rossz útvonal: /api/v1/health).";
            }
            if (error instanceof ServerError) {
                return "HTTP " + code + " – terminál szerverhiba.";
            }
            // Last resort when a response exists: the status code plus the raw body text.
            return "HTTP " + code + (body != null ? ": " + body : ".");
        }
        // Reached only without a response; the error's own message is used before the generic
        // text.
        String msg = error.getMessage();
        if (msg != null && !msg.isEmpty()) return msg;
        return "Ismeretlen hiba a terminál elérése közben.";
    }
}
