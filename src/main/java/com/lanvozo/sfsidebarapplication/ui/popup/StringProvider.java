package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;

/**
 * Interface providing access to the context for retrieving the string resources.
 */
public interface StringProvider {

    /**
     * Requires context to be linked to the string provider, and return the context to retrieve the string resources.
     *
     * @return The context for retrieving the string resources.
     */
    Context requireContext();

    /**
     * Retrieves a string resource.
     *
     * @param res The resource ID.
     * @return The string resource.
     */
    default String getStr(int res){
        // A null context throws NullPointerException. A call with no args resolves to this
        // overload, not the varargs one.
        return requireContext().getString(res);
    }

    /**
     * Retrieves a formatted string resource with arguments.
     *
     * @param res  The resource ID.
     * @param args The arguments for formatting.
     * @return The formatted string resource.
     */
    default String getStr(int res, Object... args) {
        // args fill the resource's format specifiers in order.
        return requireContext().getString(res, args);
    }
}
