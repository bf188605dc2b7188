/*
 * Drives each register function other than the sale through the bridge and checks the XML messages
 * that a TCP register stub receives. Each request is JSON whose settings.enum names the code type.
 * request() builds the JSON, a bridge call sends it, and assertSent() waits for a number of
 * messages and searches one of them for the command and the expected elements. Requests that fail
 * validation, or that name a code type lacking the function, must show the error popup and send
 * nothing.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * The register's other functions from the page's cashRegInterface bridge, to a SAM4SA fiscal printer on
 * TCP (each command is followed by the customer display's thank-you text).
 */
public class CashRegisterFunctionsTest extends CashRegisterAppTest {

    @Before
    public void registerOnTcp() throws Exception {
        // The value startTcp() returns is used as the port on the loopback address, so the
        // connection points at the stub on this machine.
        connection("aeeprinter_sam4s_windows", "127.0.0.1:" + register.startTcp());
    }

    private static String request(String codeType, Object... fields) throws Exception {
        JSONObject request = new JSONObject().put("settings", new JSONObject().put("enum", codeType));
        // Fields must come as name, value pairs; an odd count reads past the end of the array and
        // throws. For example, request("SAM4SA", "forint", "20000") gives
        // {"settings":{"enum":"SAM4SA"},"forint":"20000"}.
        for (int i = 0; i < fields.length; i += 2) request.put((String) fields[i], fields[i + 1]);
        return request.toString();
    }

    /** The first message holds the command and each of the values. */
    private void assertSent(int messages, int index, String command, String... values) throws Exception {
        // Waits, with a 5000 timeout, for the given number of messages. index then picks the
        // message that must hold the Command element and every value, matched as plain substrings
        // rather than as parsed XML.
        List<String> received = register.await(messages, 5000);
        String message = received.get(index);
        assertTrue(message, message.contains("<Command>" + command + "</Command>"));
        for (String value : values) assertTrue(value + " in " + message, message.contains(value));
    }

    @Test
    public void dayOpeningSendsTheOpeningCash() throws Exception {
        bridge.sendDayOpen(request("SAM4SA", "forint", "20000", "euro", ""));
        // The empty euro field still yields a DO message, whose amount is the forint value.
        assertSent(2, 0, "DO", "<amount>20000</amount>");
    }

    @Test
    public void dayClosingSendsTheZReport() throws Exception {
        bridge.sendDayClose(request("SAM4SA"));
        assertSent(2, 0, "ZR");
    }

    @Test
    public void payInSendsAmountMethodAndTwoDigitReason() throws Exception {
        bridge.sendPayIn(request("SAM4SA", "forint", "5000", "reason", "7", "paymentMethod", "1"));
        // The reason 7 is padded to the two-digit NAV code 07.
        assertSent(2, 0, "RA", "<amount>5000</amount>", "<NAVCode>07</NAVCode>");
    }

    @Test
    public void payOutSendsAmountAndReason() throws Exception {
        bridge.sendPayOut(request("SAM4SA", "forint", "3000", "reason", "12", "paymentMethod", "1"));
        // A pay-out amount goes to the register negated, so 3000 becomes -3000. The reason 12
        // already has two digits and stays as given.
        assertSent(2, 0, "PO", "<amount>-3000</amount>", "<NAVCode>12</NAVCode>");
    }

    @Test
    public void reprintAsksTheRegisterNumberThenNamesTheReceipt() throws Exception {
        bridge.sendReprint(request("SAM4SA", "daynumber", "4", "blokknumber", "31"));
        // The GAPN question comes first, at index 0, and the REPRINT follows at index 1.
        assertSent(3, 0, "GAPN");
        // The document number joins the register number A21800001, which is not in the request,
        // with the day number padded to four digits (4 to 0004) and the receipt number padded to
        // five (31 to 00031).
        assertSent(3, 1, "REPRINT", "<Original_DocNumber>NY/A21800001/0004/00031</Original_DocNumber>");
    }

    @Test
    public void reprintOfTheLastReceiptAsksItsNumber() throws Exception {
        bridge.sendToCashRegister(CashRegisterAppTest.sale("SAM4SA"));
        // The sale's two messages arrive before the reprint, so the reprint's messages start at
        // index 2 of five.
        register.await(2, 5000);
        bridge.sendReprint(request("SAM4SA", "daynumber", "0", "blokknumber", "0"));
        // A day and receipt number of 0 selects the last receipt. GLDCN is asked instead of GAPN,
        // and the 0001/00001 in the reprinted number does not come from the request, whose fields
        // are both 0.
        assertSent(5, 2, "GLDCN");
        assertSent(5, 3, "REPRINT", "<Original_DocNumber>NY/A21800001/0001/00001</Original_DocNumber>");
    }

    @Test
    public void dailySumQuery() throws Exception {
        // Inquiry type 100 is sent as the GETDAYSUM command.
        bridge.sendInquiry(request("SAM4SA", "type", "100"));
        assertSent(2, 0, "GETDAYSUM");
    }

    @Test
    public void stornoNamesTheOriginalReceipt() throws Exception {
        bridge.sendStorno(request("SAM4SA", "daynumber", "4", "blokknumber", "31", "reason", "2",
                "date", "2026-12-15", "time", "10:20", "paymentMethod", "1"));
        // The storno is the second of three messages. The reason 2 becomes S2, and the date and
        // time become 2026.12.15. 10:20.
        assertSent(3, 1, "ST", "<NAVCode>S2</NAVCode>", "<Original_Date>2026.12.15. 10:20</Original_Date>",
                "<Original_DocNumber>NY/A21800001/0004/00031</Original_DocNumber>");
    }

    @Test
    public void stornoWithoutDateIsRefused() throws Exception {
        bridge.sendStorno(request("SAM4SA", "daynumber", "4", "blokknumber", "31", "reason", "2"));
        // Without a date and time the storno is refused, and the stub has received no message.
        assertPopup("Hiba!");
        assertEquals(0, register.received().size());
    }

    @Test
    public void bottleBackSellsTheEmpties() throws Exception {
        // With three bottles at db50 and none of the other kinds, the ER line carries quantity 3
        // and a total of 150, a unit value of 50.
        bridge.sendBottle(request("SAM4SA", "db50", "3", "ft0", "0", "ft5", "0", "ft18", "0", "ft27", "0"));
        assertSent(2, 0, "ER", "<Quantity>3</Quantity>", "<TotalValue>150</TotalValue>");
    }

    @Test
    public void connectionTestPrintsATestReceipt() throws Exception {
        bridge.sendTest(request("SAM4SA"));
        assertSent(2, 0, "NY");
    }

    @Test
    public void unsupportedFunctionIsReportedOnThePage() throws Exception {
        // SIMPLE has no pay-in, so the same request that works for SAM4SA ends in the error popup
        // with nothing sent.
        bridge.sendPayIn(request("SIMPLE", "forint", "5000", "reason", "7", "paymentMethod", "1"));
        assertPopup("Hiba!");
        assertEquals(0, register.received().size());
    }
}
