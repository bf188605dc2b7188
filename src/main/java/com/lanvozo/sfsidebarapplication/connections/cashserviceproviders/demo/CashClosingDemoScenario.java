/*
 * Enumerates the simulated outcomes of a cash-closing request, each with a display label and the
 * set of providers it applies to. forProvider returns the constants a given provider supports, in
 * declaration order, so a picker can list them.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public enum CashClosingDemoScenario {

    SUCCESS_NORMAL(
            "Sikeres zárás – átlagos nap",
            Provider.MILE
    ),
    SUCCESS_BUSY_DAY(
            "Sikeres zárás – forgalmas nap",
            Provider.MILE
    ),
    SUCCESS_QUIET_DAY(
            "Sikeres zárás – csendes nap (alacsony forgalom)",
            Provider.MILE
    ),
    ERROR_NACK(
            "Zárási hiba (NACK)",
            Provider.MILE
    ),
    COMMUNICATION_ERROR(
            "Kommunikációs hiba / nincs válasz",
            Provider.MILE
    );

    public enum Provider {
        MILE
    }

    private final String label;
    private final Set<Provider> providers;

    CashClosingDemoScenario(String label, Provider... providers) {
        this.label = label;
        // EnumSet.copyOf throws on an empty collection, so a constant declared with no providers
        // gets an empty set instead and supports no provider.
        this.providers = providers.length == 0
                ? EnumSet.noneOf(Provider.class)
                : EnumSet.copyOf(Arrays.asList(providers));
    }

    public String getLabel() {
        return label;
    }

    public boolean supports(Provider provider) {
        return providers.contains(provider);
    }

    /**
     * The list follows the order of values(), so options appear as the constants are declared. It
     * is read-only, so callers cannot add or remove scenarios.
     */
    public static List<CashClosingDemoScenario> forProvider(Provider provider) {
        List<CashClosingDemoScenario> out = new ArrayList<>();
        for (CashClosingDemoScenario s : values()) {
            if (s.supports(provider)) {
                out.add(s);
            }
        }
        return Collections.unmodifiableList(out);
    }
}
