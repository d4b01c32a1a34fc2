/*
 * Declares a Binder interface with no methods of its own. Stub's nested Proxy2 holds a remote
 * IBinder and returns that same binder from asBinder.
 */
package app.header;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteService extends IInterface {
    abstract class Stub extends Binder implements RemoteService {
        public static final int code = 0;

        public static final class Proxy2 implements RemoteService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
