/*
 * Moves preference values into and out of MultiProcessSharedProvider through the ContentResolver,
 * so any process of the app reaches the one store that the provider keeps. saveMapToProvider packs
 * a map into ContentValues and sends it as a single insert. getProviderString queries one key and
 * reads the first column of the cursor it gets back. Both build the provider URI with
 * MultiProcessSharedProvider.buildUri. getProviderString also keeps a process-wide ContextHolder
 * in that class's static field, created once under the class monitor.
 */
package com.bytedance.sdk.adtnc.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.dp.proguard.tncutil.DebugLogger;

import java.util.Map;
import java.util.Objects;

import tnc.ProviderClient;

public final class DefaultProviderClient implements ProviderClient {
    /**
     *  SpKV拷贝到多进程
     *
     * @param context get context
     */
    @Override
    public final void saveMapToProvider(Context context, Map<String, ?> spKV) {
        try {
            MultiProcessSharedProvider.ValuesHolder holder = new MultiProcessSharedProvider.ValuesHolder(context);
            // Only Integer, Long, Float, Boolean and String values are copied. Any other type, and
            // a null value, is skipped but still logged, so the insert may carry only part of the
            // map.
            for (Map.Entry<String, ?> entry : spKV.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    holder.values.put(entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    holder.values.put(entry.getKey(), (Long) value);
                } else if (value instanceof Float) {
                    holder.values.put(entry.getKey(), (Float) value);
                } else if (value instanceof Boolean) {
                    holder.values.put(entry.getKey(), (Boolean) value);
                } else if (value instanceof String) {
                    holder.values.put(entry.getKey(), (String) value);
                }
                DebugLogger.log("AdTNCDefaultProvider", "saveMapToProvider", "key :", entry.getKey(), "value :" + value);
            }
            synchronized (holder) {
                synchronized (holder) {
                    try {
                        // The "key/type" path only has to match the provider's two-segment
                        // pattern, because the provider stores every entry of the ContentValues
                        // whatever the path says. Any failure is swallowed, and the caller gets no
                        // signal either way.
                        holder.context.getContentResolver().insert(
                                MultiProcessSharedProvider.buildUri(holder.context, "key", "type"), holder.values);
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * get String value from MultiProcess by key
     *
     * @param context get context
     * @param key     get content
     * @return key value
     */
    @Override
    public final String getProviderString(Context context, String key) {
        String result = "";
        MultiProcessSharedProvider.ContextHolder contextHolder;
        synchronized (MultiProcessSharedProvider.class) {
            if (MultiProcessSharedProvider.contextHolder == null) {
                MultiProcessSharedProvider.contextHolder = new MultiProcessSharedProvider.ContextHolder(context);
            }
            contextHolder = MultiProcessSharedProvider.contextHolder;
        }
        Objects.requireNonNull(contextHolder);
        Cursor cursor = null;
        try {
            // The URI is <base>/<key>/string. Its second segment is not "all", so the provider
            // answers from its cache with a one-row cursor, or null when the key is absent. The
            // value is read back as text, so a stored boolean arrives as "1" or "0".
            Uri uri = MultiProcessSharedProvider.buildUri(contextHolder.context, key, "string");
            cursor = contextHolder.context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                result = "";
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(0);
                    }
                } catch (Throwable ignore) {
                } finally {
                    try {
                        cursor.close();
                    } catch (Exception ignore) {
                    }
                }
            }
        } catch (Throwable e) {
        }
        // The result stays the empty string for a null cursor, an empty cursor or any error, so a
        // missing key looks the same as an empty value.
        DebugLogger.log("AdTNCDefaultProvider", "getProviderString", "result :", result);
        return result;
    }

}
