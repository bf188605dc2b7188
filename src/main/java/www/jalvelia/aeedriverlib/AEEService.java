/*
 * Runs a bound Android service that relays raw bytes between a local client on an abstract
 * Unix-domain socket and an external device, and drives a native library through JNI. Binding
 * calls onBind, which stops any earlier run and then calls startListening. That method loads the
 * shared ServiceConfig, checks the config file and permissions, and sets `active`. Depending on
 * the connection mode, it starts a Bluetooth relay (mode 3) or a USB HID relay (mode 0) on
 * single-thread executors, then initializes the native driver. The static flags `active` and
 * `bleActive` and the counters `waitLock` and `bleSocketLocker` are shared by the binder thread,
 * the relay worker and the periodic Bluetooth checker. stopListening clears `active`, closes the
 * servers and native driver, waits for `waitLock` to reach zero, and only then shuts the executors
 * down.
 */
package www.jalvelia.aeedriverlib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.jalvelia.www.libhid.HidItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Static fields hold state that outlives one instance; instance fields belong to the current run
 * and are reset by startListening and the stop methods.
 */
public class AEEService extends Service {
    /**
     * Intent extra key read in onBind; when true, startAEEDriver passes 1 to the native init
     * instead of 0.
     */
    public static final String DISABLE_HTTP = "www.jalvelia.aeedriverlib.disable_http";
    /**
     * Intent extra key read in onBind and handed to getInstance as the folder that must contain
     * AEEConfig.xml.
     */
    public static final String STORAGE_PATH = "www.jalvelia.aeedriverlib.storage_path";
    /**
     * USB identifiers used by the HID worker both to look up the attached device and to configure
     * HidItem before opening it.
     */
    static final short VendorID = (short) 0x0483;
    static final short ProductID = (short) 0x5750;
    /**
     * Size of the shared chunk buffer in each relay worker; a burst larger than this is forwarded
     * over several read/write rounds.
     */
    static final int MAX_BUFFER_LEN = 2048;
    final static String TAG = "AEEService";
    /**
     * Initial delay before the first periodic Bluetooth check; 0 means the first createBLESocket
     * attempt runs as soon as the scheduler starts.
     */
    final static int BluetoothCheckerThreadInitialDelayMS = 0;//初始化启动BLE线程的延迟启动
    /**
     * Delay measured from the end of one check to the start of the next, because the task uses
     * scheduleWithFixedDelay, so a slow connect attempt pushes later checks back.
     */
    final static int BluetoothCheckerThreadIntervalMS = 1000;//BLE线程运行间隔
    /**
     * Single shared configuration, created lazily and refreshed by getInstance under lockerConfig.
     */
    public static ServiceConfig serviceConfig = null;
    /**
     * Set to true only after all start checks pass and cleared first in stopListening; every
     * worker loop and createBLESocket test it to decide whether to keep running.
     */
    static boolean active = false;
    /**
     * Computed in onCreate from FLAG_DEBUGGABLE; showNotify posts nothing unless it is true.
     */
    static boolean debugMode = false;
    /**
     * True only after BlueToothConnectHelper.connect returns, and cleared whenever the Bluetooth
     * socket is closed; CheckBLEConn needs it together with a live socket.
     */
    static boolean bleActive = false;
    /**
     * Records that startForeground succeeded, so killService knows it must stop the foreground
     * state and remove the notification.
     */
    static boolean foregroundService = false;
    static ReentrantLock lockerConfig = new ReentrantLock();
    /**
     * Single-thread pool that runs the one long-lived relay worker (Bluetooth or HID).
     */
    ExecutorService serviceExecutor = null;
    /**
     * Single-thread scheduler used only in Bluetooth mode for the periodic connection check.
     */
    ScheduledExecutorService serviceFixedExecutor = null;
    AEEBinder aeeBinder = null;
    /**
     * Server sockets for the Bluetooth and HID relays; at most one is non-null per run, chosen by
     * the connection mode.
     */
    LocalServerSocket bleServer = null;
    LocalServerSocket hidServer = null;
    /**
     * Application context captured in onCreate; used for permissions, system services, strings and
     * notifications.
     */
    Context context = null;
    //BLE 相关
    BluetoothDevice bleDevice;
    /**
     * Shared between the scheduler thread (which creates and replaces it) and the relay worker
     * (which reads and writes it); creation and replacement go through lockerBLESocket.
     */
    BluetoothSocket bluetoothSocket;
    boolean bleDeviceExists = false;
    /**
     * Serializes creating and closing the Bluetooth socket; it is reentrant, so a holder may call
     * closeLastBleSocket(true) again.
     */
    static ReentrantLock lockerBLESocket = new ReentrantLock();
    /**
     * Counts worker tasks currently running (relay loop and periodic check); stopListening spins
     * until it drops back to zero.
     */
    static AtomicInteger waitLock = new AtomicInteger(0);//用来控制创建等待
    /**
     * Counts Bluetooth stream reads and writes in progress; waitForBleIdle waits for zero so a
     * socket is not closed in the middle of a transfer.
     */
    static AtomicInteger bleSocketLocker =new AtomicInteger(0);
    /**
     * Published in onCreate only after the native libraries load and cleared in onDestroy; a null
     * value is the gate for starting and for sendCommand.
     */
    public static WeakReference<AEEService> instance=null;
    /**
     * Reuses the one ServiceConfig object but rebinds its store folder and rereads the config on
     * every call, so a later bind with another path replaces the earlier settings.
     */
    static public ServiceConfig getInstance(Context context,String StoreFolder) {
        lockerConfig.lock();
        try {
            if (serviceConfig==null){
                serviceConfig  = new ServiceConfig();
            }
            serviceConfig.setStoreFolder(context,StoreFolder);
            serviceConfig.readConfig();
            return serviceConfig;
        }finally {
            lockerConfig.unlock();
        }
    }



    /**
     * Starting by intent only logs; the relays are started through binding. START_NOT_STICKY tells
     * the system not to recreate the service after it kills it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG,"Starting AEEService");
        return START_NOT_STICKY;
    }
    /**
     * Notifications are posted only in debuggable builds, and any failure while posting is logged
     * and swallowed so that callers never see it.
     */
    public void showNotify(String text) {
        if (debugMode&&context!=null) {
            try {
                ServiceNotificationManager.notify(context,text);
            }catch (Exception ex){
                Log.e(TAG,"ShowNotify Error,"+ExceptionHelper.getErrorMessage(ex));
            }
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this.getApplicationContext();
        // Masking the flags isolates the debuggable bit; for example, flags with that bit set give
        // true, and any other combination gives false.
        debugMode = (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
        Log.i(TAG,"Creating AEEService");

        try {
            System.loadLibrary("crypto");
            System.loadLibrary("aeedriver");
            // instance is published only after both libraries load; on a load failure the service
            // stops itself instead.
            instance=new WeakReference<>(this);
        } catch (Exception ex) {
            Log.e(TAG, ExceptionHelper.getErrorMessage(ex));
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch;
            // either failure leaves `instance` null, which makes startListening refuse to run.
            stopSelf();
        } catch (UnsatisfiedLinkError err) {
            Log.e(TAG, String.valueOf(err));
            stopSelf();
        }

    }
    @Override
    public void onDestroy() {
        Log.i(TAG,"Destroying service...");
        // Clearing `instance` first makes a concurrent sendCommand return null instead of calling
        // into the native library during teardown.
        instance=null;
        killService();
        super.onDestroy();
        Log.i(TAG,"Destroy finished");
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.i(TAG,"Removing task");
        killService();
        super.onTaskRemoved(rootIntent);
        Log.i(TAG,"Task removed");
    }

    /**
     * Does nothing when no run is active; otherwise it stops the relays and the native driver,
     * leaves foreground state if it was entered, and stops the service.
     */
    private void killService() {
        if (!active)return;
        Log.i(TAG,"Killing the service");

        stopListening();
        if (foregroundService) {
            Log.i(TAG,"Stopping foreground service");

            // Passing true also removes the foreground notification before the manager drops its
            // own copy.
            stopForeground(true);
            ServiceNotificationManager.removeNotification();
        }
        Log.i(TAG,"Stopping self");
        stopSelf();
    }


    /**
     * Builds the permission list for the current mode: mode 2 needs network permissions, mode 3
     * needs Bluetooth permissions that differ before and from API 31, and any other mode needs
     * none. In mode 3 getBluetoothAdapter throws when no manager or adapter exists, and that
     * exception propagates to startListening.
     */
    void requirePermittions() throws Exception {
        List<String> permittions = new ArrayList();
        switch (serviceConfig.getAEEConnMode()) {
            case 2:
                permittions.add(Manifest.permission.INTERNET);
                permittions.add(Manifest.permission.ACCESS_NETWORK_STATE);
                break;
            case 3: {
                BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
                if (bluetoothAdapter != null) {
                    permittions.add(Manifest.permission.BLUETOOTH);
                    if (Build.VERSION.SDK_INT >= 31) {
                        permittions.add(Manifest.permission.BLUETOOTH_SCAN);
                        permittions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
                        permittions.add(Manifest.permission.BLUETOOTH_CONNECT);
                    } else {
                        permittions.add(Manifest.permission.BLUETOOTH_ADMIN);
                        permittions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                        permittions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                }
                break;
            }
        }
        // The first permission that is not granted posts a notification and throws, naming it
        // after a colon; startListening catches this and leaves `active` false.
        for (String sPemittion : permittions) {
            if (ActivityCompat.checkSelfPermission(context, sPemittion) != PackageManager.PERMISSION_GRANTED) {
                showNotify(context.getString(R.string.NoPermittions));
                throw new Exception(context.getString(R.string.NoPermittions)+":"+sPemittion);
            }
        }
    }

    /**
     * Validates the config folder, file and permissions, sets `active`, starts the mode-specific
     * relay, starts the native driver and enters foreground. Any failure before `active` is set
     * returns with nothing started.
     */
    private void startListening(String StoragePath,boolean disableHTTP) {
        Log.i(TAG,"Start listening...");
        try {
            if (active) {
                Log.i(TAG,"Start already is running!");
                return;
            }
            // A null instance means onCreate could not load the native libraries, so nothing may
            // start.
            if (instance == null) {
                Log.e(TAG,"Native libraries not loaded");
                return;
            }
            // Both counters restart from zero for the new run so that stopListening and
            // waitForBleIdle wait only on this run's work.
            waitLock.set(0);
            bleSocketLocker.set(0);
            serviceConfig = AEEService.getInstance(context,StoragePath);
            if (TextUtils.isEmpty(serviceConfig.storeFolder)) {
                Log.e(TAG,context.getString(R.string.ConfigFileNULL));
                showNotify(context.getString(R.string.ConfigFileNULL));
                return;
            }
            // For example, a store folder of /sdcard/app gives /sdcard/app/AEEConfig.xml.
            File file = new File(String.format("%s/AEEConfig.xml", serviceConfig.storeFolder));
            if (!file.exists()) {
                Log.e(TAG,context.getString(R.string.ConfigFileNotExist));
                showNotify(context.getString(R.string.ConfigFileNotExist));
                return;
            }
            // The file must be both readable and writable; lacking either aborts the start.
            if (!file.canRead() || !file.canWrite()) {
                Log.e(TAG,context.getString(R.string.ConfigFileNoPermittion));
                showNotify(context.getString(R.string.ConfigFileNoPermittion));
                return;
            }
            requirePermittions();
            // Must be set before the workers start, because their loops run `while (active)` and
            // would exit at once if it were still false.
            active = true;
            bleServer = null;
            hidServer = null;
            try {
            // Mode 3 selects the Bluetooth relay and mode 0 the HID relay; any other mode opens no
            // local server and starts only the native driver.
            if (serviceConfig.getAEEConnMode() == 3) {//ble mode
                bleServer = new LocalServerSocket("www.jalvelia.aeedriverlib.serversocket");
                startBLEServer();
            } else if (serviceConfig.getAEEConnMode() == 0) {//HID mode
                hidServer = new LocalServerSocket("www.jalvelia.aeedriverlib.hidserversocket");
                startHIDServer();
            }
            } catch (Exception ex) {
                active = false;
                throw ex;
            }
            startAEEDriver(disableHTTP);
            Notification notification = ServiceNotificationManager.createNotification(context,"AEEResident");
            if (notification != null) {
                // Foreground is entered only when the manager returns a notification; otherwise
                // the service runs without it and killService skips the foreground cleanup.
                startForeground(1, notification);
                foregroundService = true;
            }
            showNotify(context.getString(R.string.serviceRunning));

        } catch (Exception ex) {
            Log.e(TAG,"Start Listening Error,"+ExceptionHelper.getErrorMessage(ex));
        }
    }

    /**
     * Shutdown order matters: clear `active`, wake and close the servers, exit the native driver,
     * wait for workers, then shut down executors. Shutting down executors before the wait could
     * leave a worker holding sockets.
     */
    private void stopListening() {
        if (!active) return;
        Log.i(TAG,"Stop listening...");
        try {
            // Clearing the flag first makes worker loops leave at their next check and makes
            // createBLESocket return false at once.
            active = false;
            showNotify(context.getString(R.string.serviceStopping));
            stopBLEServer();
            stopHIDServer();
            stopAEEDriver();
            // Polls every 100 ms with no timeout, so the caller (for example onUnbind) blocks
            // until the relay worker and any in-flight periodic check have decremented the
            // counter.
            while (waitLock.get() != 0) {//等待监听退出
                Log.i(TAG,"Stop>>" + waitLock.get());
                _sleep(100);
            }
            // shutdown does not interrupt running work; with the default scheduler policy it also
            // cancels the periodic Bluetooth check, and the fields are nulled so the next start
            // creates fresh pools.
            if (serviceExecutor != null) {
                serviceExecutor.shutdown();
                serviceExecutor = null;
            }

            if (serviceFixedExecutor != null) {
                serviceFixedExecutor.shutdown();
                serviceFixedExecutor = null;
            }
            Log.i(TAG,"Stop listening finished");
            showNotify(context.getString(R.string.serviceStopped));
        }catch (Exception ex){
            Log.e(TAG,"Stop Listening Error,"+ExceptionHelper.getErrorMessage(ex));
        }
    }

    /**
     * Every bind restarts the relays with the extras of the new intent; the binder object is
     * created once and reused.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG,"Binding service...");
        if (aeeBinder == null) {
            aeeBinder = new AEEBinder();
        }
        try{
            // Stopping first makes a rebind with a different storage path or HTTP setting take
            // effect, because startListening returns early while `active` is true.
            stopListening();
            String StoragePath="";
            if (intent.hasExtra(STORAGE_PATH)) {
                StoragePath = intent.getStringExtra(STORAGE_PATH);
            }
            boolean disableHTTP=false;
            if (intent.hasExtra(DISABLE_HTTP)) {
                disableHTTP = intent.getBooleanExtra(DISABLE_HTTP,false);
            }
            startListening(StoragePath,disableHTTP);
        }catch (Exception ex){
            Log.e(TAG,"onBind Error,"+ExceptionHelper.getErrorMessage(ex));
        }

        return aeeBinder;
    }

    /**
     * Unbinding stops the relays and native driver but does not stop the service itself.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG,"Unbinding service...");
        stopListening();
        return super.onUnbind(intent);
    }
    /**
     * Binder handed to clients so they can reach the service, force a Bluetooth reconnect, start
     * or stop the relays, or send commands to the native driver.
     */
    public class AEEBinder extends Binder {
        public AEEService getService() {
            return AEEService.this;
        }
        /**
         * Waits up to waitTimeOut milliseconds for the socket lock; returns false if the lock is
         * busy, the service is inactive or the connection fails.
         */
        public boolean reCreateBLESocket(int waitTimeOut){
            return createBLESocket("AEEBinder.reCreateBLESocket",waitTimeOut);
        }
        public void stopService() {
            stopListening();
        }

        public void startService(String StoragePath,boolean disableHTTP) {
            startListening(StoragePath,disableHTTP);
        }

        /**
         * Wraps the command as form text, for example "status" becomes "command=status", and
         * returns the native reply, or null when the native libraries are not loaded.
         */
        public String sendCommand(String command) {
            if (instance == null) return null;
            return AeedriverHandleData(String.format("command=%s", command));
        }
    }
    /**
     * Polls every 50 ms with no upper bound until no Bluetooth stream operation is in progress.
     */
    void waitForBleIdle(){
        //防止正在调用Socket时切断
        while (bleSocketLocker.get()>0){
            _sleep(50);
        }
    }
    /**
     * BluetoothManager exists from API 18; both a missing manager and a missing adapter are
     * reported by throwing instead of returning null.
     */
    @TargetApi(18)
    private BluetoothAdapter getBluetoothAdapter() throws Exception {
        BluetoothManager btManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        if(btManager == null) {
            throw new Exception("Create BluetoothManager Error");
        }

        BluetoothAdapter result = btManager.getAdapter();
        if(result == null) {
            throw new Exception("Create BluetoothAdapter Error");
        }

        return result;
    }

    /**
     * Returns true at once if the current connection passes CheckBLEConn; otherwise it closes the
     * old socket, makes sure the adapter is on, finds the bonded device named in the config and
     * connects. Every failure path returns false rather than throwing.
     */
    boolean createBLESocket(String callerName,int waitTimeOut) {
        if (!active) return false;
        if (Build.VERSION.SDK_INT >= 31) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "BLUETOOTH_CONNECT not granted, unable to create socket");
                return false;
            }
        }else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "BLUETOOTH_ADMIN not granted, unable to create socket");
                return false;
            }
        }
        try{
            // The periodic checker passes 10 ms, so it simply skips a round when another thread
            // holds the lock, for example while the relay is closing the socket.
            if (!lockerBLESocket.tryLock(waitTimeOut, TimeUnit.MILLISECONDS)){
                Log.e(TAG, "createBLESocket - Failed to lock mutex, returning. Caller:"+callerName);
                return false ;
            }
            try{
                // Gives an existing connection up to 500 ms to show as connected before replacing
                // it; NeedLock is false because this thread already holds the lock.
                if (bleActive&&CheckBLEConn(500,false,callerName)) {
                    return true;
                }else {
                    closeLastBleSocket(false);
                    Log.i(TAG, String.format("createBLESocket - Trying to Open the device(%s). Caller:%s", serviceConfig.getAEEHost(),callerName));
                    try {
                        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
                        if(!bluetoothAdapter.isEnabled()) {
                            // Polls up to 10 times at 100 ms intervals, so the adapter gets about
                            // one second to turn on before the attempt is abandoned.
                            bluetoothAdapter.enable();
                            for (int i = 0; i < 10; ++i) {
                                _sleep(100);
                                if(bluetoothAdapter.isEnabled()) {
                                    break;
                                }
                            }
                        }

                        if(!bluetoothAdapter.isEnabled()) {
                            Log.e(TAG, "Enable BLE Adapter failed");

                            return false;
                        }

                        // Discovery is cancelled and followed by a 500 ms pause before connecting.
                        if(bluetoothAdapter.isDiscovering()) {
                            Log.i(TAG, "Canceling Discovery...");

                            bluetoothAdapter.cancelDiscovery();
                            _sleep(500);
                        }
                        Log.i(TAG, String.format("BLE MAC:%s:%s", bluetoothAdapter.getAddress(),bluetoothAdapter.getName()));
                        // The device is looked up again on every reconnect, so a change of the
                        // configured host is picked up by the next attempt.
                        bleDevice=findBleDevice();
                        if (bleDevice==null){
                            Log.e(TAG, "createBLESocket -Create BLE socket failed, the bounded device not found!");
                            return false;
                        }
                        // bleActive is set only after connect returns; if connect throws, the flag
                        // stays false and the failure is notified and reported as false.
                        bluetoothSocket = BlueToothConnectHelper.connect(bleDevice);
                        bleActive = true;
                        Log.i(TAG, String.format("createBLESocket - Open %s OK(Caller:%s)",serviceConfig.getAEEHost(),callerName));
                    } catch (Exception ex) {
                        showNotify(String.format("createBLESocket - Creating BLE socket failed: %s", ExceptionHelper.getErrorMessage(ex)));
                        return false;
                    }
                }
            }finally {
                lockerBLESocket.unlock();
            }
        }catch (Exception ex){
            Log.e(TAG, "createBLESocket - createBLESocket failed with unhandled exception, "+ExceptionHelper.getErrorMessage(ex));
            return false ;
        }

        return true;
    }
    /**
     * With NeedLock true it takes lockerBLESocket but does not wait for in-flight transfers; with
     * false the caller must already hold the lock, and it waits for bleSocketLocker to reach zero
     * before closing.
     */
    private void closeLastBleSocket(boolean NeedLock){
        if (bluetoothSocket==null) return ;
        if (NeedLock){
            Log.i(TAG, "Closing locking BLE socket...");
            lockerBLESocket.lock();
            try {
                // bleActive is cleared before the close so CheckBLEConn stops reporting the socket
                // as usable.
                bleActive=false;
                BlueToothConnectHelper.closeBleSocket(bluetoothSocket);
                bluetoothSocket=null;
            }finally {
                lockerBLESocket.unlock();
                Log.i(TAG, "locking BLE socket closed");
            }

        }else {
            Log.i(TAG, "Closing BLE socket...");
            bleActive=false;
            // Waits for in-progress reads and writes on the relay thread so the socket is not
            // closed beneath them.
            waitForBleIdle();
            BlueToothConnectHelper.closeBleSocket(bluetoothSocket);
            bluetoothSocket=null;
            Log.i(TAG, "BLE socket closed");
        }

    }
    /**
     * Uses a zero-timeout poll, so it never blocks. The socket counts as closed when it polls
     * readable yet has zero bytes available, which is how end of stream shows up. Readable with 5
     * bytes waiting gives false.
     */
    private static boolean localPeerClosed(LocalSocket socket, InputStream in) throws Exception {
        StructPollfd pfd = new StructPollfd();
        pfd.fd = socket.getFileDescriptor();
        pfd.events = (short) OsConstants.POLLIN;
        return Os.poll(new StructPollfd[]{pfd}, 0) > 0 && in.available() == 0;
    }
    /**
     * Close errors are logged and swallowed so relay loops can always continue to the next client.
     */
    void closeLocalSocket(LocalSocket socket){
        if (socket==null) return;
        try {
            socket.close();
        }catch (Exception ex){
            Log.e(TAG,"closeLocalSocket Error,"+ExceptionHelper.getErrorMessage(ex));

        }
    }
    /**
     * Matches the configured host case-insensitively against each bonded device formatted as
     * "name(address)"; returns null if a permission is missing, nothing is bonded, nothing matches
     * or an error occurs.
     */
    BluetoothDevice findBleDevice(){
        if (Build.VERSION.SDK_INT >= 31) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        try {
            String CMP = serviceConfig.getAEEHost();
            BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
            Set<BluetoothDevice> bondDevices = bluetoothAdapter.getBondedDevices();
            if (bondDevices == null) {
                return null;
            }
            for (BluetoothDevice lDevice : bondDevices) {
                if (CMP.equalsIgnoreCase(String.format("%s(%s)", lDevice.getName(), lDevice.getAddress()))){
                    return lDevice;
                }
            }
            return null;
        }catch (Exception ex)
        {
            Log.e(TAG,"findBleDevice Error,"+ExceptionHelper.getErrorMessage(ex));
            return null;
        }

    }
    /**
     * An interrupt is logged and swallowed, which also clears the thread's interrupt flag, so
     * callers keep looping.
     */
    void _sleep(int timeOut) {
        try {
            Thread.sleep(timeOut);
        }catch (Exception ex){
            Log.e(TAG,"_sleep Error,"+ExceptionHelper.getErrorMessage(ex));
        }
    }
    /**
     * Polls every 10 ms until msTimeOut elapses and returns true as soon as bleActive is set and
     * the socket reports connected. If the device cannot be found, the third miss closes the
     * socket and returns false: the misses move t2 from 0 to 1, then 1 to 2, then hit t2 == 2. A
     * plain timeout returns false without closing anything.
     */
    boolean CheckBLEConn(int msTimeOut,boolean NeedLock,String caller) {
        long t1=System.currentTimeMillis();
        long t2=0;
        while (t1+msTimeOut>=System.currentTimeMillis()){
            if (bleDevice==null){
                bleDevice=findBleDevice();
            }
            if (bleDevice==null){
                if (t2==2) {
                    closeLastBleSocket(NeedLock);
                    return false;
                }
                t2++;
                _sleep(10);
                continue;
            }
            if (bleActive&&BlueToothConnectHelper.isConnected(bluetoothSocket)) {
                android.util.Log.i(TAG, "BLE Connected, caller:"+caller);
                return true;
            }
            _sleep(10);
        }
        return false;
    }
    /**
     * Starts two cooperating tasks: a periodic checker that keeps the Bluetooth socket connected,
     * and one relay worker that serves local clients one at a time.
     */
    void startBLEServer() {
        if(serviceExecutor == null) {
            serviceExecutor = Executors.newFixedThreadPool(1);
        }
        if(serviceFixedExecutor == null) {
            serviceFixedExecutor = Executors.newScheduledThreadPool(1);
        }
        serviceFixedExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                    // The counter covers the whole check, so stopListening waits for a connect
                    // attempt already underway.
                    waitLock.incrementAndGet();//先递增
                    try {
                        createBLESocket("CheckBluetoothSocket",10);
                    } finally {
                        waitLock.decrementAndGet();//再递减
                    }
            }
        }, BluetoothCheckerThreadInitialDelayMS, BluetoothCheckerThreadIntervalMS, TimeUnit.MILLISECONDS);

        // Relay worker: accepts a local client, waits for a Bluetooth connection, then alternates
        // between forwarding client bytes to the device and device bytes to the client until
        // either side fails or the service stops.
        serviceExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LocalSocket localSocket;
                byte[] RSP_BUFFER = new byte[AEEService.MAX_BUFFER_LEN];
                Log.i(TAG,"Accepting BLE LocalSocket...");
                waitLock.incrementAndGet();
                try {
                    // The label lets the innermost wait loop return straight to the accept step
                    // when the service goes inactive.
                    acceptLoop:
                    while (active) {
                        try {
                            // accept blocks; stopBLEServer wakes it with a throwaway connection,
                            // after which the inactive check below closes that socket and the loop
                            // exits.
                            localSocket = bleServer.accept();
                            if (localSocket == null) {
                                continue;
                            }
                            int HashCode=localSocket.hashCode();
                            Log.i(TAG,String.format(Locale.getDefault(),"BLEDriver %d connected",HashCode));
                            boolean breakSocketWhile=false;
                            // Per-client loop: wait for Bluetooth, drain the client, drain the
                            // device, pause 10 ms, repeat.
                            while (true){
                                // wait until the BLE connection is available before forwarding data
                                while (localSocket!=null) {
                                    if (!active) {
                                        Log.e(TAG, String.format("BLEDriver %s Disconnected, active=false",HashCode));
                                        closeLocalSocket(localSocket);
                                        // Jumping to the accept loop re-tests `active`, which is
                                        // false here, so the worker ends.
                                        continue acceptLoop;
                                    }
                                    if (!CheckBLEConn(500,true,"serviceExecutor")){
                                        Log.e(TAG,"Bluetooth Socket inactive, Wait 50ms");
                                        _sleep(50);
                                    }else {
                                        break;
                                    }
                                }
                                InputStream inputStream=null;
                                try {
                                     inputStream = localSocket.getInputStream();
                                    // A client that has hung up is closed and the worker goes back
                                    // to accept the next client.
                                    if (localPeerClosed(localSocket, inputStream)) {
                                        Log.i(TAG, String.format("BLEDriver %s Disconnected",HashCode));
                                        closeLocalSocket(localSocket);
                                        break;
                                    }
                                    // Only bytes already buffered are read, so this loop does not
                                    // block waiting for the client.
                                    while (inputStream.available() > 0) {
                                        int len = inputStream.read(RSP_BUFFER, 0, MAX_BUFFER_LEN);
                                        Log.i(TAG, String.format("[BLEDriver%s] Recv%s:%s",HashCode,len, BufHelper.bufToHex(RSP_BUFFER, 0, len, ' ')));
                                        Log.i(TAG, String.format("[BLEDriver%s] Send %s bytes to AEE...",HashCode,len));
                                        // The counter keeps closeLastBleSocket(false) from closing
                                        // the socket during the write.
                                        bleSocketLocker.incrementAndGet();
                                        try{
                                            OutputStream outputStream=bluetoothSocket.getOutputStream();
                                            outputStream.write(RSP_BUFFER,0,len);
                                            outputStream.flush();
                                        }catch (IOException e){
                                            Log.e(TAG, String.format("[BLEDriver%s] Send to AEE error,%s",HashCode,ExceptionHelper.getErrorMessage(e)));
                                            closeLocalSocket(localSocket);
                                            breakSocketWhile=true;
                                        }catch (Exception e){
                                            Log.e(TAG, String.format("[BLEDriver%s] Send to AEE error,%s",HashCode,ExceptionHelper.getErrorMessage(e)));
                                        }finally {
                                            bleSocketLocker.decrementAndGet();
                                        }
                                        if (breakSocketWhile) {
                                            // Runs after the counter has been decremented, and
                                            // takes the lock so it cannot race with the periodic
                                            // checker's reconnect.
                                            closeLastBleSocket(true);
                                            break;
                                        }
                                    }
                                } catch (IOException e) {
                                    Log.e(TAG, String.format("[BLEDriver%s] LocalSocket Recv error,%s",HashCode, ExceptionHelper.getErrorMessage(e)));
                                    closeLocalSocket(localSocket);
                                    break;
                                 } catch (Exception e) {
                                    Log.e(TAG, String.format("[BLEDriver%s] LocalSocket Recv error,%s",HashCode, ExceptionHelper.getErrorMessage(e)));
                                 }
                                if (breakSocketWhile) break;
                                //监听BLE返回数据
                                try {
                                    // Reads only what the device has already buffered, so an idle
                                    // device does not stall forwarding in the other direction.
                                    InputStream inputStream_ble = bluetoothSocket.getInputStream();
                                    if (inputStream_ble.available() > 0) {
                                        // The counter is held across the whole drain so the socket
                                        // cannot be closed between chunks.
                                        bleSocketLocker.incrementAndGet();
                                        try {
                                            while (inputStream_ble.available() > 0) {
                                                int len = inputStream_ble.read(RSP_BUFFER, 0, MAX_BUFFER_LEN);
                                                Log.i(TAG, String.format("[AEE]BLE Recv%s:%s", len, BufHelper.bufToHex(RSP_BUFFER, 0, len, ' ')));
                                                OutputStream outputStream;
                                                try {
                                                    outputStream = localSocket.getOutputStream();
                                                    outputStream.write(RSP_BUFFER, 0, len);
                                                    outputStream.flush();
                                                } catch (IOException e) {
                                                    Log.e(TAG, String.format("[AEE]BLESend to driver(%s) error,%s",HashCode, ExceptionHelper.getErrorMessage(e)));
                                                    closeLocalSocket(localSocket);
                                                    breakSocketWhile=true;
                                                    break;
                                                } catch (Exception e) {
                                                    Log.e(TAG, String.format("[AEE]BLESend to driver(%s) error,%s",HashCode, ExceptionHelper.getErrorMessage(e)));
                                                }
                                            }
                                        } finally {
                                            bleSocketLocker.decrementAndGet();
                                        }
                                    }
                                } catch (IOException w) {
                                    Log.e(TAG, String.format("[AEE]BLERecv error,%s", ExceptionHelper.getErrorMessage(w)));
                                    closeLastBleSocket(true);
                                    closeLocalSocket(localSocket);
                                    break;
                                } catch (Exception w) {
                                    Log.e(TAG, String.format("[AEE]BLESend to driver(%s) error,%s",HashCode, ExceptionHelper.getErrorMessage(w)));
                                }
                                if (breakSocketWhile) break;
                                // Short pause so the per-client loop does not spin while neither
                                // side has data.
                                _sleep(10);
                            }

                        } catch (Exception e) {
                            Log.e(TAG, String.format("Wait for BLEDriver connect error,%s", ExceptionHelper.getErrorMessage(e)));
                        }
                    }
                } finally {
                    // Released on every exit path so stopListening's wait loop can finish.
                    waitLock.decrementAndGet();//再递减
                }
            }
        });
    }
    /**
     * A throwaway client connection wakes the worker blocked in accept; then the Bluetooth socket
     * and the server are closed. Each step logs its own failure, so a failed wake-up does not skip
     * the close.
     */
    private void stopBLEServer() {
        if (bleServer != null) {
            try {
                Log.i(TAG,"Closing local server socket...");

                LocalSocket sender = new LocalSocket(LocalSocket.SOCKET_STREAM);
                sender.connect(this.bleServer.getLocalSocketAddress());
                sender.close();
                
                Log.i(TAG,"Local server socket closed");
            } catch (Exception ex) {
                Log.e(TAG,ExceptionHelper.getErrorMessage(ex));
            }
            try {
                Log.i(TAG,"Closing BLE server...");
                closeLastBleSocket(true);
                bleServer.close();

                Log.i(TAG,"Ble server closed");
            } catch (Exception ex) {
                Log.e(TAG,ExceptionHelper.getErrorMessage(ex));
            }
            bleServer = null;
        }
    }
    /**
     * Starts one HID relay worker on the shared executor; it accepts a local client and shuttles
     * bytes between that client and the USB HID device until the client goes away or the service
     * stops.
     */
    void startHIDServer() {
        if(serviceExecutor == null) {
            serviceExecutor = Executors.newFixedThreadPool(1);
        }

        serviceExecutor.execute(new Runnable() {
            private final String HID_AEE_RECV="[HIDAEE] Recv%d:%s";
            private final String HID_AEE_RECV_ERROR="[HIDAEE] Recv error,%s";
            private final String HID_AEE_SEND_ERROR="[HIDAEE] Send to driver(%s) error,%s";
            private final String HID_DRV_RECV="[HIDDriver%s] Recv%s:%s";
            private final String HID_DRV_RECV_ERROR="[HIDDriver%s] Recv error,%s";
            private final String HID_DRV_SEND="[HIDDriver%s] Send to AEE...";
            private final String HID_DRV_SEND_ERROR="[HIDDriver%s] Send to AEE error,%s";
            LocalSocket localSocket;
            byte[] RSP_BUFFER = new byte[MAX_BUFFER_LEN];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Obtained once when the runnable is built and reused for every device lookup in the
            // loop.
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            boolean deviceExists;
            @Override
            public void run() {
                Log.i(TAG,"Accepting local HID client...");
                // One HidItem per worker run; it is reopened as needed inside the loop and
                // released in the finally block.
                final HidItem hidItem=new HidItem(context);
                waitLock.incrementAndGet();
                try {
                    while (active) {
                        try {
                            localSocket = hidServer.accept();
                            if (localSocket == null) {
                                continue;
                            }
                            int HashCode=localSocket.hashCode();
                            Log.i(TAG,String.format(Locale.getDefault(),"HIDDriver %d connected",HashCode));
                            while (localSocket!=null) {
                                if (!active) {
                                    Log.i(TAG, String.format("HIDDriver %s Disconnected, active=false",HashCode));
                                    closeLocalSocket(localSocket);
                                    break;
                                }
                                // The device is looked up on every pass; while it is absent the
                                // loop retries every 10 ms and still honours `active`.
                                deviceExists = HidItem.findDevice(manager, ProductID, VendorID) != null;
                                if (!deviceExists) {
                                    Log.i(TAG,"HID Device not exists");
                                    _sleep(10);
                                    continue;
                                }else {//有HID设备。
                                    try {
                                        // The handle is reopened only when it is not active, with
                                        // the IDs reapplied first; an open failure waits 10 ms and
                                        // retries.
                                        if (!hidItem.isActive()){//HID非激活，状态，需要重新连接
                                            hidItem.close();
                                            hidItem.setProductID(ProductID);
                                            hidItem.setVendorID(VendorID);
                                            hidItem.open();
                                        }
                                    }catch (Exception ex){
                                        Log.i(TAG, String.format("Open HID Error: %s",ExceptionHelper.getErrorMessage(ex)));
                                        _sleep(10);
                                        continue;
                                    }
                                }
                                // All bytes the client has buffered are collected so they reach
                                // the device in a single write.
                                byteArrayOutputStream.reset();
                                try {
                                    InputStream inputStream = localSocket.getInputStream();
                                    // A client that has hung up is closed and the worker returns
                                    // to accept.
                                    if (localPeerClosed(localSocket, inputStream)) {
                                        closeLocalSocket(localSocket);
                                        break;
                                    }
                                    while (inputStream.available() > 0) {
                                        int len = inputStream.read(RSP_BUFFER, 0, MAX_BUFFER_LEN);
                                        Log.i(TAG, String.format(HID_DRV_RECV,HashCode,len, BufHelper.bufToHex(RSP_BUFFER, 0, len, ' ')));
                                        byteArrayOutputStream.write(RSP_BUFFER,0,len);
                                    }
                                } catch (IOException e) {
                                    Log.e(TAG, String.format(HID_DRV_RECV_ERROR,HashCode, ExceptionHelper.getErrorMessage(e)));
                                    closeLocalSocket(localSocket);
                                    break;
                                } catch (Exception e) {
                                    Log.e(TAG, String.format(HID_DRV_RECV_ERROR,HashCode, ExceptionHelper.getErrorMessage(e)));
                                }
                                // Nothing is written to the device on a pass where the client sent
                                // nothing.
                                if (byteArrayOutputStream.size()>0) {
                                    Log.i(TAG, String.format(HID_DRV_SEND,HashCode));
                                    try{
                                        hidItem.writeBuffer( byteArrayOutputStream.toByteArray(),0,byteArrayOutputStream.size());
                                    }catch (IOException e){
                                        Log.e(TAG, String.format(HID_DRV_SEND_ERROR,HashCode,ExceptionHelper.getErrorMessage(e)));
                                        hidItem.close();
                                        closeLocalSocket(localSocket);
                                        break;
                                    }catch (Exception e){
                                        Log.i(TAG, String.format(HID_DRV_SEND_ERROR,HashCode,ExceptionHelper.getErrorMessage(e)));
                                    }
                                }


                                //把数据发送给Driver
                                byteArrayOutputStream.reset();
                                int len=0;
                                try{
                                    // Whatever the device returns is collected into the same reset
                                    // buffer and forwarded to the client below only when it is
                                    // non-empty.
                                    len=hidItem.readBuffer(byteArrayOutputStream,500);
                                    if (len>0){
                                        Log.i(TAG, String.format(HID_AEE_RECV,len, BufHelper.bufToHex(byteArrayOutputStream.toByteArray(),0,len,' ')));
                                    }
                                }catch (IOException e){
                                    Log.e(TAG, String.format(HID_AEE_RECV_ERROR,ExceptionHelper.getErrorMessage(e)));
                                    hidItem.close();
                                    closeLocalSocket(localSocket);
                                    break;
                                }catch (Exception e){
                                    Log.e(TAG, String.format(HID_AEE_RECV_ERROR,ExceptionHelper.getErrorMessage(e)));
                                }
                                try {
                                    if (byteArrayOutputStream.size()>0) {
                                        OutputStream outputStream;
                                        outputStream = localSocket.getOutputStream();
                                        outputStream.write(byteArrayOutputStream.toByteArray());
                                        outputStream.flush();
                                    }
                                } catch (IOException e) {
                                    Log.e(TAG, String.format(HID_AEE_SEND_ERROR,HashCode, ExceptionHelper.getErrorMessage(e)));
                                    closeLocalSocket(localSocket);
                                    break;
                                } catch (Exception e) {
                                    Log.e(TAG, String.format(HID_AEE_SEND_ERROR,HashCode, ExceptionHelper.getErrorMessage(e)));
                                }
                                // 50 ms pause per pass keeps the loop from spinning when both
                                // sides are idle.
                                _sleep(50);
                            }

                        } catch (Exception e) {
                            Log.e(TAG, String.format("Wait for HIDDriver connect error,%s", ExceptionHelper.getErrorMessage(e)));
                        }
                    }
                }finally {
                    waitLock.decrementAndGet();
                    // The HID handle and its receiver are released whenever the worker ends, on any path.
                    hidItem.release();
                }
            }

        });
    }
    /**
     * Same wake-up technique as stopBLEServer: connect once so the blocked accept returns, then
     * close the server socket.
     */
    private void stopHIDServer() {
        if (this.hidServer != null) {
            try {
                Log.i(TAG,"Closing local HID server socket...");

                LocalSocket sender = new LocalSocket(LocalSocket.SOCKET_STREAM);
                sender.connect(this.hidServer.getLocalSocketAddress());
                sender.close();
                Log.i(TAG,"Local HID server socket closed");
            } catch (Exception ex) {
                Log.e(TAG,ExceptionHelper.getErrorMessage(ex));
            }
            try {
                Log.i(TAG,"Closing HID server...");
                hidServer.close();
                Log.i(TAG,"HID server closed");
            } catch (Exception ex) {
                Log.e(TAG,ExceptionHelper.getErrorMessage(ex));
            }
            hidServer = null;
        }
    }
    /**
     * Native exit errors are logged and swallowed so stopListening continues with waiting for
     * workers.
     */
    void stopAEEDriver() {
        Log.i(TAG,"Stop AEEDriver...");
        try{
            Aeedriver_exit();
        }catch (Exception ex){
            Log.e(TAG,"stopAEEDriver Error,"+ExceptionHelper.getErrorMessage(ex));
        }

        Log.i(TAG,"Stop AEEDriver Complete");
    }
    /**
     * Passes the store folder and 1 when HTTP is disabled or 0 otherwise; the log adds "(HTTP)"
     * only when HTTP stays enabled. A failure is logged but does not undo the started relays.
     */
    void startAEEDriver(boolean disableHTTP) {
        Log.i(TAG,String.format("Start AEEDriver%s",disableHTTP?"":"(HTTP)"));
        try {
            AeedriverInit(serviceConfig.storeFolder,disableHTTP?1:0);
        }catch (Exception ex){
            Log.e(TAG,"Start AEEDriver failed, "+ExceptionHelper.getErrorMessage(ex),ex);
        }
    }

    // called from native code
    private void onNotifyCallBack(String notifyText) {
        // Notifications from native code are dropped while no run is active.
        if (!active) return;
        Log.i(TAG,"showNotify Notify:"+notifyText);
        showNotify(notifyText);
        Log.i(TAG,"showNotify Notify OK");
    }

    /**
     * Initializes the native driver with the config folder and the HTTP flag; called once per
     * successful start.
     */
    private native int AeedriverInit(String storagePath,int disableHTTP);

    /**
     * Passes a text request to the native driver and returns its text reply; used by
     * AEEBinder.sendCommand.
     */
    private native String AeedriverHandleData(String jsonData);

    /**
     * Shuts the native driver down; called from stopAEEDriver during stopListening.
     */
    private native int Aeedriver_exit();

    /**
     * Public entry that hands a log message to the native library.
     */
    public native void AeedriverLogPrintf(String message);
}
