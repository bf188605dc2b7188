/*
 * Runs an embedded HTTP server that takes print jobs and cash-register payloads and passes them to
 * the hosting MainActivity. The constructor registers every route through addEndpoint, which adds
 * a CORS origin header to each response and answers the matching OPTIONS preflight. start and stop
 * control listening. The handlers cast the stored context to MainActivity, so the server must be
 * built with that activity as its context.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.content.Context;

import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.NameValuePair;
import com.koushikdutta.async.http.body.AsyncHttpRequestBody;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.lanvozo.sfsidebarapplication.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SFServer {

    private final Context context;
    private final AsyncHttpServer httpServer;

    public SFServer(Context context) {
        this.context = context;
        this.httpServer = new AsyncHttpServer();

        // Register request handlers
        addEndpoint("POST", "/", this::processPrintingRequest);
        addEndpoint("GET", "/get", this::processPrintingRequestUrlParams);
        addEndpoint("GET", "/alive", this::alive);
        addEndpoint("POST", "/sendcashreg", this::processCashRegisterRequest);
    }

    /**
     * Forwards the body's toString text to MainActivity.sendJob when a body is present, and
     * answers 200 with an empty body either way.
     */
    private void processCashRegisterRequest(AsyncHttpServerRequest req, AsyncHttpServerResponse res) {
        AsyncHttpRequestBody<?> body = req.getBody();
        if(body != null && body.get() != null){
            String payload = body.get().toString();
            ((MainActivity)this.context).sendJob(payload);
        }
        res.code(200);
        res.send("");
    }

    private void addEndpoint(String action, String path, HttpServerRequestCallback callback) {
        // Wraps the handler so that the Access-Control-Allow-Origin header is set before the
        // handler writes its response.
        httpServer.addAction(action, path, (req, res) -> {
            res.getHeaders().set("Access-Control-Allow-Origin", "*");
            callback.onRequest(req, res);
        });
        // Answers the preflight for the same path with 204 and allows the Content-Type header,
        // which a browser requires before it posts a JSON body.
        httpServer.addAction("OPTIONS", path, (req, res) -> {
            res.getHeaders().set("Access-Control-Allow-Origin", "*");
            res.getHeaders().set("Access-Control-Allow-Headers", "Content-Type");
            res.code(204);
            res.send("");
        });
    }

    /**
     * Expects htmlCodes and printerNames objects with shared keys: each htmlCodes key picks a
     * device name from printerNames and queues that HTML for it. A key missing from printerNames
     * throws JSONException and returns 400, but entries queued before it stay queued.
     */
    private void processPrintingRequest(AsyncHttpServerRequest req, AsyncHttpServerResponse res) {
        if (!(req.getBody() instanceof JSONObjectBody)) {
            res.code(400);
            res.send("Bad Request");
            return;
        }
        JSONObject json = ((JSONObjectBody)req.getBody()).get();
        try {
            JSONObject printerCodes = json.getJSONObject("htmlCodes");
            JSONObject printerNames = json.getJSONObject("printerNames");
            PrintingQueue printingQueue = ((MainActivity)this.context).getPrintingQueue();

            Iterable<String> keys = printerCodes::keys;
            for (String key : keys) {
                String deviceName = printerNames.getString(key);
                String htmlCode = printerCodes.getString(key);
                printingQueue.addHTMLToPrint(deviceName, htmlCode);
            }

            res.code(200);
            res.send("");
        } catch (JSONException e) {
            res.code(400);
            res.send("Bad Request");
        }
    }

    /**
     * Treats every query parameter as device name = HTML, e.g. /get?kitchen=<p>Hi</p> queues one
     * job for kitchen; a URL without a query still gets 200.
     */
    private void processPrintingRequestUrlParams(AsyncHttpServerRequest req, AsyncHttpServerResponse res) {
        PrintingQueue printingQueue = ((MainActivity)this.context).getPrintingQueue();
        String[] parts = req.getUrl().split("\\?", 2);
        if (parts.length == 2) {
            Multimap nvps = Multimap.parseUrlEncoded(parts[1]);
            for (NameValuePair nvp : nvps) {
                printingQueue.addHTMLToPrint(nvp.getName(), nvp.getValue());
            }
        }
        res.code(200);
        res.send("");
    }

    private void alive(AsyncHttpServerRequest req, AsyncHttpServerResponse res) {
        res.code(200);
        res.send("alive!");
    }

    public void start(int port) {
        httpServer.listen(port);
    }

    public void stop() {
        httpServer.stop();
    }
}
