/*
 * Checks Wi-Fi pairing. StajerPayWIFI is started as a server on a free port, a simulated terminal
 * posts to it, and the pairing listener receives the terminal's address and TID. The paired
 * address is then stored in the preferences, and a PING sent with sendJsonRequest must come back
 * with result code 0.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.lanvozo.stubs.terminals.StajerPayWifiTerminal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Wi-Fi pairing as the wizard runs it: the terminal posts its address and TID to the server on the
 * port the QR code gives, and the paired address then carries the terminal's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class StajerPayWIFITest {

    @Test
    public void terminalPairsThenAnswersAtItsAddress() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Clears the singleton so getInstance builds a new object around these preferences.
        ReflectionHelpers.setStaticField(StajerPayWIFI.class, "instance", null);
        StajerPayWIFI wifi = StajerPayWIFI.getInstance(context, preferences);
        int port;
        // Binding port 0 lets the system pick an unused port; the socket closes at once so that
        // wifi.start can bind the same number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        BlockingQueue<String[]> paired = new LinkedBlockingQueue<>();
        wifi.setPairingListener((address, tid) -> paired.add(new String[]{address, tid}));
        wifi.start(port);
        // The server is started and set to receive before the terminal posts, because pair expects
        // an HTTP 200 from it.
        wifi.receivePOSTRequest();

        try (StajerPayWifiTerminal terminal = new StajerPayWifiTerminal("40005566", 50_000)) {
            assertEquals(200, terminal.pair("http://127.0.0.1:" + port + "/"));
            // Waits up to 5 s; if no pairing arrives the result is null and pairing[0] throws.
            String[] pairing = paired.poll(5, TimeUnit.SECONDS);
            wifi.stop();
            assertEquals(terminal.getAddress(), pairing[0]);
            assertEquals("40005566", pairing[1]);

            // The request is sent only after the paired address is saved under
            // cardpayment_address.
            preferences.edit().putString("cardpayment_address", pairing[0]).commit();
            JSONObject answer = wifi.sendJsonRequest(new JSONObject().put("command", "PING"));
            assertEquals("0", answer.getJSONObject("result").getString("code"));
        }
    }
}
