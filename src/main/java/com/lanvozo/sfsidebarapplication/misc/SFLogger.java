/*
 * Writes timestamped, tab-separated log entries to one append-only file per calendar day in the
 * app's external files directory, and deletes daily files whose date has passed the retention
 * window. log and purgeOldLogs hold the same static lock, so appends from different threads don't
 * interleave and a purge never runs during a write. The purge reads each file's date from its
 * name, not its modification time, so it relies on names built exactly as log builds them. Debug
 * builds also mirror every entry to Logcat.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.content.Context;
import android.util.Log;

import com.lanvozo.sfsidebarapplication.BuildConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class SFLogger {
    private static final String LOG_FILE_PREFIX = "sf_log_";
    private static final String LOG_FILE_SUFFIX = ".log";
    private static final int LOG_RETENTION_DAYS = 90;
    /**
     * Must match between log, which writes names with this pattern, and parseLogFileDate, which
     * parses them back.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter timestampFormatter = DateTimeFormatter.ISO_DATE_TIME;
    private static final Object lock = new Object();
    /** Logcat tag: use when filtering the device debug console (e.g. adb logcat -s SFLogger). */
    private static final String LOGCAT_TAG = "SFLogger";

    /**
     * Deletes sf_log_*.log under app external files that are older than {@value #LOG_RETENTION_DAYS} days
     * (compared by day from the filename date).
     */
    public static void purgeOldLogs(Context myContext) {
        synchronized (lock) {
            // The application context is used, so any Context works here; a null directory
            // (external storage unavailable) or a non-directory ends the purge with nothing
            // deleted.
            File dir = myContext.getApplicationContext().getExternalFilesDir(null);
            if (dir == null || !dir.isDirectory()) {
                return;
            }
            // Only dates strictly before the cutoff are deleted: a file dated 91 days ago goes,
            // while one dated exactly 90 days ago equals the cutoff and is kept.
            LocalDate cutoff = LocalDate.now().minusDays(LOG_RETENTION_DAYS);
            // listFiles returns null on an I/O error, which the check below handles.
            File[] files = dir.listFiles((d, name) ->
                    name.startsWith(LOG_FILE_PREFIX) && name.endsWith(LOG_FILE_SUFFIX));
            if (files == null) {
                return;
            }
            for (File f : files) {
                // A name that matches prefix and suffix but holds no parsable date gives null, and
                // the file is kept.
                LocalDate logDay = parseLogFileDate(f.getName());
                if (logDay != null && logDay.isBefore(cutoff)) {
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();
                }
            }
        }
    }

    /**
     * Strips the fixed prefix and suffix and parses what remains as yyyy-MM-dd; any parse failure
     * returns null instead of throwing, so the caller just skips that file.
     */
    private static LocalDate parseLogFileDate(String fileName) {
        if (!fileName.startsWith(LOG_FILE_PREFIX) || !fileName.endsWith(LOG_FILE_SUFFIX)) {
            return null;
        }
        String datePart = fileName.substring(
                LOG_FILE_PREFIX.length(),
                fileName.length() - LOG_FILE_SUFFIX.length());
        try {
            return LocalDate.parse(datePart, dateFormatter);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * type and message are written as given, so a tab or newline inside them shifts the columns or
     * lines of the file. The timestamp is taken before the lock, so under contention entries can
     * land slightly out of timestamp order.
     */
    public static void log(Context myContext, String type, String message) {
        // 1. Construct the log entry
        String timestamp = LocalDateTime.now().format(timestampFormatter);
        String logEntry = timestamp + "\t" + type + "\t" + message;

        // 2. DX: Always output to Logcat when building a Debug version
        if (BuildConfig.DEBUG) {
            Log.d(LOGCAT_TAG, logEntry);
        }

        // 3. Persist to storage
        synchronized(lock) {
            // An IOException from creating or writing the file is caught below and never reaches
            // the caller.
            try {
                LocalDate today = LocalDate.now();
                // The name is chosen from today's date on every write, so the first entry after
                // midnight starts a new file.
                String filename = LOG_FILE_PREFIX + today.format(dateFormatter) + LOG_FILE_SUFFIX;
                File file = new File(myContext.getExternalFilesDir(null), filename);
                if (!file.exists()) {
                    file.createNewFile();
                }
                
                // Append mode, and the writer is closed after each entry, so nothing stays
                // buffered between calls.
                try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(logEntry);
                writer.write("\n");
                writer.write("************************************************************************************************************************************************************************************************************************************************************************");
                writer.write("\n");
                }
            } catch (IOException e) {
                // Debug builds report to Logcat, other builds print the stack trace
                if (BuildConfig.DEBUG) {
                    Log.e(LOGCAT_TAG, "Failed to write log file", e);
                } else {
                    e.printStackTrace();
                }
            }
        }
    }
}
