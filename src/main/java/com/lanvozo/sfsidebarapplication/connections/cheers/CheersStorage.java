package com.lanvozo.sfsidebarapplication.connections.cheers;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the Cheers integration keeps in the preferences: the product mapping fetched from the
 * server (CheersConnection.PREF_PRODUCTS_JSON), the organization and place names, and the last
 * receipt (printer or cash register) for reprinting.
 */
public final class CheersStorage {

    private static final String PREF_LAST_RECEIPT = "cheers_last_receipt";
    private static final String PREF_LAST_CASH_REGISTER_RECEIPT = "cheers_last_cash_register_receipt";
    private static final String PREF_ORGANIZATION_NAME = "cheers_organization_name";
    private static final String PREF_PLACE_NAME = "cheers_place_name";

    private CheersStorage() {
    }

    /** A missing or unreadable list gives an empty array. */
    public static JSONArray getStoredProducts(SharedPreferences preferences) {
        try {
            return new JSONArray(preferences.getString(CheersConnection.PREF_PRODUCTS_JSON, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public static boolean hasStoredProducts(SharedPreferences preferences) {
        return getStoredProducts(preferences).length() > 0;
    }

    public static boolean isConfigEnabled(SharedPreferences preferences) {
        return preferences.getBoolean(CheersConnection.PREF_CONFIG_ENABLED, false);
    }

    /** One line per product: "productId: categoryName (type[, action])". */
    public static String formatStoredProductsDisplay(JSONArray products) {
        if (products.length() == 0) {
            return "Nincs mentett Cheers termék.";
        }
        StringBuilder builder = new StringBuilder("Mentett termékek (" + products.length() + "):");
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product == null) continue;
            String action = product.optString("action", "");
            builder.append("\n").append(product.optString("productId")).append(": ")
                    .append(product.optString("categoryName")).append(" (")
                    .append(product.optString("type"))
                    .append(action.isEmpty() ? "" : ", " + action).append(")");
        }
        return builder.toString();
    }

    public static String getStoredProductsDisplayMessage(SharedPreferences preferences) {
        return formatStoredProductsDisplay(getStoredProducts(preferences));
    }

    /**
     * Manual code input: the Cheers code goes onto the cash register's receipt as text, which the
     * staff types back in when the cup is returned. Only a V5/V8 register prints it
     * (SFCashRegBasic), so the mode is on when the register is enabled and its code type (the
     * override, else ORDER_PAGE_SETTINGS "enum") is V5 or V8.
     */
    public static boolean isManualCodeInputMode(SharedPreferences preferences) {
        if (!preferences.getBoolean("cashregister_enabled", false)) return false;
        String codeType = preferences.getString("cashregister_code_override", "noOverRiding");
        if ("noOverRiding".equals(codeType)) {
            try {
                codeType = new JSONObject(preferences.getString("ORDER_PAGE_SETTINGS", ""))
                        .getString("enum").toUpperCase();
            } catch (Exception e) {
                return false;
            }
        }
        return "V5".equals(codeType) || "V8".equals(codeType);
    }

    /**
     * Tells the page which of its product ids are Cheers products. data is a JSON array of ids or
     * an object whose keys are ids; the answer maps each stored id to its stored product.
     * Unreadable data gives an empty object.
     */
    public static JSONObject checkKeys(SharedPreferences preferences, String data) {
        JSONObject result = new JSONObject();
        try {
            List<String> keys = new ArrayList<>();
            String trimmed = data == null ? "" : data.trim();
            if (trimmed.startsWith("[")) {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) keys.add(array.optString(i).trim());
            } else {
                Iterator<String> it = new JSONObject(trimmed).keys();
                while (it.hasNext()) keys.add(it.next().trim());
            }
            for (String key : keys) {
                JSONObject product = findProduct(preferences, key);
                if (product != null) result.put(key, product);
            }
        } catch (Exception ignored) {
            // Unreadable input: no key matches.
        }
        return result;
    }

    /**
     * The page sends its own product ids; the server knows each product by the mapping id of the
     * stored configuration. Items whose productId is stored get the mapping id instead; the rest,
     * and unreadable input, pass unchanged.
     */
    public static String remapCreatePayloadProductIds(SharedPreferences preferences, String jsonData) {
        try {
            JSONArray items = new JSONArray(jsonData);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null || !item.has("productId")) continue;
                JSONObject product = findProduct(preferences, item.optString("productId").trim());
                if (product != null && !product.optString("mappingId").isEmpty()) {
                    item.put("productId", product.optString("mappingId"));
                }
            }
            return items.toString();
        } catch (Exception e) {
            return jsonData;
        }
    }

    private static JSONObject findProduct(SharedPreferences preferences, String productId) {
        JSONArray products = getStoredProducts(preferences);
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product != null && product.optString("productId").equals(productId)) return product;
        }
        return null;
    }

    public static void saveLastReceipt(SharedPreferences preferences,
                                       CheersConnection.HybridRevoTransactionResult result) {
        preferences.edit().putString(PREF_LAST_RECEIPT, new Gson().toJson(result)).apply();
    }

    /** Null when none is stored or it cannot be read. */
    public static CheersConnection.HybridRevoTransactionResult loadLastReceipt(SharedPreferences preferences) {
        try {
            return new Gson().fromJson(preferences.getString(PREF_LAST_RECEIPT, null),
                    CheersConnection.HybridRevoTransactionResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasLastReceipt(SharedPreferences preferences) {
        return loadLastReceipt(preferences) != null;
    }

    public static void saveLastCashRegisterReceipt(SharedPreferences preferences, List<String> lines) {
        preferences.edit().putString(PREF_LAST_CASH_REGISTER_RECEIPT, new JSONArray(lines).toString()).apply();
    }

    /** The stored lines, or an empty list. */
    public static List<String> loadLastCashRegisterReceipt(SharedPreferences preferences) {
        List<String> lines = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(PREF_LAST_CASH_REGISTER_RECEIPT, "[]"));
            for (int i = 0; i < array.length(); i++) lines.add(array.getString(i));
        } catch (Exception ignored) {
            // Nothing readable is stored.
        }
        return lines;
    }

    public static void saveExternalDeviceNames(SharedPreferences preferences, String organizationName,
                                               String placeName) {
        preferences.edit()
                .putString(PREF_ORGANIZATION_NAME, organizationName)
                .putString(PREF_PLACE_NAME, placeName)
                .apply();
    }

    public static String getStoredOrganizationName(SharedPreferences preferences) {
        return preferences.getString(PREF_ORGANIZATION_NAME, "");
    }

    public static String getStoredPlaceName(SharedPreferences preferences) {
        return preferences.getString(PREF_PLACE_NAME, "");
    }
}
