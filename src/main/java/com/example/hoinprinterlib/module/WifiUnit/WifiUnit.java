/*
 * Drives a network printer over a socket to port 9100. connect casts its argument to an IP address
 * string and asks the communication object to open the socket, and the outcome arrives as messages
 * on mHandler. Message 0 sets the connected flag and starts a receive thread; messages 1, 2 and 4
 * clear the flag, and 2 also reports error 1005. Outgoing bytes and strings are queued to a
 * dedicated HandlerThread, so writes run off the caller's thread in posting order. The receive
 * thread polls one byte every 20 ms, and destroy stops it, closes the communication object and
 * quits the send thread.
 */
package com.example.hoinprinterlib.module.WifiUnit;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.example.hoinprinterlib.module.PrinterCallback;
import com.example.hoinprinterlib.module.PrinterEvent;
import com.example.hoinprinterlib.module.PrinterModule;
import com.hoin.wfsdk.WifiCommunication;

public class WifiUnit extends PrinterModule {

    private PrinterCallback mCallback;
    private WifiCommunication mWiFiCom;
    private boolean mConnected = false;
    private RevMsgThread mRevThread;
    private String mCharSet;

    /**
     * Message code shared by the receive thread and mHandler for a received byte.
     */
    public static final int REVMSG = 100;

    /**
     * Bound to the looper of the constructing thread, so state and event callbacks run there while
     * sends and reads run on their own threads.
     */
    private Handler mHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(mCallback == null){
                return;
            }
            switch (msg.what){
                case 0:
                    mConnected = true;
                    mCallback.onState(4);
                    mRevThread = new RevMsgThread();
                    mRevThread.start();
                    break;

                case 2:
                    mConnected = false;
                    mCallback.onError(1005);
                    break;

                case 1:
                    mConnected = false;
                    mCallback.onState(5);
                    break;

                case 4:
                    mConnected = false;
                    mCallback.onState(5);
                    break;

                case REVMSG:
                    byte[] revData = (byte[])msg.obj;
                    mCallback.onEvent(new PrinterEvent(4, revData));
                    break;
            }
        }
    };

    /**
     * Started in the constructor and quit only by destroy, so it lives as long as the unit does.
     */
    private HandlerThread mSendThread;
    private Handler mSendHandler;

    public WifiUnit(PrinterCallback cb){
        this.mCallback = cb;
        mWiFiCom = new WifiCommunication(mHandler);
        mSendThread = new HandlerThread("send_wifi_data");
        mSendThread.start();

        mSendHandler = new Handler(mSendThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // arg1 selects the payload: 0 for a raw byte array, 1 for a message and charset
                // pair; other values are ignored.
                if(msg.arg1 == 0){
                    byte[] buf = (byte[])msg.obj;
                    mWiFiCom.sndByte(buf);
                }else if (msg.arg1 == 1){
                    String[] content = (String[]) msg.obj;
                    // The charset travels with the message, as given to the sendMessage call
                    // that posted it.
                    mWiFiCom.sendMsg(content[0], content[1]);
                }
            }
        };

    }

    @Override
    public void connect(Object obj) {
        super.connect(obj);
        String ipAddress = (String) obj;

        // destroy nulls the communication object and only the constructor creates it, so after
        // destroy connect does nothing.
        if(mWiFiCom == null){
            return;
        }

        if(mConnected && mRevThread != null){
            mConnected = false;

            mRevThread.interrupt();
            mRevThread = null;
        }
        // Success or failure is learned only through mHandler messages; until message 0 arrives,
        // sends report error 1009.
        mWiFiCom.initSocket(ipAddress, 9100);
    }

    @Override
    public void sendData(byte[] data) {
        super.sendData(data);

        if(mWiFiCom == null){
            return;
        }
        if(!mConnected){
            mCallback.onError(1009);
            return;
        }

        // The array is queued by reference, so changes made to it before the send thread runs
        // change what is written.
        Message msg = new Message();
        msg.arg1 = 0;
        msg.obj = data;

        mSendHandler.sendMessage(msg);
    }

    @Override
    public void sendMessage(String message, String charset) {
        super.sendMessage(message, charset);

        if(mWiFiCom == null){
            return;
        }

        if(!mConnected){
            mCallback.onError(1009);
            return;
        }
        mCharSet = charset;

        Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = new String[]{message, charset};
        mSendHandler.sendMessage(msg);
    }

    @Override
    public void destroy() {
        super.destroy();

        // Cleared first, so later sends fail with 1009 and the receive loop ends at its next
        // check.
        mConnected = false;

        if(mRevThread != null){
            mRevThread.interrupt();
            mRevThread = null;
        }

        if(mWiFiCom != null){
            mWiFiCom.close();
        }
        mWiFiCom = null;

        if(mSendThread != null){
            // quit discards sends still queued, and nothing restarts the thread, so the unit
            // cannot send after this.
            mSendThread.quit();
        }

    }

    class RevMsgThread extends Thread{
        @Override
        public void run() {
            int revData = 0;

            try {
                while (mConnected){
                    // Read once per pass, so destroy nulling the field cannot change the object
                    // between the null check and revByte.
                    WifiCommunication com = mWiFiCom;
                    if(com == null){
                        break;
                    }
                    revData = com.revByte();
                    if(revData != -1)
                    {
                        Message msg = new Message();
                        msg = mHandler.obtainMessage(REVMSG);
                        // the handler expects the received data as a byte array
                        msg.obj = new byte[]{(byte) revData};
                        mHandler.sendMessage(msg);
                    }
                    else {
                        Message msg = mHandler.obtainMessage(5);
                        mHandler.sendMessage(msg);
                    }
                    Thread.sleep(20);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
