/*
 * Stores OkHttp cookies per request host at two levels: an in-memory map from host to that host's
 * cookies, and a DiskLruCache entry keyed by the MD5 hex of the host. saveFromResponse merges
 * incoming cookies into the host's map and rewrites the whole map to disk. loadForRequest serves
 * from memory and, on a miss, reads the disk entry and caches what it found. Cookies are keyed by
 * name, domain, path and secure flag, and reads drop cookies that no longer match the URL or have
 * expired.
 */
package app.cookie;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Source;

import app.net.OkHttpUtils;

public final class DiskCookieJar implements CookieJar {
    /**
     * Directory for the disk cache; when it is null, getDiskCache returns null and cookies live
     * only in memory.
     */
    public final File cacheDir;

    /**
     * Set to Integer.MAX_VALUE (2147483647 bytes, about 2 GiB), so the disk cache evicts only once
     * its stored entries exceed that many bytes.
     */
    public final long maxSize;

    /**
     * Created lazily under the lock of getDiskCache; null until the first call with a non-null
     * cacheDir.
     */
    public DiskLruCache diskCache;

    /**
     * Maps each host to a ConcurrentHashMap of cookieKey to Cookie. Maps are inserted with
     * putIfAbsent, so concurrent callers for one host share a single map. Every use checks for
     * null, in which case only the disk is used.
     */
    public ConcurrentHashMap cookieCache = new ConcurrentHashMap();

    /**
     * Create a new cookie jar
     *
     * @param directory the cookie cache directory
     */
    public DiskCookieJar(File directory) {
        this.cacheDir = directory;
        this.maxSize = Integer.MAX_VALUE;
    }

    @Override
    public final List loadForRequest(HttpUrl url) {
        // Cookies are grouped by exact host, so a subdomain gets a separate bucket from its parent
        // host.
        String key = url.host();
        Map cookieMap = null;
        if (cookieCache != null && (cookieMap = (Map) cookieCache.get(key)) != null) {
            return filterValidCookies(url, cookieMap);
        }
        cookieMap = new ConcurrentHashMap();
        DiskLruCache cache = getDiskCache();
        if (cache != null) {
            DiskLruCache.Snapshot snapshot = null;
            try {
                // DiskLruCache keys are limited to short lowercase names, so the host is hashed to
                // its 32-character MD5 hex. A missing entry returns an empty list and caches
                // nothing.
                if ((snapshot = cache.get(ByteString.encodeUtf8(key).md5().hex())) == null)
                    return Collections.emptyList();

                // Entries are created with one value, so index 0 is the only stream; readCookies
                // closes it.
                List<Cookie> cookies = readCookies(url, snapshot.getSource(0));
                for (Cookie cookie : cookies) {
                    cookieMap.put(cookieKey(cookie), cookie);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                OkHttpUtils.closeQuietly(snapshot);
            }
        }
        // Empty results are not cached, so a host with nothing on disk is read from disk on every
        // request. If another thread stored a map first, putIfAbsent returns it and that shared
        // map is used.
        if (cookieCache != null && !cookieMap.isEmpty()) {
            Map existing = (Map) cookieCache.putIfAbsent(key, cookieMap);
            if (existing != null) {
                cookieMap = existing;
            }
        }
        return filterValidCookies(url, cookieMap);
    }

    @Override
    public final void saveFromResponse(HttpUrl url, List cookies) {
        String key = url.host();
        ConcurrentHashMap newCookies = null;
        if (cookieCache != null) {
            // Get-or-create: if another thread inserted a map between get and putIfAbsent, its map
            // is used and fresh is discarded, so no concurrently saved cookie is lost from memory.
            newCookies = (ConcurrentHashMap) cookieCache.get(key);
            if (newCookies == null) {
                ConcurrentHashMap fresh = new ConcurrentHashMap();
                newCookies = (ConcurrentHashMap) cookieCache.putIfAbsent(key, fresh);
                if (newCookies == null) {
                    newCookies = fresh;
                }
            }
        } else {
            // Without a memory cache, the disk entry is rewritten with only this response's
            // cookies and replaces what was stored for the host.
            newCookies = new ConcurrentHashMap();
        }

        for (Cookie cookie : (List<Cookie>) cookies) {
            // A cookie with the same name, domain, path and secure flag replaces the earlier one
            // in the map.
            newCookies.put(cookieKey(cookie), cookie);
        }

        DiskLruCache cache = getDiskCache();
        DiskLruCache.Editor updater = null;
        if (cache != null) {
            try {
                // edit returns null while another editor is open on the same key; the disk write
                // is then skipped, but the memory map already holds the cookies.
                if ((updater = cache.edit(ByteString.encodeUtf8(key).md5().hex())) == null)
                    return;

                // The whole host map is written, not just the new cookies, because each save
                // replaces the entry.
                writeCookies(updater, newCookies);
                updater.commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // abortEditor runs on every path, including after a successful commit, and
                // swallows any exception abort throws there; on failure paths it discards the
                // partial write.
                abortEditor(updater);
            }
        }
    }

    public final void writeCookies(DiskLruCache.Editor editor, Map<String, Cookie> cookies) throws IOException {
        // Layout is a 4-byte big-endian count, then each cookie's Set-Cookie string from toString
        // followed by a newline; readCookies expects exactly this. Closing the sink flushes the
        // bytes, so commit must come after this method returns.
        BufferedSink sink = Okio.buffer(editor.newSink(0));
        sink.writeInt(cookies.size());
        Collection<Cookie> values = cookies.values();
        for (Cookie cookie : values) {
            sink.writeUtf8(cookie.toString()).writeByte((byte) '\n');
        }
        sink.close();
    }

    public final List<Cookie> readCookies(HttpUrl url, Source source) throws IOException {
        List<Cookie> cookies = new ArrayList<>();
        try {
            BufferedSource bufferedSource = Okio.buffer(source);
            int cookieCount = bufferedSource.readInt();
            for (int i = 0; i < cookieCount; i++) {
                // readUtf8LineStrict throws EOFException when a line has no newline, so a
                // truncated entry fails the whole read.
                String cookieStr = bufferedSource.readUtf8LineStrict();
                // Parsing against the request URL lets it supply defaults, such as domain and
                // path, for attributes the stored string lacks.
                Cookie cookie = Cookie.parse(url, cookieStr);
                cookies.add(cookie);
            }
        } finally {
            source.close();
        }
        return cookies;
    }

    public final List<Cookie> filterValidCookies(HttpUrl url, Map<String, Cookie> cookieMap) {
        List<Cookie> availableCookies = new ArrayList<Cookie>();
        Collection<Cookie> cookies = cookieMap.values();
        for (Cookie cookie : cookies) {
            // Keeps cookies that match the URL's domain, path and secure rules and whose expiry is
            // still in the future; expired ones stay in the map and on disk but are not returned.
            if (cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                availableCookies.add(cookie);
            }
        }
        return Collections.unmodifiableList(availableCookies);
    }

    /**
     * Synchronized so concurrent loads and saves create at most one DiskLruCache. Every path uses
     * app version 1 and one value per entry, which matches newSink(0) and getSource(0).
     */
    public final synchronized DiskLruCache getDiskCache() {
        // Lazily create the cache, choosing the construction path by the OkHttp version in use.
        if (cacheDir != null && diskCache == null) {
            if (OkHttpUtils.compareVersion("4.3.0") >= 0) {
                // From 4.3.0 the cache is built with its constructor and the shared TaskRunner.
                diskCache = new DiskLruCache(
                    FileSystem.SYSTEM,
                    cacheDir,
                    1,
                    1,
                    maxSize,
                    TaskRunner.INSTANCE);
            } else if (OkHttpUtils.compareVersion("4.0.0") >= 0) {
                try {
                    // Between 4.0.0 and 4.3.0 the factory is on the Kotlin Companion object, so it
                    // is looked up and invoked reflectively.
                    DiskLruCache.Companion companion = DiskLruCache.Companion;
                    Method m = companion.getClass().getDeclaredMethod(
                            "create",
                            FileSystem.class,
                            File.class,
                            int.class,
                            int.class,
                            long.class);
                    diskCache = (DiskLruCache)m.invoke(companion,FileSystem.SYSTEM, cacheDir, 1, 1, maxSize);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A reflection failure is fatal. The stack trace is printed, and the
                    // RuntimeException reaches the caller of loadForRequest or saveFromResponse,
                    // because both call getDiskCache outside their try blocks.
                    throw new RuntimeException("Please upgrade OkHttp to V3.12.0 or higher");
                }
            } else {
                try {
                    // Below 4.0.0, create is static, so it is invoked with a null receiver.
                    Method m = DiskLruCache.class.getDeclaredMethod (
                            "create",
                            FileSystem.class,
                            File.class,
                            int.class,
                            int.class,
                            long.class);
                    diskCache = (DiskLruCache)m.invoke(null,FileSystem.SYSTEM, cacheDir, 1, 1, maxSize);
                } catch (Throwable e) {
                    e.printStackTrace();
                    throw new RuntimeException("Please upgrade OkHttp to V3.12.0 or higher");
                }
            }
        }
        return diskCache;
    }

    public final void abortEditor(DiskLruCache.Editor editor) {
        if (editor != null) {
            try {
                editor.abort();
            } catch (Exception e2) {
                // ignored
            }
        }
    }

    public final String cookieKey(Cookie cookie) {
        // Fields are joined with "; ". For example, name sid, domain d, path / and secure true
        // give "sid; d; /; true".
        return cookie.name() + "; " + cookie.domain() + "; " + cookie.path() + "; " + cookie.secure();
    }
}
