package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.connections.AEEServerManagerSAM4S;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SAM4S helper app's server is bound only for an Android SAM4S printer on this device, and let go. */
@RunWith(RobolectricTestRunner.class)
public class AEEServerManagerSAM4STest {

    @Test
    public void bindsTheHelperForALocalPrinterOnly() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        AEEServerManagerSAM4S manager = new AEEServerManagerSAM4S(app, preferences);
        preferences.edit().putString("cashregister_connection_type", "aeeprinter_sam4s_android")
                .putString("cashregister_ip_address", "192.168.1.20:8080").commit();
        manager.startIfNeeded();
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());

        preferences.edit().putString("cashregister_ip_address", "127.0.0.1:8080").commit();
        manager.startIfNeeded();
        manager.startIfNeeded();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        preferences.edit().putString("cashregister_connection_type", "aeeprinter_sam4s_windows").commit();
        manager.startIfNeeded();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
