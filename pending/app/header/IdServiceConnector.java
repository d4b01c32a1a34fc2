/*
 * Wraps a binder for an open-device-identifier service and reads two values from it. asInterface
 * turns an IBinder into a service object, preferring an implementation in this process and
 * otherwise a Stub.Proxy. getIdPair then sends transaction 1 to read a string and transaction 2 to
 * read an int flag. It returns a Pair of that string and a Boolean that is true when the int is
 * non-zero.
 */
package app.header;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class IdServiceConnector implements ServiceBinder.Callback {
    public IdServiceConnector() {
    }

    @Override
    public final Object asInterface(IBinder iBinder) {
        int defaultCode = OpenDeviceIdService.Stub.transactionCode;
        OpenDeviceIdService service;
        if (iBinder == null) {
            service = null;
        } else {
            // queryLocalInterface returns non-null only when the service lives in this process;
            // the descriptor is the same one written as the interface token in getIdPair.
            IInterface localInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            service = localInterface != null && localInterface instanceof OpenDeviceIdService
                    ? (OpenDeviceIdService) localInterface
                    : new OpenDeviceIdService.Stub.Proxy(iBinder);
        }
        return service;
    }

    @Override
    public final Object getIdPair(Object obj) throws RemoteException {
        OpenDeviceIdService service = (OpenDeviceIdService) obj;
        if (service == null) {
            return null;
        }
        OpenDeviceIdService.Stub.Proxy proxy = (OpenDeviceIdService.Stub.Proxy) service;
        boolean z = false;
        // Each transaction uses its own request and reply parcels, recycled in finally so that an
        // exception from transact or readException does not leak them.
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String str = "";
        try {
            obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(1, obtain, obtain2, 0);
            // readException rethrows any exception the remote side wrote into the reply, before
            // the payload is read.
            obtain2.readException();
            str = obtain2.readString();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
        // If transaction 1 throws, the method exits before transaction 2, so a returned Pair
        // always holds results from both calls.
        Parcel obtain3 = Parcel.obtain();
        Parcel obtain4 = Parcel.obtain();
        try {
            obtain3.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(2, obtain3, obtain4, 0);
            obtain4.readException();
            z = obtain4.readInt() != 0;
        } finally {
            obtain4.recycle();
            obtain3.recycle();
        }
        return new Pair<>(str, Boolean.valueOf(z));
    }
}
