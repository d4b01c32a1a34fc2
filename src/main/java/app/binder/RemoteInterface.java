/*
 * A Binder interface shell in which Stub is an abstract Binder that implements it, and the nested
 * Proxy wraps a remote IBinder and returns that same object from asBinder.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteInterface extends IInterface{

    public abstract class Stub extends Binder implements RemoteInterface {

        public static final int VERSION = 0;

        public static final class Proxy implements RemoteInterface {
            public IBinder remote;
            public Proxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public final IBinder asBinder(){
                return remote;
            }
        }
    }
}
