package com.bytedance.sdk.adtnc.provider;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.tncutil.DebugLogger;
import com.bytedance.sdk.dp.proguard.tncutil.ProviderInfoUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MultiProcessSharedProvider extends ContentProvider {

    /**
     * The code the matcher returns for any two-segment path, and the only code the handlers
     * accept.
     */
    private static final int MATCH_CODE_ALL = 0x10000;
    //multi process sp file name
    private static final String SP_FILE_NAME = "ad_tnc_multi_process_config";
    private static final String MATCH_ALL = "*/*";
    private static final String INSERT_INTENT_KEY = "key";
    private static final String INSERT_INTENT_TYPE = "type";
    /**
     * Process-wide holder set by DefaultProviderClient.getProviderString under this class's
     * monitor.
     */
    public static ContextHolder contextHolder;
    //provider.authority
    public static String authority;
    public static UriMatcher uriMatcher;
    public static Uri baseUri;
    /**
     * A mirror of the preferences, keyed by preference name. ConcurrentHashMap rejects null
     * values, which is why a null in insert removes the key instead of storing it.
     */
    public ConcurrentHashMap cache;
    public SharedPreferences preferences;

    public MultiProcessSharedProvider() {
        cache = new ConcurrentHashMap();
    }

    /**
     * Initializes the uri matcher and loads the stored values into the cache.
     *
     * @return true if the provider was successfully loaded, false otherwise
     */
    @Override
    public final boolean onCreate() {
        DebugLogger.log("MultiProcessAdTNCSharedProvider", "onCreate", "init start");
        if (uriMatcher == null) {
            try {
                initUriMatcher(getContext());
                SharedPreferences preferences = getPreferences();
                if (preferences != null) {
                    // Copies each stored entry into the cache, so single-key queries are answered
                    // without reading the file.
                    Map<String, ?> objectMap = preferences.getAll();
                    Iterator<? extends Map.Entry<String, ?>> iterator = objectMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ?> next = iterator.next();
                        String key = next.getKey();
                        Object value = next.getValue();
                        cache.put(key, value);
                    }

                }
                DebugLogger.log("MultiProcessAdTNCSharedProvider", "onCreate", "init success");
            } catch (Exception e) {
                DebugLogger.log("MultiProcessAdTNCSharedProvider", "onCreate", "init error", e);
                // Any exception during setup or loading is logged and reported as a failed start.
                return false;
            }
        } else {
            DebugLogger.log("MultiProcessAdTNCSharedProvider", "onCreate",
                    "sMatcher is null");
        }
        return true;
    }

    /**
     * Returns either all stored key-value pairs or the value of a single key.
     *
     * @return a Cursor or null.
     */

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        DebugLogger.log("MultiProcessAdTNCSharedProvider", "query", "start");

        // uriMatcher is static and is set by onCreate or buildUri. A URI with other than two
        // segments under the authority reaches the default branch and throws.
        switch (uriMatcher.match(uri)) {
            case MATCH_CODE_ALL:
                Cursor cursor = null;
                try {
                    // Segment 1 selects the mode. For example, <base>/x/all lists everything,
                    // while <base>/ttl/string looks up "ttl" from segment 0; a type segment other
                    // than "all" plays no part in the lookup.
                    String code = uri.getPathSegments().get(1);
                    if ("all".equals(code)) {
                        // 需要获取所有的key-value
                        Map<String, ?> objectMap = getPreferences().getAll();
                        cursor = new MatrixCursor(new String[]{"key_column", "value_column", "type_column"});

                        for (Map.Entry<String, ?> entry : objectMap.entrySet()) {
                            String key = entry.getKey();
                            Object value = entry.getValue();
                            // A value of an unlisted type keeps the "string" label.
                            String type = "string";
                            MatrixCursor.RowBuilder row = ((MatrixCursor) cursor).newRow();
                            if (value instanceof String) {
                                type = "string";
                            } else if (value instanceof Boolean) {
                                type = "boolean";
                                // Example: a stored true becomes the row (key, 1, "boolean"), so
                                // readers need the type column to turn 1 or 0 back into a boolean.
                                value = ((boolean) value) ? 1 : 0; //返回给cursor boolean当做int处理
                            } else if (value instanceof Integer) {
                                type = "integer";
                            } else if (value instanceof Long) {
                                type = "long";
                            } else if (value instanceof Float) {
                                type = "float";
                            }

                            row.add(key);
                            row.add(value);
                            row.add(type);
                        }
                    } else {
                        //根据key值获取value值
                        String key = uri.getPathSegments().get(0);
                        // Single-key reads come only from the cache. The cursor has one column,
                        // named after the key, and one row.
                        if (cache.containsKey(key)) {
                            cursor = new MatrixCursor(new String[]{key});
                            Object value = cache.get(key);
                            if (value instanceof Boolean) {
                                value = ((boolean) value) ? 1 : 0; //boolean当做int返回
                            }
                            ((MatrixCursor) cursor).newRow().add(value);
                        } else {
                            //不存在，返回为null
                            return null;
                        }
                    }
                } catch (Exception e) {
                    // An error in either branch is only logged. The cursor returned may then be
                    // null, or may hold only the rows added before the failure.
                    DebugLogger.log("MultiProcessAdTNCSharedProvider", "query", "query error", e);
                }
                return cursor;
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
    }

    /**
     * @return A MIME type for this content Uri.
     */

    @Override
    public String getType(Uri uri) {
        // Every URI gets the same item MIME type, built from the resolved authority.
        return "vnd.android.cursor.item/vnd." + getAuthority(this.getContext()) + ".item";
    }

    /**
     * Stores the given values in the shared preferences and notifies observers of each changed key.
     *
     * @return always null
     */

    @SuppressLint("NewApi")
    @Override
    public Uri insert(Uri uri, ContentValues value) {
        DebugLogger.log("MultiProcessAdTNCSharedProvider", "insert", "start");
        SharedPreferences.Editor editor = null;
        switch (uriMatcher.match(uri)) {
            case MATCH_CODE_ALL:
                try {
                    // Null passes this check because the loop below treats it as a removal.
                    Set<Map.Entry<String, Object>> entrySet = value.valueSet();
                    for (Map.Entry<String, Object> entry : entrySet) {
                        Object ev = entry.getValue();
                        if (ev != null && !(ev instanceof String || ev instanceof Boolean
                                || ev instanceof Long || ev instanceof Integer || ev instanceof Float)) {
                            throw new IllegalArgumentException("Unsupported type " + uri);
                        }
                    }
                    Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> next = iterator.next();
                        Object v = next.getValue();
                        String k = next.getKey();
                        DebugLogger.log("MultiProcessAdTNCSharedProvider", "insert",
                                "key =", k, "value =", v);
                        // A null always counts as a change, even for a key that was never stored,
                        // so it is removed from the file and notified.
                        boolean insert = false;
                        if (v == null) {
                            //如果对应的v是null，删除
                            cache.remove(k);
                            insert = true;
                        } else {
                            Object o = cache.get(k);
                            // The comparison includes the type. A cached Integer 30 and a new Long
                            // 30 are unequal, so the key is rewritten as a long. An equal value of
                            // the same type is skipped, with no write and no notification.
                            if (o == null || !o.equals(v)) {
                                cache.put(k, v);
                                insert = true;
                            }
                        }

                        if (insert) {
                            // One editor is opened lazily and used for the whole batch, so all
                            // changes go out in a single apply.
                            if (editor == null) {

                                editor = getPreferences().edit();

                            }
                            if (v == null) {
                                // A removal notifies <base>/<key>, which reaches observers of
                                // every type under that key.
                                editor.remove(k);
                                notifyChange2(Uri.withAppendedPath(baseUri, k));
                                continue;
                            }
                            if (v instanceof String) {
                                editor.putString(k, (String) v);
                                // The notification names the key and the stored type, for example
                                // <base>/ttl/integer. It is sent before apply, when the cache
                                // already holds the new value.
                                notifyChange2(buildUri(getContext(), k, "string"));
                            } else if (v instanceof Boolean) {
                                editor.putBoolean(k, (Boolean) v);
                                notifyChange2(buildUri(getContext(), k, "boolean"));
                            } else if (v instanceof Long) {
                                editor.putLong(k, (Long) v);
                                notifyChange2(buildUri(getContext(), k, "long"));
                            } else if (v instanceof Integer) {
                                editor.putInt(k, (Integer) v);
                                notifyChange2(buildUri(getContext(), k, "integer"));
                            } else if (v instanceof Float) {
                                editor.putFloat(k, (Float) v);
                                notifyChange2(buildUri(getContext(), k, "float"));
                            } else {
                                // Unsupported types are rejected before the loop, so the batch
                                // ends before the cache or the file is touched.
                                throw new IllegalArgumentException("Unsupported type " + uri);
                            }
                        }
                    }
                    // A batch with no changes returns without opening an editor.
                    if (editor == null) {
                        return null;
                    }
                    // apply writes to disk asynchronously. Queries through this provider already
                    // see the new values through the cache.
                    editor.apply();
                } catch (Exception e) {
                    DebugLogger.log("MultiProcessAdTNCSharedProvider", "insert", "insert error", e);
                }
                // insert returns null on every path that doesn't throw, whatever it stored.
                return null;
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
    }

    /**
     * Clears all stored values and notifies observers.
     *
     * @return always 0
     */

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        switch (uriMatcher.match(uri)) {
            case MATCH_CODE_ALL:
                try {
                    // commit writes synchronously before the cache is cleared. Observers get one
                    // notification on <base>/key/type instead of one per key.
                    getPreferences().edit().clear().commit();
                    cache.clear();
                    notifyChange2(buildUri(getContext(), INSERT_INTENT_KEY, INSERT_INTENT_TYPE));
                } catch (Exception ignore) {

                }
                // The count of removed entries isn't reported: the result is 0 even on success,
                // and failures are swallowed.
                return 0;
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri);
        }
    }

    /**
     * Updating is not supported.
     */

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * Opens the file once per instance with the multi-process mode flag. The method is
     * synchronized, so concurrent first calls assign only one instance.
     */
    public final synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = getContext().getApplicationContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }

    /**
     * Notifies the observers registered for the URI; the null argument excludes no observer.
     */
    public final void notifyChange2(Uri uri) {

        getContext().getContentResolver().notifyChange(uri, null);

    }

    /**
     * The lock is on the class. The first call resolves the authority and builds the matcher; if
     * that throws, null is returned. Example: key "ttl" with type "integer" gives
     * <base>/ttl/integer.
     */
    public static final synchronized Uri buildUri(Context context, String key, String type) {
        if (baseUri == null) {
            try {
                initUriMatcher(context);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return baseUri.buildUpon().appendPath(key).appendPath(type).build();
    }

    public static void initUriMatcher(Context context) {
        // Each call replaces the static matcher and base URI. The single pattern takes any two
        // path segments under the authority.
        String s = getAuthority(context);
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(s, MATCH_ALL, MATCH_CODE_ALL);
        baseUri = Uri.parse("content://" + s);
    }

    /**
     * get provider authority
     */
    public static String getAuthority(Context context) {
        // The lookup runs only while the authority is unset or empty, so a failed lookup is
        // retried on the next call, and a found authority is kept for the process.
        if (TextUtils.isEmpty(authority)) {
            ProviderInfo[] providers = ProviderInfoUtil.getProviderInfos(context);
            if (providers != null && providers.length > 0) {
                for (ProviderInfo info :
                        providers) {
                    // Only a manifest provider entry with exactly this class name supplies the
                    // authority, and the first such entry is used.
                    if ("com.bytedance.sdk.adtnc.sdk.provider.AdTNCSharedProvider".equals(info.name)) {
                        authority = info.authority;
                        break;
                    }
                }
            }
        }
        return authority;
    }

    /**
     * Keeps the application context rather than the caller's, so the static reference doesn't hold
     * a short-lived context.
     */
    public static final class ContextHolder {
        public Context context;

        public ContextHolder(Context context) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Collects one insert batch, together with the application context used to reach the content
     * resolver.
     */
    public static final class ValuesHolder {
        public ContentValues values = new ContentValues();
        public Context context;

        public ValuesHolder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
