package com.lanvozo.sfsidebarapplication.connections.terminalvendors.teya.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.lanvozo.stubs.terminals.TeyaCloud;

/**
 * The "teya-token" payment: device-code login, store lookup, then a payment request polled until it
 * ends, as the settings screen and the bank-card bridge drive it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeyaTest {

    @Test
    public void loginThenPaymentSucceeds() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try (TeyaCloud cloud = new TeyaCloud("YOUR_TEYA_CLIENT_ID", "YOUR_TEYA_CLIENT_SECRET", 50_000)) {
            preferences.edit().putString("teya_id_url", cloud.getUrl()).putString("teya_api_url", cloud.getUrl()).commit();
            Teya teya = new Teya(context, preferences, null, null);

            BlockingQueue<TeyaAuthResponse> codes = new LinkedBlockingQueue<>();
            teya.requestToken(codes::add);
            TeyaAuthResponse auth = await(codes);
            assertTrue(auth.qr_code.startsWith("data:image/png;base64,"));

            teya.checkLogin(auth);
            assertNull(teya.tokenResponse);
            cloud.approve(auth.user_code);
            teya.checkLogin(auth);
            assertNotNull(teya.tokenResponse);
            teya.getStore();

            BlockingQueue<TeyaSaleResponse> states = new LinkedBlockingQueue<>();
            teya.sendPaymentRequest(1500, states::add);
            TeyaSaleResponse state = await(states);
            for (int polls = 0; polls < 5 && !"SUCCESSFUL".equals(state.status) && !"FAILED".equals(state.status); polls++) {
                teya.checkPayment(state, states::add);
                state = await(states);
            }
            assertEquals("SUCCESSFUL", state.status);
        }
    }

    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = queue.poll(50, TimeUnit.MILLISECONDS);
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("no answer");
    }
}
