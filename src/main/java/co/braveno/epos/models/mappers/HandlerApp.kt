/*
 * Lists the apps that can receive requests, pairing each with a priority, the package to address
 * and the activity class that handles it.
 */
package co.braveno.epos.models.mappers

/**
 * Priorities are distinct, from 9 for INTERNAL_TBA_TAP_APP down to 0 for INTERNAL_MOCKED_APP.
 */
enum class HandlerApp(
    val priority: Int,
    val packageName: String,
    val componentName: String,
) {
    INTERNAL_TBA_TAP_APP(
        9,
        "com.belrono.ac.dev",
        "com.belrono.ac.MainActivity"
    ),

    TBA_TAP_APP(
        8,
        "com.belrono.ac",
        "com.belrono.ac.MainActivity"
    ),
    PAY_APP_V3(
        7,
        "com.belrono.terminal",
        "com.belrono.terminal.MainActivity"
    ),


    PAY_APP_V3_UAT(
        6,
        "com.belrono.terminal.uat",
        "com.belrono.terminal.MainActivity"
    ),
    PAY_APP_V3_OPTIMIZED(
        5,
        "com.belrono.terminal.optimized",
        "com.belrono.terminal.MainActivity"
    ),
    PAY_APP_V3_DEBUG(
        4,
        "com.belrono.terminal.debug",
        "com.belrono.terminal.MainActivity"
    ),
    /**
     * All three V2 packages begin with PAY_APP_V2's package name, which the prefix check in
     * toIntent relies on.
     */
    PAY_APP_V2(
        3,
        "sk.co.braveno.posapp",
        "sk.co.braveno.posapp.activity.FragmentHostActivity"
    ),
    PAY_APP_V2_UAT(
        2,
        "sk.co.braveno.posapp.uat",
        "sk.co.braveno.posapp.activity.FragmentHostActivity"
    ),
    PAY_APP_V2_DEBUG(
        1,
        "sk.co.braveno.posapp.debug",
        "sk.co.braveno.posapp.activity.FragmentHostActivity"
    ),

    // Tools and utilities
    INTERNAL_MOCKED_APP(
        0,
        "co.braveno.mockterminalapp",
        "co.braveno.mockterminalapp.MockAppActivity"
    )

}
