/*
 * Links the single "udid" string in DeviceIdStore to the store's callback contract, so the store
 * can read, compare, check, merge and save it.
 */
package app.header;

public final class UdidStoreCallback implements DeviceIdStore.StoreCallback {
    public final DeviceIdStore idStore;

    public UdidStoreCallback(DeviceIdStore store) {
        this.idStore = store;
    }

    @Override
    public final Object get() {
        return this.idStore.getString("udid");
    }

    @Override
    public final Object merge(Object obj, Object obj2, DeviceIdStore store) {
        return (String) store.resolve((String) obj, (String) obj2, new UdidStoreCallback(store));
    }

    @Override
    public final boolean isSameValue(Object obj, Object obj2) {
        return Utils.stringEquals((String) obj, (String) obj2);
    }

    @Override
    public final boolean hasValue(Object obj) {
        // Presence is decided by Utils.isValidId rather than by non-emptiness alone, so a stored
        // id that fails that check counts as absent.
        return Utils.isValidId((String) obj);
    }

    @Override
    public final void save(Object obj) {
        String str = (String) obj;
        this.idStore.putString("udid", str);
    }
}
