/*
 * Holds shared Marker constants, two static flags, a font loader that resolves a theme attribute
 * to a Typeface through a MaterialDialog's context field, and an idle check against the TimeRecord
 * singleton.
 */
package app.network;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.SystemClock;

import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import app.channel.Marker;
import app.util.TimeRecord;

public final class ChannelUtils {

   public static final Marker EMPTY_MARKER = new Marker("EMPTY");
   public static final Marker OFFER_SUCCESS_MARKER = new Marker("OFFER_SUCCESS");
    public static final Marker OFFER_FAILED_MARKER = new Marker("OFFER_FAILED");
    public static final Marker POLL_FAILED_MARKER = new Marker("POLL_FAILED");
   public static final Marker ENQUEUE_FAILED_MARKER = new Marker("ENQUEUE_FAILED");
    public static final Marker ON_CLOSE_HANDLER_MARKER = new Marker("ON_CLOSE_HANDLER_INVOKED");
    public static final Marker NO_DECISION_MARKER = new Marker("NO_DECISION");
    public static boolean sDebug;
    /**
     * Volatile, so a write on one thread is visible to reads on other threads without locking.
     */
    public static volatile boolean sActive;

    public static Typeface loadFont(MaterialDialog material, Integer attr) {

        if (attr == null) {
            throw new IllegalArgumentException("font: You must specify a resource ID or literal value");
        }
        if (attr == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        // Reads the attribute from the theme of material.l; the finally block recycles the
        // TypedArray on every path, including both returns and any exception.
        TypedArray typedArray = material.l.getTheme().obtainStyledAttributes(new int[]{attr});

        try {
            int resourceId = typedArray.getResourceId(0, 0);
            // A resource id of 0 means the attribute is unset or not a reference, so no lookup
            // happens and null is returned; a failed font load is printed and also returns null.
            if (resourceId != 0) {
                try {
                    return ResourcesCompat.getFont(material.l, resourceId);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            return null;
        } finally {
            typedArray.recycle();
        }
    }

    public static boolean isIdleTooLong() {
        TimeRecord record = TimeRecord.getInstance();
        // A lastTime of -1 counts as never recorded and gives false; otherwise, for example,
        // lastTime 1000 with uptime 6500 gives 5500 ms, which is over 5000, so true.
        if (record.lastTime != -1 && SystemClock.uptimeMillis() - record.lastTime > 5000) {
            return true;
        }
        return false;
    }
}
