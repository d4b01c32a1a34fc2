/*
 * Links a string-array value in DeviceIdStore to the store's generic callback contract. get and
 * save read and write the array, and hasValue treats a null or empty array as absent. isSameValue
 * compares contents, and merge passes two candidates to the store's resolve along with a new
 * callback of this kind.
 */
package app.header;

public final class StringArrayCallback implements DeviceIdStore.StoreCallback<String[]> {
    public final DeviceIdStore idStore;

    public StringArrayCallback(DeviceIdStore store) {
        this.idStore = store;
    }

    @Override
    public final Object get() {
        return this.idStore.getStringArray();
    }

    @Override
    public final Object merge(Object obj, Object obj2, DeviceIdStore store) {
        return (String[]) store.resolve((String[]) obj, (String[]) obj2, new StringArrayCallback(store));
    }

    @Override
    public final boolean isSameValue(Object obj, Object obj2) {
        String[] first = (String[]) obj;
        String[] second = (String[]) obj2;
        // The same reference, including two nulls, counts as equal.
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.length != second.length) {
            return false;
        }
        // Order is ignored: the lengths must match and each element of first must equal some
        // element of second under Utils.stringEquals.
        for (String str : first) {
            boolean z = false;
            for (String str2 : second) {
                if (Utils.stringEquals(str2, str)) {
                    z = true;
                }
            }
            if (!z) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean hasValue(Object obj) {
        String[] values = (String[]) obj;
        return values != null && values.length > 0;
    }

    @Override
    public final void save(Object obj) {
        String[] values = (String[]) obj;
        this.idStore.putStringArray(values);
    }
}
