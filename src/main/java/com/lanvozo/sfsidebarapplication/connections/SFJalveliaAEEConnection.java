/*
 * Keeps one process-wide link to the AEE Android service. It writes the service configuration,
 * starts and binds the service, and when the binder arrives it runs a background ping warmup that
 * marks the device ready. Commands go through send or sendWithoutWarmup. Both wait for a binder,
 * and send may also wait for or run the warmup. Each binder call is serialized on sendLock, and
 * each XML reply is parsed into an AEEResult. Volatile flags shared by binder callbacks, the
 * warmup thread and caller threads hold the connection state, and lifecycleLock guards binding and
 * the claiming of a warmup. Static helpers check pairing files, extract XML tags, and turn status
 * hex groups and error codes into messages.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.IBinder;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.misc.SFLogger;

import java.io.File;
import java.nio.file.Files;
import java.text.Normalizer;

import www.jalvelia.aeedriverlib.AEEService;
import www.jalvelia.aeedriverlib.Config;
import www.jalvelia.aeedriverlib.ServiceConfig;

/**
 * Singleton connection manager for the AEE service.
 */
public class SFJalveliaAEEConnection {

    private static final String LOG_TAG = "SFJalveliaAEEConnection";
    /**
     * Intent extra key put, set to true, on every start and bind intent sent to the service.
     */
    public static final String DISABLE_HTTP = "www.jalvelia.aeedriverlib.disable_http";
    public static final String PAIRING_REQUIRED_MESSAGE = "Pénztárgép párosítás szükséges.";

    /**
     * Non-forced bind requests are skipped if the previous attempt was less than this long ago.
     * The polling loops call ensureServiceStartedAndBound every 100 ms, so they trigger at most
     * about one bind per second.
     */
    private static final int REBIND_MIN_INTERVAL_MS = 1000;
    /**
     * Upper bound both for how long sendInternal waits for a binder and for how long a sender
     * waits on a running warmup.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    /**
     * Ping command used by the warmup and by syncAEEData. sendInternal skips the warmup when the
     * data equals it, so syncAEEData does not wait on itself.
     */
    private static final String WARMUP_COMMAND = "rd";
    /**
     * In the worst case each attempt waits 3000 ms for a binder and then pauses 500 ms, so one
     * warmup can run about 6 × 3500 = 21000 ms plus ping time.
     */
    private static final int WARMUP_MAX_ATTEMPTS = 6;
    private static final int WARMUP_RETRY_DELAY_MS = 500;
    private static final int WARMUP_BINDER_WAIT_MS = 3000;

    /**
     * Result of an AEE operation.
     */
    public static class AEEResult {
        /**
         * True only when processStatus found neither a status flag nor an error code other than
         * empty or F000.
         */
        public final boolean success;
        /** User-facing error message; null on success. */
        public final String message;
        /** Raw XML body from the device, when available (empty for transport errors). */
        public final String rawResponse;
        /** Decoded ReceiptNo from the rawResponse XML, if present; otherwise empty. */
        public final String receiptNo;

        public AEEResult(boolean success, String message, String rawResponse, String receiptNo) {
            this.success = success;
            this.message = message;
            this.rawResponse = rawResponse;
            this.receiptNo = receiptNo;
        }

        /**
         * Used for transport-level failures where no XML exists, so the raw response and receipt
         * number are empty strings rather than null.
         */
        public static AEEResult error(String message) {
            return new AEEResult(false, message, "", "");
        }
    }

    // Singleton instance
    private static SFJalveliaAEEConnection INSTANCE;

    /**
     * Holds the application context, supplied by getInstance, so the long-lived singleton does not
     * keep an activity alive.
     */
    private final Context context;
    /**
     * Folder for the config file, the service start call and the pairing files. The static pairing
     * helpers compute the same path on their own, so they look in the same place without an
     * instance.
     */
    private final String storeFolder;

    /**
     * Written on the main thread by the connection callbacks and read by the warmup and caller
     * threads. Every availability check requires both this and serviceConnected.
     */
    private volatile AEEService.AEEBinder aeeBinder;
    /**
     * Serializes sendCommand calls so a warmup ping and a user command never run on the binder at
     * the same time.
     */
    private final Object sendLock = new Object();
    private final Object lifecycleLock = new Object();
    private volatile boolean serviceConnected = false;
    private volatile boolean bindInProgress = false;
    /**
     * Set after a warmup ping or any send gets a reply that is not an F999 fault. Cleared by every
     * disconnect or broken-binder path.
     */
    private volatile boolean deviceReady = false;
    private volatile boolean warmupInProgress = false;
    /**
     * While set, binding requests return early and sendInternal fails at once. Only start clears
     * it.
     */
    private volatile boolean shutdownRequested = false;
    /**
     * True only after bindService accepted the request, so unbindService is attempted only for a
     * registered binding.
     */
    private volatile boolean serviceBound = false;
    /**
     * Time of the last bind attempt, used by the REBIND_MIN_INTERVAL_MS throttle.
     */
    private volatile long lastBindAttemptMs = 0L;

    /**
     * Raw XML body of the most recent sendInternal() response (success or fault),
     * or empty if no response has been received yet.
     */
    private volatile String lastRawResponse = "";

    /**
     * getExternalFilesDir returns null when external storage is unavailable; in that case the
     * internal files directory is used instead.
     */
    private SFJalveliaAEEConnection(Context context) {
        this.context = context;
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        this.storeFolder = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : context.getFilesDir().getAbsolutePath();
    }

    /**
     * Synchronized so concurrent first calls create only one instance. The context passed to later
     * calls is ignored.
     */
    public static synchronized SFJalveliaAEEConnection getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SFJalveliaAEEConnection(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * Shuts down the singleton AEE connection if it exists.
     */
    public static synchronized void shutdownIfRunning() {
        // Dropping the instance means the next getInstance builds a fresh object with all flags
        // reset, but start must still be called on it to write the config and bind.
        if (INSTANCE != null) {
            INSTANCE.shutdown();
            INSTANCE = null;
        }
    }

    /**
     * The shutdown flag is cleared before init, because ensureServiceStartedAndBound returns
     * immediately while it is set.
     */
    public synchronized void start() {
        shutdownRequested = false;
        init();
    }

    /**
     * Unbinds and stops the internal AEEService Android service.
     */
    public synchronized void shutdown() {
        // The flag is set first so connection callbacks arriving during teardown do not start a
        // rebind.
        shutdownRequested = true;
        warmupInProgress = false;
        // Clears the binder and readiness so waiting senders see no binder and stop using it.
        markDeviceDisconnected();
        synchronized (lifecycleLock) {
            if (serviceBound) {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered; that case only means there is nothing to unbind.
                try {
                    context.unbindService(serviceConnection);
                } catch (IllegalArgumentException ignored) {
                }
                serviceBound = false;
            }
            bindInProgress = false;
            try {
                Intent serviceIntent = new Intent(context, AEEService.class);
                // The service was also started with startService, which keeps it running after
                // unbind, so it is stopped explicitly.
                context.stopService(serviceIntent);
            } catch (Exception e) {
                SFLogger.log(context, LOG_TAG, "stopService error: " + e);
            }
        }
        SFLogger.log(context, LOG_TAG, "AEE service shutdown");
    }

    /**
     * Configures the shared static ServiceConfig with connection mode 0 and the host, port and
     * store folder values, writes the config file, then forces a bind. Failures are only logged,
     * so start returns normally even when configuration fails.
     */
    private void init() {
        try {
            AEEService.serviceConfig = ServiceConfig.getInstance(context, storeFolder);
            AEEService.serviceConfig.setAEEConnMode(0);
            AEEService.serviceConfig.setAEEHost("VID_0483&PID_5750");
            AEEService.serviceConfig.setAEEPort("0");
            AEEService.serviceConfig.setStoreFolder(context, storeFolder);
            writeConfigFile();

            ensureServiceStartedAndBound(true);
        } catch (Exception e) {
            SFLogger.log(context, LOG_TAG, "init error: " + e);
        }
    }

    /**
     * With force false, the call does nothing if a binder is connected, a bind is pending, or the
     * throttle interval has not passed. With force true those checks are skipped, but a live
     * binding is still kept. The unlocked check keeps the 100 ms polling loops cheap. It is
     * repeated under the lock because another thread may have bound in between.
     */
    private void ensureServiceStartedAndBound(boolean force) {
        if (shutdownRequested) {
            return;
        }

        long now = System.currentTimeMillis();
        if (!force && (serviceConnected || bindInProgress || now - lastBindAttemptMs < REBIND_MIN_INTERVAL_MS)) {
            return;
        }

        synchronized (lifecycleLock) {
            if (shutdownRequested) {
                return;
            }
            now = System.currentTimeMillis();
            if (!force && (serviceConnected || bindInProgress || now - lastBindAttemptMs < REBIND_MIN_INTERVAL_MS)) {
                return;
            }
            // Even a forced request keeps a binding that is connected, has a binder and is
            // registered.
            if (serviceConnected && aeeBinder != null && serviceBound) {
                bindInProgress = false;
                return;
            }

            // The stale registration is removed first so the same ServiceConnection is not bound
            // twice.
            if (serviceBound) {
                try {
                    context.unbindService(serviceConnection);
                } catch (IllegalArgumentException ignored) {
                }
                serviceBound = false;
            }

            bindInProgress = true;
            lastBindAttemptMs = now;
            try {
                Intent serviceIntent = new Intent(context, AEEService.class);
                serviceIntent.putExtra(DISABLE_HTTP, true);
                // The service is started before it is bound, so it keeps running across unbinds
                // until shutdown calls stopService.
                context.startService(serviceIntent);

                // bindInProgress stays true until a connection callback arrives on the main
                // thread. If the bind is refused, it is reset at once so a later request can retry
                // once the throttle allows.
                boolean bindQueued = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                if (bindQueued) {
                    serviceBound = true;
                } else {
                    bindInProgress = false;
                }
            } catch (Exception e) {
                bindInProgress = false;
                SFLogger.log(context, LOG_TAG, "ensureServiceStartedAndBound error: " + e);
            }
        }
    }

    /**
     * Callbacks run on the main thread and share state with worker threads only through the
     * volatile fields.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                aeeBinder = (AEEService.AEEBinder) service;
                // Starts the engine inside the service with the store folder before the connection
                // is marked usable.
                aeeBinder.startService(storeFolder, true);
                serviceConnected = aeeBinder != null;
                bindInProgress = false;
                // A new binder has not been pinged yet, so readiness is reset and a warmup thread
                // is launched.
                deviceReady = false;
                startWarmupInBackground();
            } catch (Exception e) {
                // Even if aeeBinder was already assigned, serviceConnected is false, so every
                // availability check treats the binder as unusable.
                serviceConnected = false;
                bindInProgress = false;
                deviceReady = false;
                SFLogger.log(context, LOG_TAG, "onServiceConnected error: " + e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears all connection state, then asks for a non-forced rebind. That request is
            // skipped if another bind attempt ran within the last second.
            markDeviceDisconnected();
            serviceBound = false;
            if (!shutdownRequested) {
                ensureServiceStartedAndBound(false);
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // The binding cannot recover here, so the rebind is forced past the throttle and the
            // pending-bind checks.
            markDeviceDisconnected();
            serviceBound = false;
            if (!shutdownRequested) {
                ensureServiceStartedAndBound(true);
            }
        }
    };

    /**
     * Rebuilds the same static config if it is null, then serializes it with the library's
     * writeConfig into AEEConfig.xml in the store folder, replacing any earlier file.
     * deletePairingFiles removes this file, and calling start again writes it back.
     */
    private void writeConfigFile() {
        try {
            if (AEEService.serviceConfig == null) {
                AEEService.serviceConfig = ServiceConfig.getInstance(context, storeFolder);
                AEEService.serviceConfig.setAEEConnMode(0);
                AEEService.serviceConfig.setAEEHost("VID_0483&PID_5750");
                AEEService.serviceConfig.setAEEPort("0");
                AEEService.serviceConfig.setStoreFolder(context, storeFolder);
            }
            File configFile = new File(storeFolder + "/AEEConfig.xml");
            java.io.OutputStream out = Files.newOutputStream(configFile.toPath());
            AEEService.serviceConfig.writeConfig(out, Config.class);
        } catch (Exception e) {
            SFLogger.log(context, LOG_TAG, "writeConfigFile error: " + e);
        }
    }

    /**
     * Used when the service itself is lost. Unlike markBinderBroken, it also clears bindInProgress
     * so a new bind is not blocked.
     */
    private void markDeviceDisconnected() {
        serviceConnected = false;
        aeeBinder = null;
        bindInProgress = false;
        deviceReady = false;
    }

    /**
     * Daemon thread, so it does not keep the process alive. runWarmupIfNeeded itself rejects a
     * second concurrent warmup.
     */
    private void startWarmupInBackground() {
        Thread warmupThread = new Thread(this::runWarmupIfNeeded, "AEE-Warmup");
        warmupThread.setDaemon(true);
        warmupThread.start();
    }

    /**
     * If a warmup thread is running, the caller waits up to 15 s for it. If the device is still
     * not ready, the warmup runs on the caller's thread, which returns at once when another warmup
     * is still in progress.
     */
    private void ensureWarmupBeforeSend() {
        if (deviceReady) {
            return;
        }
        awaitWarmupCompletion();
        if (!deviceReady) {
            runWarmupIfNeeded();
        }
    }

    private void awaitWarmupCompletion() {
        long deadline = System.currentTimeMillis() + CONNECT_TIMEOUT_MS;
        // Polls every 100 ms and also stops as soon as the warmup ends without success, so a
        // failed warmup does not cost the full timeout.
        while (warmupInProgress && !deviceReady && System.currentTimeMillis() < deadline) {
            sleepQuietly(100);
        }
    }

    /**
     * Binder warmup with an "rd" ping.
     * Retries only transport failures; once the device responds, the warmup ends.
     */
    private void runWarmupIfNeeded() {
        if (deviceReady) {
            return;
        }
        // Checking and setting warmupInProgress under lifecycleLock lets only one thread claim the
        // warmup.
        synchronized (lifecycleLock) {
            if (deviceReady || warmupInProgress) {
                return;
            }
            warmupInProgress = true;
        }
        try {
            for (int attempt = 1; attempt <= WARMUP_MAX_ATTEMPTS; attempt++) {
                if (deviceReady) {
                    return;
                }

                // If no binder appears within 3 s, the code forces a bind and pauses; this still
                // uses up one of the six attempts.
                if (!waitForBinder(System.currentTimeMillis() + WARMUP_BINDER_WAIT_MS)) {
                    ensureServiceStartedAndBound(true);
                    sleepQuietly(WARMUP_RETRY_DELAY_MS);
                    continue;
                }

                String raw = tryWarmupPing();
                // Any non-null reply ends the warmup, even one that is not OK. In that case
                // deviceReady stays false, so the next send runs the warmup again.
                if (raw != null) {
                    if (isWarmupResponseOk(raw)) {
                        deviceReady = true;
                        SFLogger.log(context, LOG_TAG, "Warmup OK (" + attempt + ". próbálkozás)");
                    } else {
                        SFLogger.log(context, LOG_TAG, "Warmup: eszköz válaszolt, de nem kész ("
                                + attempt + ". próbálkozás) - kapcsolat megtartva");
                    }
                    return;
                }

                // A null ping result means there was no binder or the binder call threw, so the
                // binder is discarded and a forced rebind replaces it.
                markBinderBroken();
                ensureServiceStartedAndBound(true);
                sleepQuietly(WARMUP_RETRY_DELAY_MS);
            }

            // After all attempts the device stays not ready. Later sends still try their commands
            // after their own warmup.
            SFLogger.log(context, LOG_TAG, "Warmup: nincs megerősített válasz, az első parancs "
                    + "továbbra is megpróbálkozik");
        } finally {
            // Runs on every exit, including the early returns, so awaitWarmupCompletion stops
            // waiting as soon as the warmup ends.
            warmupInProgress = false;
        }
    }

    /**
     * Keeps serviceBound and bindInProgress as they are, so the forced rebind that follows first
     * unbinds the old registration.
     */
    private void markBinderBroken() {
        serviceConnected = false;
        aeeBinder = null;
        deviceReady = false;
    }

    /**
     * Transport-level warmup ping, sent directly through the binder.
     *
     * @return raw XML response, or null if not connected or the binder command threw
     */
    private String tryWarmupPing() {
        if (!serviceConnected || aeeBinder == null) {
            return null;
        }
        try {
            // Holds sendLock, so a user command that arrives during the ping waits for it to
            // finish.
            synchronized (sendLock) {
                SFLogger.log(context, LOG_TAG, "Warmup TX: " + WARMUP_COMMAND);
                String response = aeeBinder.sendCommand(WARMUP_COMMAND);
                SFLogger.log(context, LOG_TAG, "Warmup RX: " + response);
                return response;
            }
        } catch (Exception e) {
            SFLogger.log(context, LOG_TAG, "Warmup ping error: " + e);
            return null;
        }
    }

    /**
     * True when the device answered with a non-empty XML body that is not an F999 fault.
     */
    private static boolean isWarmupResponseOk(String response) {
        // For example, a reply containing <ErrorCode>F999</ErrorCode> gives false, while a reply
        // with no ErrorCode tag gives an empty code and so true.
        if (response == null || response.isEmpty()) {
            return false;
        }
        String errorCode = getMessageFromXML(response, "ErrorCode");
        return !"F999".equals(errorCode);
    }

    /**
     * The deadline is an absolute time. Each 100 ms poll may request a throttled bind, and the
     * result is the connection state when the loop ends.
     */
    private boolean waitForBinder(long deadlineMs) {
        ensureServiceStartedAndBound(false);
        while ((!serviceConnected || aeeBinder == null) && System.currentTimeMillis() < deadlineMs) {
            ensureServiceStartedAndBound(false);
            sleepQuietly(100);
        }
        return serviceConnected && aeeBinder != null;
    }

    /**
     * Restores the interrupt flag so callers can detect it, though the polling loops keep running
     * until their own deadlines.
     */
    private static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Sends an AEE command. Blocks while waiting for the service connection.
     *
     * @param data the plain data part of the command (NOT the XML envelope)
     * @return result object with success flag and optional user-facing message
     */
    public AEEResult send(String data) {
        return sendInternal(data, true);
    }

    /**
     * Sends an AEE command without the automatic warmup and reconnect steps used by {@link #send}.
     *
     * @param data the plain data part of the command (NOT the XML envelope)
     * @return result object with success flag and optional user-facing message
     */
    public AEEResult sendWithoutWarmup(String data) {
        return sendInternal(data, false);
    }

    /**
     * Flow: fail if shut down; wait up to 15 s for a binder; if connection management is on, wait
     * for or run the warmup; send under sendLock; parse the reply. Only the managed path drops and
     * rebinds the binder after failures.
     */
    private AEEResult sendInternal(String data, boolean manageConnection) {
        if (shutdownRequested) {
            return AEEResult.error("Az AEE szolgáltatás leállítva. Indítsd újra az alkalmazást, "
                    + "vagy válaszd ki újra a V7A kapcsolatot.");
        }

        if (!waitForBinder(System.currentTimeMillis() + CONNECT_TIMEOUT_MS)) {
            return AEEResult.error("Sikertelen kommunikáció az adóügyi eszközzel! "
                    + "Csatlakoztasd az eszközt és próbáld újra pár másodperc múlva.");
        }

        // Skipped for the ping command itself, so a ping sent through send does not wait on a
        // warmup.
        if (manageConnection && !deviceReady && !WARMUP_COMMAND.equals(data)) {
            ensureWarmupBeforeSend();
            // The warmup may have dropped and rebound the binder, so this waits up to 3 s again.
            // The result is ignored because the check below catches a missing binder.
            waitForBinder(System.currentTimeMillis() + WARMUP_BINDER_WAIT_MS);
        }

        if (!serviceConnected || aeeBinder == null) {
            return AEEResult.error("Sikertelen kommunikáció az adóügyi eszközzel! "
                    + "Csatlakoztasd az eszközt és próbáld újra pár másodperc múlva.");
        }

        String result;
        try {
            synchronized (sendLock) {
                result = aeeBinder.sendCommand(data);
            }
        } catch (Exception e) {
            // If the exception has no message, the user text ends in "null".
            if (manageConnection) {
                markBinderBroken();
                ensureServiceStartedAndBound(true);
            }
            return AEEResult.error("Hiba a parancs küldése közben: " + e.getMessage());
        }
        if (result == null) {
            if (manageConnection) {
                markBinderBroken();
                ensureServiceStartedAndBound(true);
            }
            return AEEResult.error("Ismeretlen hiba az adóügyi eszközzel!");
        }

        // Stored before parsing, so getLastRawResponse also returns fault replies. It is not
        // updated on transport failures.
        lastRawResponse = result;

        String status = getMessageFromXML(result, "Status");
        String errorCode = getMessageFromXML(result, "ErrorCode");
        String receiptNo = getMessageFromXML(result, "ReceiptNo");

        String message = processStatus(status, errorCode);
        boolean success = (message == null);

        // Any reply that is not an F999 fault marks the device ready, even when the command
        // failed. For example, an F030 reply gives success false but deviceReady true. An F999
        // reply on the managed path drops the binder and forces a rebind.
        if (success || isWarmupResponseOk(result)) {
            deviceReady = true;
        } else if (manageConnection && "F999".equals(errorCode)) {
            markBinderBroken();
            ensureServiceStartedAndBound(true);
        }

        return new AEEResult(success, message, result, receiptNo);
    }

    /**
     * Returns the raw XML body of the last sendInternal() response,
     * or an empty string if no response has been received yet.
     */
    public String getLastRawResponse() {
        return lastRawResponse;
    }

    /**
     * Sends the pdbypsw pairing command to the device.
     *
     * @param password the pairing password
     * @return result with success flag and message
     */
    public AEEResult pair(String password) {
        // The tab separates the command name from the password. This path skips the warmup, and
        // failures do not trigger a rebind.
        return sendWithoutWarmup("pdbypsw\t" + password);
    }

    /**
     * Deletes all files whose names contain AEEPairedData or AEEConfig from the store folder.
     */
    public static void deletePairingFiles(Context context) {
        // Uses the same folder choice as the constructor, so it works without an instance.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        String storeFolder = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : context.getFilesDir().getAbsolutePath();

        try {
            File dir = new File(storeFolder);
            File[] files = dir.listFiles();
            if (files == null) return;
            for (File f : files) {
                String name = f.getName();
                if (name.contains("AEEPairedData") || name.contains("AEEConfig")) {
                    // Matching is by substring, so any file whose name contains either marker is
                    // removed. The boolean result of delete is not checked.
                    f.delete();
                }
            }
        } catch (Exception e) {
            SFLogger.log(context, LOG_TAG, "deletePairingFiles error: " + e);
        }
    }

    /**
     * Returns true if a file whose name contains AEEPairedData exists in the store folder.
     */
    public static boolean hasPairedData(Context context) {
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        String storeFolder = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : context.getFilesDir().getAbsolutePath();

        try {
            File dir = new File(storeFolder);
            File[] files = dir.listFiles();
            if (files == null) return false;
            for (File f : files) {
                if (f.getName().contains("AEEPairedData")) return true;
            }
        } catch (Exception e) {
            SFLogger.log(context, LOG_TAG, "hasPairedData error: " + e);
        }
        return false;
    }

    /**
     * Sends the rd command and saves AP number + day status to SharedPreferences.
     *
     * @return AEEResult with success flag and message
     */
    public AEEResult syncAEEData() {
        SFLogger.log(context, LOG_TAG, "syncAEEData TX: " + WARMUP_COMMAND);
        // send skips the warmup for this command but still waits up to 15 s for a binder.
        AEEResult result = send(WARMUP_COMMAND);
        logSendResponse("syncAEEData", result);

        // Save the data unless the device reported a connection fault (F999)
        String rawResponse = result.rawResponse;
        // Transport failures carry no XML, so nothing is saved.
        if (rawResponse == null || rawResponse.isEmpty()) return result;

        String errorCode = getMessageFromXML(rawResponse, "ErrorCode");
        // Saves whenever the error code is not F999. For example, an F030 reply still updates the
        // preferences. A missing ApNum tag is stored as an empty string.
        if (result.success || !"F999".equals(errorCode)) {
            String apNumber = getMessageFromXML(rawResponse, "ApNum");
            String status = getMessageFromXML(rawResponse, "Status");

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit()
                .putString("fiscatv7a_apnumber", apNumber)
                .putBoolean("fiscatv7a_day_opened", isDayOpened(status))
                .apply();
        }

        return result;
    }

    /**
     * Takes the third dash-separated hex group, converts it to bits and reads the second bit. For
     * example, "..-..-40-.." becomes "0100", so the day counts as open. A missing group or a parse
     * failure gives false.
     */
    private static boolean isDayOpened(String status) {
        try {
            if (status == null || status.isEmpty()) return false;
            String[] split = status.split("-");
            String opState = split[2].toUpperCase();
            char[] opArray = hexToBin(opState).toCharArray();
            return opArray[1] == '1';
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the wadvert command with two customer display text lines.
     *
     * Command format:
     *   wadvert<TAB>[0|1]<LF>[line 1 text]<LF>[0|1]<LF>[line 2 text]
     * The first flag is taken from showLine2, the second from showLine1.
     *
     * @param showLine1 flag written after the line 1 text
     * @param textLine1 text for line 1, converted to ASCII
     * @param showLine2 flag written before the line 1 text
     * @param textLine2 text for line 2, converted to ASCII
     * @return result object with success flag and optional user-facing message
     */
    public AEEResult writeAdvertisement(boolean showLine1, String textLine1,
                                         boolean showLine2, String textLine2) {
        // Convert texts to plain ASCII (no accented/special characters).
        String ascii1 = toAsciiText(textLine1 != null ? textLine1 : "");
        String ascii2 = toAsciiText(textLine2 != null ? textLine2 : "");

        // For example, showLine1 true, showLine2 false, "Hello" and "World" produce
        // "wadvert\t0\nHello\n1\nWorld".
        String data = "wadvert\t"
                + (showLine2 ? "1" : "0") + "\n"
                + ascii1 + "\n"
                + (showLine1 ? "1" : "0") + "\n"
                + ascii2;

        SFLogger.log(context, LOG_TAG, "wadvert TX: " + data);
        AEEResult result = send(data);
        logSendResponse("wadvert", result);
        return result;
    }

    /**
     * The parameter named context is a label that shadows the field, so the Android context is
     * reached through this.context. The raw reply is logged when present; otherwise the error
     * message is logged.
     */
    private void logSendResponse(String context, AEEResult result) {
        if (result.rawResponse != null && !result.rawResponse.isEmpty()) {
            SFLogger.log(this.context, LOG_TAG, context + " RX: " + result.rawResponse);
        } else if (result.message != null) {
            SFLogger.log(this.context, LOG_TAG, context + " RX-HIBA: " + result.message);
        }
    }

    /** Transliterates the text to plain ASCII by stripping all combining diacritics. */
    private static String toAsciiText(String text) {
        // Null becomes an empty string, and an empty string is returned as is.
        if (text == null || text.isEmpty()) {
            return text != null ? text : "";
        }
        // NFD splits an accented letter into its base letter plus combining marks, and the regex
        // removes the marks. For example, "Árvíztűrő" becomes "Arvizturo".
        return Normalizer
                .normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Extracts the content of a simple XML tag from a response string
     * using plain string search.
     */
    public static String getMessageFromXML(String xml, String tagName) {
        // Finds only the first occurrence and no tag with attributes, and returns the text between
        // the tags without decoding entities. For example, "<R><Status>1-2</Status></R>" with
        // "Status" gives "1-2". A missing or unclosed tag gives "".
        if (xml == null) return "";
        String openTag = "<" + tagName + ">";
        String closeTag = "</" + tagName + ">";
        int start = xml.indexOf(openTag);
        if (start < 0) return "";
        start += openTag.length();
        int end = xml.indexOf(closeTag, start);
        if (end < 0) return "";
        return xml.substring(start, end);
    }

    /**
     * Splits the status into six hex groups and converts each to bits. It reads bit index 7 of
     * group 3, bits 1 and 2 of group 1, and bit 2 of group 2. Empty status, fewer than six groups
     * or short groups throw, and the catch drops all status flags. The error-code text is still
     * added after that. Messages are joined with ", ", and an empty result becomes null.
     */
    private static String processStatus(String status, String errorCode) {
        StringBuilder errorMessage = new StringBuilder();
        try {
            String[] split = status.split("-");
            String[] arrays = new String[6];
            for (int i = 0; i < 6; i++) {
                arrays[i] = hexToBin(split[i].toUpperCase());
            }
            char[] statusArray = arrays[0].toCharArray();
            char[] opArray = arrays[1].toCharArray();
            char[] tempArray = arrays[2].toCharArray();
            boolean statusOpenJ = tempArray[7] == '1';
            boolean statusOpen25 = statusArray[1] == '1';
            boolean boolStatusOpen29 = statusArray[2] == '1';
            boolean boolOpStatusOpenA = opArray[2] == '1';
            if (statusOpenJ) errorMessage.append("Nincs elég papír, ");
            if (statusOpen25) errorMessage.append("A nap több mint 24 órája nyitva van, ");
            if (boolOpStatusOpenA) errorMessage.append("Fedél nyitva, ");
            // The general-error flag is reported only when the error code is empty or F000. Any
            // other code adds its own message below instead.
            if (boolStatusOpen29 && (errorCode == null || errorCode.equals("F000") || errorCode.isEmpty())) {
                errorMessage.append("Általános hiba, ");
            }
        } catch (Exception ignored) {
        }
        // An empty code and F000 both count as no error.
        if (errorCode != null && !errorCode.equals("F000") && !errorCode.isEmpty()) {
            errorMessage.append(getErrorMessageFromStatus(errorCode));
        }
        String result = errorMessage.toString().trim();
        // For example, "Fedél nyitva, " is trimmed to "Fedél nyitva," and then loses the comma,
        // giving "Fedél nyitva".
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1).trim();
        }
        return result.isEmpty() ? null : result;
    }

    /**
     * Each hex digit becomes four bits with the most significant bit first, and characters that
     * are not hex digits become "0000". For example, "A3" becomes "10100011".
     */
    private static String hexToBin(String hex) {
        StringBuilder binary = new StringBuilder();
        String binaryString;
        for (int i = 0; i < hex.length(); i++) {
            int digit = Character.digit(hex.charAt(i), 16);
            if (digit < 0) digit = 0;
            binaryString = Integer.toBinaryString(digit);
            while (binaryString.length() < 4) {
                binaryString = "0" + binaryString;
            }
            binary.append(binaryString);
        }
        return binary.toString();
    }

    /**
     * Every message, including the default for unlisted codes, starts with the code followed by a
     * colon.
     */
    private static String getErrorMessageFromStatus(String errorCode) {
        switch (errorCode) {
            case "F001": return errorCode + ": Ez a funkció jelenleg nem elérhető!";
            case "F015": return errorCode + ": Adatbeviteli hiba!";
            case "F028": return errorCode + ": Részösszeg limit túllépés!";
            case "F030": return errorCode + ": A nap nincs nyitva. Kérlek nyisd meg a napot!";
            case "F042": return errorCode + ": Akku gyenge, a nyomtatáshoz rakd töltőre a nyomtatót!";
            case "F045": return errorCode + ": Nincs elég pénz a kasszában!";
            case "F072": return errorCode + ": Érvénytelen dátum!";
            case "F074": return errorCode + ": Forint összeg csak 0-ra vagy 5-re végződhet!";
            case "F081": return errorCode + ": A nyugta nem található!";
            case "F082": return errorCode + ": A nyugta már sztornózva lett!";
            case "F092": return errorCode + ": Egy nyitott nyugta miatt a kérés nem teljesíthető! Kérlek zárd le a nyugtát!";
            case "F093": return errorCode + ": Nincs nyitott nyugta az adóügyi eszközön. A jelenlegi rendelésed sztornózásra kerül!";
            case "F095": return errorCode + ": Az adóügyi eszköz elfoglalt. Kérlek várj egy picit!";
            case "F234": return errorCode + ": Papírkifogyás!";
            case "F999": return errorCode + ": Kapcsolódási hiba történt! Kérlek párosítsd vagy ellenőrizd az adóügyi eszközt és indítsd újra az alkalmazást!";
            default:     return errorCode + ": Ismeretlen hiba!";
        }
    }
}
