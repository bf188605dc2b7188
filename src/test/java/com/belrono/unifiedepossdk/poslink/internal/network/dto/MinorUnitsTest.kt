/*
 * Converts between SDK minor units and the minor units of the make-payment request. HUF changes by
 * a factor of 100, for example 150000 to 1500 and back; other currencies pass unchanged.
 */
package com.belrono.unifiedepossdk.poslink.internal.network.dto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MinorUnitsTest {
    @Test
    fun hufIsSentInWholeForintsAndReadBackInSdkMinorUnits() {
        assertEquals(1500, 150000.sdkMinorUnitsToPosLinkMakePaymentMinorUnits("HUF"))
        assertEquals(150000, 1500.posLinkMakePaymentMinorUnitsToSdkMinorUnits("HUF"))
    }

    @Test
    fun partialForintsAreRejected() {
        // 299 is not a multiple of 100, so it has no whole-forint value.
        assertThrows(IllegalArgumentException::class.java) { 299.sdkMinorUnitsToPosLinkMakePaymentMinorUnits("HUF") }
    }

    @Test
    fun otherCurrenciesPassUnchanged() {
        assertEquals(1234, 1234.sdkMinorUnitsToPosLinkMakePaymentMinorUnits("EUR"))
        // A lowercase "huf" is not converted.
        assertEquals(1234, 1234.posLinkMakePaymentMinorUnitsToSdkMinorUnits("huf"))
    }
}
