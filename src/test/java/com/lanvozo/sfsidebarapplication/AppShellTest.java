/*
 * Drives the running MainActivity under Robolectric through the shell around its web page: drawer
 * items, login saving offered to the page, the PIN gate on settings, and settings opened from the
 * page's JavaScript bridges. It also covers the table editor that replaces the page, the
 * outside-order button and the Back key. Each test starts a fresh activity whose base URL points
 * at a local stub stock server. Bridges are reached as JavaScript interfaces the shadow WebView
 * recorded, and dialogs through Robolectric's latest-dialog shadows. Most steps idle the main
 * looper afterwards, because the app posts its reactions there.
 */
package com.lanvozo.sfsidebarapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceApp;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceLogin;
import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebStorage;

/** The app shell around the web page: drawer, saved logins, the settings PIN, page-opened settings, Back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppShellTest {

    /**
     * The local stub server the base URL points at; it is closed after each test.
     */
    private RefusingStockServer stockServer;
    private MainActivity activity;
    private SharedPreferences preferences;
    private WebView webView;

    @Before
    public void startApp() throws Exception {
        stockServer = new RefusingStockServer(0);
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Uses commit, not apply, so the value is written before the activity reads it during
        // setup.
        preferences.edit().putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort()).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks the activity posted to the main thread while starting, before any test
        // looks at its views.
        ShadowLooper.idleMainLooper();
        webView = activity.findViewById(R.id.webview);
    }

    @After
    public void stopServer() throws Exception {
        stockServer.close();
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    /**
     * The fragment of the current navigation destination, as the host's child fragment manager
     * reports it.
     */
    private Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog button clicks reach their listeners through a handler message, so the looper is
        // idled before the result is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerLogoutLoadsTheLogoutPage() {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout loads a fixed address, not one under the local base URL.
        assertEquals("https://app.orderdesk.example/logout", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loginFromThePageIsSavedOnceAndForgottenInBasicSettings() {
        WebInterfaceLogin login = (WebInterfaceLogin) shadowOf(webView).getJavascriptInterface("loginInterface");
        login.sendLogin("{\"user\":\"anna\",\"pass\":\"1234\"}");
        // The first login from the page asks whether to save it; accepting stores the password
        // under sfuser_ plus the user name.
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        click(save, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1234", preferences.getString("sfuser_anna", null));

        login.sendLogin("{\"user\":\"anna\",\"pass\":\"1234\"}");
        // The same login again raises no new dialog: the latest dialog is still the first one.
        assertSame(save, ShadowAlertDialog.getLatestAlertDialog());

        nav().navigate(R.id.nav_basicSettings);
        ShadowLooper.idleMainLooper();
        ((PreferenceFragmentCompat) shown()).findPreference("settings_forget_logins").performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Forgetting logins, once confirmed, removes the stored entry.
        assertNull(preferences.getString("sfuser_anna", null));
    }

    /** Records the app-wide web storage deletion, which Robolectric's WebStorage drops. */
    @Implements(WebStorage.class)
    public static class RecordingWebStorage extends ShadowWebStorage {
        /**
         * Static so the test can read it without the shadow instance; it is reset before use
         * because it outlives a single test.
         */
        static boolean deleted;

        @Implementation
        protected void deleteAllData() {
            deleted = true;
        }
    }

    @Test
    @Config(shadows = RecordingWebStorage.class)
    public void basicSettingsClearTheWebViewCacheAfterConfirming() {
        // A printer driver that leaves the hidden print WebView unused.
        preferences.edit().putString("printer_driver", "m2imin").commit();
        // Rebuilt so the new activity starts with the printer driver just stored.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordingWebStorage.deleted = false;
        nav().navigate(R.id.nav_basicSettings);
        ShadowLooper.idleMainLooper();
        // The page's WebView is out of the view tree while settings show; the hidden one (same
        // app-wide cache) is cleared.
        WebView hidden = activity.findViewById(R.id.hiddenwebviewMain);
        ((PreferenceFragmentCompat) shown()).findPreference("settings_clear_webview_cache").performClick();
        ShadowLooper.idleMainLooper();
        // Nothing is cleared until the dialog's done button confirms.
        assertFalse(shadowOf(hidden).wasClearCacheCalled());
        ShadowDialog.getLatestDialog().findViewById(R.id.done_button).performClick();
        ShadowLooper.idleMainLooper();
        // The cache is cleared including its disk files, and all web storage data is deleted too.
        assertTrue(shadowOf(hidden).didClearCacheIncludeDiskFiles());
        assertTrue(RecordingWebStorage.deleted);
    }

    /** Types pin into the dialog that asks it, and taps OK. */
    private static void givePin(String pin) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void settingsStayHiddenUntilThePinIsGiven() {
        preferences.edit().putString("settings_password", "4321").commit();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        View content = activity.findViewById(R.id.nav_host_fragment_content_main);
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowLooper.idleMainLooper();
        // While the PIN is being asked, the settings content stays invisible.
        assertEquals(View.INVISIBLE, content.getVisibility());
        givePin("1111");
        // A wrong PIN sends navigation back to the app screen.
        assertEquals(R.id.nav_app, nav().getCurrentDestination().getId());

        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowLooper.idleMainLooper();
        givePin("4321");
        // The stored PIN makes the content visible again.
        assertEquals(View.VISIBLE, content.getVisibility());

        // The drawer brings back the settings screen visited last: the PIN is asked again.
        nav().navigate(R.id.nav_basicSettings);
        drawer.getMenu().performIdentifierAction(R.id.nav_app, 0);
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_basicSettings, nav().getCurrentDestination().getId());
        // The neutral button abandons the PIN request and returns to the app screen.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(R.id.nav_app, nav().getCurrentDestination().getId());

        // The page opens the cash-register settings on top of the root: a wrong PIN leaves both.
        ((WebInterfaceApp) shadowOf(webView).getJavascriptInterface("appInterface")).openCashRegisterSettings(null);
        ShadowLooper.idleMainLooper();
        givePin("1111");
        assertEquals(R.id.nav_app, nav().getCurrentDestination().getId());
    }

    @Test
    public void turningTheScreenKeepsTheActivityThatThePeripheralsDrive() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity started = controller.get();
        Configuration turned = new Configuration(started.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates an activity on a configuration change unless the activity declares
        // that change as handled itself. The same instance afterwards therefore shows that
        // rotation leaves the activity in place.
        controller.configurationChange(turned);
        assertSame(started, controller.get());
    }

    @Test
    public void pageOpensCashRegisterAndAndroidSettings() {
        WebInterfaceApp app = (WebInterfaceApp) shadowOf(webView).getJavascriptInterface("appInterface");
        app.openCashRegisterSettings("cashregister_type");
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.cashRegisterSettingsFragment, nav().getCurrentDestination().getId());
        // The key passed by the page reaches the settings screen as its highlight_preference_key
        // argument.
        assertEquals("cashregister_type", nav().getCurrentBackStackEntry().getArguments().getString("highlight_preference_key"));

        // Goes back to the app screen, keeping it, before the next bridge call.
        nav().popBackStack(R.id.nav_app, false);
        app.openAndroidSettings();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_settings, nav().getCurrentDestination().getId());
    }

    private static Button button(ViewGroup group, String text) {
        // Depth-first search for the first Button whose text equals text exactly, returning null
        // when none matches. A matching subtree is searched twice, once to test it and once to
        // return the result.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) return (Button) child;
            if (child instanceof ViewGroup && button((ViewGroup) child, text) != null) return button((ViewGroup) child, text);
        }
        return null;
    }

    @Test
    public void tablesPageOpensTheTableEditorWhichSavesThroughThePage() {
        // Finishing the tables page makes the app evaluate script on the page; that script's
        // callback is then fed the table data.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1:" + stockServer.getPort() + "/tables");
        String data = "{\"tables\":{\"7\":{\"id\":7,\"name\":\"T7\",\"available\":true,\"c\":false,"
                + "\"pos\":{\"x\":2,\"y\":3},\"size\":{\"w\":2,\"h\":1},\"r\":0}},\"csrf\":\"tok\",\"levels\":false}";
        // Gson turns the data into a quoted JSON string, the form in which evaluateJavascript
        // hands a string result to its callback.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(data));
        ViewGroup editor = activity.findViewById(R.id.tableLayoutContainer);
        assertEquals(View.VISIBLE, editor.getVisibility());
        // The native table editor takes the page's place.
        assertEquals(View.GONE, webView.getVisibility());

        // A double tap opens the table's properties; an emptied width keeps the table's own.
        View table = editor.findViewWithTag(7);
        long at = android.os.SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each a down followed by an up 10 ms later, fall within the
        // platform's double-tap timeout.
        for (long tap : new long[] {at, at + 100}) {
            table.dispatchTouchEvent(android.view.MotionEvent.obtain(tap, tap, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            table.dispatchTouchEvent(android.view.MotionEvent.obtain(tap, tap + 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        }
        AlertDialog properties = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) properties.findViewById(R.id.table_width_edit)).setText("");
        properties.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the click on through its handler

        // The save button, found by its label, evaluates a fetch to /tables on the page. It
        // carries the CSRF token from the data, and the table keeps its unchanged width of 2.
        button(editor, "Mentés").performClick();
        String save = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(save, save.contains("fetch('/tables'") && save.contains("'X-CSRFToken': \"tok\"")
                && save.contains("\"name\":\"T7\"") && save.contains("\"w\":2"));

        // Back from the table view shows the page again and stays on it.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:" + stockServer.getPort() + "/rendeles");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:" + stockServer.getPort() + "/tables");
        // With two history entries the page could go back, yet Back only closes the editor.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void outsideOrderIsHighlightedUntilChecked() {
        View fab = activity.findViewById(R.id.outsideOrderFab);
        // Reporting an outside order through the application object shows the button; tapping it,
        // as the check, hides it again.
        MainApplication.MAIN_APPLICATION.notifyOutsideOrderStatus(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, fab.getVisibility());
    }

    @Test
    public void backFirstHidesThePaymentSpinnerThenGoesBackInThePage() {
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:" + stockServer.getPort() + "/rendeles");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:" + stockServer.getPort() + "/orders");
        View spinner = activity.findViewById(R.id.loading_spinner);
        spinner.setVisibility(View.VISIBLE);
        // Back while the payment spinner shows only hides the spinner; the page's history is
        // untouched.
        activity.onBackPressed();
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());

        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // The next Back goes back once in the page and does not finish the activity.
        assertFalse(activity.isFinishing());
    }
}
