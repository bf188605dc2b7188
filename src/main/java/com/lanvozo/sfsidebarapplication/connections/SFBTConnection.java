/*
 * Sends text commands to a paired Bluetooth cash register over an RFCOMM socket and can read back
 * a reply. The constructor reads the device name, and setupConnection picks the bonded device
 * whose name matches it exactly. Each send opens a new socket, waits the configured delay, writes
 * every code followed by CR LF with a pause after each, then closes the socket. sendData reports
 * failures through popups, some offering a retry that resends lastSentMessages. sendAndReadBytes
 * throws instead. The spinner is toggled on the main thread.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFLogger;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SFBTConnection implements SFConnection{

    OutputStream mmOutStream;
    BluetoothAdapter bluetoothAdapter;
    BluetoothDevice selectedCashMachineDevice;
    BluetoothSocket mmSocket;
    /**
     * Set by both send methods so the retry listener can resend the same codes.
     */
    String[] lastSentMessages;

    UUID uniqueID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    SpinnerController spinnerController;
    SharedPreferences preferences;
    SFMessagePopup messagePopup;
    Context mContext;
    String deviceName;

    public SFBTConnection(Context c, SharedPreferences preferences, SpinnerController spinnerController, SFMessagePopup messagePopup){
        mContext = c;
        this.preferences = preferences;
        this.spinnerController = spinnerController;
        this.messagePopup = messagePopup;
        this.deviceName = preferences.getString("cashregister_address", "");
        setupConnection();
    }

    private void setupConnection(){
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            messagePopup.show("Hiba!", "Nincs Bluetooth kapcsolat!");
        }else {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                // If several bonded devices share the name, the last one iterated wins. No match
                // leaves the field null, and every later send then fails with the not-found
                // message.
                if (deviceName.equals(device.getName())) selectedCashMachineDevice = device;
            }
            if(selectedCashMachineDevice == null) messagePopup.show("Hiba!", "Nem található a " + deviceName + " nevű Bluetooth eszköz!");
        }
    }

    @Override
    public void sendData(String[] codes) {
        sendData(codes, true);
    }

    @Override
    public void sendData(String[] codes, boolean afterSuccessIsNeeded) {
        lastSentMessages = codes;

        if(selectedCashMachineDevice != null) {
            try {
                mmSocket = selectedCashMachineDevice.createRfcommSocketToServiceRecord(uniqueID);
            } catch (IOException e) {
                messagePopup.showRepeatCancel("Hiba!", "Nem hozható létre kapcsolat!", repeatMessageListener);
                setLayout(false);
                return;
            }

            // Discovery is cancelled before connecting because an active discovery scan slows
            // Bluetooth connections.
            bluetoothAdapter.cancelDiscovery();
            try {
                mmSocket.connect();
            } catch (IOException e) {
                messagePopup.showRepeatCancel("Hiba!", "Nem hozható létre kapcsolat!", repeatMessageListener);
                try {
                    mmSocket.close();
                } catch (IOException closeException) { }
                setLayout(false);
                return;
            }
            try{
                // The preference is in tenths of a second: the default 5 gives a 500 ms pause
                // after connecting, before the stream is used.
                TimeUnit.MILLISECONDS.sleep(preferences.getInt("cashregister_delay", 5) * 100L);
            } catch (InterruptedException e) {}

            try {
                mmOutStream = mmSocket.getOutputStream();
            } catch (IOException e) {
                messagePopup.showRepeatCancel("Hiba!", "Nem hozható létre kapcsolat!", repeatMessageListener);
                try {
                    mmSocket.close();
                } catch (IOException closeException) { }
                setLayout(false);
                return;
            }
            try {
                for (String code : codes) {
                    SFLogger.log(mContext, "imin serial", code);
                    // Each code goes out as its own line ending in CR LF, encoded with the
                    // platform default charset. With the default between-messages value of 2, the
                    // loop waits 200 ms after every write, including the last.
                    String message = code + "\r\n";
                    mmOutStream.write(message.getBytes());
                    try {
                        TimeUnit.MILLISECONDS.sleep(preferences.getInt("cashregister_delay_between_messages", 2) * 100L);
                    } catch (InterruptedException e) {
                        // An interrupted pause hides the spinner, but the loop keeps writing the
                        // remaining codes.
                        setLayout(false);
                    }
                }
            }catch(IOException e){
                // A write failure shows a plain popup with no retry option.
                messagePopup.show("Hiba!", "IOException!");
                try {
                    mmSocket.close();
                } catch (IOException closeException) { }
                setLayout(false);
                return;
            }

            // Runs only after every code was written, and before the socket is closed.
            if(afterSuccessIsNeeded) afterSuccess();

            try {
                mmSocket.close();
            } catch (IOException e) { }
        }else{
            messagePopup.show("Hiba!", "Nem található a " + deviceName + " nevű Bluetooth eszköz!");
        }
    }

    /**
     * Same connect, delay and write sequence as sendData, but each failure is thrown as an
     * Exception carrying a message instead of shown in a popup. Once the socket exists, the
     * finally block closes it whatever happens.
     */
    @Override
    public ByteArrayOutputStream sendAndReadBytes(String[] codes, int readWaitMillis) throws Exception {
        ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
        lastSentMessages = codes;

        if(selectedCashMachineDevice != null){
            mmSocket = selectedCashMachineDevice.createRfcommSocketToServiceRecord(uniqueID);
            bluetoothAdapter.cancelDiscovery();
            try {

            try {
                mmSocket.connect();
            }catch(IOException e){
                throw new Exception("Nem hozható létre kapcsolat! Ellenőrizd hogy párosítva van e a bluetooth eszköz vagy nincs alvó/kikapcsolt állapotba valamelyik eszköz!");
            }

            TimeUnit.MILLISECONDS.sleep(preferences.getInt("cashregister_delay", 5) * 100L);

            try {
                mmOutStream = mmSocket.getOutputStream();
                for(String code : codes){
                    String message = code + "\r\n";
                    mmOutStream.write(message.getBytes());
                    TimeUnit.MILLISECONDS.sleep(preferences.getInt("cashregister_delay_between_messages", 2) * 100L);
                }
            }catch(Exception e){
                throw new Exception("Megszakadt a kapcsolat!");
            }

            InputStream inputStream = mmSocket.getInputStream();
            long startTime = System.currentTimeMillis();

            // Polls available() until readWaitMillis has passed, collecting bytes up to the first
            // CR, which is dropped. For example, a reply of O K CR LF within the window yields the
            // two bytes O and K. With readWaitMillis 0, nothing is read.
            while (System.currentTimeMillis() - startTime < readWaitMillis) {
                if (inputStream.available() > 0) {
                    int b = inputStream.read();
                    if (b == '\r') {
                        break;
                    }
                    responseBuffer.write(b);
                }
            }
            } finally {
                try {
                    mmSocket.close();
                } catch (IOException closeException) { }
            }

        }else{
            throw new Exception("Nem található a " + deviceName + " nevű Bluetooth eszköz!");
        }

        return responseBuffer;
    }

    /**
     * Retry button handler. It shows the spinner and looks the device up again on the calling
     * thread. Then, on a new thread after a one-second pause, it resends the last codes with
     * afterSuccess enabled and hides the spinner.
     */
    DialogInterface.OnClickListener repeatMessageListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            setLayout(true);
            setupConnection();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        TimeUnit.MILLISECONDS.sleep(1000);
                    } catch (InterruptedException e) {}
                    sendData(lastSentMessages);
                    setLayout(false);
                }
            }).start();
        }
    };

    /**
     * Posts to the main looper so it can be called from any thread. It does nothing when no
     * spinner controller was given.
     */
    private void setLayout(final boolean visibility) {
        if(spinnerController != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(visibility){
                        spinnerController.setVisibility(View.VISIBLE);
                    }else{
                        spinnerController.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void afterSuccess(){
        // A missing preference means nothing. save and print cast the context to MainActivity, so
        // those settings need the connection built with that activity as its context.
        String afterSuccess = preferences.getString("cashregister_after_success", "nothing");
        switch (afterSuccess) {
            case "save":
                ((MainActivity) mContext).triggerSave();
                break;
            case "print":
                ((MainActivity) mContext).triggerPrint();
                break;
            case "message-popup":
                messagePopup.showPositiveIcon("Sikeres átküldés!", "");
                break;
            default:
                //do nothing
                break;
        }
    }

}
