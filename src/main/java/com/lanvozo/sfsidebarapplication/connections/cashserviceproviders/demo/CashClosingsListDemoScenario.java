/*
 * Enumerates the simulated outcomes of a request for the list of cash closings: several closings,
 * none in the period, a refusal, or no reply. Each constant has a label and a provider set, and
 * forProvider filters the constants for a picker.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public enum CashClosingsListDemoScenario {

    SUCCESS_MULTIPLE(
            "Több zárás a listában",
            Provider.MILE
    ),
    SUCCESS_EMPTY(
            "Nincs zárás az időszakban",
            Provider.MILE
    ),
    ERROR_NACK(
            "Lekérdezési hiba (NACK)",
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

    CashClosingsListDemoScenario(String label, Provider... providers) {
        this.label = label;
        // An empty varargs array would make EnumSet.copyOf throw, which is why that case builds an
        // empty set. Such a constant would never be returned by forProvider.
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
     * The scan keeps declaration order, and the returned list cannot be modified.
     */
    public static List<CashClosingsListDemoScenario> forProvider(Provider provider) {
        List<CashClosingsListDemoScenario> out = new ArrayList<>();
        for (CashClosingsListDemoScenario s : values()) {
            if (s.supports(provider)) {
                out.add(s);
            }
        }
        return Collections.unmodifiableList(out);
    }
}
