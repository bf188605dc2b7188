/*
 * Checks MileAmountConverter on a few values. 1002.5 rounds up to 1005 and 1002 down to 1000, so
 * amounts go to the nearest 5 Ft with halves going up. isPositiveInteger accepts "0" but rejects a
 * sign and empty text.
 */
package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MileAmountConverterTest {

    private final MileAmountConverter converter = new MileAmountConverter();

    @Test
    public void cashAmountsRoundHalfUpToFiveForint() {
        assertEquals(1005, converter.roundHufAmount(1002.5));
        assertEquals(1000, converter.roundHufAmount(1002));
        // Adding 50 units to the units of 1 Ft still converts back to 1 Ft.
        assertEquals(1, converter.unitsToFt(converter.ftToUnits(1) + 50));
    }

    @Test
    public void onlyDigitsArePositiveIntegers() {
        assertTrue(converter.isPositiveInteger("0"));
        assertFalse(converter.isPositiveInteger("-5"));
        assertFalse(converter.isPositiveInteger(""));
    }
}
