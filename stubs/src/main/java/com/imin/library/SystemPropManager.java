/*
 * Stand-in for SystemPropManager of the iMin system library (a vendor jar that no registry
 * serves): reads the terminal's identity from the Android system properties. The model is the
 * vendor partition's, which is empty where the vendor sets none.
 */
package com.imin.library;

import java.lang.reflect.Method;

public class SystemPropManager {
    public static String getModel() {
        return get("ro.product.vendor.model");
    }

    public static String getSn() {
        return get("ro.serialno");
    }

    /**
     * The property's value, "" when it is unset or cannot be read.
     */
    static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
