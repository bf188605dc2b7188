package com.lanvozo.sfsidebarapplication.connections;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;

public class AEEServerManagerSAM4S {

    private final Context appContext;
    private final SharedPreferences preferences;

    private ServiceConnection sam4sServiceConnection;
    private boolean bound;

    public AEEServerManagerSAM4S(Context context, SharedPreferences preferences) {
        this.appContext = context.getApplicationContext();
        this.preferences = preferences;
    }

    public synchronized void startIfNeeded() {

        String ipAddress = preferences.getString("cashregister_ip_address", "");
        // The empty default fails this check, so an unset address unbinds. Any address starting
        // with these characters passes.
        if (!ipAddress.startsWith("127.0.0.1")) {
            stop();
            return;
        }

        String connType = preferences.getString("cashregister_connection_type", "bluetooth");
        if ("aeeprinter_sam4s_android".equals(connType)) {
            // A non-null connection with bound still false means a bind is in flight, or the
            // service disconnected while the binding stays registered. In either case no second
            // bind is made.
            if (bound || sam4sServiceConnection != null) {
                return;
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName("hu.altcash.sam4s", "hu.altcash.sam4s.service.ServerService"));

            sam4sServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    synchronized (AEEServerManagerSAM4S.this) {
                        bound = true;
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Only the flag is cleared. The connection object stays, so the
                    // still-registered binding can reconnect and startIfNeeded does not bind a
                    // second time.
                    synchronized (AEEServerManagerSAM4S.this) {
                        bound = false;
                    }
                }

                @Override
                public void onBindingDied(ComponentName name) {
                    synchronized (AEEServerManagerSAM4S.this) {
                        // Here and in onNullBinding, the binding is unregistered and the
                        // connection cleared so that the next startIfNeeded makes a fresh bind.
                        // The exception is ignored if the connection is no longer registered.
                        try {
                            appContext.unbindService(this);
                        } catch (IllegalArgumentException ignored) {
                        }
                        bound = false;
                        sam4sServiceConnection = null;
                    }
                }

                @Override
                public void onNullBinding(ComponentName name) {
                    synchronized (AEEServerManagerSAM4S.this) {
                        try {
                            appContext.unbindService(this);
                        } catch (IllegalArgumentException ignored) {
                        }
                        bound = false;
                        sam4sServiceConnection = null;
                    }
                }
            };

            // BIND_AUTO_CREATE creates the service if it is not running. A false result means no
            // binding exists, so clearing the connection lets a later call try again.
            boolean ok = appContext.bindService(intent, sam4sServiceConnection, Context.BIND_AUTO_CREATE);
            if (!ok) {
                sam4sServiceConnection = null;
                bound = false;
            }
        } else {
            stop();
        }
    }

    public synchronized void stop() {
        if (sam4sServiceConnection != null) {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered, for example one already removed by a callback; stop ignores it.
            try {
                appContext.unbindService(sam4sServiceConnection);
            } catch (IllegalArgumentException ignored) {
            }
        }
        bound = false;
        sam4sServiceConnection = null;
    }

    public synchronized void restart() {
        stop();
        startIfNeeded();
    }
}
