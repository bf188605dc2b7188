/*
 * Sends the same sale through the bridge once per code type and checks what arrives on each
 * transport. The transports are a TCP or HTTP register stub, a Bluetooth register, a temporary
 * file given as a serial port path, and the stub's serial line attached as a USB adapter. The
 * formats range from pipe-separated SAM4S lines and SAM4SA XML to EAN-13 price barcodes, a Base64
 * gzip CashCube receipt, step-by-step ELCOM2 requests and JOTA key-press frames. Every sale must
 * end in the success popup. lines() reads a port file back, and assertLines() compares lines that
 * may carry a check digit.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;

/** A sale from the page's cashRegInterface bridge, for each code type, over each transport. */
public class CashRegisterSaleTest extends CashRegisterAppTest {

    /**
     * These are the files the serial connections are pointed at. Each test gets its own, and
     * lines() reads back what was written to them.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sam4sSaleOverTcp() throws Exception {
        connection("aeeprinter_sam4s_windows", "127.0.0.1:" + register.startTcp());
        bridge.sendToCashRegister(sale("SAM4S"));
        String message = register.await(1, 5000).get(0);
        // Kv is 450.0 × 2.0 = 900 and Torta is 800.0 × 1.0 = 800, so the closing payment line
        // carries 1700.
        assertTrue(message, message.startsWith("PTG|1\\1|Kv||450.0|2.0|db|900|C00||\\1|Torta||800.0|1.0|db|800|A00||")
                && message.endsWith("\\0|Sorszám|12\\6|1|1700"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void sam4saSaleOverHttp() throws Exception {
        connection("aeeprinter_sam4s_android", "127.0.0.1:" + register.startHttp());
        bridge.sendToCashRegister(sale("SAM4SA"));
        // Over HTTP the message is awaited while the main looper is idled, unlike the plain await
        // of the TCP test.
        String message = awaitWhileIdling(1).get(0);
        assertTrue(message, message.contains("<Command>NY</Command>") && message.contains("<ItemName>Kávé</ItemName>")
                && message.contains("<TotalValue>900</TotalValue>") && message.contains("<amount>1700</amount>"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void jotaSaleOverBluetooth() throws Exception {
        bluetoothRegister();
        bridge.sendToCashRegister(sale("JOTA"));
        // PLU 1 for 900 Ft, PLU 2 for 800 Ft, as EAN-13 price barcodes.
        assertEquals(List.of("2300010009009", "2300020008009"), register.await(2, 5000));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void optimaSaleOverIminSerial() throws Exception {
        File port = folder.newFile("ttyS7");
        // The serial connection writes to the file's path, and lines() splits what was written on
        // CRLF.
        connection("serial_imin", port.getPath());
        bridge.sendToCashRegister(sale("OPTIMA"));
        // The lines are the digits for PLU 1 at 900 and PLU 2 at 800, and each may carry an EAN
        // check digit, which assertLines allows.
        assertLines(lines(port), "260001000900", "260002000800");
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void sentoSaleOverSmartboxSerial() throws Exception {
        File port = folder.newFile("ttyS3");
        connection("serial_smartbox", port.getPath());
        bridge.sendToCashRegister(sale("SENTO"));
        // The first two lines contain the item number, the quantity and the unit price: item 1
        // twice at 450, and item 2 once at 800. A shorter third line follows them.
        assertLines(lines(port), "2000000000000100000020000000000450", "2000000000000200000010000000000800", "#b080");
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void elcomSaleOverProlificUsb() throws Exception {
        // The stub's serial line is attached as a USB device with vendor 0x067b and product
        // 0x2303, the Prolific adapter ids. The prolific connection is given /dev/bus/usb as its
        // path.
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), register.serialLine(), 0x067b, 0x2303);
        connection("serial_prolific", "/dev/bus/usb");
        bridge.sendToCashRegister(sale("ELCOM"));
        // Over USB the stub's own received messages are compared, rather than the contents of a
        // file.
        assertLines(register.await(2, 5000), "2400010009006", "2400020008006");
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void sam4s2SaleOverBluetoothWaitsForTheRegistersAnswer() throws Exception {
        bluetoothRegister();
        bridge.sendToCashRegister(sale("SAM4S2"));
        // received() is read without waiting, so the message must already be there when
        // sendToCashRegister returns after the register's answer.
        assertTrue(register.received().get(0).startsWith("PTG|1\\1|Kv||450.0|2.0|db|900|C00||"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void fiscalSaleOverSerial() throws Exception {
        File port = folder.newFile("ttyS7");
        connection("serial_imin", port.getPath());
        bridge.sendToCashRegister(sale("FISCAL"));
        assertLines(lines(port), "290100090000", "290200080000");
        assertPopup("Sikeres átküldés!");
    }

    /** The receipt XML of a CashCube sale sent over a serial line. */
    private String cashCubeReceipt(String sale) throws Exception {
        // newFile() without a name creates a file with a unique name, so the helper needs no name
        // from its caller.
        File port = folder.newFile();
        connection("serial_imin", port.getPath());
        bridge.sendToCashRegister(sale);
        String line = lines(port).get(0);
        String prefix = "QR0<c><dt>PRINTRECEIPT</dt><d>", postfix = "</d><z>true</z></c>";
        assertTrue(line, line.startsWith(prefix) && line.endsWith(postfix));
        // The text between the fixed prefix and postfix is Base64 of gzip data. Decoding and then
        // decompressing it yields the receipt as UTF-8 XML.
        byte[] gzip = Base64.getDecoder().decode(line.substring(prefix.length(), line.length() - postfix.length()));
        return new String(new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void cashCubeSaleGoesAsCompressedXml() throws Exception {
        String receipt = cashCubeReceipt(sale("CASHCUBE"));
        assertTrue(receipt, receipt.startsWith("<taxableReceipt>") && receipt.contains("Kávé") && receipt.contains("Torta"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void cashCubeSplitPaymentCarriesEachAmount() throws Exception {
        JSONObject sale = new JSONObject(sale("CASHCUBE"));
        // 700 in cash plus 1000 by card matches the 1700 total. Each payment must appear with its
        // own method, an empty name and its value.
        sale.put("payments", new JSONObject().put("cash", 700).put("card", 1000));
        String receipt = cashCubeReceipt(sale.toString());
        assertTrue(receipt, receipt.contains("<method>CASH</method><name></name><value>700</value>")
                && receipt.contains("<method>CARD</method><name></name><value>1000</value>"));
    }

    @Test
    public void sam4sReplyInTwoSegmentsIsReadWhole() throws Exception {
        // Port 0 with a backlog of 1 on the loopback address gives a one-connection register.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread segmented = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // A single read takes the request. The reply is then split inside the ResCode
                    // tag with a 300 pause, so a reader that stops at the first segment sees only
                    // a broken element.
                    socket.getInputStream().read(new byte[4096]);
                    OutputStream out = socket.getOutputStream();
                    out.write("<Response><Res".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    Thread.sleep(300);
                    out.write("Code>0</ResCode><Message>OK</Message><Data>13</Data></Response>".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    // This read blocks until the client sends more data or closes, which keeps the
                    // connection open. Any exception is ignored and the thread simply ends.
                    socket.getInputStream().read();
                } catch (Exception ignored) {
                }
            });
            segmented.start();
            connection("aeeprinter_sam4s_windows", "127.0.0.1:" + server.getLocalPort());
            bridge.sendToCashRegister(sale("SAM4S"));
            // Joining with a 5000 limit lets the register thread finish before the popup is
            // checked.
            segmented.join(5000);
            assertPopup("Sikeres átküldés!");
        }
    }

    @Test
    public void v8SaleOverSerial() throws Exception {
        File port = folder.newFile("ttyS7");
        connection("serial_imin", port.getPath());
        bridge.sendToCashRegister(sale("V8"));
        String line = lines(port).get(0);
        // The check only looks for the two item names as pipe-separated fields, with Kávé placed
        // after a field holding 2.
        assertTrue(line, line.contains("|2|Kávé|") && line.contains("|Torta|"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void elcom2SaleOverProlificUsbIsOneRequestPerStep() throws Exception {
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), register.serialLine(), 0x067b, 0x2303);
        connection("serial_prolific", "/dev/bus/usb");
        bridge.sendToCashRegister(sale("ELCOM2"));
        List<String> received = register.await(7, 5000);
        // Seven tab-separated steps arrive, each sent as its own request. The first opens the
        // connection, the second begins the receipt and the last disconnects.
        assertEquals(received.toString(), "CONNECT\tREQ", received.get(0));
        assertEquals("BEGINRECEIPT\tREQ\tR\tS", received.get(1));
        assertEquals("DISCONNECT\tREQ", received.get(received.size() - 1));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void jotaK10SaleOverProlificUsbClearsTypesAndPaysCashOnTheKeys() throws Exception {
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), register.serialLine(), 0x067b, 0x2303);
        connection("serial_prolific", "/dev/bus/usb");
        bridge.sendToCashRegister(sale("JOTAK10"));
        // Twelve frames are expected, so the wait is 10000 rather than 5000.
        List<String> received = register.await(12, 10000);
        assertEquals(received.toString(), 12, received.size());
        // Three presses of the clear key (each a C1 and a C2 frame), the two barcodes, two presses of the big key.
        for (int i : new int[]{0, 2, 4}) assertTrue(received.get(i), received.get(i).contains("VKOGA50B170C1"));
        // Indexes 1, 3, 5, 9 and 11 hold the C2 frames, which are not checked. Indexes 6 and 7
        // hold the barcodes.
        assertLines(received.subList(6, 8), "230001000900", "230002000800");
        for (int i : new int[]{8, 10}) assertTrue(received.get(i), received.get(i).contains("VKOGA190B440C1"));
        assertPopup("Sikeres átküldés!");
    }

    @Test
    public void jotaESaleOverProlificUsbPaysCashWithOneKey() throws Exception {
        SerialLineShadow.attach(RuntimeEnvironment.getApplication(), register.serialLine(), 0x067b, 0x2303);
        connection("serial_prolific", "/dev/bus/usb");
        bridge.sendToCashRegister(sale("JOTAE"));
        List<String> received = register.await(3, 5000);
        assertLines(received.subList(0, 2), "230001000900", "230002000800");
        // After both barcodes, a single key frame pays the cash.
        assertTrue(received.get(2), received.get(2).contains("VKOGD17C1"));
        assertPopup("Sikeres átküldés!");
    }

    private static List<String> lines(File port) throws Exception {
        // String.split drops trailing empty strings, so a final CRLF adds no empty line. An empty
        // file gives a single empty line.
        return List.of(Files.readString(port.toPath(), StandardCharsets.UTF_8).split("\r\n"));
    }

    /** The lines, each one the given digits and its EAN check digit (or exactly the given text). */
    private static void assertLines(List<String> lines, String... starts) {
        assertEquals(lines.toString(), starts.length, lines.size());
        for (int i = 0; i < starts.length; i++) {
            String line = lines.get(i);
            // Each line must start with its expected text and may have at most one more character,
            // the check digit. For example, 2300010009009 passes for 230001000900.
            assertTrue(lines.toString(), line.startsWith(starts[i]) && line.length() - starts[i].length() <= 1);
        }
    }
}
