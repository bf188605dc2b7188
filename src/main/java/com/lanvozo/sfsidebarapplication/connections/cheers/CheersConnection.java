/*
 * Talks to a JSON HTTP API for the app and turns each answer into a small result object with a
 * success flag and a Hungarian message for display. Each network operation first checks for a
 * stored API key, then builds a path and sends it through performGet or performPost, then parses
 * the body. The key and the demo flag are read from SharedPreferences on every request, so a
 * changed setting takes effect on the next call. refreshHybridRevoConfiguration flattens the
 * server's product mappings into a JSON array and stores it with an enabled flag, which
 * getStoredProducts reads back through CheersStorage. The preview, validate and create methods
 * drive the barcode token transaction flow, and toErrorMessage picks the most specific server
 * message when one fails.
 */
package com.lanvozo.sfsidebarapplication.connections.cheers;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheersConnection {

    private static final String LOG_TAG = "CheersConnection";

    /**
     * getBaseUrl chooses between these two hosts. Both end with '/', so every request path below
     * is appended without a leading slash.
     */
    private static final String DEMO_BASE_URL = "https://api.dev.votesess.com/";
    private static final String PROD_BASE_URL = "https://api.uniqpon.com/";

    /**
     * Written by refreshHybridRevoConfiguration. It is true only when the stored product array is
     * non-empty, and false when the server reports the configuration as disabled.
     */
    public static final String PREF_CONFIG_ENABLED = "cheers_config_enabled";
    /**
     * Holds the flattened product records as a JSON array string. It is reset to "[]" when the
     * configuration is disabled.
     */
    public static final String PREF_PRODUCTS_JSON = "cheers_products_json";

    /**
     * The single store for the key, the demo flag and the cached products. Every request reads its
     * settings from here at call time.
     */
    private final SharedPreferences preferences;

    public CheersConnection(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getBaseUrl() {
        // A missing setting defaults to false, so the production host is used unless demo mode was
        // explicitly stored.
        boolean isDemo = preferences.getBoolean("cheers_demo_mode", false);
        return isDemo ? DEMO_BASE_URL : PROD_BASE_URL;
    }

    public String getApiKey() {
        // Trimming makes a whitespace-only key count as empty in the callers' isEmpty checks, so
        // no request is sent with it.
        String key = preferences.getString("cheers_api_key", "");
        return key != null ? key.trim() : "";
    }

    /**
     * Rebuilt for each request so the current key is used. Content-Type is sent on GET requests
     * too.
     */
    private Map<String, String> getBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("X-API-Key", getApiKey());
        return headers;
    }

    /**
     * On a 2xx reply, the organization and place names are saved first and then formatted for
     * display. If the body is not a JSON object, or saving or formatting throws, the result still
     * counts as a success and carries the raw body as its message.
     */
    public IntegrationTestResult testIntegration() {
        String apiKey = getApiKey();
        if (apiKey.isEmpty()) {
            return new IntegrationTestResult(false, "Hiba: Nincs API kulcs megadva.");
        }

        ApiResponse response = performGet("v1/integrations/me");
        if (!response.success) {
            return new IntegrationTestResult(false, response.errorMessage);
        }

        try {
            JSONObject json = new JSONObject(response.body);
            CheersStorage.saveExternalDeviceNames(
                    preferences,
                    readNestedNameOrEmpty(json, "organization"),
                    readNestedNameOrEmpty(json, "place"));
            return new IntegrationTestResult(true, formatIntegrationResponse(json));
        } catch (Exception e) {
            return new IntegrationTestResult(true, response.body);
        }
    }

    /**
     * Only a failure the server marks as "configuration not enabled" clears the cached products.
     * Any other failure leaves the previously stored products and flag as they were.
     */
    public IntegrationTestResult refreshHybridRevoConfiguration() {
        String apiKey = getApiKey();
        if (apiKey.isEmpty()) {
            return new IntegrationTestResult(false, "Hiba: Nincs API kulcs megadva.");
        }

        ApiResponse response = performGet("v1/integrations/revo-union-configurations");
        if (!response.success) {
            if (isConfigurationDisabledError(response)) {
                // Clears the products and turns the flag off together, so no stale products stay
                // enabled. apply() writes asynchronously.
                preferences.edit()
                        .putString(PREF_PRODUCTS_JSON, "[]")
                        .putBoolean(PREF_CONFIG_ENABLED, false)
                        .apply();
                return new IntegrationTestResult(false, "A konfiguráció ki van kapcsolva.");
            }
            return new IntegrationTestResult(false, response.errorMessage);
        }

        try {
            JSONObject json = new JSONObject(response.body);
            JSONArray products = extractProducts(json);
            // Example: two revoTokenProducts and one hybrid product give three stored records and
            // enabled=true. If both lists are empty or missing, the store holds "[]" and
            // enabled=false.
            preferences.edit()
                    .putString(PREF_PRODUCTS_JSON, products.toString())
                    .putBoolean(PREF_CONFIG_ENABLED, products.length() > 0)
                    .apply();
            return formatProductsResponse(products);
        } catch (Exception e) {
            return new IntegrationTestResult(false, "Hiba: " + e.getMessage());
        }
    }

    public JSONArray getStoredProducts() {
        return CheersStorage.getStoredProducts(preferences);
    }

    /**
     * The formatted text is returned either way. Only the success flag tells an empty cache apart
     * from a filled one.
     */
    public IntegrationTestResult getStoredProductsDisplay() {
        JSONArray products = getStoredProducts();
        if (products.length() == 0) {
            return new IntegrationTestResult(false, CheersStorage.formatStoredProductsDisplay(products));
        }
        return new IntegrationTestResult(true, CheersStorage.formatStoredProductsDisplay(products));
    }

    /**
     * Failed HTTP replies carry their status code in PreviewResult. A transport failure carries 0,
     * because ApiResponse's three-argument constructor sets statusCode to 0.
     */
    public PreviewResult previewHybridRevoTokenTransaction(String code) {
        String apiKey = getApiKey();
        if (apiKey.isEmpty()) {
            return new PreviewResult(false, "Hiba: Nincs API kulcs megadva.", null);
        }

        String normalizedCode = code != null ? code.trim() : "";
        if (normalizedCode.isEmpty()) {
            return new PreviewResult(false, "Hiba: Üres vonalkód.", null);
        }

        // Example: the code "AB 12/3" becomes "AB%2012%2F3", so the path is
        // ".../AB%2012%2F3/preview" and the code stays a single segment.
        String path = "v1/integrations/hybrid-revo-token-transactions/"
                + encodePathSegment(normalizedCode)
                + "/preview";
        ApiResponse response = performGet(path);
        if (!response.success) {
            return new PreviewResult(false, toErrorMessage(response), null, response.statusCode);
        }

        return new PreviewResult(true, null, parsePreviewCategories(response.body));
    }

    /**
     * All four checks run locally before any request is made. The body sent is a one-element
     * array: [{"hybridRevoTokenCategoryId": id, "quantity": n}].
     */
    public ValidateResult validateHybridRevoTokenTransaction(
            String code,
            String hybridRevoTokenCategoryId,
            int quantity) {
        String apiKey = getApiKey();
        if (apiKey.isEmpty()) {
            return new ValidateResult(false, "Hiba: Nincs API kulcs megadva.", 0, 0, null);
        }

        String normalizedCode = code != null ? code.trim() : "";
        if (normalizedCode.isEmpty()) {
            return new ValidateResult(false, "Hiba: Üres vonalkód.", 0, 0, null);
        }

        String normalizedCategoryId = hybridRevoTokenCategoryId != null
                ? hybridRevoTokenCategoryId.trim()
                : "";
        if (normalizedCategoryId.isEmpty()) {
            return new ValidateResult(false, "Hiba: Hiányzó kategória azonosító.", 0, 0, null);
        }

        // A quantity of 0 or a negative quantity is rejected here, so it never reaches the server.
        if (quantity < 1) {
            return new ValidateResult(false, "Hiba: A mennyiség legalább 1 kell legyen.", 0, 0, null);
        }

        // This catch also covers the checked JSONException that the JSONObject put calls can
        // throw.
        try {
            JSONArray body = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("hybridRevoTokenCategoryId", normalizedCategoryId);
            item.put("quantity", quantity);
            body.put(item);

            String path = "v1/integrations/hybrid-revo-token-transactions/"
                    + encodePathSegment(normalizedCode)
                    + "/validate";
            ApiResponse response = performPost(path, body.toString());
            if (!response.success) {
                return new ValidateResult(false, toErrorMessage(response), 0, 0, null);
            }

            return parseValidateResponse(response.body);
        } catch (Exception e) {
            return new ValidateResult(false, "Hiba: " + e.getMessage(), 0, 0, null);
        }
    }

    /**
     * jsonData must parse as a JSON array. The body actually posted is the string returned by
     * CheersStorage.remapCreatePayloadProductIds, not jsonData itself.
     */
    public HybridRevoTransactionResult createHybridRevoTokenTransaction(String jsonData) {
        String apiKey = getApiKey();
        if (apiKey.isEmpty()) {
            // The four-argument constructor takes (success, sequenceNumber, code, errorMessage),
            // so both empty strings here are sequenceNumber and code.
            return new HybridRevoTransactionResult(
                    false,
                    "",
                    "",
                    "Hiba: Nincs API kulcs megadva.");
        }

        try {
            // The parsed array is discarded. This step only checks the syntax before any network
            // call.
            new JSONArray(jsonData);
        } catch (Exception e) {
            return new HybridRevoTransactionResult(
                    false,
                    "",
                    "",
                    "Hiba: Érvénytelen kérés formátum.");
        }

        String remappedPayload = CheersStorage.remapCreatePayloadProductIds(preferences, jsonData);
        ApiResponse response = performPost("v1/integrations/hybrid-revo-token-transactions", remappedPayload);
        if (!response.success) {
            return new HybridRevoTransactionResult(
                    false,
                    "",
                    "",
                    toErrorMessage(response));
        }

        try {
            JSONObject json = new JSONObject(response.body);
            String transactionId = json.optString("id", "").trim();
            String createdAt = json.optString("createdAt", "").trim();
            String sequenceNumber = json.optString("sequenceNumber", "").trim();
            String code = json.optString("code", "").trim();
            // org.json turns an explicit JSON null into the text "null" in optString, so an
            // explicit null is mapped to "" here.
            String shortCode = json.isNull("shortCode") ? "" : json.optString("shortCode", "").trim();
            List<HybridRevoCategorySummary> categorySummaries = parseHybridRevoCategorySummaries(
                    json.optJSONArray("categorySummaries"));
            // sequenceNumber is the one field that is required. Without it even a 2xx reply fails,
            // but the server's code is still passed back.
            if (sequenceNumber.isEmpty()) {
                return new HybridRevoTransactionResult(
                        false,
                        "",
                        code,
                        "Hiba: A válasz nem tartalmaz sequenceNumber mezőt.");
            }

            return new HybridRevoTransactionResult(
                    true,
                    transactionId,
                    createdAt,
                    sequenceNumber,
                    code,
                    shortCode,
                    categorySummaries,
                    null);
        } catch (Exception e) {
            return new HybridRevoTransactionResult(
                    false,
                    "",
                    "",
                    "Hiba: " + e.getMessage());
        }
    }

    /**
     * A null array gives an empty list, and entries that are not objects are skipped. The currency
     * prefers the hybrid category's currencyCode and falls back to the nested revoTokenCategory.
     * When the hybrid object is absent, the name and currency become "" and depositGross becomes
     * 0.
     */
    private static List<HybridRevoCategorySummary> parseHybridRevoCategorySummaries(JSONArray array) {
        List<HybridRevoCategorySummary> summaries = new ArrayList<>();
        if (array == null) {
            return summaries;
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }

            JSONObject hybrid = item.optJSONObject("hybridRevoTokenCategory");
            JSONObject revo = hybrid != null ? hybrid.optJSONObject("revoTokenCategory") : null;
            String name = revo != null ? revo.optString("name", "").trim() : "";
            String currency = hybrid != null ? hybrid.optString("currencyCode", "").trim() : "";
            if (currency.isEmpty() && revo != null) {
                currency = revo.optString("currencyCode", "").trim();
            }

            summaries.add(new HybridRevoCategorySummary(
                    name,
                    hybrid != null ? hybrid.optDouble("depositGross", 0d) : 0d,
                    currency,
                    item.optInt("activeItemCount", 0),
                    item.optString("expiresAt", "").trim()));
        }
        return summaries;
    }

    /**
     * Both the connect and read timeouts are 15 seconds. A non-2xx reply keeps its body and builds
     * errorMessage as "HTTP <code>", followed by the body pretty-printed or raw. Any exception (a
     * malformed URL, a timeout or an IO error) gives statusCode 0, success false and body "". The
     * connection is disconnected in finally on every path.
     */
    private ApiResponse performGet(String path) {
        HttpURLConnection connection = null;
        logCommunication("TX", "GET " + path);
        try {
            URL url = new URL(getBaseUrl() + path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            for (Map.Entry<String, String> header : getBaseHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }

            int responseCode = connection.getResponseCode();
            // getErrorStream can return null when there is no error body. readStream turns that
            // null into "".
            InputStream responseStream = responseCode >= 200 && responseCode < 300
                    ? connection.getInputStream()
                    : connection.getErrorStream();
            String responseBody = readStream(responseStream);
            logCommunication("RX", "GET " + path + " -> HTTP " + responseCode + " " + responseBody);

            if (responseCode < 200 || responseCode >= 300) {
                if (responseBody == null || responseBody.isEmpty()) {
                    return new ApiResponse(responseCode, false, "", "HTTP " + responseCode);
                }
                // Example: a 400 reply with the body {"code":"X"} gives the errorMessage "HTTP
                // 400:\n{\n  \"code\": \"X\"\n}". A body that is not a JSON object falls through
                // to the raw text.
                try {
                    return new ApiResponse(
                            responseCode,
                            false,
                            responseBody,
                            "HTTP " + responseCode + ":\n" + new JSONObject(responseBody).toString(2));
                } catch (Exception e) {
                    return new ApiResponse(responseCode, false, responseBody,
                            "HTTP " + responseCode + ":\n" + responseBody);
                }
            }

            return new ApiResponse(responseCode, true, responseBody, null);
        } catch (Exception e) {
            logCommunication("RX", "GET " + path + " -> hiba: " + e.getMessage());
            return new ApiResponse(false, "", "Hiba: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Works like performGet, except that it writes the UTF-8 body first and its non-2xx
     * errorMessage is only "HTTP <code>". Callers get the detail from the body through
     * toErrorMessage. The exception message is stored without the "Hiba:" prefix, and
     * toErrorMessage adds it.
     */
    private ApiResponse performPost(String path, String body) {
        HttpURLConnection connection = null;
        // The full request body is logged along with the path.
        logCommunication("TX", "POST " + path + " " + body);
        try {
            URL url = new URL(getBaseUrl() + path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);

            for (Map.Entry<String, String> header : getBaseHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }

            byte[] payload = body.getBytes(StandardCharsets.UTF_8);
            // The output stream is closed before getResponseCode is called, so the request body is
            // complete when the response is read.
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(payload);
            }

            int responseCode = connection.getResponseCode();
            InputStream responseStream = responseCode >= 200 && responseCode < 300
                    ? connection.getInputStream()
                    : connection.getErrorStream();
            String responseBody = readStream(responseStream);
            logCommunication("RX", "POST " + path + " -> HTTP " + responseCode + " " + responseBody);

            if (responseCode < 200 || responseCode >= 300) {
                if (responseBody == null || responseBody.isEmpty()) {
                    return new ApiResponse(responseCode, false, "", "HTTP " + responseCode);
                }
                return new ApiResponse(responseCode, false, responseBody, "HTTP " + responseCode);
            }

            return new ApiResponse(responseCode, true, responseBody, null);
        } catch (Exception e) {
            logCommunication("RX", "POST " + path + " -> hiba: " + e.getMessage());
            return new ApiResponse(false, "", e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Every line logged by performGet and performPost is tagged TX or RX by its direction.
     */
    private static void logCommunication(String direction, String payload) {
        SFLogger.log(MainApplication.MAIN_APPLICATION, LOG_TAG, direction + ": " + payload);
    }

    /**
     * Looks in order at errorModel.message, the top-level message, the top-level code, the raw
     * body, the transport errorMessage, and finally a generic text. Example:
     * {"errorModel":{"message":"Transaction not found for code: 123"}} gives "Hiba: Nem található
     * tranzakció ehhez a kódhoz: 123".
     */
    private static String toErrorMessage(ApiResponse response) {
        if (response.body != null && !response.body.isEmpty()) {
            try {
                JSONObject json = new JSONObject(response.body);
                String errorModelMessage = "";
                JSONObject errorModel = json.optJSONObject("errorModel");
                if (errorModel != null) {
                    errorModelMessage = errorModel.optString("message", "").trim();
                }
                if (!errorModelMessage.isEmpty()) {
                    return "Hiba: " + errorModelMessage.replace(
                            "Transaction not found for code:",
                            "Nem található tranzakció ehhez a kódhoz:");
                }
                String message = json.optString("message", "").trim();
                if (!message.isEmpty()) {
                    return "Hiba: " + message;
                }
                String code = json.optString("code", "").trim();
                if (!code.isEmpty()) {
                    return "Hiba: " + code;
                }
            } catch (Exception ignored) {
            }
            // Also reached when the body parses as JSON but all three fields are empty or missing.
            return "Hiba: " + response.body;
        }
        // Only reached when the body is empty. An errorMessage that already starts with the prefix
        // is returned as it is, so the prefix is never doubled.
        if (response.errorMessage != null && !response.errorMessage.isEmpty()) {
            if (response.errorMessage.startsWith("Hiba:")) {
                return response.errorMessage;
            }
            return "Hiba: " + response.errorMessage;
        }
        return "Hiba: Ismeretlen hiba";
    }

    /**
     * Revo token records come first and hybrid records after them, and the stored array keeps that
     * order.
     */
    private static JSONArray extractProducts(JSONObject config) throws Exception {
        JSONArray products = new JSONArray();

        addRevoTokenProducts(products, config.optJSONArray("revoTokenProducts"));
        addHybridRevoTokenProducts(products, config.optJSONArray("hybridRevoTokenProducts"));

        return products;
    }

    /**
     * Entries that are not objects or have no productId are dropped. Each kept record holds
     * productId, mappingId (taken from the source "id"), type "revoToken", action, and the
     * category id and name, which are "" when there is no category.
     */
    private static void addRevoTokenProducts(JSONArray target, JSONArray source) throws Exception {
        if (source == null) {
            return;
        }

        for (int i = 0; i < source.length(); i++) {
            JSONObject item = source.optJSONObject(i);
            if (item == null) {
                continue;
            }

            String productId = item.optString("productId", "").trim();
            if (productId.isEmpty()) {
                continue;
            }

            JSONObject category = item.optJSONObject("category");
            JSONObject product = new JSONObject();
            product.put("productId", productId);
            product.put("mappingId", item.optString("id", ""));
            product.put("type", "revoToken");
            product.put("action", item.optString("action", ""));
            product.put("categoryId", category != null ? category.optString("id", "") : "");
            product.put("categoryName", category != null ? category.optString("name", "") : "");
            target.put(product);
        }
    }

    /**
     * Unlike revo records, hybrid records have no action key. The category name comes from
     * hybridCategory.revoTokenCategory.name and is "" when either level is missing.
     */
    private static void addHybridRevoTokenProducts(JSONArray target, JSONArray source) throws Exception {
        if (source == null) {
            return;
        }

        for (int i = 0; i < source.length(); i++) {
            JSONObject item = source.optJSONObject(i);
            if (item == null) {
                continue;
            }

            String productId = item.optString("productId", "").trim();
            if (productId.isEmpty()) {
                continue;
            }

            JSONObject hybridCategory = item.optJSONObject("hybridCategory");
            String categoryId = hybridCategory != null ? hybridCategory.optString("id", "") : "";
            String categoryName = "";
            if (hybridCategory != null) {
                JSONObject revoCategory = hybridCategory.optJSONObject("revoTokenCategory");
                if (revoCategory != null) {
                    categoryName = revoCategory.optString("name", "");
                }
            }

            JSONObject product = new JSONObject();
            product.put("productId", productId);
            product.put("mappingId", item.optString("id", ""));
            product.put("type", "hybrid");
            product.put("categoryId", categoryId);
            product.put("categoryName", categoryName);
            target.put(product);
        }
    }

    /**
     * A JSON body is matched on an exact "code" value. An empty body or one that is not JSON falls
     * back to a substring search in errorMessage.
     */
    private static boolean isConfigurationDisabledError(ApiResponse response) {
        if (response.body == null || response.body.isEmpty()) {
            return response.errorMessage != null
                    && response.errorMessage.contains("HYBRID_REVO_TOKEN_CONFIGURATION_NOT_ENABLED");
        }

        try {
            JSONObject json = new JSONObject(response.body);
            String code = json.optString("code", "");
            return "HYBRID_REVO_TOKEN_CONFIGURATION_NOT_ENABLED".equals(code);
        } catch (Exception e) {
            return response.errorMessage != null
                    && response.errorMessage.contains("HYBRID_REVO_TOKEN_CONFIGURATION_NOT_ENABLED");
        }
    }

    /**
     * Same mapping as getStoredProductsDisplay: an empty array gives success=false while still
     * carrying the formatted text.
     */
    private static IntegrationTestResult formatProductsResponse(JSONArray products) {
        if (products.length() == 0) {
            return new IntegrationTestResult(false, CheersStorage.formatStoredProductsDisplay(products));
        }
        return new IntegrationTestResult(true, CheersStorage.formatStoredProductsDisplay(products));
    }

    /**
     * Encoding with a hard-coded UTF-8 name still declares a checked exception. If it is ever
     * thrown, the segment is used unencoded.
     */
    private static String encodePathSegment(String segment) {
        try {
            // Path segments need %20 for spaces instead of the form-encoding '+'
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return segment;
        }
    }

    /**
     * Expects a top-level array. Entries with no category object, an empty category id, or an
     * activeItemCount of 0 or less are skipped, and a missing name shows as "-". A parse error is
     * swallowed, and any categories already collected are kept. Example:
     * [{"category":{"id":"c1","revoTokenCategory":{"name":"Cup"},"depositGross":500},"activeItemCount":2}]
     * gives one PreviewCategory(c1, Cup, 2, 500.0).
     */
    private static List<PreviewCategory> parsePreviewCategories(String body) {
        List<PreviewCategory> categories = new ArrayList<>();
        if (body == null || body.trim().isEmpty()) {
            return categories;
        }

        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }

                JSONObject category = item.optJSONObject("category");
                if (category == null) {
                    continue;
                }

                String categoryId = category.optString("id", "").trim();
                if (categoryId.isEmpty()) {
                    continue;
                }

                JSONObject revoCategory = category.optJSONObject("revoTokenCategory");
                String name = revoCategory != null ? revoCategory.optString("name", "-") : "-";
                int activeItemCount = item.optInt("activeItemCount", 0);
                if (activeItemCount <= 0) {
                    continue;
                }

                categories.add(new PreviewCategory(
                        categoryId,
                        name,
                        activeItemCount,
                        category.optDouble("depositGross", 0d)));
            }
        } catch (Exception ignored) {
        }

        return categories;
    }

    /**
     * Adds up validatedCount and remainingItemCount across the entries. Example: entries (1
     * validated, 3 remaining, "A") and (0, 2, no category) give totals 1 and 5 and the display
     * "Beváltva: 1 db\nA: még 3 db\n-: még 2 db". A body that is not an array fails with the parse
     * message.
     */
    private static ValidateResult parseValidateResponse(String body) {
        try {
            JSONArray array = new JSONArray(body);
            int totalValidated = 0;
            int totalRemaining = 0;
            StringBuilder details = new StringBuilder();

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }

                int validated = item.optInt("validatedCount", 0);
                int remaining = item.optInt("remainingItemCount", 0);
                totalValidated += validated;
                totalRemaining += remaining;

                String categoryName = "-";
                JSONObject category = item.optJSONObject("category");
                if (category != null) {
                    JSONObject revoCategory = category.optJSONObject("revoTokenCategory");
                    if (revoCategory != null) {
                        categoryName = revoCategory.optString("name", "-");
                    }
                }

                if (details.length() > 0) {
                    details.append('\n');
                }
                details.append(categoryName)
                        .append(": még ")
                        .append(remaining)
                        .append(" db");
            }

            StringBuilder display = new StringBuilder();
            display.append("Beváltva: ").append(totalValidated).append(" db");
            if (details.length() > 0) {
                display.append('\n').append(details);
            }

            return new ValidateResult(
                    true,
                    null,
                    totalValidated,
                    totalRemaining,
                    display.toString());
        } catch (Exception e) {
            return new ValidateResult(false, "Hiba: " + e.getMessage(), 0, 0, null);
        }
    }

    /**
     * Prints three labelled lines followed by one bullet per authority. readName shows missing
     * values as "-", and a missing or empty authorities list shows a single "(nincs)" bullet.
     */
    private static String formatIntegrationResponse(JSONObject json) {
        StringBuilder builder = new StringBuilder();

        builder.append("Szervezet: ")
                .append(readNestedName(json, "organization"))
                .append('\n');
        builder.append("Hely: ")
                .append(readNestedName(json, "place"))
                .append('\n');
        builder.append("Név: ")
                .append(readName(json.opt("name")))
                .append('\n');
        builder.append("Jogosultságok:");

        JSONArray authorities = json.optJSONArray("authorities");
        if (authorities == null || authorities.length() == 0) {
            builder.append("\n  - (nincs)");
            return builder.toString();
        }

        for (int i = 0; i < authorities.length(); i++) {
            builder.append("\n  - ").append(readAuthority(authorities.opt(i)));
        }
        return builder.toString();
    }

    /**
     * Accepts either an object with a "name" field or a plain value under the key.
     */
    private static String readNestedName(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return readName(((JSONObject) value).opt("name"));
        }
        return readName(value);
    }

    /**
     * Same lookup as readNestedName, but returns "" instead of "-", so that nothing is stored as
     * the placeholder.
     */
    private static String readNestedNameOrEmpty(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return readNameOrEmpty(((JSONObject) value).opt("name"));
        }
        return readNameOrEmpty(value);
    }

    /**
     * An authority object shows its "name", then its "authority", then its whole JSON text.
     * Anything else, such as a plain string, goes through readName.
     */
    private static String readAuthority(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            String name = json.optString("name", "");
            if (!name.isEmpty()) {
                return name;
            }
            String authority = json.optString("authority", "");
            if (!authority.isEmpty()) {
                return authority;
            }
            return json.toString();
        }
        return readName(value);
    }

    private static String readName(Object value) {
        String text = readNameOrEmpty(value);
        return text.isEmpty() ? "-" : text;
    }

    /**
     * JSONObject.NULL is checked so that a JSON null becomes "" rather than "null". Other values
     * are turned into text, so the number 5 gives "5".
     */
    private static String readNameOrEmpty(Object value) {
        if (value == null || JSONObject.NULL.equals(value)) {
            return "";
        }
        String text = String.valueOf(value).trim();
        return text;
    }

    /**
     * Lines are rejoined with '\n', so "\r\n" endings and any trailing newline are lost. Closing
     * the reader also closes the stream.
     */
    private static String readStream(InputStream stream) throws Exception {
        if (stream == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        }
        return builder.toString();
    }

    /**
     * The message is meant for display both on success and on failure.
     */
    public static class IntegrationTestResult {
        public final boolean success;
        public final String message;

        public IntegrationTestResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    /**
     * statusCode is 0 when no HTTP response was received. performGet and performPost always set
     * body to a string, at least "", never null.
     */
    private static class ApiResponse {
        final int statusCode;
        final boolean success;
        final String body;
        final String errorMessage;

        ApiResponse(boolean success, String body, String errorMessage) {
            this(0, success, body, errorMessage);
        }

        ApiResponse(int statusCode, boolean success, String body, String errorMessage) {
            this.statusCode = statusCode;
            this.success = success;
            this.body = body;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * categories is never null. httpStatus is nonzero only when it was copied from a failed HTTP
     * reply.
     */
    public static class PreviewResult {
        public final boolean success;
        public final String errorMessage;
        public final List<PreviewCategory> categories;
        public final int httpStatus;

        public PreviewResult(boolean success, String errorMessage, List<PreviewCategory> categories) {
            this(success, errorMessage, categories, 0);
        }

        public PreviewResult(
                boolean success,
                String errorMessage,
                List<PreviewCategory> categories,
                int httpStatus) {
            this.success = success;
            this.errorMessage = errorMessage;
            this.categories = categories != null ? categories : new ArrayList<>();
            this.httpStatus = httpStatus;
        }

        /**
         * Prints one line per category in the form "name: n aktív", or a fixed text when the list
         * is empty.
         */
        public String formatDisplayMessage() {
            if (categories.isEmpty()) {
                return "Nincs aktív tétel.";
            }

            StringBuilder builder = new StringBuilder();
            for (PreviewCategory category : categories) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(category.name)
                        .append(": ")
                        .append(category.activeItemCount)
                        .append(" aktív");
            }
            return builder.toString();
        }
    }

    public static class PreviewCategory {
        public final String categoryId;
        public final String name;
        public final int activeItemCount;
        /**
         * Taken from the category's depositGross, or 0 when it is missing.
         */
        public final double depositGross;

        public PreviewCategory(
                String categoryId,
                String name,
                int activeItemCount,
                double depositGross) {
            this.categoryId = categoryId;
            this.name = name;
            this.activeItemCount = activeItemCount;
            this.depositGross = depositGross;
        }
    }

    /**
     * On failure the counts are 0 and displayMessage is null. On success errorMessage is null.
     */
    public static class ValidateResult {
        public final boolean success;
        public final String errorMessage;
        public final int validatedCount;
        public final int remainingItemCount;
        public final String displayMessage;

        public ValidateResult(
                boolean success,
                String errorMessage,
                int validatedCount,
                int remainingItemCount,
                String displayMessage) {
            this.success = success;
            this.errorMessage = errorMessage;
            this.validatedCount = validatedCount;
            this.remainingItemCount = remainingItemCount;
            this.displayMessage = displayMessage;
        }
    }

    /**
     * shortCode and categorySummaries are never null, because the full constructor replaces null
     * with an empty value.
     */
    public static class HybridRevoTransactionResult {
        public final boolean success;
        public final String transactionId;
        public final String createdAt;
        public final String sequenceNumber;
        public final String code;
        public final String shortCode;
        public final List<HybridRevoCategorySummary> categorySummaries;
        public final String errorMessage;

        /**
         * Used for failures. transactionId, createdAt and shortCode are set to "" and the summary
         * list to empty.
         */
        public HybridRevoTransactionResult(
                boolean success,
                String sequenceNumber,
                String code,
                String errorMessage) {
            this(
                    success,
                    "",
                    "",
                    sequenceNumber,
                    code,
                    "",
                    new ArrayList<>(),
                    errorMessage);
        }

        public HybridRevoTransactionResult(
                boolean success,
                String transactionId,
                String createdAt,
                String sequenceNumber,
                String code,
                String shortCode,
                List<HybridRevoCategorySummary> categorySummaries,
                String errorMessage) {
            this.success = success;
            this.transactionId = transactionId;
            this.createdAt = createdAt;
            this.sequenceNumber = sequenceNumber;
            this.code = code;
            this.shortCode = shortCode != null ? shortCode : "";
            this.categorySummaries = categorySummaries != null
                    ? categorySummaries
                    : new ArrayList<>();
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Fields that are missing in the reply arrive as "" or 0, as filled in by
     * parseHybridRevoCategorySummaries.
     */
    public static class HybridRevoCategorySummary {
        public final String name;
        public final double depositGross;
        public final String currencyCode;
        public final int activeItemCount;
        public final String expiresAt;

        public HybridRevoCategorySummary(
                String name,
                double depositGross,
                String currencyCode,
                int activeItemCount,
                String expiresAt) {
            this.name = name;
            this.depositGross = depositGross;
            this.currencyCode = currencyCode;
            this.activeItemCount = activeItemCount;
            this.expiresAt = expiresAt;
        }
    }
}
