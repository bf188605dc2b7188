/*
 * Android setup hook for PosLink; here it performs no work.
 */
package com.belrono.unifiedepossdk.poslink.internal.setup

internal fun setupPlatform() {}
