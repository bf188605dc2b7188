/*
 * Tests how the server guard turns terminal ID check results into ACTIVE, INACTIVE or EXPIRED.
 * Each test resets the guard singleton and points the base URL at a local server that refuses
 * requests, so any network call fails. One test runs a full check through that server, and another
 * follows the path where a NOT_FOUND result leads to a refused registration. The last one feeds
 * results in directly and moves the stored last-success time to check the five-day rule.
 */
package com.lanvozo.sfsidebarapplication.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection;
import com.lanvozo.sfsidebarapplication.connections.sfserver.SFStockConnection.TidCheckResult;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.paynance.Paynance;
import com.lanvozo.sfsidebarapplication.misc.ServerGuard.ServerGuardStatus;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerGuardTest {

    /**
     * One day in milliseconds, used to move last_success_time back in time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private Context context;
    private SharedPreferences prefs;
    private RefusingStockServer server;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        server = new RefusingStockServer(0);
        prefs.edit().putString("baseURLstr", "http://127.0.0.1:" + server.getPort()).commit();
        // Clears the singleton so getInstance builds a new guard for this test's context and
        // preferences, with nothing left over from an earlier test.
        ServerGuard.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Idles the main looper up to 500 times with a 10 ms sleep each time, so callbacks posted from
     * worker threads get a chance to run, then fails if the flag was never set.
     */
    private void awaitMain(AtomicBoolean done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.get());
    }

    /** The stock server refuses the terminal: card payments are blocked (EXPIRED). */
    @Test
    public void refusedTerminalCheckExpiresTheGuard() throws Exception {
        prefs.edit().putString("cardpayment_vendor", "paynance-http").commit();
        TerminalVendorManager.getInstance(context).setFocusOnVendor(Paynance.getInstance(context));
        ServerGuard guard = ServerGuard.getInstance(context);
        AtomicReference<ServerGuardStatus> reported = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // The status is stored before the flag is set, so once awaitMain sees done, reported
        // already holds the value.
        guard.setServerGuardListener(status -> { reported.set(status); done.set(true); });

        // With the server refusing, the check through the focused vendor has to end in EXPIRED,
        // both in what the listener gets and in the stored status.
        guard.triggerTerminalCheck("12345678");
        awaitMain(done);

        assertEquals(ServerGuardStatus.EXPIRED, reported.get());
        assertEquals(ServerGuardStatus.EXPIRED, guard.getServerStatus());
    }

    /** NOT_FOUND leaves the terminal inactive and tries to register it, which the server refuses. */
    @Test
    public void unknownTerminalIsInactiveAndRegistrationIsRefused() throws Exception {
        TerminalVendorManager.getInstance(context).setFocusOnVendor(Paynance.getInstance(context));
        ServerGuard guard = ServerGuard.getInstance(context);
        AtomicBoolean failed = new AtomicBoolean();
        guard.setTerminalCreationCallback(new SFStockConnection.TerminalCreationCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailure() { failed.set(true); }
        });

        // The result is passed in directly, so the status is already INACTIVE on return, while the
        // registration attempt it starts only fails later on the main looper.
        guard.onTidCheckResult(TidCheckResult.NOT_FOUND);
        assertEquals(ServerGuardStatus.INACTIVE, guard.getServerStatus());
        awaitMain(failed);
    }

    @Test
    public void resultsMapToStatusWithTheFiveDayRule() {
        ServerGuard guard = ServerGuard.getInstance(context);

        // A network error on a new guard gives INACTIVE and not EXPIRED.
        guard.onTidCheckResult(TidCheckResult.NETWORK_ERROR);
        assertEquals(ServerGuardStatus.INACTIVE, guard.getServerStatus());

        guard.onTidCheckResult(TidCheckResult.FOUND);
        assertEquals(ServerGuardStatus.ACTIVE, guard.getServerStatus());
        // FOUND saves the success time, and the later cases compare against that time.
        assertTrue(prefs.getLong("last_success_time", 0) > 0);

        // DISABLED gives EXPIRED even though a success was just saved.
        guard.onTidCheckResult(TidCheckResult.DISABLED);
        assertEquals(ServerGuardStatus.EXPIRED, guard.getServerStatus());

        long now = System.currentTimeMillis();
        // Four days since the last success is inside the window, so an UNAUTHORIZED result only
        // makes the terminal inactive.
        prefs.edit().putLong("last_success_time", now - 4 * DAY).commit();
        guard.onTidCheckResult(TidCheckResult.UNAUTHORIZED);
        assertEquals(ServerGuardStatus.INACTIVE, guard.getServerStatus());

        // Five days back (plus the few milliseconds before the guard reads the clock) is past the
        // limit, so an error result now gives EXPIRED.
        prefs.edit().putLong("last_success_time", now - 5 * DAY).commit();
        guard.onTidCheckResult(TidCheckResult.UNKNOWN_ERROR);
        assertEquals(ServerGuardStatus.EXPIRED, guard.getServerStatus());
    }
}
