/*
 * Links the "udid_list" string entry of DeviceIdStore to the store's callback contract. Reads and
 * writes go to that key, and equality is a plain string comparison. merge hands both candidates to
 * the store's resolve along with a new callback of this kind.
 */
package app.header;

import android.text.TextUtils;

import app.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;

public final class UdidListStoreCallback implements DeviceIdStore.StoreCallback {
    public final DeviceIdStore idStore;

    public UdidListStoreCallback(DeviceIdStore store) {
        this.idStore = store;
    }

    @Override
    public final Object get() {
        return this.idStore.getString("udid_list");
    }

    @Override
    public final Object merge(Object obj, Object obj2, DeviceIdStore store) {
        return (String) store.resolve((String) obj, (String) obj2, new UdidListStoreCallback(store));
    }

    @Override
    public final boolean isSameValue(Object obj, Object obj2) {
        return Utils.stringEquals((String) obj, (String) obj2);
    }

    @Override
    public final boolean hasValue(Object obj) {
        String str = (String) obj;
        // A value counts only when it is non-empty, parses as a JSONArray and passes
        // JsonUtils.isValidIdList; text that fails to parse is logged and treated as absent.
        if (!TextUtils.isEmpty(str)) {
            try {
                return JsonUtils.isValidIdList(new JSONArray(str));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        return false;
    }

    @Override
    public final void save(Object obj) {
        this.idStore.putString("udid_list", (String) obj);
    }
}
