/*
 * Builds the home screen's WebView, registers the JavaScript bridges on it and only then loads the
 * home page, so the bridges are there for the first page. When a page finishes loading, the
 * refresh spinner stops and a URL of the /tables form triggers a script whose JSON result decides
 * between the native table editor and the WebView. The outside-order button follows
 * MainApplication's highlight state through a listener set here and cleared in onDestroyView;
 * callbacks that can run late first check binding, which is null once the view is gone.
 */
package com.lanvozo.sfsidebarapplication.ui.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.connections.SFCashRegBasic;
import com.lanvozo.sfsidebarapplication.databinding.FragmentAppBinding;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.misc.SFScaleConnection;
import com.lanvozo.sfsidebarapplication.ui.tables.Table;
import com.lanvozo.sfsidebarapplication.ui.tables.TableManager;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceApp;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashReg;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashRegister;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCopyPrint;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceDantsuPrint;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceKDS;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceLabelPrint;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceLocalPrint;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceLogin;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceRevoTerminal;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Home screen (nav_app): the ordering web app in a WebView, with the JavaScript bridges, pull to
 * refresh, the table editor on the /tables page and the outside-order button.
 * The page is DeviceInfo.getBaseUrl + "/" + the homepage setting ("rendeles" by default).
 */
public class AppFragment extends Fragment {

    private static final String TABLES_URL = "https?://[^/]+/tables";
    /** Reads the tables map, the CSRF cookie and the table-levels flag of the /tables page. */
    private static final String TABLES_SCRIPT = "(function(){var m=document.cookie.match(/csrftoken=([^;]+)/);"
            + "return JSON.stringify({tables:window.tables||{},csrf:m?m[1]:null,levels:!!window.tableLevels});})()";

    private FragmentAppBinding binding;
    private SharedPreferences preferences;
    private TableManager tableManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppBinding.inflate(inflater, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        MainActivity activity = (MainActivity) requireActivity();
        WebView webView = binding.webview;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // The manager gets both the editor container and the WebView; showTableEditor later passes
        // it the parsed tables, CSRF token and levels flag.
        tableManager = new TableManager(binding.tableLayoutContainer, webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page load can finish after onDestroyView has cleared binding, so the callback
                // then does nothing.
                if (binding == null) return;
                binding.swipeRefresh.setRefreshing(false);
                if (url != null && url.matches(TABLES_URL)) {
                    // The result arrives on the main thread as a JSON-encoded value and goes to
                    // showTableEditor; any other page hides the editor container.
                    view.evaluateJavascript(TABLES_SCRIPT, AppFragment.this::showTableEditor);
                } else {
                    binding.tableLayoutContainer.setVisibility(View.GONE);
                }
            }
        });
        // A pull reloads the current page; the spinner is stopped again in onPageFinished.
        binding.swipeRefresh.setOnRefreshListener(webView::reload);

        // Bridges are added before loadUrl below because a JavaScript interface is visible to
        // pages only from the next page load on.
        registerBridges(activity, webView);

        MainApplication app = MainApplication.MAIN_APPLICATION;
        binding.outsideOrderFab.setOnClickListener(v -> app.markOutsideOrderChecked());
        // The status callback may come from another thread, so the update is posted to the UI
        // thread; the direct call sets the button for the current state.
        app.setOutsideOrderStatusListener(() -> MainApplication.uiThread(this::updateOutsideOrderFab));
        updateOutsideOrderFab();

        // With no homepage setting the page is the base URL plus /rendeles.
        webView.loadUrl(DeviceInfo.getBaseUrl(preferences) + "/" + preferences.getString("homepage", "rendeles"));
        return binding.getRoot();
    }

    private void registerBridges(MainActivity activity, WebView webView) {
        MainApplication app = MainApplication.MAIN_APPLICATION;
        SFMessagePopup popup = new SFMessagePopup();
        webView.addJavascriptInterface(new WebInterfaceApp(activity), "appInterface");
        // Optional services are registered only when MainApplication has them, so otherwise these
        // names are undefined on the page and it has to check for them.
        if (app.getBankcardService() != null)
            webView.addJavascriptInterface(app.getBankcardService(), "bankcardInterface");
        if (app.getCashlinkService() != null)
            webView.addJavascriptInterface(app.getCashlinkService(), "cashServiceInterface");
        if (app.getCheersService() != null)
            webView.addJavascriptInterface(app.getCheersService(), "cheersInterface");
        if (app.getSecondaryDisplay() != null)
            webView.addJavascriptInterface(app.getSecondaryDisplay(), "secondaryDisplayInterface");
        // One SFCashRegBasic is shared: cashRegInterface always wraps it, and the register bridge
        // below uses the connection it creates.
        SFCashRegBasic cashReg = new SFCashRegBasic(activity, preferences, activity, popup);
        webView.addJavascriptInterface(new WebInterfaceCashReg(cashReg, activity), "cashRegInterface");
        // Building the register's link may already report a missing device, so only with the register on.
        if (preferences.getBoolean("cashregister_enabled", false))
            webView.addJavascriptInterface(new WebInterfaceCashRegister(cashReg.createAEEConnection(), activity), "cashRegisterInterface");
        webView.addJavascriptInterface(new WebInterfaceCopyPrint(activity), "copyPrintInterface");
        webView.addJavascriptInterface(new WebInterfaceDantsuPrint(activity), "dantsuPrintInterface");
        webView.addJavascriptInterface(new WebInterfaceKDS(activity, preferences, popup), "kdsInterface");
        webView.addJavascriptInterface(new WebInterfaceLabelPrint(activity), "labelPrintInterface");
        webView.addJavascriptInterface(new WebInterfaceLocalPrint(activity, activity::printHtmlToMainPrinter, popup), "localPrintInterface");
        webView.addJavascriptInterface(new WebInterfaceLogin(activity, popup, preferences), "loginInterface");
        webView.addJavascriptInterface(new WebInterfaceRevoTerminal(activity, preferences), "revoTerminalInterface");
        // The scale bridge needs both the setting and an existing scale connection; the popup is
        // the one shared with the other bridges.
        if (preferences.getBoolean("scale_enabled", false) && app.getScaleConnection() != null)
            webView.addJavascriptInterface(new ScaleBridge(app.getScaleConnection(), popup), "scaleInterface");
    }

    /** The USB scale's weight for the page, in kg; 0 when it cannot be read (the error is shown). */
    static class ScaleBridge {
        private final SFScaleConnection scale;
        private final SFMessagePopup popup;

        ScaleBridge(SFScaleConnection scale, SFMessagePopup popup) {
            this.scale = scale;
            this.popup = popup;
        }

        @JavascriptInterface
        public double getWeight() {
            // Bridge methods run on the WebView's background bridge thread, hence the popup goes
            // through uiThread; any failure, SFBusinessException from getData included, gives the
            // page 0.
            try {
                return scale.getData();
            } catch (Exception e) {
                MainApplication.uiThread(() -> popup.show("Hiba!", e.getMessage()));
                return 0;
            }
        }
    }

    private void showTableEditor(String result) {
        if (binding == null) return;
        try {
            Gson gson = new Gson();
            // The callback value is the script's string JSON-encoded once more, so it is decoded
            // twice: first to the JSON text, then to an object. A page returning nothing gives
            // null here, the lookups below throw and the catch keeps the WebView.
            JsonObject data = gson.fromJson(gson.fromJson(result, String.class), JsonObject.class);
            Map<String, Table> tables = gson.fromJson(data.get("tables"),
                    new TypeToken<Map<String, Table>>() { }.getType());
            // csrf is JSON null when the page has no csrftoken cookie, and TableManager then gets
            // null.
            String csrf = data.get("csrf").isJsonNull() ? null : data.get("csrf").getAsString();
            binding.webview.setVisibility(View.GONE);
            // The WebView is hidden before the editor is shown; the levels flag goes in as an
            // AtomicBoolean, a mutable holder rather than a plain value.
            tableManager.showTableEditor(tables, csrf, new AtomicBoolean(data.get("levels").getAsBoolean()));
        } catch (Exception e) {
            // A page without a readable tables map stays in the WebView.
            binding.tableLayoutContainer.setVisibility(View.GONE);
            binding.webview.setVisibility(View.VISIBLE);
        }
    }

    private void updateOutsideOrderFab() {
        if (binding == null) return;
        binding.outsideOrderFab.setVisibility(
                MainApplication.MAIN_APPLICATION.isOutsideOrderHighlighted() ? View.VISIBLE : View.GONE);
    }

    /** Back first cancels a running cash-machine payment; true when it did. */
    public boolean handleCashlinkBackPress() {
        // false lets the caller handle back as usual; true means the press was spent on cancelling
        // the payment.
        if (MainApplication.MAIN_APPLICATION.getCashlinkService() == null
                || !MainApplication.MAIN_APPLICATION.getCashlinkService().isPaymentActive()) {
            return false;
        }
        MainApplication.MAIN_APPLICATION.getCashlinkService().cancelPaymentIfActive();
        return true;
    }

    /** Prints through the main printer of MainActivity (blocking queue or its hidden WebView). */
    public void printHtmlToMainPrinter(String html) {
        ((MainActivity) requireActivity()).printHtmlToMainPrinter(html);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the listener stops status changes from reaching this destroyed view; binding
        // null turns pending callbacks into no-ops.
        MainApplication.MAIN_APPLICATION.setOutsideOrderStatusListener(null);
        binding = null;
    }
}
