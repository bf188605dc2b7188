/*
 * Drives the two register-driver managers by changing stored connection preferences and calling
 * startIfNeeded. It then reads Robolectric's record of the services the application bound,
 * unbound, started and stopped. A repeat call with unchanged settings must not bind again. A
 * change of connection type must undo the earlier bind or start.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.connections.AEEServerManagerJalveliaV7A;
import com.lanvozo.sfsidebarapplication.connections.AEEServerManagerSAM4S;

import www.jalvelia.aeedriverlib.AEEService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The register drivers that run beside the app: the SAM4S helper app's server and the V7A driver service. */
@RunWith(RobolectricTestRunner.class)
public class AEEServerManagersTest {

    /** Bound only for an Android SAM4S printer on this device, and let go when another connection is chosen. */
    @Test
    public void bindsTheSam4sHelperForALocalPrinterOnly() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        AEEServerManagerSAM4S manager = new AEEServerManagerSAM4S(app, preferences);
        preferences.edit().putString("cashregister_connection_type", "aeeprinter_sam4s_android")
                .putString("cashregister_ip_address", "192.168.1.20:8080").commit();
        // The address is not on this device, so nothing is bound even though the connection type
        // matches.
        manager.startIfNeeded();
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());

        preferences.edit().putString("cashregister_ip_address", "127.0.0.1:8080").commit();
        // Called twice with a local address. A single bound connection afterwards shows that the
        // second call left the existing binding alone.
        manager.startIfNeeded();
        manager.startIfNeeded();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // Switching to the other connection type must release the helper: one unbound connection.
        preferences.edit().putString("cashregister_connection_type", "aeeprinter_sam4s_windows").commit();
        manager.startIfNeeded();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void v7aDriverServiceStartsForTheV7aConnectionAndStopsAfter() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit().putString("cashregister_connection_type", "aeeprinter_jalvelia_v7a").commit();
        AEEServerManagerJalveliaV7A manager = new AEEServerManagerJalveliaV7A(app, preferences);
        manager.startIfNeeded();
        // getNextStartedService takes the earliest recorded start intent. Its component must be
        // the driver service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AEEService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // Starting also writes AEEConfig.xml into the folder named by the service's static
        // configuration.
        assertTrue(new File(AEEService.serviceConfig.storeFolder, "AEEConfig.xml").exists());

        // Any other connection type must both stop the service and unbind from it.
        preferences.edit().putString("cashregister_connection_type", "bluetooth").commit();
        manager.startIfNeeded();
        assertEquals(AEEService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
