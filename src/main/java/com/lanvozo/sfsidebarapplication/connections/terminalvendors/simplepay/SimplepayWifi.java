/*
 * Drives a card payment terminal on the local network: UDP broadcast discovery, pairing with a
 * user-entered token, and JSON calls over HTTPS for payment, refund, storno, day close, status and
 * tests. One shared instance keeps the active terminal, the pairing candidate and the certificate
 * fingerprint, which TLSVolley pins. IP, port, session, fingerprint, TID and device name are saved
 * in the default shared preferences. Setup loads that saved config and checks the terminal with a
 * health call, opening the bank card wizard when config is missing or the check fails. Execute
 * calls need a loaded session: buildExecutedUrl checks it, buildRequest adds the session id, and
 * the caller blocks on a RequestFuture, which is why payment, health and search start their own
 * threads.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.LinkAddress;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.PaymentStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.RefundStatusListener;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.wizard.WizardActivity;
import com.lanvozo.sfsidebarapplication.wizard.WizardStep;
import com.lanvozo.sfsidebarapplication.wizard.WizardType;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckInternetWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.CheckSFServerWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.FetchTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SaveTerminalDataWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalSetupStory;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay.CheckSimplepayConfigStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay.CheckSimplepayTerminalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay.EnterSimplepayIpStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay.EnterSimplepayPairingTokenStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay.PairSimplepayTerminalStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay.SearchSimplepayTerminalsStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay.SelectSimplepayTerminalStepFragment;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SimplepayWifi implements TerminalVendor {
    private final String TAG = SimplepayWifi.class.getSimpleName();

    /**
     * Created on the first getInstance call and never reset here, so every caller shares one
     * terminal state, one set of listeners and one preference handle.
     */
    private static SimplepayWifi Instance;

    /**
     * Preference keys for the saved pairing. hasSavedConfig requires the session, fingerprint, IP
     * and TID values to be non-empty, and clear removes all seven keys.
     */
    private final String PREF_TID = "cardpayment_TID";
    private final String PREF_IP = "cardpayment_address";
    private final String PREF_PROVIDER = "cardpayment_provider";
    private final String PREF_PORT = "hellopay_wifi_port";
    private final String PREF_SESSION_ID = "hellopay_wifi_session_id";
    private final String PREF_FINGERPRINT = "hellopay_wifi_certificate_fingerprint";
    private final String PREF_DEVICE_NAME = "hellopay_wifi_device_name";

    /**
     * Replaced on each successful prepareSearch and released in the finally block of search.
     */
    private WifiManager.MulticastLock lock;

    /**
     * Filled by processSearchResult on the discovery thread; getFoundTerminals hands out copies.
     */
    private final List<Terminal> foundTerminals = new ArrayList<>();
    /**
     * Terminal picked for pairing through setFoundTerminal. When pairing succeeds,
     * saveVendorConfig makes this same object the active terminal.
     */
    private Terminal foundTerminal;

    /**
     * Stops searches from overlapping. It is set under the lock in prepareSearch and cleared in
     * the finally block of search; volatile, so a later search thread sees it cleared.
     */
    private volatile boolean isDiscovering = false;

    /**
     * Moves listener and spinner callbacks from worker threads onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // ── Aktuális állapot ─────────────────────────────────────────
    private Terminal terminal;
    /**
     * Updated by refundPayment and the last-transaction lookups. storno always replaces it with a
     * fresh value from the terminal before using it.
     */
    private String lastTransactionId;
    /**
     * Fingerprint of the terminal certificate, taken from the pair response or from preferences
     * and handed to TLSVolley for pinning.
     */
    private String certificateFingerprint;

    // ── Kontextus ─────────────────────────────────────────────
    private Context context;

    // ── Timing constants ──────────────────────────────────────
    private static final int HTTP_TIMEOUT_MS = 120_000;      // local HTTP timeout per execute request
    private static final long BUSY_POLL_INTERVAL_MS = 5_000;
    private static final long BUSY_POLL_TIMEOUT_MS = 120_000;

    // ── Időtúllépés (ms) ────────────────────────────────────────
    private static final int SEARCH_TIMEOUT_MS = 10_000;

    /**
     * Default shared preferences of the context given at construction; getPreferences recreates it
     * when it is null.
     */
    private SharedPreferences preferences;

    /**
     * Only non-null values are stored here; showSpinner and hideSpinner do nothing while it is
     * unset.
     */
    private SpinnerController spinnerController;

    private TerminalSetupStory terminalSetupStory;

    /**
     * Kept from setup; sendPairingRequest falls back to it only when no pair listener is given.
     */
    private TerminalVendorSetupListener vendorSetupListener;

    private RefundStatusListener refundStatusListener;
    /**
     * Read on the worker thread of processPayment to report how the payment ended.
     */
    private PaymentStatusListener paymentStatusListener;

    // ── Singleton példány ──────────────────────────────────────────
    public static SimplepayWifi getInstance(Context context) {
        // The first call fixes the instance, its preferences and its setup story. Later calls only
        // swap in the context when it is a MainActivity, so setup, which needs an Activity to
        // start the wizard, runs against it. Any other context passed later is ignored.
        if (Instance == null) {
            Instance = new SimplepayWifi(context);
        } else if (context instanceof MainActivity) {
            Instance.context = context;
        }
        return Instance;
    }

    private SimplepayWifi(Context context) {
        this.context = context;
        // Preferences and the setup story are built once here, on the first getInstance call.
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);

        initSetupStory();
    }

    @Override
    public void setup(final TerminalVendorSetupListener vendorSetupListener) {
        this.vendorSetupListener = vendorSetupListener;

        // A fresh empty Terminal on every setup drops stale fields from an earlier pairing before
        // retrieveVendorConfig fills it.
        terminal = new Terminal();

        // Without a listener or an Activity context, setup stops after resetting the terminal; the
        // wizard can only be started from an Activity.
        if (vendorSetupListener == null || !(context instanceof Activity)) return;
        // If the session, fingerprint, IP or TID is missing, the user goes straight into the bank
        // card wizard and no health check runs.
        if (!hasWorkingSetup()) {
            WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
            return;
        }
        // Loads the saved terminal fields and pins the saved fingerprint before the first HTTPS
        // call.
        retrieveVendorConfig(preferences);

        // Only the first callback from health acts on this flag, so success and failure can never
        // both be handled.
        final AtomicBoolean handled = new AtomicBoolean(false);
        health(new TerminalTestListener() {
            @Override
            public void onSuccess(String message) {
                if (handled.compareAndSet(false, true)) {
                    // health calls back on its own thread, so the listener call is moved to the
                    // main thread.
                    mainHandler.post(vendorSetupListener::onSuccess);
                }
            }

            @Override
            public void onError(Exception exception) {
                // On failure the setup listener is not called; the wizard is opened instead,
                // unless it is already on screen.
                if (!handled.compareAndSet(false, true)) return;
                mainHandler.post(() -> {
                    if (!WizardActivity.isShowing())
                        WizardActivity.start((Activity) context, WizardType.BANKCARD_WIZARD);
                });
            }
        });
    }

    @Override
    public void initSetupStory() {
        List<WizardStep> wizardSteps = new ArrayList<>();
        // Step ids are assigned 1 to 13 in list order, so inserting a step renumbers every step
        // after it.
        int wizardFragmentId = 1;

        wizardSteps.add(new WizardStep(wizardFragmentId++, "CHECK_INTERNET", CheckInternetWizardStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "CHECK_SERVER", CheckSFServerWizardStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "CHECK_TID", CheckSimplepayConfigStepFragment.class));

        wizardSteps.add(new WizardStep(wizardFragmentId++, "SEARCH_TERMINALS", SearchSimplepayTerminalsStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "SELECT_TERMINAL", SelectSimplepayTerminalStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "ENTER_TERMINAL_IP", EnterSimplepayIpStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "ENTER_PAIRING_TOKEN", EnterSimplepayPairingTokenStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "PAIR_TERMINAL", PairSimplepayTerminalStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "CHECK_SIMPLEPAY_TERMINAL", CheckSimplepayTerminalStepFragment.class));
        // Same fragment as the previous step, run a second time with argsAllowCreation(false).
        wizardSteps.add(new WizardStep(wizardFragmentId++, "CONFIRM_SIMPLEPAY_TERMINAL", CheckSimplepayTerminalStepFragment.class, CheckSimplepayTerminalStepFragment.argsAllowCreation(false)));

        wizardSteps.add(new WizardStep(wizardFragmentId++, "FETCH_DATA", FetchTerminalDataWizardStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "SAVE_DATA", SaveTerminalDataWizardStepFragment.class));
        wizardSteps.add(new WizardStep(wizardFragmentId++, "MESSAGE", MessageWizardStepFragment.class));

        terminalSetupStory = new TerminalSetupStory(wizardSteps);
    }

    /**
     * Applier registered with SfStockWizardContext. It takes the TID from the stock item, or from
     * the pending terminal when the item has none, and stores the TID and provider. Example: item
     * tid "" with a pending TID " T1 " stores T1. An item tid of "No TID", in any letter case,
     * does not fall back and throws IllegalArgumentException.
     */
    private void applyTerminalFromStock(org.json.JSONObject item, SharedPreferences preferences) {
        String tid = item.optString("tid", "").trim();
        if (tid.isEmpty()) {
            Terminal pending = SfStockWizardContext.getPendingTerminal();
            tid = pending != null && pending.getTid() != null ? pending.getTid().trim() : "";
        }
        if (tid.isEmpty() || "no tid".equalsIgnoreCase(tid)) {
            throw new IllegalArgumentException("Az SFStock válaszából hiányzik a TID.");
        }

        String provider = item.optString("provider", "").trim();
        // An empty provider, or "no provider" in any case, is replaced by a fixed default name.
        if (provider.isEmpty() || "no provider".equalsIgnoreCase(provider)) {
            provider = "SimplePay";
        }

        // Only the TID and provider are written here; IP, port, session and fingerprint come from
        // pairing through saveVendorConfig.
        preferences.edit()
                .putString(PREF_TID, tid)
                .putString(PREF_PROVIDER, provider)
                .apply();
    }

    @Override
    public boolean hasWorkingSetup() {
        // Looks only at saved preferences, not at whether the terminal answers; setup checks that
        // with health.
        return hasSavedConfig(preferences);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  Discovery & pairing
    // ══════════════════════════════════════════════════════════════════════════

    public List<Terminal> getFoundTerminals() {
        // Returns a copy, so lists held by callers are not changed by later searches.
        return new ArrayList<>(foundTerminals);
    }

    /**
     * Synchronized so two search threads can't both see isDiscovering as false. The one that loses
     * returns false, and its search ends without any callback.
     */
    private synchronized boolean prepareSearch() {
        if (isDiscovering) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The multicast lock lets the Wi-Fi stack pass multicast packets to the app while
        // discovery runs; search releases it in its finally block.
        lock = wifiManager.createMulticastLock("hellopay");
        lock.acquire();

        isDiscovering = true;
        return true;
    }

    /**
     * Sends one discovery datagram to the given address on port 38383, the port every discovery
     * send in this class uses.
     */
    private void sendSingleSocket(String broadcastAddress, byte[] requestData, DatagramSocket socket) throws IOException {
        InetAddress broadcast = InetAddress.getByName(broadcastAddress);
        DatagramPacket sendPacket = new DatagramPacket(requestData, requestData.length, broadcast, 38383);
        socket.send(sendPacket);
    }

    /**
     * Sends ten datagrams, five to each address: even i goes to the first address and odd i to the
     * second. A 100 ms pause follows only the first two sends (i = 0 and 1); the other eight go
     * back to back.
     */
    private void sendMultipleSocket(String broadcastAddress1, String broadcastAddress2, byte[] requestData, DatagramSocket socket) throws IOException, InterruptedException {
        InetAddress broadcast1 = InetAddress.getByName(broadcastAddress1);
        InetAddress broadcast2 = InetAddress.getByName(broadcastAddress2);
        for (int i = 0; i < 10; i++) {
            DatagramPacket sendPacket;

            if (i % 2 == 0) {
                sendPacket = new DatagramPacket(requestData, requestData.length, broadcast1, 38383);
            } else {
                sendPacket = new DatagramPacket(requestData, requestData.length, broadcast2, 38383);
            }

            socket.send(sendPacket);

            if (i < 2) {
                Thread.sleep(100);
            }
        }
    }

    /**
     * Runs discovery on a new thread: prepare, send, collect replies for up to SEARCH_TIMEOUT_MS,
     * then report on the main thread. One listener callback follows, except when another search is
     * running or the address is null; then there is none.
     */
    public void search(String broadcastAddress, final TerminalDiscoveryListener terminalDiscoveryListener) {
        new Thread(() -> {
            boolean isSearchReady = prepareSearch();
            if (!isSearchReady) return;

            DatagramSocket socket = null;

            try {
                socket = new DatagramSocket();
                // Sending to a broadcast address is allowed only after this option is enabled on
                // the socket.
                socket.setBroadcast(true);
                socket.setReuseAddress(true);

                JSONObject discoveryRequest = new JSONObject();
                // The discovery request is a small JSON object, UTF-8 encoded once and sent
                // unchanged to every target.
                discoveryRequest.put("type", "HELLOPAY_DISCOVERY");
                discoveryRequest.put("version", "1.0");

                byte[] requestData = discoveryRequest.toString().getBytes(StandardCharsets.UTF_8);

                // Without an address nothing is sent and no result is reported
                if (broadcastAddress == null) return;

                String[] parts = broadcastAddress.split("\\.");
                boolean isLasOctet = parts.length == 4 && "255".equals(parts[3]);

                if (isLasOctet) {
                    sendMultipleSocket(broadcastAddress, "255.255.255.255", requestData, socket);

                    // On small subnets every host is also addressed directly
                    LinkAddress linkAddress = DeviceInfo.getIPV4LinkAddress(context);
                    // MIN_SWEEP_PREFIX is 22, so a /22 link (1024 addresses) is the widest subnet
                    // that gets swept. A /16 link gets only the two broadcast addresses.
                    if (linkAddress != null && linkAddress.getPrefixLength() >= MIN_SWEEP_PREFIX) {
                        int[] subnetBounds = DeviceInfo.getIPV4SubnetBounds(linkAddress);

                        // The loop runs from one past the second bound up to, but not including,
                        // the third. It skips any value equal to the first bound. The bounds come
                        // from DeviceInfo.getIPV4SubnetBounds.
                        int networkAddress = subnetBounds[0];
                        int startIp = subnetBounds[1] + 1;
                        int endIp = subnetBounds[2];

                        int sent = 0;
                        for (int i = startIp; i < endIp; i++) {
                            if (i == networkAddress)
                                continue;
                            // A failed send to one host is ignored, so the sweep carries on with
                            // the next address.
                            try {
                                byte[] octets = DeviceInfo.intToIPv4Bytes(i);
                                InetAddress target = InetAddress.getByAddress(octets);

                                socket.send(new DatagramPacket(requestData, requestData.length, target, 38383));
                                sent++;
                            } catch (IOException e) {
                            }
                        }
                    }
                } else {
                    sendSingleSocket(broadcastAddress, requestData, socket);
                }

                // Sends and receives share one socket, so replies come back to the port it bound;
                // this call blocks until the search deadline.
                processSearchResult(socket);

                if (foundTerminals.isEmpty()) {
                    // When no terminal answers in time, onError gets a SocketTimeoutException
                    // instead of onDevicesFound getting an empty list.
                    throw new SocketTimeoutException("Nem érkezett válasz terminálról.");
                }

                // Copied before posting because the next search clears foundTerminals.
                final List<Terminal> result = new ArrayList<>(foundTerminals);
                mainHandler.post(() -> terminalDiscoveryListener.onDevicesFound(result));

            } catch (Exception e) {
                mainHandler.post(() -> terminalDiscoveryListener.onError(e));
            } finally {
                // This cleanup runs on every path after prepareSearch succeeded, including the
                // return on a null address, so the next search is not blocked.
                if (lock != null) {
                    lock.release();
                }

                isDiscovering = false;

                if (socket != null) {
                    socket.close();
                }
            }
        }).start();
    }

    /**
     * Collects replies until SEARCH_TIMEOUT_MS (10 s) after the call starts. The socket timeout is
     * recomputed on each loop, so the total wait never passes the deadline. Example: a reply at
     * 3.2 s leaves 6.8 s for the next receive.
     */
    private void processSearchResult(DatagramSocket socket) throws IOException {
        // Results from the previous search are dropped at the start of every search.
        foundTerminals.clear();
        // The socket cuts replies longer than 4096 bytes down to the buffer size.
        byte[] receiveData = new byte[4096];

        long deadline = System.currentTimeMillis() + SEARCH_TIMEOUT_MS;

        while (true) {
            long remaining = deadline - System.currentTimeMillis();
            if (remaining <= 0) {
                break;
            }

            // remaining is positive here, which matters because a socket timeout of 0 would mean
            // waiting forever.
            socket.setSoTimeout((int) remaining);
            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
            try {
                socket.receive(receivePacket);
            } catch (SocketTimeoutException e) {
                break;
            }

            // Only the received length is decoded, since the buffer is reused from packet to
            // packet.
            String jsonStr = new String(receivePacket.getData(), 0, receivePacket.getLength());
            try {
                JSONObject json = new JSONObject(jsonStr);

                // Every field read below must be present. A missing one throws JSONException, and
                // that packet is skipped.
                String type = json.getString("type");
                String tid = json.getString("terminalId");
                String deviceName = json.getString("deviceName");
                String ipAddress = json.getString("ipAddress");
                String port = json.getString("port");
                String protocol = json.getString("protocol");
                String version = json.getString("version");

                Terminal discovered = new Terminal();
                discovered.setTid(tid);
                discovered.setDeviceName(deviceName);
                discovered.setIpAddress(ipAddress);
                discovered.setPort(port);

                // Repeated answers, such as those to the ten discovery sends, are dropped using
                // Terminal's equals.
                if (foundTerminals.contains(discovered)) continue;
                foundTerminals.add(discovered);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Pairs with foundTerminal over HTTPS using the user-entered token. On errorCode 0, the
     * response's fingerprint is pinned, its sessionId is stored on foundTerminal, and
     * saveVendorConfig makes it the active terminal and saves it. Results go to the pair listener,
     * or to the setup listener when no pair listener is given.
     */
    public void sendPairingRequest(String pairingToken, TerminalPairListener terminalPairListener) {
        String posId = DeviceInfo.getSN();
        String posName = "LanvoZo";

        if (foundTerminal == null) {
            terminalPairListener.onError();
            return;
        }

        String targetUrl = "https://" + foundTerminal.getIpAddress() + ":" + foundTerminal.getPort() + "/api/v1/pair";

        JSONObject payload = new JSONObject();
        try {
            payload.put("pairingToken", pairingToken);
            payload.put("posId", posId);
            payload.put("posName", posName);
        } catch (JSONException ignored) {
        }

        // Any fingerprint pinned earlier is dropped first; the new terminal's fingerprint is only
        // known from this request's response.
        TLSVolley.clearPinnedFingerprint();
        RequestQueue queue = TLSVolley.getQueue(context);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                targetUrl, payload,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing errorCode throws JSONException and ends in the error
                            // branch below.
                            int errorCode = response.getInt("errorCode");

                            if (errorCode != 0) {
                                if (terminalPairListener != null) {
                                    terminalPairListener.onError();
                                }
                                return;
                            }

                            certificateFingerprint = response.getString("certificateFingerprint");
                            // Pinned at once, so the execute calls that follow pairing are checked
                            // against this terminal's certificate.
                            TLSVolley.setPinnedFingerprint(certificateFingerprint);

                            foundTerminal.setSessionId(response.getString("sessionId"));

                            // foundTerminal itself becomes the active terminal; it is not copied.
                            saveVendorConfig(preferences, foundTerminal, certificateFingerprint);

                            if (terminalPairListener != null) {
                                terminalPairListener.onSuccess();
                            } else if (vendorSetupListener != null) {
                                vendorSetupListener.onSuccess();
                            }

                        } catch (JSONException e) {
                            if (terminalPairListener != null) {
                                terminalPairListener.onError();
                            } else if (vendorSetupListener != null) {
                                vendorSetupListener.onFailure();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (terminalPairListener != null) {
                            terminalPairListener.onError();
                        } else if (vendorSetupListener != null) {
                            vendorSetupListener.onFailure();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> h = new HashMap<String, String>();
                h.put("Content-Type", "application/json");
                return h;
            }
        };
        // A single attempt with the 120 s timeout.
        applyNoRetryPolicy(request);
        queue.add(request);
    }

    @Override
    public String getVendorName() {
        return "simplepay-wifi";
    }

    @Override
    public boolean supportsTipHandling() {
        return true;
    }

    @Override
    public void applyTerminalFromPreferences() {
        // Creates a Terminal after clear or before setup, so retrieveVendorConfig has one to fill.
        // Without a saved config the terminal stays empty.
        if (terminal == null) {
            terminal = new Terminal();
        }

        if (hasSavedConfig(preferences)) {
            retrieveVendorConfig(preferences);
        }
    }

    @Override
    public Terminal getTerminal() {
        return terminal;
    }

    public void setFoundTerminal(Terminal foundTerminal) {
        this.foundTerminal = foundTerminal;
    }

    @Override
    public void setPaymentStatusListener(PaymentStatusListener paymentStatusListener) {
        this.paymentStatusListener = paymentStatusListener;
    }

    @Override
    public void setRefundStatusListener(RefundStatusListener refundStatusListener) {
        this.refundStatusListener = refundStatusListener;
    }

    @Override
    public void cancelPaymentIfRunning() {
    }

    private String buildExecutedUrl(String method) throws Exception {
        String IP = terminal.getIpAddress();
        String PORT = terminal.getPort();
        String sessionId = terminal.getSessionId();

        if (IP == null) {
            throw new Exception("A temrinál IP címe nem elérhető!");
        }

        if (PORT == null) {
            throw new Exception("A temrinál portja nem elérhető!");
        }

        if (sessionId == null || sessionId.isEmpty()) {
            throw new Exception("Nincs érvényes munkamenet (session). Párosíts újra!");
        }

        return "https://" + IP + ":" + PORT + "/api/v1/execute/" + method;
    }

    /**
     * Wraps the payload as {sessionId, payload} and queues a POST that uses the same RequestFuture
     * as its listener and its error listener. It returns at once; callers block in future.get,
     * where a Volley failure shows up as an ExecutionException with the VolleyError as its cause.
     */
    private RequestFuture<JSONObject> buildRequest(String targetUrl, JSONObject payload) throws JSONException {
        JSONObject body = new JSONObject();

        body.put("sessionId", terminal.getSessionId());
        body.put("payload", payload);

        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                targetUrl, body, future, future) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> h = new HashMap<String, String>();
                h.put("Content-Type", "application/json");
                return h;
            }
        };
        applyNoRetryPolicy(request);
        TLSVolley.getQueue(context).add(request);
        return future;
    }

    /**
     * Disables Volley's automatic retries and sets a 120 s timeout for the request.
     */
    private static void applyNoRetryPolicy(Request<?> request) {
        // The waits callers use in future.get (15 to 120 s) end no later than this timeout, so the
        // caller's TimeoutException normally comes first.
        request.setRetryPolicy(new DefaultRetryPolicy(HTTP_TIMEOUT_MS, 0, 1f));
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip) throws Exception {
        // The spinner is posted before the URL check, which throws when no session is loaded.
        showSpinner();

        String targetUrl = buildExecutedUrl("payment");

        JSONObject body = new JSONObject();

        // Random id sent with the request; processPayment compares it with the requestId the
        // response echoes back.
        final String requestId = UUID.randomUUID().toString();
        body.put("requestId", requestId);
        body.put("base", amountToPay);
        // base carries the amount; tip is only sent when it is positive.
        if (tip > 0) {
            body.put("tip", tip);
        }
        body.put("paymentMethod", "auto");
        body.put("remoteIdentity", "SF");

        processPayment(targetUrl, body, requestId);
    }

    @Override
    public void makePayment(double amountToPay, String currency, int tip, String method) throws Exception {
        showSpinner();

        String targetUrl = buildExecutedUrl("payment");

        JSONObject body = new JSONObject();

        final String requestId = UUID.randomUUID().toString();
        body.put("requestId", requestId);
        body.put("base", amountToPay);
        if (tip > 0) {
            body.put("tip", tip);
        }
        // Works like the other overload, except that the caller picks paymentMethod instead of
        // auto.
        body.put("paymentMethod", method);
        body.put("remoteIdentity", "SF");

        processPayment(targetUrl, body, requestId);
    }

    /**
     * Runs on a new thread because every step blocks: a status check, the payment call (up to 90
     * s), polling until the terminal leaves BUSY, then a last-transaction lookup to confirm the
     * result. Success needs a FREE or READY status, the echoed requestId, a matching externalId
     * and status SUCCESS; any other result is reported as a cancel or a communication failure.
     */
    private void processPayment(String targetUrl, JSONObject body, String requestId) {
        new Thread(() -> {
            try {
                if ("BUSY".equals(getTerminalStatus())) {
                    hideSpinner();

                    if (paymentStatusListener != null) {
                        paymentStatusListener.onPaymentCanceled("A terminál jelenleg foglalt, kérlek próbáld újra később!");
                    }
                    return;
                }

                RequestFuture<JSONObject> future = buildRequest(targetUrl, body);

                JSONObject response = future.get(90, TimeUnit.SECONDS);
                // externalId defaults to empty when absent; it is matched against the last
                // transaction later.
                String responseExternalId = response.optString("externalId", "");

                // Wait until the terminal has finished the transaction
                String status;
                // Status is read again every 2 s while it is BUSY; the 2 s sleep also runs after
                // the first reading that is not busy. A failed status call returns message text,
                // not BUSY, so it ends the loop and leads to the communication-failed branch.
                do {
                    status = getTerminalStatus();
                    Thread.sleep(2_000);
                } while (Objects.equals(status, "BUSY"));

                // Example: status FREE, the same requestId echoed, an equal externalId and status
                // SUCCESS on the last transaction lead to afterSuccess when hasAfterSuccessAction
                // is true, and otherwise to onPaymentSuccess.
                if (status.equals("FREE") || status.equals("READY")) {
                    if (response.getString("requestId").equals(requestId)) {
                        // A null here, meaning no last transaction, throws on getString and ends
                        // in the catch block as a communication failure.
                        JSONObject lastTransaction = getLastTransaction();
                        if (lastTransaction.getString("externalId").equals(responseExternalId)) {
                            if (lastTransaction.getString("status").equals("SUCCESS")) {
                                if (hasAfterSuccessAction()) {
                                    afterSuccess();
                                } else {
                                    // The listener hears the bank-side result only when
                                    // getShowBankMessages is true.
                                    if (getShowBankMessages() && paymentStatusListener != null) {
                                        paymentStatusListener.onPaymentSuccess(null);
                                    }
                                }
                            } else {
                                if (getShowBankMessages() && paymentStatusListener != null) {
                                    paymentStatusListener.onPaymentCanceled(null);
                                }
                            }
                        } else {
                            if (getShowBankMessages() && paymentStatusListener != null) {
                                paymentStatusListener.onPaymentCanceled(null);
                            }
                        }

                        hideSpinner();
                    } else {
                        hideSpinner();

                        paymentStatusListener.onPaymentCanceled(null);
                    }
                } else {
                    hideSpinner();

                    if (paymentStatusListener != null) {
                        paymentStatusListener.onPaymentCommunicationFailed();
                    }
                }
            } catch (Exception e) {
                // Any exception, whether from the request, the status wait or JSON parsing, hides
                // the spinner and reports a communication failure.
                hideSpinner();

                paymentStatusListener.onPaymentCommunicationFailed();
            }
        }).start();
    }

    @Override
    public boolean requiresRefundUserCode() {
        return true;
    }

    /**
     * Blocking refund: a busy check, then the userCode check, then the request with a 40 s wait.
     * Results come back as user-facing text and are never thrown. On errorCode 0, a transactionId,
     * if present, becomes lastTransactionId.
     */
    @Override
    public String refundPayment(double amount, String userCode) {
        String result = "Sikertelen visszatérítés!";
        // The status call runs before the userCode check, so an empty code still costs one network
        // round trip.
        if (getTerminalStatus().equals("BUSY")) {
            return "Sikertelen! A terminált jelenleg foglalt, kérlek próbáld újra később!";
        }

        if (userCode == null || userCode.isEmpty()) {
            return "Sikertelen! A felhasználó kód nem érvényes!";
        }

        try {
            String targetUrl = buildExecutedUrl("refund");

            JSONObject body = new JSONObject();
            body.put("requestId", UUID.randomUUID().toString());
            body.put("amount", amount);
            body.put("paymentMethod", "auto");
            body.put("userCode", userCode);

            RequestFuture<JSONObject> future = buildRequest(targetUrl, body);

            JSONObject response = future.get(40, TimeUnit.SECONDS);

            // A missing errorCode reads as -1 and takes the generic non-zero branch. Codes 2006
            // and 1011 share one branch and 2001 has its own; these three prefer the terminal's
            // errorMessage, while 1102, 1203 and 1002 always get fixed texts.
            int errorCode = response.optInt("errorCode", -1);
            if (errorCode == 2006 || errorCode == 1011) {
                String msg = response.optString("errorMessage", "");
                return msg.isEmpty() ? "A terminál foglalt. Várj, majd próbáld újra!" : msg;
            } else if (errorCode == 1102) {
                return "Nincs Payback jogosultság ehhez a userCode-hoz!";
            } else if (errorCode == 1203) {
                return "Ismeretlen felhasználó (userCode).";
            } else if (errorCode == 1002) {
                return "Érvénytelen visszatérítési összeg.";
            } else if (errorCode == 2001) {
                String msg = response.optString("errorMessage", "");
                return msg.isEmpty() ? "A visszatérítés nem feldolgozható." : msg;
            } else if (errorCode != 0) {
                String msg = response.optString("errorMessage", "");
                return msg.isEmpty() ? "Sikertelen visszatérítés! (hibakód: " + errorCode + ")" : msg;
            } else {
                String externaId = response.optString("transactionId", "");
                if (!externaId.isEmpty()) {
                    lastTransactionId = externaId;
                }

                return "Sikeres visszatérítés!";
            }

        } catch (TimeoutException e) {
            return "A terminál nem válaszolt időben a visszatérítésre.";
        } catch (ExecutionException e) {
            // Volley failures arrive wrapped in ExecutionException; TLSVolley turns the
            // VolleyError into text.
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                return TLSVolley.formatVolleyError((VolleyError) cause);
            }
            return result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return result;
        } catch (JSONException e) {
            return result;
        } catch (Exception e) {
            // Reached when buildExecutedUrl finds the IP, port or session missing; its message is
            // shown as it is.
            return e.getMessage() != null ? e.getMessage() : result;
        }
    }

    /**
     * Reverses the terminal's last transaction: a busy check, the URL check, then a fresh
     * getLastTransactionID call supplies the id to send. Unlike refund, a timeout, an interruption
     * or a failure that is not from Volley is thrown, while terminal error codes and Volley errors
     * come back as text.
     */
    @Override
    public String storno() throws Exception {
        if (getTerminalStatus().equals("BUSY")) {
            return "Sikertelen! A terminált jelenleg foglalt, kérlek próbáld újra később!";
        }

        String targetUrl = buildExecutedUrl("storno");
        lastTransactionId = getLastTransactionID();

        // An empty id covers both errorCode 2005 and a missing or "null" transactionId from
        // getLastTransactionID.
        if (lastTransactionId.isEmpty()) {
            return "Nincs utolsó tranzakció, amit sztornózni lehetne!";
        }

        JSONObject body = new JSONObject();
        body.put("requestId", UUID.randomUUID().toString());
        body.put("lastTransactionId", lastTransactionId);

        RequestFuture<JSONObject> future = buildRequest(targetUrl, body);

        try {
            JSONObject response = future.get(40, TimeUnit.SECONDS);
            int errorCode = response.optInt("errorCode", -1);

            if (errorCode != 0) {
                String msg = response.optString("errorMessage", null);
                return (msg != null && !msg.isEmpty()) ? msg : "Sikertelen sztornó! (hibakód: " + errorCode + ")";
            }

            return "Sikeres sztornó!";

        } catch (TimeoutException e) {
            throw new Exception("A terminál nem válaszolt időben.");
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                return TLSVolley.formatVolleyError((VolleyError) cause);
            }
            throw new Exception("Sikertelen sztornó!");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Exception("Sikertelen sztornó!");
        }
    }

    /**
     * Asks the terminal for its last transaction and returns only its transactionId, also storing
     * it in lastTransactionId and in preferences. errorCode 2005 and an empty id both return ""
     * and clear lastTransactionId; other failures throw with a readable message after at most 15
     * s.
     */
    public String getLastTransactionID() throws Exception {

        String targetUrl = buildExecutedUrl("getLastTransaction");

        JSONObject body = new JSONObject();
        body.put("requestId", UUID.randomUUID().toString());

        RequestFuture<JSONObject> future = buildRequest(targetUrl, body);

        try {
            JSONObject response = future.get(15, TimeUnit.SECONDS);

            int errorCode = response.optInt("errorCode", -1);

            if (errorCode == 2005) {
                lastTransactionId = "";
                return "";
            } else if (errorCode != 0) {
                String msg = response.optString("errorMessage", "");
                throw new Exception(msg.isEmpty() ? "getLastTransaction hiba (kód: " + errorCode + ")" : msg);
            }

            String txId = response.optString("transactionId", "");
            // optString can return a JSON null as the text "null", so that text is treated like an
            // empty id.
            if (txId.isEmpty() || "null".equals(txId)) {
                lastTransactionId = "";
                return "";
            }

            lastTransactionId = txId;

            SharedPreferences prefs = preferences;
            prefs.edit().putString("hellopay_last_transaction", txId).apply();

            return txId;

        } catch (TimeoutException e) {
            throw new Exception("A terminál nem válaszolt időben.");
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                throw new Exception(TLSVolley.formatVolleyError((VolleyError) cause));
            }
            throw new Exception("getLastTransaction sikertelen.");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Exception("getLastTransaction megszakítva.");
        }
    }

    /**
     * Sends the same request as getLastTransactionID but returns the whole response. On errorCode
     * 2005 it returns null and clears lastTransactionId, so callers get null when the terminal
     * reports no last transaction.
     */
    public JSONObject getLastTransaction() throws Exception {

        String targetUrl = buildExecutedUrl("getLastTransaction");

        JSONObject body = new JSONObject();
        body.put("requestId", UUID.randomUUID().toString());

        RequestFuture<JSONObject> future = buildRequest(targetUrl, body);

        try {
            JSONObject response = future.get(15, TimeUnit.SECONDS);

            int errorCode = response.optInt("errorCode", -1);

            if (errorCode == 2005) {
                lastTransactionId = "";
                return null;
            } else if (errorCode != 0) {
                String msg = response.optString("errorMessage", "");
                throw new Exception(msg.isEmpty() ? "getLastTransaction hiba (kód: " + errorCode + ")" : msg);
            }

            return response;

        } catch (TimeoutException e) {
            throw new Exception("A terminál nem válaszolt időben.");
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                throw new Exception(TLSVolley.formatVolleyError((VolleyError) cause));
            }
            throw new Exception("getLastTransaction sikertelen.");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Exception("getLastTransaction megszakítva.");
        }
    }

    /**
     * Day close with the longest wait, 120 s, the same as the request timeout. A busy status,
     * error codes and every failure come back as text. 2006 and 1011 prefer the terminal's
     * message, while 1102 and 1203 use fixed hints.
     */
    @Override
    public String closeDay() {
        if (getTerminalStatus().equals("BUSY")) {
            return "Sikertelen folyamat! A terminált jelenleg foglalt, kérlek próbáld újra később!";
        }

        try {
            String targetUrl = buildExecutedUrl("close");

            JSONObject body = new JSONObject();
            body.put("requestId", UUID.randomUUID().toString());

            RequestFuture<JSONObject> future = buildRequest(targetUrl, body);

            JSONObject response = future.get(120, TimeUnit.SECONDS);

            int errorCode = response.optInt("errorCode", -1);

            if (errorCode == 2006 || errorCode == 1011) {
                String msg = response.optString("errorMessage", "");
                return msg.isEmpty() ? "A terminál foglalt. Várj, amíg kész, majd próbáld újra!" : msg;
            } else if (errorCode == 1102) {
                return "Nincs jogosultság a napzáráshoz. Add meg a userCode-ot, vagy ellenőrizd a terminál beállításait!";
            } else if (errorCode == 1203) {
                return "Ismeretlen felhasználó (userCode). Ellenőrizd a pénztáros kódot!";
            } else if (errorCode != 0) {
                String msg = response.optString("errorMessage", "");
                return msg.isEmpty() ? "Sikertelen zárás! (hibakód: " + errorCode + ")" : msg;
            } else {
                return "Sikeres zárás!";
            }

        } catch (TimeoutException e) {
            return "A terminál nem válaszolt időben a napzárásra.";
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                return TLSVolley.formatVolleyError((VolleyError) cause);
            }
            return "Sikertelen zárás!";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "Sikertelen zárás!";
        } catch (JSONException e) {
            return "Sikertelen zárás!";
        } catch (Exception e) {
            return "Sikertelen zárás!";
        }
    }

    /**
     * Returns text in every case: on errorCode 0 a fixed prefix followed by the terminalId,
     * otherwise a message. A JSONException raised while the request body is built is rethrown
     * unchecked.
     */
    public String getTerminalId() {
        try {
            String targetUrl = buildExecutedUrl("getTerminalId");

            JSONObject body = new JSONObject();
            body.put("requestId", UUID.randomUUID().toString());

            RequestFuture<JSONObject> future = buildRequest(targetUrl, body);
            JSONObject response = future.get(15, TimeUnit.SECONDS);
            int errorCode = response.optInt("errorCode", -1);

            if (errorCode != 0) {
                String msg = response.optString("errorMessage", "");
                return msg.isEmpty() ? "getTerminalId hiba (kód: " + errorCode + ")" : msg;
            }

            return "Sikeres " + response.optString("terminalId", "");

        } catch (TimeoutException e) {
            return "A terminál nem válaszolt időben (getTerminalId).";
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                return TLSVolley.formatVolleyError((VolleyError) cause);
            }
            return "A folyamat sikertelen.";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "A folyamat megszakítva.";
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            return "A folyamat sikertelen.";
        }
    }

    /**
     * Central busy check for the other calls. It returns the terminal's status string on errorCode
     * 0 and message text otherwise, and it never throws. Callers compare the result with BUSY,
     * FREE and READY, so an error text counts as not busy.
     */
    public String getTerminalStatus() {
        try {
            String targetUrl = buildExecutedUrl("getTerminalStatus");

            JSONObject body = new JSONObject();
            body.put("requestId", UUID.randomUUID().toString());

            RequestFuture<JSONObject> future = buildRequest(targetUrl, body);
            JSONObject response = future.get(15, TimeUnit.SECONDS);
            int errorCode = response.optInt("errorCode", -1);

            if (errorCode != 0) {
                String msg = response.optString("errorMessage", "");
                return msg.isEmpty() ? "getTerminalStatus hiba (kód: " + errorCode + ")" : msg;
            }

            return response.optString("status", "");

        } catch (TimeoutException e) {
            return "A terminál nem válaszolt időben.";
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                return TLSVolley.formatVolleyError((VolleyError) cause);
            }
            return "Sikertelen lekérdezés.";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "getTerminalStatus megszakítva.";
        } catch (JSONException e) {
            return "Hiba aza datok feldolgozása során.";
        } catch (Exception e) {
            return "Ismeretlen hiba.";
        }
    }

    /**
     * A busy check, then an otpHandshake call with a 15 s wait. Only errorCode 0 counts as
     * success; a missing code reads as -1.
     */
    @Override
    public String test() {
        if (getTerminalStatus().equals("BUSY")) {
            return "Sikertelen próbahívás - A terminál jelenleg foglalt, kérlek próbáld újra később!";
        }

        try {
            String targetUrl = buildExecutedUrl("otpHandshake");

            JSONObject body = new JSONObject();
            body.put("requestId", UUID.randomUUID().toString());

            RequestFuture<JSONObject> future = buildRequest(targetUrl, body);
            JSONObject response = future.get(15, TimeUnit.SECONDS);
            int errorCode = response.optInt("errorCode", -1);

            if (errorCode == 0) {
                return "Sikeres próbahívás";
            } else {
                return "Sikertelen próbahívás";
            }

        } catch (TimeoutException e) {
            return "A terminál nem válaszolt időben (status).";
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof VolleyError) {
                return TLSVolley.formatVolleyError((VolleyError) cause);
            }
            return "Terminál tesztelés sikertelen volt!";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "Terminál tesztelés  megszakítva.";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Background health check used by setup. The listener is called on this worker thread: onError
     * for a BUSY status or any failure, onSuccess with the status field of the response.
     */
    public void health(TerminalTestListener terminalTestListener) {
        new Thread(() -> {
            if (getTerminalStatus().equals("BUSY")) {
                terminalTestListener.onError(new Exception("A terminált jelenleg foglalt, kérlek próbáld újra később!"));
                return;
            }

            try {
                String targetUrl = buildExecutedUrl("health");

                // The payload is empty; buildRequest still adds the sessionId.
                JSONObject body = new JSONObject();

                RequestFuture<JSONObject> future = buildRequest(targetUrl, body);

                JSONObject response = future.get(15, TimeUnit.SECONDS);
                // A response without a status field throws here and is reported through onError.
                terminalTestListener.onSuccess(response.getString("status"));
            } catch (VolleyError e) {
                terminalTestListener.onError(new Exception(TLSVolley.formatVolleyError(e)));
            } catch (Exception e) {
                terminalTestListener.onError(new Exception("Ismertelen hiba"));
            }
        }).start();
    }

    /**
     * True only when the session id, fingerprint, IP and TID are all non-empty; port, provider and
     * device name are not checked.
     */
    public boolean hasSavedConfig(SharedPreferences preferences) {
        boolean result = true;

        String sessionId = preferences.getString(PREF_SESSION_ID, "");
        String fingerprint = preferences.getString(PREF_FINGERPRINT, "");
        String ip = preferences.getString(PREF_IP, "");
        String tid = preferences.getString(PREF_TID, "");

        if (sessionId.isEmpty() || fingerprint.isEmpty() || ip.isEmpty() || tid.isEmpty())
            result = false;

        return result;
    }

    /**
     * Fills the existing terminal from preferences, so terminal must be non-null; setup and
     * applyTerminalFromPreferences create one first. Missing values become empty strings, except
     * the provider, which gets a fixed default. The fingerprint is pinned only when it is
     * non-empty.
     */
    public void retrieveVendorConfig(SharedPreferences preferences) {
        terminal.setProvider(preferences.getString(PREF_PROVIDER, "SimplePay"));
        terminal.setIpAddress(preferences.getString(PREF_IP, ""));
        terminal.setPort(preferences.getString(PREF_PORT, ""));
        terminal.setSessionId(preferences.getString(PREF_SESSION_ID, ""));
        terminal.setTid(preferences.getString(PREF_TID, ""));
        terminal.setHid("");
        terminal.setDeviceName(preferences.getString(PREF_DEVICE_NAME, ""));

        certificateFingerprint = preferences.getString(PREF_FINGERPRINT, "");
        if (!certificateFingerprint.isEmpty()) {
            TLSVolley.setPinnedFingerprint(certificateFingerprint);
        }
    }

    /**
     * Makes the given terminal the active one and saves its address, port, session, TID and device
     * name, plus the fingerprint, in one apply. The provider is not written here;
     * applyTerminalFromStock stores it.
     */
    public void saveVendorConfig(SharedPreferences preferences, Terminal foundTerminal, String certificateFingerprint) {
        terminal = foundTerminal;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_IP, terminal.getIpAddress());
        editor.putString(PREF_PORT, terminal.getPort());
        editor.putString(PREF_SESSION_ID, terminal.getSessionId());
        editor.putString(PREF_FINGERPRINT, certificateFingerprint);
        editor.putString(PREF_TID, terminal.getTid());
        editor.putString(PREF_DEVICE_NAME, terminal.getDeviceName());
        editor.apply();
    }

    /**
     * Forgets the pairing in memory, in preferences and in TLSVolley. Afterwards terminal is null,
     * so execute calls fail until setup or applyTerminalFromPreferences creates a new one.
     */
    public void clear(SharedPreferences preferences) {
        terminal = null;
        foundTerminal = null;
        certificateFingerprint = null;

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PREF_IP);
        editor.remove(PREF_PORT);
        editor.remove(PREF_SESSION_ID);
        editor.remove(PREF_FINGERPRINT);
        editor.remove(PREF_TID);
        editor.remove(PREF_PROVIDER);
        editor.remove(PREF_DEVICE_NAME);
        editor.apply();

        TLSVolley.clearPinnedFingerprint();
    }

    @Override
    public void setSpinnerController(SpinnerController spinnerController) {
        // Null is ignored, so an earlier controller stays in place.
        if (spinnerController == null) return;

        this.spinnerController = spinnerController;
    }

    @Override
    public void showSpinner() {
        // Posted to the main thread because processPayment calls this from a worker thread; the
        // visibility check skips updates that would change nothing.
        mainHandler.post(() -> {
            if (spinnerController == null) return;

            if (spinnerController.getVisibility() == View.VISIBLE) return;
            spinnerController.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideSpinner() {
        // Same main-thread posting as showSpinner, so show and hide calls run in the order they
        // were posted.
        mainHandler.post(() -> {
            if (spinnerController == null) return;

            if (spinnerController.getVisibility() == View.GONE) return;
            spinnerController.setVisibility(View.GONE);
        });
    }

    @Override
    public TerminalSetupStory getTerminalSetupStory() {
        // Registers applyTerminalFromStock each time the story is fetched, so SfStockWizardContext
        // stores stock terminal data through this vendor's preferences.
        SfStockWizardContext.setTerminalApplier(this::applyTerminalFromStock);
        return terminalSetupStory;
    }

    @Override
    public SharedPreferences getPreferences() {
        // Recreated on demand when null, as long as a context is set.
        if (preferences == null && context != null)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences;
    }

    @Override
    public void afterSuccess() {
        // Hands the step after a successful payment to the application's bank card service;
        // processPayment calls this when hasAfterSuccessAction is true.
        MainApplication.MAIN_APPLICATION.getBankcardService().afterSuccess();
    }

    /**
     * search calls this on the main thread: onDevicesFound with a copy of the list without
     * repeats, or onError, including a SocketTimeoutException when nothing answered.
     */
    public interface TerminalDiscoveryListener {
        void onDevicesFound(List<Terminal> devices);

        void onError(Exception e);
    }

    /**
     * Called from the Volley callbacks of the pair request, or directly when no terminal was
     * selected.
     */
    public interface TerminalPairListener {
        void onSuccess();

        void onError();
    }

    /**
     * Used by health, which calls it on its own worker thread; callers must switch to the main
     * thread before touching views, as setup does.
     */
    public interface TerminalTestListener {
        /**
         * Test successful.
         */
        void onSuccess(String string);

        /**
         * Test failed.
         */
        void onError(Exception exception);
    }

    // ── Constants ────────────────────────────────────────────────────
    private static final int MIN_SWEEP_PREFIX = 22;

}
