/*
 * Client side of a binder interface for a device-id service. Proxy2 wraps a remote IBinder, and
 * getDeviceIdValue sends transaction 2 with the interface token and a string argument. It then
 * reads back a string reply. The Stub holds only the constant and the proxy.
 */
package app.header;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdManager extends IInterface {
    public static abstract class Stub extends Binder implements IDeviceIdManager {
        public static final int transactionCode = 0;

        public static final class Proxy2 implements IDeviceIdManager {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Request and reply parcels are recycled in finally even when transact or
             * readException throws; readException rethrows an error written by the remote side
             * before the string is read.
             */
            public final String getDeviceIdValue(String id) throws RemoteException {
                Parcel option = Parcel.obtain();
                Parcel p = Parcel.obtain();
                try {
                    option.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    option.writeString(id);
                    if (!remote.transact(2, option, p, 0)) {
                        int defaultCode = Stub.transactionCode;
                    }
                    p.readException();
                    return p.readString();
                } finally {
                    p.recycle();
                    option.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
