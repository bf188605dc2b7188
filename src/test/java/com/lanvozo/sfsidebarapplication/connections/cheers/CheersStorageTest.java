/*
 * Exercises CheersStorage against the Robolectric application's default shared preferences. The
 * tests cover the stored product list and how it answers key checks and remaps a create payload,
 * the saving and loading of the last receipt and of the last register receipt, and when manual
 * code input is chosen. Every preference write uses commit, so the reads that follow see it.
 */
package com.lanvozo.sfsidebarapplication.connections.cheers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheersStorageTest {

    /**
     * The preferences object is the application's default one, so the register settings read in
     * the last test come from the same store.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());

    @Test
    public void storedProductsAnswerThePageAndRemapTheCreatePayload() throws Exception {
        // Stored text that is not JSON reads back as an empty list instead of failing, and then no
        // products count as stored.
        prefs.edit().putString(CheersConnection.PREF_PRODUCTS_JSON, "not json").commit();
        assertEquals(0, CheersStorage.getStoredProducts(prefs).length());
        assertFalse(CheersStorage.hasStoredProducts(prefs));

        prefs.edit().putString(CheersConnection.PREF_PRODUCTS_JSON,
                "[{\"productId\":\"42\",\"mappingId\":\"m-7\",\"type\":\"hybrid\",\"categoryName\":\"Pohár\"}]").commit();
        // Only ids found in the stored list appear in the answer, keyed by productId: 42 maps to
        // its entry with mappingId m-7, while 43 is left out.
        JSONObject keys = CheersStorage.checkKeys(prefs, "[\"42\",\"43\"]");
        assertEquals("m-7", keys.getJSONObject("42").getString("mappingId"));
        assertFalse(keys.has("43"));

        // Entries whose productId is stored get its mappingId in its place, so 42 becomes m-7. The
        // unknown id 9 passes through unchanged, and the order of the entries is kept.
        JSONArray payload = new JSONArray(CheersStorage.remapCreatePayloadProductIds(prefs,
                "[{\"productId\":\"42\",\"quantity\":2},{\"productId\":\"9\",\"quantity\":1}]"));
        assertEquals("m-7", payload.getJSONObject(0).getString("productId"));
        assertEquals("9", payload.getJSONObject(1).getString("productId"));
        assertTrue(CheersStorage.getStoredProductsDisplayMessage(prefs).contains("Pohár"));
    }

    @Test
    public void lastReceiptsSurviveForReprint() {
        assertNull(CheersStorage.loadLastReceipt(prefs));
        CheersStorage.saveLastReceipt(prefs, new CheersConnection.HybridRevoTransactionResult(
                true, "t1", "2026-01-01", "17", "CODE", "ABC123", new ArrayList<>(), null));
        // After the round trip only sequenceNumber and shortCode are compared with what was saved.
        CheersConnection.HybridRevoTransactionResult loaded = CheersStorage.loadLastReceipt(prefs);
        assertEquals("17", loaded.sequenceNumber);
        assertEquals("ABC123", loaded.shortCode);

        CheersStorage.saveLastCashRegisterReceipt(prefs, Arrays.asList("KÓD: ABC 123", "---"));
        assertEquals(Arrays.asList("KÓD: ABC 123", "---"), CheersStorage.loadLastCashRegisterReceipt(prefs));
    }

    /** The code goes on the register's receipt (typed back in by hand) only on a V5/V8 register. */
    @Test
    public void manualCodeInputOnlyWithAV5OrV8Register() {
        // The enabled register with the v8 enum turns manual input on. A code override of SAM4S
        // then turns it off, even though the enum stays the same.
        prefs.edit().putBoolean("cashregister_enabled", true)
                .putString("ORDER_PAGE_SETTINGS", "{\"enum\":\"v8\"}").commit();
        assertTrue(CheersStorage.isManualCodeInputMode(prefs));
        prefs.edit().putString("cashregister_code_override", "SAM4S").commit();
        assertFalse(CheersStorage.isManualCodeInputMode(prefs));
    }
}
