/*
 * Defines a Binder IPC interface with four calls: two take a string and return an int, one returns
 * an int status, and one returns a boolean. Stub is the service side: a subclass implements the
 * four methods, and onTransact turns each incoming transaction code into one of those calls and
 * writes the result back. asInterface hands callers either the local implementation or a
 * SilenceProxy, which packs each call into a Parcel, sends it with transact and reads the reply.
 * Both sides must agree on the codes 1 to 4 and on the order in which values are written and read.
 */
package com.fentavel.customized;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Silence extends IInterface {
    int runInstall(String str) throws RemoteException;

    int runUninstall(String str) throws RemoteException;

    int queryInstallStatus() throws RemoteException;

    boolean isAppSignature() throws RemoteException;

    public static abstract class Stub extends Binder implements Silence {
        /**
         * The proxy writes this descriptor as the interface token and onTransact checks it with
         * enforceInterface; the same literal is repeated inline throughout, so every copy must
         * match.
         */
        private static final String DESCRIPTOR = "com.fentavel.customized.Silence";
        /**
         * Each method has a number; the proxy's transact calls and the cases in onTransact use
         * these same values, 1 to 4.
         */
        static final int TRANSACTION_isAppSignature = 4;
        static final int TRANSACTION_queryInstallStatus = 3;
        static final int TRANSACTION_runInstall = 1;
        static final int TRANSACTION_runUninstall = 2;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it for callers in the same process.
            attachInterface(this, "com.fentavel.customized.Silence");
        }

        /**
         * A null binder gives null; a binder from this process returns the implementation itself,
         * so calls are plain method calls with no parceling; any other binder is wrapped in a
         * proxy.
         */
        public static Silence asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.fentavel.customized.Silence");
            if (iin != null && (iin instanceof Silence)) {
                return (Silence) iin;
            }
            return new SilenceProxy(obj);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int _result;
            boolean _result2;
            switch (code) {
                case 1:
                    data.enforceInterface("com.fentavel.customized.Silence");
                    _result = runInstall(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.fentavel.customized.Silence");
                    _result = runUninstall(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 3:
                    data.enforceInterface("com.fentavel.customized.Silence");
                    _result = queryInstallStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 4:
                    data.enforceInterface("com.fentavel.customized.Silence");
                    _result2 = isAppSignature();
                    reply.writeNoException();
                    // A boolean travels as int 1 or 0; the proxy treats any nonzero value as true.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                // This is Binder's standard interface transaction code; the reply is the
                // descriptor, so a caller can ask which interface this binder serves.
                case 1598968902:
                    reply.writeString("com.fentavel.customized.Silence");
                    return true;
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder in another process; it keeps only the remote binder and builds
         * fresh Parcels for each call.
         */
        private static class SilenceProxy implements Silence {
            private IBinder remote;

            SilenceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.fentavel.customized.Silence";
            }

            @Override // com.fentavel.customized.Silence
            public int runInstall(String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavel.customized.Silence");
                    _data.writeString(param);
                    // Flags 0 makes a two-way call that waits for the reply; readException
                    // rethrows any exception the service side reported before the int result is
                    // read.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    // Both Parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.fentavel.customized.Silence
            public int runUninstall(String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavel.customized.Silence");
                    _data.writeString(param);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.fentavel.customized.Silence
            public int queryInstallStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.fentavel.customized.Silence");
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.fentavel.customized.Silence
            public boolean isAppSignature() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken("com.fentavel.customized.Silence");
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, which matches the stub writing 1 or 0.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
