/*
 * Drives a USB-attached printer through a USB controller object. connect rebuilds the controller
 * and searches a fixed table of five vendor and product ID pairs in order. It then either requests
 * permission or marks the unit connected through the handler. sendData and sendMessage pass output
 * to the controller only once the device has permission and the connected flag is set. A
 * background thread polls the controller for single bytes every 20 ms while the flag holds and
 * posts each to the handler, which reports it as a printer event; destroy clears the flag, stops
 * that thread and closes the controller.
 */
package com.example.hoinprinterlib.module.UsbUnit;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.hoinprinterlib.module.PrinterCallback;
import com.example.hoinprinterlib.module.PrinterEvent;
import com.example.hoinprinterlib.module.PrinterModule;
import com.example.hoinprinterlib.utils.DebugLog;
import com.hoin.usbsdk.UsbController;

public class UsbUnit extends PrinterModule {

    private UsbController mUsbCtrl = null;
    private UsbDevice mDevice = null;
    private PrinterCallback mCallback;
    private Context mContext;
    /**
     * Written by the handler, connect and destroy, and read by the receive thread's loop; clearing
     * it ends that loop at its next check.
     */
    private boolean mConnected = false;
    private RevMsgThread mRevThread;
    /**
     * Filled by connect; each row holds a vendor ID then a product ID, and rows are tried in
     * order.
     */
    private int[][] u_infor;

    /**
     * Runs on the looper of the thread that builds this unit; the controller is given this
     * handler, and connect hands it message 0 as well. Only message 0 sets the connected flag and
     * starts the receive thread; message 100 carries a byte that the printer sent.
     */
    private Handler mHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(mCallback == null){
                return;
            }

            switch (msg.what){
                case 0:
                    mCallback.onState(6);
                    mConnected = true;
                    mRevThread = new RevMsgThread();
                    mRevThread.start();
                    break;

                // Only the reference is dropped here; the running receive thread stops at its next
                // check of the flag.
                case 1:
                    mCallback.onState(7);
                    mConnected = false;
                    mRevThread = null;
                    break;

                case 100:
                    // The receive thread boxes the int from revByte; unboxing and casting keep
                    // only its low eight bits, so 0x1A3 becomes the single byte 0xA3.
                    mCallback.onEvent(new PrinterEvent(4, new byte[]{(byte) (int) (Integer) msg.obj}));
                    break;
            }
        }

    };

    public UsbUnit(Context context, PrinterCallback cb){
        mContext = context;
        mCallback = cb;
    }

    @Override
    public void connect(Object obj) {
        super.connect(obj);

        // A controller left from an earlier connect is closed before a new one, bound to this
        // unit's handler, replaces it.
        if(mUsbCtrl != null){
            mUsbCtrl.close();
        }

        mUsbCtrl = new UsbController(mContext, mHandler);

        /** USB VID & PID**/
        u_infor = new int[5][2];

        u_infor[0][0] = 0x0456;
        u_infor[0][1] = 0x0808;
        u_infor[1][0] = 0x1CB0;
        u_infor[1][1] = 0x0003;
        u_infor[2][0] = 0x0483;
        u_infor[2][1] = 0x5740;
        u_infor[3][0] = 0x0493;
        u_infor[3][1] = 0x8760;
        u_infor[4][0] = 0x0471;
        u_infor[4][1] = 0x0055;

        // A receiver from an earlier connection is stopped first; the handler starts a fresh one
        // when message 0 arrives again.
        if(mConnected && mRevThread != null){
            mConnected = false;

            mRevThread.interrupt();
            mRevThread = null;
        }

        /** traverse all devices according to the device information table**/
        for(int i=0;i<5;i++){
            // The first row that yields a device wins; if no row does, mDevice ends as null and
            // error 1006 is reported below.
            mDevice = mUsbCtrl.getDev(u_infor[i][0], u_infor[i][1]);
            if(mDevice != null)
                break;
        }

        if(mDevice != null){
            /** Check permissions **/
            if(!mUsbCtrl.isHasPermission(mDevice)){
                // Without permission only a request is made and the unit stays unconnected; it
                // becomes connected only when message 0 reaches the handler.
                mUsbCtrl.getPermission(mDevice);
            }else {
                DebugLog.LogD("obtaining USB device access permissions success");

                // Handled at once: a job sent right after connect must find the unit connected.
                Message msg = mHandler.obtainMessage(0);
                mHandler.handleMessage(msg);
            }
        }else{
            if(mCallback == null){
                return;
            }
            mCallback.onError(1006);
        }
    }

    @Override
    public void sendData(byte[] data) {
        super.sendData(data);

        // A null mDevice or missing permission returns without any error callback, unlike the 1009
        // reported when unconnected.
        if(!checkUsbPermission()){
            return;
        }

        if(!mConnected){
            mCallback.onError(1009);
            return;
        }

        mUsbCtrl.sendByte(data, mDevice);
    }

    @Override
    public void sendMessage(String message, String charset) {
        super.sendMessage(message, charset);

        if(!checkUsbPermission()){
            return;
        }

        if(!mConnected){
            mCallback.onError(1009);
            return;
        }

        mUsbCtrl.sendMsg(message, charset, mDevice);
    }

    @Override
    public void destroy() {
        super.destroy();
        mConnected = false;

        if(mRevThread != null){
            mRevThread.interrupt();
            mRevThread = null;
        }

        if(mUsbCtrl != null){
            mUsbCtrl.close();
        }

        mUsbCtrl = null;

        // Reports state 7, the same state that message 1 reports.
        mCallback.onState(7);
    }

    private boolean checkUsbPermission(){
        // False when no device was found by connect.
        return mDevice != null && mUsbCtrl.isHasPermission(mDevice);
    }

    class RevMsgThread extends Thread{

        public RevMsgThread(){

        }

        @Override
        public void run() {
            try {
                while (mConnected){
                    // The field is read once per pass, so destroy nulling it cannot change the
                    // controller between the null check and revByte.
                    UsbController ctrl = mUsbCtrl;
                    if(ctrl == null){
                        break;
                    }
                    int revData = ctrl.revByte(mDevice);
                    // -1 means no byte this pass; any other value goes to the handler as message
                    // 100.
                    if(revData != -1){
                        Message msg = new Message();
                        msg = mHandler.obtainMessage(100);
                        msg.obj = (Object) revData;
                        mHandler.sendMessage(msg);
                    }
                    // Paces polling at 20 ms; an interrupt from connect or destroy during the
                    // sleep ends the thread through the catch.
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
