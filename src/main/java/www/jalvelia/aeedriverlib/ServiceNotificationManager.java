/*
 * Builds and posts the driver service's notifications through one NotificationManager that is
 * fetched lazily and then cached for every method. The first call that passes a Context fetches
 * the manager. On API 26 and later that call also registers the low-importance channel that
 * build's builder names. Until that call, removeNotification does nothing. notify always posts
 * under MESSAGE_ID, so each new message replaces the last one, and removeNotification cancels both
 * RESIDENT_ID and MESSAGE_ID.
 */
package www.jalvelia.aeedriverlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The driver service's notifications: one resident notification for the foreground service and
 * one that shows the latest debug message.
 */
public class ServiceNotificationManager {
    static final String CHANNEL_ID = "www.jalvelia.aeedriverlib";
    static final int RESIDENT_ID = 1;
    static final int MESSAGE_ID = 2;
    /**
     * Cached after the first successful lookup. A null result is not kept, so the next call looks
     * the service up again.
     */
    private static NotificationManager manager;

    /**
     * The notification for startForeground, with text as its content; null when the system has no
     * notification service.
     */
    public static Notification createNotification(Context context, String text) {
        // Called for its side effect as well: on API 26 and later it creates the channel that
        // build's builder refers to.
        if (manager(context) == null) {
            return null;
        }
        return build(context, text);
    }

    public static void notify(Context context, String text) {
        NotificationManager nm = manager(context);
        if (nm != null) {
            // Reusing MESSAGE_ID replaces the previous message instead of stacking a new
            // notification.
            nm.notify(MESSAGE_ID, build(context, text));
        }
    }

    public static void removeNotification() {
        if (manager != null) {
            manager.cancel(RESIDENT_ID);
            manager.cancel(MESSAGE_ID);
        }
    }

    private static NotificationManager manager(Context context) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Runs once per cached manager, so the channel exists before any builder uses
            // CHANNEL_ID.
            if (manager != null && Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "AEE",
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        return manager;
    }

    private static Notification build(Context context, String text) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        // A value of 0 means the application declares no icon, so a platform drawable is used and
        // the notification still gets a small icon.
        int icon = context.getApplicationInfo().icon;
        return builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_sync)
                .setContentTitle("AEE")
                .setContentText(text)
                .build();
    }
}
