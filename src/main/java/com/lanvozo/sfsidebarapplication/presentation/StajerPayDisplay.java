/*
 * Sends the cart to a StajerPay terminal as a JSON command, or tells the terminal to hide its
 * display. Both paths look up the focused terminal vendor from settings on every call, and do
 * nothing when it is not a StajerPayConnection. The send runs on a throwaway single-thread
 * executor, and any failure there is dropped without a trace.
 */
package com.lanvozo.sfsidebarapplication.presentation;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay.StajerPayConnection;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class StajerPayDisplay {
    private SFMessagePopup messagePopup;
    private SharedPreferences preferences;
    private Context context;

    public StajerPayDisplay(Context context, SharedPreferences preferences, SFMessagePopup messagePopup) {
        this.messagePopup = messagePopup;
        this.preferences = preferences;
        this.context = context;
    }

    public void showData(JSONObject data, float totalSum, float totalDiscount) throws Exception {
        JSONArray names = data.names();
        if (names == null) {
            clearScreen();
            return;
        }

        // Settings are reloaded before the focused vendor is read, so a vendor change in settings
        // takes effect on the next call.
        TerminalVendorManager.getInstance(context).obtainVendorFromSettings();
        TerminalVendor vendor = TerminalVendorManager.getInstance(context).getFocusedVendor();
        StajerPayConnection spConn = vendor instanceof StajerPayConnection ? (StajerPayConnection) vendor : null;
        if(spConn == null)return;

        // These keys are added to the caller's own cart object, next to the product entries, and
        // they stay there after the call. put throws JSONException for a NaN or infinite total,
        // which is why this method declares Exception.
        data.put("command", "DISPLAY_PRODUCTS");
        data.put("totalSum", totalSum);
        data.put("totalDiscount", totalDiscount);

        // Each call gets its own executor, which is shut down in finally after its single task, so
        // no worker thread outlives the send.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                spConn.sendJsonObjectToTerminal(data);
            } catch (Exception exception) {
            } finally {
                executor.shutdown();
            }
        });
    }

    public void clearScreen(){
        TerminalVendorManager.getInstance(context).obtainVendorFromSettings();
        TerminalVendor vendor = TerminalVendorManager.getInstance(context).getFocusedVendor();
        StajerPayConnection spConn = vendor instanceof StajerPayConnection ? (StajerPayConnection) vendor : null;
        if(spConn == null)return;

        // The terminal receives {"command":"HIDE_DISPLAY"} with no other keys.
        JSONObject data = new JSONObject();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                data.put("command", "HIDE_DISPLAY");
                spConn.sendJsonObjectToTerminal(data);
            } catch (Exception exception) {
            } finally {
                executor.shutdown();
            }
        });
    }
}
