/*
 * Adds an OAID object to a header JSON. When the config disables OAID, the step returns true
 * without adding anything. Otherwise it takes the shared OaidFetcher from a singleton given the
 * context and starts its load. If no map is ready yet, it waits up to 100 ms on the fetcher's lock
 * so a load in progress can finish. The elapsed time is logged, and a map that is present is put
 * under "oaid".
 */
package app.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import app.common.Singleton;
import app.text.Strings;

import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class OaidInfoProvider extends HeaderLoader {
    public final Context context;
    public final ConfigManager configManager;

    public OaidInfoProvider(Context context, ConfigManager managerImpl) {
        super(true, false);
        this.context = context;
        this.configManager = managerImpl;
    }

    @Override
    public final boolean addOaid(JSONObject json) throws JSONException {
        ConfigManager managerImpl = this.configManager;
        SharedPreferences preferences = managerImpl.preferences;
        InitConfig initConfig = managerImpl.initConfig;
        // A null InitConfig counts as enabled, so only an explicit opt-out skips the lookup; the
        // skip returns true, the same value as a successful add.
        if (initConfig != null && !initConfig.isOaidEnabled()) {
            return true;
        }
        long startTime = SystemClock.elapsedRealtime();
        Singleton holder = OaidHolder.holder;
        OaidFetcher fetcher = (OaidFetcher) holder.get(new Object[]{this.context});
        HashMap oaid;
        // An unsupported fetcher gives a null map, which ends in a false return with nothing
        // added.
        if (!fetcher.supported) {
            oaid = null;
        } else {
            fetcher.startLoad();
            LogUtils.debug("Oaid#getOaid timeoutMills=100");
            if (fetcher.oaidMap == null) {
                // wait up to 100 ms for a running load to finish
                long waitStart = SystemClock.elapsedRealtime();
                boolean locked = false;
                try {
                    // tryLock serves only as a bounded wait on whoever holds the lock; once
                    // acquired, the lock is released at once in finally, and on timeout or
                    // interrupt oaidMap is read anyway and may still be null.
                    locked = fetcher.lock.tryLock(100L, TimeUnit.MILLISECONDS);
                    LogUtils.debugLazy(new LockResultLog(locked, waitStart));
                } catch (InterruptedException e) {
                    LogUtils.logException(e);
                } finally {
                    if (locked) {
                        fetcher.lock.unlock();
                    }
                }
            }
            LogUtils.debugLazy(new OaidLogMessage(fetcher, 1));
            oaid = fetcher.oaidMap;
        }
        // The timing message is built only when both log flags are set; it goes to the configured
        // ILogger if there is one, else to Logcat under the AppLog tag.
        if (LogUtils.enabled && LogUtils.debugEnabled) {
            ILogger logger = LogUtils.logger;
            String message = Strings.builder("TrackerDr# getOaid takes ").append(SystemClock.elapsedRealtime() - startTime)
                    .append(" ms").toString();
            if (logger != null) {
                logger.log(message, null);
            } else {
                Log.d("AppLog", message, null);
            }
        }
        if (oaid != null) {
            // The map is copied into a JSONObject nested under the oaid key.
            json.put("oaid", new JSONObject(oaid));
            return true;
        }
        return false;
    }
}
