/*
 * Opens a USB HID device chosen by vendor and product ID and exchanges framed data with it over
 * bulk transfers. open finds the device, waits up to 30 seconds for the user to grant permission,
 * claims the first HID interface with two or more endpoints, picks read and write endpoints and
 * starts a reader thread. Each packet carries a sequence byte and a two-byte big-endian length
 * before its payload. writeBuffer splits output this way, and the reader joins packets up to
 * sequence 0xff into revStream, which readBuffer drains. A broadcast receiver registered in the
 * constructor wakes the permission wait and closes or reopens the port on detach or attach.
 */
package com.jalvelia.www.libhid;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.channels.NonWritableChannelException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HidItem {
    static final String TAG = "HidItem";

    private short vendorID;
    private short productID;

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"; //USB 请求授权的广播Action

    protected Context context;
    protected UsbManager usbManager;
    protected UsbDeviceConnection connection;   //在open时创建
    protected UsbEndpoint epRead;
    protected UsbEndpoint epWrite;
    /**
     * Created by internalOpen and interrupted by close; it loops only while active is true.
     */
    Thread threadReadData;

    final int SFIXEDLEN=3;    //附加的3字节（第一字节表示包序号，次2字节表示本包数据长度：高位字节在前）
    /**
     * Receives only complete frames, under its own lock, which readBuffer and clearInput also
     * take.
     */
    final ByteArrayOutputStream revStream = new ByteArrayOutputStream();    //接收到的流

    public Context getContext() {
        return context;
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    /**
     * Set true at the end of a successful open and false by close; the reader loop and the detach
     * handler test it.
     */
    private boolean active;


    /**
     * 返回当前端口是否打开
     * @return 端口是否打开
     */
    public boolean isActive() {
        return active;
    }

    /**
     * 是否打开
     * @param active 是否打开
     */
    protected void setActive(boolean active) {
        this.active = active;
    }

    /**
     * 返回产品ID
     * @return 产品ID
     */
    public short getProductID() {
        return productID;
    }

    /**
     * 设置产品ID
     * @param productID  产品ID
     */
    public void setProductID(short productID) {
        this.productID = productID;
    }

    /**
     * 返回厂商ID
     * @return 厂商ID
     */
    public short getVendorID() {
        return vendorID;
    }

    /**
     * 设置厂商ID
     * @param vendorID 厂商ID
     */
    public void setVendorID(short vendorID) {
        this.vendorID = vendorID;
    }


    /**
     * The receiver stays registered until release; it wakes a waiting open and reopens or closes
     * the port on attach or detach.
     */
    public HidItem(Context context) {
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // internalOpen builds its PendingIntent with this same action, so the system's reply to a
        // permission request reaches mUsbReceiver.
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(mUsbReceiver, filter);

    }

    /**
     * Closes the port and unregisters the receiver, which would otherwise keep this item reachable
     * and finalize from ever running. The item is not used after this.
     */
    public void release() {
        close();
        context.unregisterReceiver(mUsbReceiver);
        context = null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Unregisters the receiver added in the constructor, unless release already did.
        if(context != null){
            context.unregisterReceiver(mUsbReceiver);
        }
    }


    /**
     * 关闭设备端口
     */
    public void close() {
        try {
            // An item that was never opened, or is already closed, passes through unchanged.
            if (active) {
                epRead = null;
                epWrite = null;

                if (threadReadData != null && threadReadData.isAlive()) {
                    try {
                        threadReadData.interrupt();
                        threadReadData = null;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                synchronized (connection) {
                    if (connection != null) {
                        if (usbInterface != null) {
                            synchronized (usbInterface) {
                                // The interface is released before the connection closes, undoing
                                // the claim made in internalOpen.
                                connection.releaseInterface(usbInterface);
                                usbInterface = null;
                            }
                        }
                        mUsbDevice = null;
                        connection.close();
                        connection = null;
                    }
                }


                // Cleared last; the reader loop and a detach broadcast both test it.
                active = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    protected UsbInterface usbInterface=null;
    protected UsbDevice mUsbDevice;//USB设备

    private void internalOpen(boolean waitPermission) throws Exception {
        // Returns at once when already open, so an attach broadcast for an open device does
        // nothing.
        if (active)     //设备已经打开？
            return;

        mUsbDevice = findDevice(usbManager, productID, vendorID);
        if (mUsbDevice == null) {
            throw new DeviceNotFoundException();
        }

        if (!usbManager.hasPermission(mUsbDevice)) {     //没有权限？
            Log.i(TAG, "Request USB permittions...");
            // From API level 31 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE
            // there and no flags below it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION),
                    (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0));

            usbManager.requestPermission(mUsbDevice, pendingIntent); //该代码执行后，系统弹出一个对话框，
            //等待用户确认授权，该方法不会阻塞，功能结束后系统会自动发送广播，处理结果

            if (waitPermission) {     //是否等待USB权限？
                Log.i(TAG, "Waitfor USB permittions...");

                // The wait runs on a separate thread that the caller joins, so the caller blocks
                // until mUsbReceiver's notify or 30 seconds pass.
                Thread threadWait = new Thread(new Runnable() {
                    public void run() {
                        try {
                            synchronized (HidItem.this) {     //等待用户授权的广播到来
                                // A notify from the receiver ends the wait early; permission is
                                // checked again below either way, so a timeout or denial ends in
                                // SecurityException.
                                HidItem.this.wait(30 * 1000);
                                Log.d(TAG, "USB permittion Checked");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                threadWait.start();
                threadWait.join();       //阻塞

            }
        }

        // With waitPermission false, as on the attach path, a device without permission fails here
        // straight after the request is made.
        if (!usbManager.hasPermission(mUsbDevice)) { //没有权限？
            throw new SecurityException();
        }


        usbInterface = null;
        //选择合适的USB接口对象
        for (int iFace = 0, iCnt = mUsbDevice.getInterfaceCount(); iFace < iCnt; iFace++) {
            UsbInterface uinf = mUsbDevice.getInterface(iFace);
            // Only class 3 with subclass 0 and protocol 0 qualifies, and two endpoints are needed
            // for one read and one write; the first match in interface order is used.
            if (uinf.getInterfaceClass() == 3          //UsbConstants.USB_CLASS_HID
                    && uinf.getInterfaceSubclass() == 0
                    && uinf.getInterfaceProtocol() == 0) {
                if (uinf.getEndpointCount() >= 2) {
                    usbInterface = uinf;
                    break;
                }
            }
        }
        if (usbInterface == null) {
            throw new DeviceNotFoundException("Cannot find Interface!");
        }

        //判断该设备是否能打开？
        connection = usbManager.openDevice(mUsbDevice);
        if (connection == null) {
            throw new DeviceNotFoundException("Cannot Open Device");
        }

        // Passing true lets the claim detach a kernel driver that holds the interface.
        if (!connection.claimInterface(usbInterface, true)) {
            connection.close();
            connection = null;
            throw new Exception("Cannot Open Device, claimInterface fail");
        }


        //寻找读端点 - 与设备通信的唯一手段
        epRead = findEndPoint(usbInterface, false);
        // Each failure after the claim releases the interface and closes the connection, leaving
        // active false so open can be tried again.
        if (epRead == null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
            throw new Exception("Cannot Open Device, Non Readable Channel");
        }


        //寻找写端点 - 与设备通信的唯一手段
        epWrite = findEndPoint(usbInterface, true);
        if (epWrite == null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
            throw new Exception("Cannot Open Device, Non Writeable Channel");
        }

        //使用异步线程读取读端点数据 - 读取到stream中
        threadReadData = new Thread(new Runnable() {
            public void run() {
                byte[] bufRead = null;
                ByteArrayOutputStream baosTmp = new ByteArrayOutputStream();

                // Ends once close interrupts the thread or active turns false; an exception in one
                // pass is printed and the loop goes on.
                while (active && !Thread.interrupted()) {
                    try {
                        if (epRead != null) {
                            final int POLLING_INTERVAL_MS = 200;
                            // The buffer is reallocated only when the endpoint's packet size
                            // changes, and zeroed every pass so bytes from an earlier read do not
                            // linger.
                            int cbMax = epRead.getMaxPacketSize();
                            if (bufRead == null || cbMax != bufRead.length) {
                                bufRead = new byte[cbMax];
                            }
                            Arrays.fill(bufRead, (byte) 0);

                            //收到数据或超时退出
                            int ret = connection.bulkTransfer(epRead, bufRead, bufRead.length, POLLING_INTERVAL_MS);

                            if (ret >= 0) {
                                Log.d(TAG, String.format("[LibHID]Recv%d: %s", ret, bufToHex(bufRead, 0, ret, ' ')));
                            } else if (ret != -1) {
                                Log.d(TAG, String.format("[LibHID]Recv%d", ret));
                            }

                            // A transfer of three bytes or fewer has no payload and is dropped.
                            if (ret > SFIXEDLEN) {

                                int packNum = (int) (bufRead[0] & 0xff);  //包序号
                                //包内容长度
                                int len = ((int) (bufRead[1] & 0xff)) << 8 | ((int) (bufRead[2] & 0xff));
                                if (SFIXEDLEN + len > ret)    //包长度数据不足？
                                    continue;
                                // Sequence 0 starts a new frame and discards any half-built one; a
                                // frame sent as one packet carries only 0xff and is still taken
                                // whole, since baosTmp was reset after the previous frame.
                                if (packNum == 0)       //第一包？
                                    baosTmp.reset();
                                baosTmp.write(bufRead, SFIXEDLEN, len);
                                if (packNum == 0xff) {
                                    //移动tmp到recv
                                    synchronized (revStream) {
                                        // Only whole frames cross into revStream, under its lock,
                                        // so readBuffer never returns part of a frame.
                                        revStream.write(baosTmp.toByteArray(), 0, baosTmp.size());
                                    }
                                    baosTmp.reset();
                                }
                            }
                        } else {
                            Log.e(TAG, "epRead NULL");
                            _sleep(50);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        active = true;
        threadReadData.start();
    }

    /**
     *打开设备端口
     * @exception Exception 设备打开失败
     */
    public void open() throws Exception {
        internalOpen(true);
    }

    void _sleep(long milliSeconds) {
        try {
            Thread.sleep(milliSeconds);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static final char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 字节缓冲区转（16进制字符）字符串
     * @param buffer 字节缓冲区
     * @param offset 开始转换偏移量
     * @param count 转换字节数
     * @param cSeprator  每字节后的分隔符
     * @return 字符串
     */
    public static String bufToHex(byte[] buffer, int offset, int count, char cSeprator) {
        // Returns an empty string for count zero or less; with a separator each byte takes three
        // chars, for example 0x3C with a space gives "3C ", and with separator 0 it takes two.
        if (count <= 0)
            return "";
        char[] result;
        if (cSeprator != 0) {
            result = new char[count * 3];
            for (int i = 0; i < count; i++) {
                byte b = buffer[i + offset];
                // The byte is widened to int before the shift, so the mask keeps a negative byte
                // in range: 0xA5 yields 'A' then '5'.
                result[i * 3] = HEX_CHAR[((b >>> 4) & 0xf)];
                result[i * 3 + 1] = HEX_CHAR[(b & 0xf)];
                result[i * 3 + 2] = cSeprator;
            }
        } else {
            result = new char[count * 2];
            for (int i = 0; i < count; i++) {
                byte b = buffer[i + offset];
                result[i * 2] = HEX_CHAR[((b >>> 4) & 0xf)];
                result[i * 2 + 1] = HEX_CHAR[(b & 0xf)];
            }
        }
        return new String(result);
    }

    /**
     * 广播接收监听者
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Wakes one thread waiting in internalOpen; the grant result is not read here, since
            // internalOpen checks permission again itself.
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (HidItem.this) {
                    HidItem.this.notify(); //发送通知唤醒等待者

                } //synchronized(this)

            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action))       //USB拔掉消息
            {
                UsbDevice udev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // IDs are compared as unsigned 16-bit values, so a short holding 0x8000, stored as
                // -32768, matches a device ID of 32768.
                if (active && udev.getVendorId() == (vendorID & 0xffff) && udev.getProductId() == (productID & 0xffff))
                    close();
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action))  //USB接入消息
            {
                UsbDevice udev = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (udev.getVendorId() == (vendorID & 0xffff) && udev.getProductId() == (productID & 0xffff)) {
                    try {
                        // Reopens without waiting for permission; failures are only printed, since
                        // onReceive cannot throw.
                        internalOpen(false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 在指定Interface中寻找一个读/写端点
     * @param uInf 当前interface
     * @param bWrite 查找写端点？
     * @return 端点对象
     */
    UsbEndpoint findEndPoint(UsbInterface uInf, boolean bWrite) {

        // USB_DIR_IN is the direction read from the device and 0 is USB_DIR_OUT. A bulk endpoint
        // is returned at once, otherwise the first other endpoint of that direction, or null if
        // there is none.
        final int wEPDIRECTION = bWrite ? 0 : UsbConstants.USB_DIR_IN;// 寻找写/读端点
        List<UsbEndpoint> lst = new ArrayList<UsbEndpoint>();
        for (int i = 0, iCnt = uInf.getEndpointCount(); i < iCnt; i++) {
            UsbEndpoint uep = uInf.getEndpoint(i);
            if ((uep.getDirection() == wEPDIRECTION)) {
                if (uep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {//优先选对应的 bulk端点
                    return uep;
                } else {
                    lst.add(uep);//否则加入列表备选
                }
            }
        }
        return lst.size() <= 0 ? null : lst.get(0);
    }

    /**
     * 向设备端点发送数据
     * @param buffer  缓冲区
     * @param offset  起始位置
     * @param count  发送数据量
     * @return  发送成功返回true
     * @exception Exception 发送数据失败
     */
    public boolean writeBuffer(byte[] buffer, int offset, int count) throws Exception {
        if (epWrite == null)
            throw new NonWritableChannelException();
        //将buffer分多包发送，发送结束包序号=0xff
        byte packNum = 0;//包序号
        int cbMax = epWrite.getMaxPacketSize();
        byte[] bufPack = new byte[cbMax];

        while (count > 0) {
            int iCount = cbMax - 3;
            if (iCount >= count) {//包容纳？
                iCount = count;
                // The last packet of any nonempty buffer carries 0xff, which the reader takes as
                // the end of the frame.
                packNum = (byte) 0xff;   //发送结束标记
            }
            bufPack[0] = packNum;
            bufPack[1] = (byte) ((iCount >>> 8) & 0xff);
            bufPack[2] = (byte) (iCount & 0xff);
            System.arraycopy(buffer, offset, bufPack, 3, iCount);
            // Timeout 0 waits without limit; a result of 0 or less raises IOException, and the
            // packets sent before it stay sent.
            int ret = connection.bulkTransfer(epWrite, bufPack, bufPack.length, 0);
            if (ret <= 0) throw new IOException();

            offset += iCount;
            count -= iCount;
            packNum++;
        }
        return true;
    }

    /**
     * 清除输入缓存
     */
    public void clearInput() {
        synchronized (revStream) {
            revStream.reset();
        }
    }

    /**
     * 将已接收的数据写入一个流中，并清空接收缓存
     * @param baosRead 数据流
     * @param timeOut 超时时间
     * @return 读取到的字节数
     */
    public int readBuffer(ByteArrayOutputStream baosRead, int timeOut) throws IOException {
        // Returns at once with the bytes of the complete frames received so far, or 0 if none, and
        // empties the buffer under the same lock.
        synchronized (revStream) {
            int result = revStream.size();
            if (result > 0) {
                baosRead.write(revStream.toByteArray(), 0, result);
                revStream.reset();
            }
            return result;
        }
    }

    /**
     * 寻找指定厂商ID和产品ID的USB端口设备
     * @param usbManager USB管理器对象
     * @param productID 产品ID
     * @param vendorID  厂商ID
     * @return  USB端口设备
     */
    public static UsbDevice findDevice(UsbManager usbManager, short productID, short vendorID) {
        // Returns the first attached device that matches both IDs, or null.
        for (UsbDevice uDev : usbManager.getDeviceList().values()) {
            if (uDev.getVendorId() == (vendorID & 0xffff)
                    && uDev.getProductId() == (productID & 0xffff))
                return uDev;
        }
        return null;
    }

}
