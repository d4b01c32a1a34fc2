/*
 * Contract for an id source that reports whether it supports the device and returns an IdInfo
 * holding an oaid string and a limited flag.
 */
package app.header;

import android.content.Context;

public interface IdProvider {
    IdInfo getIdInfo(Context context);

    boolean isSupported(Context context);

    public static class IdInfo {
        public String oaid;
        public boolean limited;
    }
}
