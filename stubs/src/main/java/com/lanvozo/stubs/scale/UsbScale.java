/*
 * Stand-in for a USB-serial counter scale (Holtek bridge chip): once switched on it streams its
 * reading every 50 ms as a line "ST,GS,+0012.34kg\r\n", as such scales do without being asked.
 * Tests join it to the USB connection with SerialLineShadow.
 */
package com.lanvozo.stubs.scale;

import com.lanvozo.stubs.terminals.SerialTerminal;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class UsbScale extends SerialTerminal {
    private volatile double weightKg;

    public UsbScale() {
        super("UsbScale");
        fromHost(new byte[0], 0, 0); // switched on: the streaming starts
    }

    /** Puts a load of the given weight on the scale. */
    public void load(double kg) {
        weightKg = kg;
    }

    @Override
    protected void serve() throws InterruptedException {
        send(String.format(Locale.ROOT, "ST,GS,+%07.2fkg\r\n", weightKg).getBytes(StandardCharsets.US_ASCII));
        Thread.sleep(50);
    }
}
