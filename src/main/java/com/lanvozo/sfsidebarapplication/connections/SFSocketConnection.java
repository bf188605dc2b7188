/*
 * Sends each message as UTF-8 over its own TCP connection to a host:port from the settings and
 * reads an XML-like reply. Reading stops once the ResCode, Message and Data closing tags have all
 * arrived. parseResponse pulls those values out: code "0" runs the configured after-success
 * action, any other code shows Message as an error. The Data value goes to an optional callback.
 * Each socket is closed in a finally block, and sendAndReadBytes is not supported.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class SFSocketConnection implements SFConnectionWithResponse {
    // context and layout
    Context c;
    SpinnerController layout;
    //Socket related
    Socket socket;
    InputStream in;
    OutputStream out;
    /**
     * Holds one read of at most 400 bytes; it is reused for every read of every message.
     */
    byte[] readBuffer;
    // settings
    SharedPreferences preferences;
    /**
     * Split on ":" into host and port; a value without a colon leaves address[1] missing, and that
     * exception is reported as a connection error.
     */
    String url;
    // helpers
    SFMessagePopup messagePopup;

    public SFSocketConnection(Context c, SharedPreferences p, SpinnerController l, SFMessagePopup m) {
        this.readBuffer = new byte[400];
        this.c = c;
        this.preferences = p;
        this.layout = l;
        this.messagePopup = m;
        this.url = preferences.getString("cashregister_ip_address","");
    }

    @Override
    public void sendData(String[] messages) {
        // Each message gets its own connection and reply, so the after-success action can run once
        // for each message.
        for(String message : messages){
            sendDataInternal(message, null, true);
        }
    }

    @Override
    public void sendData(String[] messages, boolean afterSuccessIsNeeded) {
        for(String message : messages){
            sendDataInternal(message, null, afterSuccessIsNeeded);
        }
    }

    @Override
    public ByteArrayOutputStream sendAndReadBytes(String[] messages, int wait) throws Exception {
        throw new UnsupportedOperationException("sendAndReadBytes is not supported for SFSocketConnection");
    }

    /**
     * The callback gets the Data text, or null when the reply has no Data tags; it is not called
     * when connecting or reading fails.
     */
    @Override
    public void sendData(String message, Consumer<String> callback) {
        sendDataInternal(message, callback, true);
    }

    private void sendDataInternal(String message, Consumer<String> callback, boolean afterSuccessIsNeeded) {
        try{
            String[] address = this.url.split(":");
            this.socket = new Socket(address[0], Integer.parseInt(address[1]));
            // A read that gets nothing for 30 s throws SocketTimeoutException, which is reported
            // by the catch below as an error.
            this.socket.setSoTimeout(30000);
            this.out = this.socket.getOutputStream();
            this.in = this.socket.getInputStream();
        }catch (Exception e) {
            Log.e("Socket Error", "socketException", e);
            closeSocket();
            showError("Hiba az adóügyi nyomtató kapcsolódásakor!");
            return;
        }

        try{
            this.out.write(message.getBytes(StandardCharsets.UTF_8));
            this.out.flush();
            // The reply may come in several segments, each read taking at most 400 bytes: reading
            // goes on until the three tags are closed or the register closes the connection.
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            String text = "";
            int n;
            // The tag test runs before each read, so no read is made once all three tags are
            // closed. The whole buffer is decoded again on every pass, so a UTF-8 character split
            // across two segments decodes correctly once complete.
            while (!(text.contains("</ResCode>") && text.contains("</Message>") && text.contains("</Data>"))
                    && (n = in.read(readBuffer)) != -1) {
                reply.write(readBuffer, 0, n);
                text = new String(reply.toByteArray(), StandardCharsets.UTF_8);
            }

            String r = parseResponse(text, afterSuccessIsNeeded);
            if(callback != null){
                callback.accept(r);
            }
        } catch (Exception e) {
            // showError also hides the spinner; both posts reach the main looper.
            setLayout(false);
            Log.e("Socket Error", "socketException", e);
            showError("Hiba az adóügyi nyomtató kapcsolódásakor!");
        } finally {
            closeSocket();
        }
    }

    private void closeSocket() {
        try {
            if (this.socket != null) this.socket.close();
        } catch (Exception e) {
            Log.e("Socket Error", "socketException", e);
        }
    }

    /**
     * Example: <ResCode>0</ResCode><Message>OK</Message><Data>42</Data> runs afterSuccess when
     * asked and returns "42". A missing ResCode is not "0", so the Message value is shown as the
     * error.
     */
    private String parseResponse(String r, boolean afterSuccessIsNeeded){
        String data = "";
        try{
            String errorCode = extractValue(r,"ResCode");
            String responseMessage = extractValue(r,"Message");
            data = extractValue(r,"Data");
            if("0".equals(errorCode) && afterSuccessIsNeeded){
                afterSuccess();
            } else if(!"0".equals(errorCode)){
                showError(responseMessage);
            }
        }catch (Exception e){
            showError("XML hiba!");
        }
        return data;
    }

    /**
     * The popup and spinner changes are posted to the main looper, whatever thread calls this.
     */
    private void showError(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                messagePopup.showNegativeIcon("Hiba!", message);
                if (layout != null) layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the first opening and first closing tag and trims the text between them: <Data> 12
     * </Data> gives "12". If the closing tag comes first, substring throws and parseResponse shows
     * the XML error.
     */
    private static String extractValue(String xml, String tag){
        String openTag = "<" + tag + ">";
        String closeTag = "</" + tag + ">";

        int startIndex = xml.indexOf(openTag);
        int endIndex = xml.indexOf(closeTag);

        if(startIndex != -1 && endIndex != -1){
            startIndex += openTag.length();
            return xml.substring(startIndex, endIndex).trim();
        }
        return null;
    }


    /**
     * The print and save cases cast the context to MainActivity, so those settings need that
     * activity as the context.
     */
    private void afterSuccess(){
        switch (preferences.getString("cashregister_after_success","nothing")){
            case "message-popup":
                messagePopup.showPositiveIcon("Sikeres átküldés!","");
                break;
            case "print":
                ((MainActivity) this.c).triggerPrint();
                break;
            case "save":
                ((MainActivity) this.c).triggerSave();
                break;
            default:
                break;
        }
    }

    // helpers
    private void setLayout(boolean visibility){
        // Posted to the main looper so the spinner is changed on the UI thread; nothing happens
        // without a controller.
        if(layout != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (visibility) {
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
