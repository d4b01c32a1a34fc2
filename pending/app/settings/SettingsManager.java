/*
 * Keeps one lazily created SettingsManager that reports app identity and module versions through a
 * store and receives settings updates from a client. report builds a params map and hands it to
 * the store, then calls store.b(false) and store.a(true). The constructor registers the instance
 * with the client as a b_2. oNotify then copies client.a into the static settings field and fans
 * it out to the registered listeners, all under the class lock.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;

import app.startup.InitTaskFactory;

import com.bytedance.sdk.dp.proguard.cp.b_2;
import com.pandora.common.env.Env;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsManager implements b_2 {
    public com.bytedance.sdk.dp.proguard.cp.a_2 store;
    public Context context;
    /**
     * The store is set up before the client, and client.a(this) comes last, so the instance is
     * fully initialised before it is handed to the client.
     */
    public SettingsManager(Context context){
        this.context = context;
        this.store = com.bytedance.sdk.dp.proguard.cp.a_2.a(context);
        com.bytedance.sdk.dp.proguard.cp.a_2.a("");
        try {
            client = com.bytedance.sdk.dp.proguard.cp.c_2.a(this.context);
            client.a(false);
            client.a(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static SettingsManager instance = null;
    /**
     * The first call creates the singleton under the class lock. Later calls reuse it and ignore
     * their context argument. Building the params happens outside the lock.
     */
    public static void report(Context context){
        synchronized(SettingsManager.class) {
            if (instance == null) {
                instance = new SettingsManager(context);
            }
        }
        if(instance != null){
            Map<String, Object> params = new HashMap<String,Object>();
            // A non-numeric app ID makes Long.parseLong throw, which ends report before anything
            // reaches the store.
            params.put("",Long.parseLong(Env.getAppID()));
            params.put("app_name", Env.getAppName());
            if(Env.getAppLogClient() != null) {
                String installId = Env.getAppLogClient().a();
                // device_id is added only when the client exists and a() returns a non-empty
                // string, so the key is absent otherwise.
                if (!TextUtils.isEmpty(installId)) {
                    params.put("device_id", installId);
                }
            }
            // Only the two region strings tested here add a region key; any other value, or null,
            // leaves it out.
            if(Env.getAppRegion() != null){
                if(Env.getAppRegion().equals("china")){
                    params.put("region", "cn-north-1");
                }else if(Env.getAppRegion().equals("amercia")){
                    params.put("region", "us-east-1");
                }
            }
            VersionModules.ModuleInfo[] modules = VersionModules.modules;
            for(int i = 0; i < modules.length; i++){
                VersionModules.ModuleInfo module = modules[i];
                try {
                    // A missing class, a missing VERSION_NAME field or a non-numeric version part
                    // throws, and the catch skips that module. Nothing is stored for it because
                    // the put comes after parsing.
                    Class versionClass = Class.forName(module.packageName + "." + module.className);
                    Field versionField = versionClass.getField("VERSION_NAME");
                    versionField.setAccessible(true);
                    String versionString = (String)versionField.get(null);
                    if(TextUtils.isEmpty(versionString) == false){
                        String key = module.versionField;
                        // Dotted version packed as base-100 digits, e.g. "1.2.3" -> 10203
                        int version = 0;
                        if (versionString != null && !versionString.isEmpty()) {
                            String[] ubound = versionString.split("\\.");
                            for(int j = 0; j < ubound.length; j++){
                                if(j == 0){
                                    version = Integer.parseInt(ubound[j]);
                                }else{
                                    // For example, "10.4" gives 10 * 100 + 4 = 1004.
                                    version = version * 100 + Integer.parseInt(ubound[j]);
                                }
                            }
                        }
                        params.put(key, version);
                    }
                } catch(Exception e){
                    continue;
                }
            }
            HashMap<String, Object> aswbsiteInfos = new HashMap<String,Object>();
            // The params map is nested under the a_2.b key before it is passed to store.a.
            aswbsiteInfos.put(com.bytedance.sdk.dp.proguard.cp.a_2.b, params);
            instance.store.a(aswbsiteInfos);
        }
        if(instance != null){
            instance.store.b(false);
            instance.store.a(true);
        }
    }

    public com.bytedance.sdk.dp.proguard.cp.c_2 client;

    /**
     * Stays null until a type-0 notification. It is overwritten with client.a even when that value
     * is null.
     */
    public static JSONObject settings = null;
    public static ArrayList<SettingsListener> listeners = new ArrayList<SettingsListener>();

    @Override
    public final void oNotify(int type) {
        // Only type 0 is handled; other types are ignored. Listeners run while the class lock is
        // held.
        if(type == 0){
            synchronized(SettingsManager.class) {
                settings = client.a;
                if (settings == null)
                    return;
                InitTaskFactory.logDebug("TTVideoSettingManager","settings update json:"+settings.toString());
                if(listeners == null){
                    return;
                }
                for(SettingsListener listener : listeners){
                    listener.onUpdated(settings);
                }
            }
        }
    }
}
