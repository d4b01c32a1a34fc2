/*
 * Declares the contract of an analytics client covering setup through init or initWithActivity
 * with the applog InitConfig, event tracking with JSON or Bundle payloads, header and session
 * data, view, dialog, page and activity tracking, user and device identity, and network hooks.
 * Listeners, callbacks, providers and observers are attached through paired add/remove methods or
 * setters. The interface only fixes signatures, so every behavior described here comes from the
 * implementing class.
 */
package app.analytics;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.Level;

import app.callback.NetCallback;
import app.client.NetClientCallback;
import app.net.NetClient;
import app.response.ResponseCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AnalyticsApi {

    /**
     * Paired with removeEventListener; an EventListener2 receives both the category-style onEvent
     * callback and the JSON-based onEventV3.
     */
    void addEventListener(EventListener2 listener);

    void bindViewData(View view, JSONObject extra);

    void clearCache();

    void flush();

    Context getContext();

    Encryptor getEncryptor();

    @Nullable
    JSONObject getHeader();

    ParamsProvider getParamsProvider();

    JSONObject getSessionHeader();

    String getSessionId();

    String getSessionKey();

    String getSessionTag();

    boolean isEnabled();

    boolean isEncryptEnabled();

    boolean isRunning();

    boolean isStopped();

    /**
     * Matches EventListener2.onEventV3 exactly: a required event name and optional JSON
     * parameters.
     */
    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    void release();

    void removeEventListener(EventListener2 listener);

    void attachContext(Context context);

    void setAppContext(Context context);

    void setEnabled(boolean enable);

    void setEncryptor(Encryptor encryptor);

    void setParamsProvider(ParamsProvider provider);

    void init(@NonNull Context context, @NonNull InitConfig config);

    /**
     * Takes the same arguments as init plus an Activity.
     */
    void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    void setStop(boolean stopped);

    boolean isReady();

    boolean isInitialized();

    InitConfig getInitConfig();

    /**
     * SessionCallback listeners are registered through this pair, apart from the EventListener2
     * pair above.
     */
    void addEventCallback(SessionCallback callback);

    void removeEventCallback(SessionCallback callback);

    void trackView(View view);

    void untrackView(View view);

    boolean isViewTracked(View view);

    void trackDialog(Dialog dialog, String name);

    void setAccount(Account account);

    void setAppParam(String key, String value);

    void trackViewWithExtra(View view, JSONObject extra);

    /**
     * The set and add variants both take varargs class lists, while isIgnoredClass checks a single
     * class.
     */
    void setIgnoredClasses(Class<?>... classes);

    void addIgnoredClasses(Class<?>... classes);

    boolean isIgnoredClass(Class<?> clazz);

    void setNetClientCallback(NetClientCallback callback);

    NetClient getNetClient();

    boolean isStarted();

    void sendBatch(JSONObject data);

    void sendJsonAsync(JSONObject data, ResponseCallback callback);

    void sendRawEvent(JSONObject data);

    void sendWithCallback(JSONObject data, ResponseCallback callback);

    void setNetCallback(NetCallback callback);

    void setUserAgent(String userAgent);

    String getUserAgent();

    /**
     * The deprecated tracking methods and setLegacyParam sit beside the trackEvent family declared
     * below.
     */
    @Deprecated
    void trackLegacyEvent(String category, String action, String label, long value, long extValue);

    @Deprecated
    void trackLegacyEventWithParams(@NonNull String event, @Nullable JSONObject params, @Nullable String ab, @Nullable String user, @NonNull String scene);

    @Deprecated
    void trackLegacyEventWithBundle(@NonNull String event, @Nullable Bundle params, @Nullable String ab, @Nullable String user, @NonNull String scene);

    @Deprecated
    void trackTimedEvent(@NonNull String tag, @NonNull String category, String action, long value, long extValue, JSONObject params);

    @Deprecated
    void setLegacyParam(String key, String value);

    /**
     * trackEvent and trackBundleEvent each have a variant that adds an int eventType; the payload
     * is a nullable JSONObject or a nullable Android Bundle.
     */
    void trackEvent(@NonNull String event, @Nullable JSONObject params);

    void trackEventWithType(@NonNull String event, @Nullable JSONObject params, int eventType);

    void trackBundleEvent(@NonNull String event, @Nullable Bundle params);

    void trackBundleEventWithType(@NonNull String event, @Nullable Bundle params, int eventType);

    void setHeaderProvider(HeaderProvider provider);

    void start();

    void stopSession();

    void reset();

    void updateHeader(JSONObject header);

    void appendHeader(JSONObject header);

    void setProperties(JSONObject properties);

    void setCustomUrl(String url);

    void setAutoEnabled(boolean enabled);

    void setInterval(long interval);

    String getAbSdkVersion();

    void getSdkVersion();

    @Deprecated
    String getAid();

    String getChannel();

    String getDid();

    String getUserId();

    String getUserUniqueIdValue();

    void setChannel(String channel);

    @Deprecated
    void setUserAccount(String account);

    void setUserObject(Object userObject);

    void setUserUniqueId(String uniqueId);

    void getOaidAsync();

    /**
     * Unlike the no-argument overload, this one takes an observer, which may be null;
     * addOaidObserver is marked callable from any thread and also accepts null.
     */
    void getOaidAsync(@Nullable IOaidObserver observer);

    @AnyThread
    void addOaidObserver(@Nullable IOaidObserver observer);

    String getRegion();

    void setRegion(String region);

    String getAppId();

    void setDynamicChannel(String channel);

    void setPageTrackEnabled(boolean enabled, String name);

    void setPageName(@NonNull String name);

    void setViewTag(View view, String tag);

    void setViewName(View view, String name);

    JSONObject getViewData(View view);

    /**
     * The two-argument form is marked nullable; the three-argument form also passes a Class<T> for
     * the expected type of the stored value.
     */
    @Nullable
    <T> T getStoredValue(String key, T defaultValue);

    <T> T getStoredValue(String key, T defaultValue, Class<T> type);

    void setCustomHeaders(Map<String, String> headers);

    Map<String, String> getCustomHeaders();

    void setMultiProcess(boolean multiprocess);

    boolean isMultiProcess();

    void setRecordList(RecordList list);

    void setTestId(String testId);

    void addDataObserver(IDataObserver observer);

    void removeDataObserver(IDataObserver observer);

    void setExtraParams(HashMap<String, Object> extra);

    void setCustomValue(String key, Object value);

    void setEventCategory(String category);

    void setBlockedKeys(List<String> keys, boolean blocked);

    void setActivityFlag(Activity activity, int flag);

    /**
     * Declares the checked reflection exceptions, so every caller must catch or rethrow
     * IllegalAccessException, InstantiationException, NoSuchMethodException and
     * InvocationTargetException.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    void trackActivity(Activity activity);

    /**
     * Level is the applog library's type, and logCustomEvent takes it too.
     */
    String buildTraceId(String category, boolean enabled, Level level);

    void trackObjectEvent(Object object, JSONObject params);

    void trackActivityEvent(Activity activity, JSONObject params);

    void setUserProperty(Object value, String key);

    void setHeaderExtras(JSONObject header);

    /**
     * Takes a raw Map, so key and value types are not checked at compile time.
     */
    void logCustomEvent(Map params, boolean enabled, Level level);
}
