/*
 * Checks two start-up side effects under Robolectric. First, the custom keys that MainActivity's
 * start gives Firebase Crashlytics from stored settings and the device serial. Second, SFLogger's
 * per-day log files, which collect each entry and drop dated files more than ninety days old.
 */
package com.lanvozo.sfsidebarapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

/** Crash-report keys set as the app starts, and the day log files (written, old ones purged). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CrashReportingAndLogsTest {

    @Test
    public void startSetsTheCrashReportKeys() throws Exception {
        // Overrides the system property that the serial number key is read from.
        ShadowSystemProperties.override("ro.serialno", "I23M0212345");
        try (RefusingStockServer stockServer = new RefusingStockServer(0)) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort())
                    .putString("user_name", "kassza1")
                    .commit();
            // Setup alone sets the keys; the server is closed once the activity has started.
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        Map<String, String> keys = FirebaseCrashlytics.getInstance().getCustomKeys();
        assertEquals("kassza1", keys.get("user_name"));
        // No company is stored, which leaves the placeholder value.
        assertEquals("N/A", keys.get("user_company"));
        assertEquals("I23M0212345", keys.get("serial_number"));
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }

    @Test
    public void logsGoToTheDayFileAndOldFilesArePurged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getExternalFilesDir(null);
        // A file 91 days old is one past the limit and is removed; one 90 days old stays.
        File old = new File(dir, "sf_log_" + LocalDate.now().minusDays(91) + ".log");
        File kept = new File(dir, "sf_log_" + LocalDate.now().minusDays(90) + ".log");
        // A name that is not a date is kept.
        File other = new File(dir, "sf_log_notes.log");
        for (File f : new File[] {old, kept, other}) assertTrue(f.createNewFile());

        SFLogger.log(context, "Teszt", "első");
        SFLogger.log(context, "Teszt", "második");
        SFLogger.purgeOldLogs(context);

        // Read as UTF-8 so the accented messages compare as written.
        String today = new String(Files.readAllBytes(new File(dir, "sf_log_" + LocalDate.now() + ".log").toPath()), "UTF-8");
        // Each entry is a token with no spaces, a tab, the tag, a tab, the message and a newline,
        // then a line of asterisks. The two calls give two entries, in call order.
        assertTrue(today, today.matches("(?s)\\S+\tTeszt\telső\n\\*+\n\\S+\tTeszt\tmásodik\n\\*+\n"));
        assertFalse(old.exists());
        assertTrue(kept.exists());
        assertTrue(other.exists());
    }
}
