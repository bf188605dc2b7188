/*
 * Opens each dialog of the cash register screen, types into its fields, taps its button and checks
 * the command that reaches a SAM4SA register stub on TCP. Every test starts after a page sale.
 * afterSale() skips the sale's two messages, and command() pulls the Command element out of a
 * later message. Invalid input must show the matching exception's text in the error dialog, while
 * only GAPN questions may reach the register.
 */
package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;


import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidBottleBackException;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidDayOpeningException;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidPayInException;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidPayOutException;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidRePrintException;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.exceptions.InvalidStornoException;

import com.lanvozo.stubs.cashregisters.FiscalRegister;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The cash register screen's dialogs, for a SAM4SA fiscal printer on TCP. */
public class CashRegisterScreenTest extends CashRegisterAppTest {

    @Override
    void beforeStart() throws Exception {
        // The TCP register is configured in the base class's beforeStart hook.
        connection("aeeprinter_sam4s_windows", "127.0.0.1:" + register.startTcp());
    }

    /** The page's sale (the receipt, then the display's thank-you text) hands its register settings on to the screen. */
    @Before
    public void pageSale() throws Exception {
        bridge.sendToCashRegister(sale("SAM4SA"));
        // Waiting for both sale messages here keeps them apart from the dialogs' commands, which
        // afterSale counts from index 2.
        awaitWhileIdling(2);
    }

    /** The messages after the page's sale, once count of them have arrived. */
    private List<String> afterSale(int count) throws InterruptedException {
        // With count 2 this waits for four messages and returns the last two. With count 0 it
        // returns only those messages beyond the sale's two that await hands back.
        List<String> received = register.await(count + 2, 5000);
        return received.subList(2, received.size());
    }

    private String command(int count, int index) throws InterruptedException {
        // (?s) lets .* cross line breaks, so the whole message is replaced by the word inside
        // Command. A message without that element comes back unchanged.
        return afterSale(count).get(index).replaceAll("(?s).*<Command>(\\w+)</Command>.*", "$1");
    }

    /** The error dialog shows the exception's text and no command but a question reaches the register. */
    private void assertRejected(Exception expected) throws InterruptedException {
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog text must equal the message of a newly built exception with the same reason.
        assertEquals(expected.getMessage(), ((TextView) shown.findViewById(R.id.alert_text)).getText().toString());
        // The pause gives a command sent by mistake time to arrive, so the loop below would see
        // it.
        Thread.sleep(200);
        for (String message : afterSale(0)) assertTrue(message, message.contains("<Command>GAPN</Command>"));
    }

    @Test
    public void dayOpening() throws Exception {
        View dialog = open(R.id.day_opening_button);
        type(dialog, R.id.forint_edit, "20000");
        tap(dialog, R.id.day_opening_button);
        // Two messages follow the sale, and the first of them must be DO.
        assertEquals("DO", command(2, 0));
        // afterSale(1) returns the same DO message, which is now checked for its amount.
        assertTrue(afterSale(1).get(0).contains("<amount>20000</amount>"));
    }

    @Test
    public void dayOpeningRejectsZero() throws Exception {
        View dialog = open(R.id.day_opening_button);
        type(dialog, R.id.forint_edit, "0");
        tap(dialog, R.id.day_opening_button);
        assertRejected(new InvalidDayOpeningException(InvalidDayOpeningException.InvalidDayOpeningMessage.ZERO_IMPUT));
    }

    @Test
    public void dayClosing() throws Exception {
        tap(open(R.id.day_closing_button), R.id.day_closing_button);
        assertEquals("ZR", command(2, 0));
    }

    @Test
    public void payIn() throws Exception {
        View dialog = open(R.id.pay_in_button);
        type(dialog, R.id.forint_edit, "5000");
        tap(dialog, R.id.pay_in_button);
        assertEquals("RA", command(2, 0));
        assertTrue(afterSale(1).get(0).contains("<amount>5000</amount>"));
    }

    @Test
    public void payInRejectsAnEmptyAmount() throws Exception {
        tap(open(R.id.pay_in_button), R.id.pay_in_button);
        // Tapping without typing leaves the amount empty, which gives the NULL_IMPUT reason.
        assertRejected(new InvalidPayInException(InvalidPayInException.InvalidPayInMessage.NULL_IMPUT));
    }

    @Test
    public void payOut() throws Exception {
        View dialog = open(R.id.pay_out_button);
        type(dialog, R.id.forint_edit, "3000");
        tap(dialog, R.id.pay_out_button);
        assertEquals("PO", command(2, 0));
    }

    @Test
    public void payOutRejectsZero() throws Exception {
        View dialog = open(R.id.pay_out_button);
        type(dialog, R.id.forint_edit, "0");
        tap(dialog, R.id.pay_out_button);
        assertRejected(new InvalidPayOutException(InvalidPayOutException.InvalidPayOutMessage.ZERO_IMPUT));
    }

    @Test
    public void reprintOfTheLastReceipt() throws Exception {
        tap(open(R.id.reprint_button), R.id.last_receipt);
        // GLDCN asks for the last receipt's number, and REPRINT follows it.
        assertEquals("GLDCN", command(3, 0));
        assertEquals("REPRINT", command(3, 1));
    }

    @Test
    public void reprintRejectsAMissingDayNumber() throws Exception {
        tap(open(R.id.reprint_button), R.id.specified_block_button);
        // Choosing a specified receipt with nothing typed leaves the day number missing.
        assertRejected(new InvalidRePrintException(InvalidRePrintException.InvalidRePrintMessage.NULL_DAY_OPENING_NUMBER));
    }

    @Test
    public void storno() throws Exception {
        View dialog = open(R.id.storno_button);
        // Opening the dialog sends a GAPN question. Waiting for it and then idling the main looper
        // lets its answer fill the register number field.
        afterSale(1);
        ShadowLooper.idleMainLooper();
        assertEquals(FiscalRegister.REGISTER_NUMBER, ((TextView) dialog.findViewById(R.id.cashregEditText)).getText().toString());
        type(dialog, R.id.daynumber_edit, "4");
        type(dialog, R.id.receiptnumber_edit, "31");
        // The date and time are typed in the same forms as in the bridge's storno request.
        type(dialog, R.id.dateEditText, "2026-12-15");
        type(dialog, R.id.timeEditText, "10:20");
        tap(dialog, R.id.storno_button);
        // The dialog asks the register's number as it opens, and again before the storno.
        assertEquals("GAPN", command(4, 1));
        assertEquals("ST", command(4, 2));
    }

    @Test
    public void stornoRejectsAMissingDayNumber() throws Exception {
        tap(open(R.id.storno_button), R.id.storno_button);
        assertRejected(new InvalidStornoException(InvalidStornoException.InvalidStornoMessage.NULL_DAY_OPENING_NUMBER));
    }

    @Test
    public void dailySummaryQuery() throws Exception {
        tap(open(R.id.queries_button), R.id.daily_summary_button);
        assertEquals("GETDAYSUM", command(2, 0));
    }

    @Test
    public void bottleBack() throws Exception {
        View dialog = open(R.id.bottle_back_button);
        type(dialog, R.id.glass_number_edit, "3");
        // Only the glass count is nonzero, which matches the three bottles of the bridge test.
        for (int field : new int[]{R.id.ft_0_edit, R.id.ft_5_edit, R.id.ft_18_edit, R.id.ft_27_edit}) type(dialog, field, "0");
        tap(dialog, R.id.bottle_back_button);
        assertEquals("ER", command(2, 0));
    }

    @Test
    public void bottleBackRejectsNothingToReturn() throws Exception {
        View dialog = open(R.id.bottle_back_button);
        // With every count at zero there is nothing to return, which gives ZERO_BOTTLEBACK.
        for (int field : new int[]{R.id.glass_number_edit, R.id.ft_0_edit, R.id.ft_5_edit, R.id.ft_18_edit, R.id.ft_27_edit}) {
            type(dialog, field, "0");
        }
        tap(dialog, R.id.bottle_back_button);
        assertRejected(new InvalidBottleBackException(InvalidBottleBackException.InvalidBottleBackMessage.ZERO_BOTTLEBACK));
    }

    @Test
    public void receiptCancel() throws Exception {
        // The cancel goes through the confirm button and sends DC.
        tap(open(R.id.receipt_cancel_button), R.id.receipt_cancel_confirm_button);
        assertEquals("DC", command(2, 0));
    }

    @Test
    public void connectionTest() throws Exception {
        // The dialog's test button sends NY.
        tap(open(R.id.test_button), R.id.test_button);
        assertEquals("NY", command(2, 0));
    }
}
