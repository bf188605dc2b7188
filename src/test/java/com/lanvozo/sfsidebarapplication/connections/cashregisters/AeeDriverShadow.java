/*
 * Robolectric shadow that replaces three AEEService methods. Initialisation and data handling go
 * to the static printer, which a test must assign before the service calls them. The exit call
 * does nothing and reports 0.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import com.lanvozo.stubs.cashregisters.AeePrinter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

import java.io.IOException;

import www.jalvelia.aeedriverlib.AEEService;

/** Joins AEEService's native driver calls (libaeedriver has no file here) to the AeePrinter stand-in. */
@Implements(AEEService.class)
public class AeeDriverShadow extends ShadowService {
    /**
     * Static, so it is shared by every shadowed service instance. Nothing here resets it between
     * tests.
     */
    static AeePrinter printer;

    @Implementation
    protected int AeedriverInit(String storagePath, int disableHTTP) {
        printer.init(storagePath);
        return 0;
    }

    @Implementation
    protected String AeedriverHandleData(String jsonData) throws IOException {
        return printer.handle(jsonData);
    }

    @Implementation
    protected int Aeedriver_exit() {
        return 0;
    }
}
