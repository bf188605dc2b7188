package com.lanvozo.sfsidebarapplication.connections;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class AsciiArtGeneratorTest {

    /** The V5/V8 purchase announces exactly four lines for the receipt number. */
    @Test
    public void receiptNumberGivesFourLinesOfBigDigits() {
        assertEquals(Arrays.asList(
                " #  ###",
                "##    #",
                " #  #  ",
                "### ###"), new AsciiArtGenerator().generateAsciiArt("12"));
    }
}
