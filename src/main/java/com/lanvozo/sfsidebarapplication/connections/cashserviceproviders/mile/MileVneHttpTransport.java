/*
 * Performs a single JSON POST to the device and returns the parsed reply, or null on any failure.
 * postOnce opens and configures the connection, writes the body, then reads either the success or
 * the error stream and parses it. Every null path is logged through logHttpError with the
 * command's tipo, and any opened connection is disconnected in the finally block.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public final class MileVneHttpTransport {

    private final MainActivity context;

    private static volatile SSLSocketFactory trustAllSocketFactory;
    private static volatile javax.net.ssl.HostnameVerifier trustAllHostnameVerifier;

    public MileVneHttpTransport(MainActivity context) {
        this.context = context;
    }

    /**
     * Each call opens a new connection with 5-second connect and read timeouts, so a slow device
     * yields null after roughly that long and MileVneClient decides whether to retry. The tipo is
     * read from the body only for log messages and is -1 when the body or the field is missing.
     */
    public JSONObject postOnce(String urlStr, JSONObject body) {
        HttpURLConnection conn = null;
        int tipo = (body != null) ? body.optInt("tipo", -1) : -1;

        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            configureTrustAllSsl(conn);

            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoInput(true);

            // A null body sends a POST with no content; otherwise the body is UTF-8 JSON, and its
            // exact byte length is set before writing.
            if (body != null) {
                conn.setDoOutput(true);
                byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
                conn.setFixedLengthStreamingMode(out.length);

                try (OutputStream os = conn.getOutputStream()) {
                    os.write(out);
                }
            }

            int code = conn.getResponseCode();
            // Non-2xx answers are still read through the error stream, so a JSON error body from
            // the device is parsed and returned like a normal reply.
            InputStream is = (code >= 200 && code < 300)
                    ? conn.getInputStream()
                    : conn.getErrorStream();

            if (is == null) {
                logHttpError(tipo, code, "<null-stream>", body, null);
                return null;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;

            // Lines are joined without separators, which leaves JSON unchanged because line breaks
            // can only be whitespace between tokens.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            String respStr = sb.toString().trim();
            if (respStr.isEmpty()) {
                logHttpError(tipo, code, "<empty>", body, null);
                return null;
            }

            // Text that starts with neither a brace nor a bracket, such as an HTML error page, is
            // logged with its content and returns null before any parsing.
            if (!respStr.startsWith("{") && !respStr.startsWith("[")) {
                logHttpError(tipo, code, "<non-json> " + respStr, body, null);
                return null;
            }

            // A parse failure, like any other exception here, reaches the catch below, is logged
            // without an HTTP code, and returns null.
            return new JSONObject(respStr);
        } catch (Exception e) {
            logHttpError(tipo, -1, "exception=" + (e.getMessage() != null ? e.getMessage() : "unknown"), body, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Builds one log line with the tipo, the HTTP code when it is non-negative, the detail text
     * and the full request body, and appends the exception message only when there is one.
     */
    private void logHttpError(int tipo,
                              int httpCode,
                              String detail,
                              JSONObject requestBody,
                              Exception exception) {
        StringBuilder msg = new StringBuilder();
        msg.append("HTTP error tipo=").append(tipo);

        if (httpCode >= 0) {
            msg.append(", httpCode=").append(httpCode);
        }

        msg.append(", detail=").append(detail);

        if (requestBody != null) {
            msg.append(", request=").append(requestBody);
        }

        if (exception != null && exception.getMessage() != null) {
            msg.append(" | exception=").append(exception.getMessage());
        }

        SFLogger.log(context, "Mile", msg.toString());
    }

    private void configureTrustAllSsl(HttpURLConnection conn) throws Exception {
        if (!(conn instanceof HttpsURLConnection)) {
            return;
        }

        HttpsURLConnection https = (HttpsURLConnection) conn;
        https.setSSLSocketFactory(getTrustAllSocketFactory());
        https.setHostnameVerifier(getTrustAllHostnameVerifier());
    }

    private static SSLSocketFactory getTrustAllSocketFactory() throws Exception {
        SSLSocketFactory factory = trustAllSocketFactory;
        if (factory != null) {
            return factory;
        }

        synchronized (MileVneHttpTransport.class) {
            factory = trustAllSocketFactory;
            if (factory == null) {
                TrustManager[] trustAllCerts = new TrustManager[]{
                        new X509TrustManager() {
                            @Override
                            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                            }

                            @Override
                            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                            }

                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                return new X509Certificate[0];
                            }
                        }
                };

                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, trustAllCerts, new SecureRandom());

                factory = sc.getSocketFactory();
                trustAllSocketFactory = factory;
            }

            return factory;
        }
    }

    private static javax.net.ssl.HostnameVerifier getTrustAllHostnameVerifier() {
        javax.net.ssl.HostnameVerifier verifier = trustAllHostnameVerifier;
        if (verifier != null) {
            return verifier;
        }

        synchronized (MileVneHttpTransport.class) {
            verifier = trustAllHostnameVerifier;
            if (verifier == null) {
                verifier = new javax.net.ssl.HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                };
                trustAllHostnameVerifier = verifier;
            }

            return verifier;
        }
    }
}
