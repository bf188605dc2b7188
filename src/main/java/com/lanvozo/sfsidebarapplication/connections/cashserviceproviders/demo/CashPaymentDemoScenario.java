/*
 * Enumerates the simulated outcomes of a cash payment: success, change problems, start and polling
 * failures, cancellation and lost communication. Each constant is tagged with the providers it can
 * occur for. forProvider builds the per-provider menu, and autoCancelBeforePoll marks the one
 * scenario in which a cancel is raised before polling. Some constants list both providers and
 * appear in both menus; the others appear for only one.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.demo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public enum CashPaymentDemoScenario {

    SUCCESS_COMPLETED(
            "Sikeres fizetés",
            Provider.MILE, Provider.CASHMATIC
    ),
    SUCCESS_PARTIAL(
            "Részleges fizetés (elfogadva)",
            Provider.MILE
    ),
    CHANGE_ERROR_NOT_COMPLETED(
            "Visszajáró hiba – nem adható ki (Mile)",
            Provider.MILE
    ),
    CHANGE_NOT_DISPENSED(
            "Visszajáró hiba – visszafizetés sikeres (Cashmatic)",
            Provider.CASHMATIC
    ),
    CHANGE_NOT_DISPENSED_REFUND_FAIL(
            "Visszajáró hiba – visszafizetés sikertelen (Cashmatic)",
            Provider.CASHMATIC
    ),
    PAYMENT_RETURNED(
            "Fizetés visszavonva (returned)",
            Provider.MILE
    ),
    PAYMENT_DELETED(
            "Fizetés törölve (deleted)",
            Provider.MILE
    ),
    START_ERROR(
            "Indítási hiba (API/NACK)",
            Provider.MILE, Provider.CASHMATIC
    ),
    OPERATION_ALREADY_ACTIVE(
            "Másik művelet fut",
            Provider.MILE, Provider.CASHMATIC
    ),
    NO_PAYMENT_ID(
            "Nincs tranzakció-azonosító",
            Provider.MILE
    ),
    POLL_ERROR(
            "Fizetés lekérdezési hiba",
            Provider.MILE
    ),
    ACTIVE_TRANSACTION_ERROR(
            "ActiveTransaction hiba",
            Provider.CASHMATIC
    ),
    LAST_TRANSACTION_ERROR(
            "LastTransaction hiba",
            Provider.CASHMATIC
    ),
    USER_CANCELLED(
            "Felhasználó megszakította",
            Provider.MILE, Provider.CASHMATIC
    ),
    COMMUNICATION_ERROR(
            "Kommunikációs hiba / nincs válasz",
            Provider.MILE, Provider.CASHMATIC
    );

    public enum Provider {
        MILE,
        CASHMATIC
    }

    private final String label;
    private final Set<Provider> providers;

    /**
     * The empty check guards EnumSet.copyOf, which throws when given an empty collection.
     */
    CashPaymentDemoScenario(String label, Provider... providers) {
        this.label = label;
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
     * The result keeps declaration order and is unmodifiable. With MILE it holds every constant
     * tagged MILE, including the five shared with CASHMATIC.
     */
    public static List<CashPaymentDemoScenario> forProvider(Provider provider) {
        List<CashPaymentDemoScenario> out = new ArrayList<>();
        for (CashPaymentDemoScenario s : values()) {
            if (s.supports(provider)) {
                out.add(s);
            }
        }
        return Collections.unmodifiableList(out);
    }

    /**
     * True for USER_CANCELLED only, so callers can tell that this scenario needs a cancel request
     * before the status poll. Every other constant answers false.
     */
    public boolean autoCancelBeforePoll() {
        return this == USER_CANCELLED;
    }
}
