/*
 * Builds, on first request and under a lock, one process-wide holder whose Sys and Printer share a
 * single SmartPosJni.
 */
package com.fentavel.sdk;

import com.fentavel.base.SmartPosJni;

/**
 * The terminal's devices, one of each, sharing one native driver.
 */
public class DriverManager {
    private static DriverManager instance;

    private final Sys sys;
    private final Printer printer;

    private DriverManager() {
        // A single driver object is passed to both devices, so they call through the same
        // instance.
        SmartPosJni jni = new SmartPosJni();
        sys = new Sys(jni);
        printer = new Printer(jni);
    }

    public static synchronized DriverManager getInstance() {
        if (instance == null) {
            instance = new DriverManager();
        }
        return instance;
    }

    public Sys getBaseSysDevice() {
        return sys;
    }

    public Printer getPrinter() {
        return printer;
    }
}
