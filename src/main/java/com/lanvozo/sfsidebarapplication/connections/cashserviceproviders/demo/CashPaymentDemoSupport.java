/*
 * Detects demo mode from the stored base URL and shows pop-up pickers that let the user choose
 * which payment, cash-closing or closings-list scenario to simulate. Each picker lists the
 * scenarios the relevant enum returns for a provider, wraps each one in an option whose action
 * passes it to the caller's consumer, and hands the options to the pop-up manager. The class only
 * has static members, and its private constructor prevents instances.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.ui.popup.SFOptionsAdapter;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public final class CashPaymentDemoSupport {

    private CashPaymentDemoSupport() {}

    /**
     * The check trims the stored value and ignores case. " DEMO " counts as demo mode, and so does
     * an http or https URL whose host is exactly demo, with or without a path after a slash. Any
     * other host that merely begins with those letters does not count. A missing preferences
     * object or an empty value means demo mode is off.
     */
    public static boolean isDemoMode(SharedPreferences prefs) {
        if (prefs == null) {
            return false;
        }
        String url = prefs.getString("cashlink_base_url", "");
        if (url == null) {
            return false;
        }
        url = url.trim();
        if (url.isEmpty()) {
            return false;
        }
        if ("demo".equalsIgnoreCase(url)) {
            return true;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so the comparisons
        // behave the same on every device.
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.equals("https://demo")
                || lower.equals("http://demo")
                || lower.startsWith("https://demo/")
                || lower.startsWith("http://demo/");
    }

    public static void pickPaymentScenario(
            MainActivity activity,
            SFPopUpManager popups,
            CashPaymentDemoScenario.Provider provider,
            int amountFt,
            Consumer<CashPaymentDemoScenario> onSelected) {
        // If any of the three arguments is null, the method returns without showing anything, and
        // no callback is ever invoked.
        if (activity == null || popups == null || onSelected == null) {
            return;
        }
        List<CashPaymentDemoScenario> scenarios = CashPaymentDemoScenario.forProvider(provider);
        List<SFOptionsAdapter.Option> options = new ArrayList<>();
        for (CashPaymentDemoScenario scenario : scenarios) {
            // Each lambda captures its own scenario, so choosing an option calls onSelected with
            // exactly the scenario whose label was shown.
            options.add(new SFOptionsAdapter.Option(scenario.getLabel(), () -> onSelected.accept(scenario)));
        }
        // Any provider other than MILE, including null, gets the second label.
        String providerLabel = provider == CashPaymentDemoScenario.Provider.MILE
                ? "Mile"
                : "Cashmatic";
        // amountFt is printed as a whole number with %d under the device's default locale.
        String message = String.format(
                Locale.getDefault(),
                "Demo mód (%s) – válaszd ki a szimulálandó esetet.\n\nFizetendő összeg: %d Ft",
                providerLabel,
                amountFt
        );
        popups.showOptions(
                "Demo – készpénzes fizetés",
                message,
                new SFOptionsAdapter(options)
        );
    }

    public static void pickCashClosingScenario(
            MainActivity activity,
            SFPopUpManager popups,
            Consumer<CashClosingDemoScenario> onSelected) {
        if (activity == null || popups == null || onSelected == null) {
            return;
        }
        // The closing picker always asks for the MILE scenarios, since that is the only provider
        // this enum declares.
        List<CashClosingDemoScenario> scenarios =
                CashClosingDemoScenario.forProvider(CashClosingDemoScenario.Provider.MILE);
        List<SFOptionsAdapter.Option> options = new ArrayList<>();
        for (CashClosingDemoScenario scenario : scenarios) {
            options.add(new SFOptionsAdapter.Option(scenario.getLabel(), () -> onSelected.accept(scenario)));
        }
        popups.showOptions(
                "Demo – pénztárzárás",
                "Demo mód (Mile) – válaszd ki a szimulálandó zárási esetet.",
                new SFOptionsAdapter(options)
        );
    }

    public static void pickCashClosingsListScenario(
            MainActivity activity,
            SFPopUpManager popups,
            Consumer<CashClosingsListDemoScenario> onSelected) {
        if (activity == null || popups == null || onSelected == null) {
            return;
        }
        // As in the closing picker, the list is fixed to MILE and keeps enum declaration order.
        List<CashClosingsListDemoScenario> scenarios =
                CashClosingsListDemoScenario.forProvider(CashClosingsListDemoScenario.Provider.MILE);
        List<SFOptionsAdapter.Option> options = new ArrayList<>();
        for (CashClosingsListDemoScenario scenario : scenarios) {
            options.add(new SFOptionsAdapter.Option(scenario.getLabel(), () -> onSelected.accept(scenario)));
        }
        popups.showOptions(
                "Demo – zárások lekérdezése",
                "Demo mód (Mile) – válaszd ki a szimulálandó lekérdezési esetet.",
                new SFOptionsAdapter(options)
        );
    }
}
