/*
 * Collects typed values under integer keys in a SparseArray and exposes them through the read-only
 * ValueSet view that build() returns. Each put method stores its boxed argument and returns the
 * builder for chaining. build() hands the same SparseArray to ValueSetImpl, so later puts on the
 * builder still show through the built set. Readers look up a key and, if the stored value is a
 * ValueGetter, use the result of its get() instead. They return the value only when its runtime
 * class matches the getter, and otherwise fall back to the supplied or built-in default.
 */
package com.bytedance.sdk.openadsdk.api;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public final class ValueSetBuilder {

    /**
     * Backing store shared with every ValueSetImpl built from this builder; a put on an existing
     * key replaces the earlier value.
     */
    private final SparseArray<Object> values;

    private ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public static final ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    public <T> ValueSetBuilder putArray(int key, T[] value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    /**
     * Stores an Integer, so only intValue reads it back; longValue or floatValue on the same key
     * fall back to their defaults.
     */
    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putLong(int key, long value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        values.put(key, value);
        return this;
    }

    /**
     * Wraps the live array rather than a copy, so calling build() twice yields two views of the
     * same data.
     */
    public ValueSet build() {
        return new ValueSetImpl(values);
    }

    public static final class ValueSetImpl implements ValueSet {

        private final SparseArray<Object> values;

        private ValueSetImpl(SparseArray<Object> values) {
            this.values = values;
        }

        @Override
        public boolean booleanValue(int key) {
            // A missing key, a null value or any non-Boolean value yields false.
            return booleanValue(key, false);
        }

        @Override
        public boolean booleanValue(int key, boolean defValue) {
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter) value).get();
            }
            return value instanceof Boolean ? ((Boolean) value) : defValue;
        }

        @Override
        public double doubleValue(int key) {
            // No put method stores a Double directly, so a non-zero result needs a Double given
            // through putObject or returned by a ValueGetter; anything else, including a Float,
            // gives 0.
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter) value).get();
            }
            return value instanceof Double ? ((Double) value) : 0;
        }

        @Override
        public float floatValue(int key) {
            return floatValue(key, 0);
        }

        @Override
        public float floatValue(int key, float defValue) {
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter) value).get();
            }

            return value instanceof Float ? ((Float) value) : defValue;
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public int intValue(int key, int defValue) {
            // Matching is by exact box type: a value stored with putLong, such as 5L, is a Long
            // and returns defValue here rather than 5.
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter) value).get();
            }
            return value instanceof Integer ? ((Integer) value) : defValue;
        }

        @Override
        public Set<Integer> keys() {
            // Builds a fresh set from the SparseArray's keys on each call; changing that set does
            // not touch the stored values.
            int size = values.size();
            HashSet<Integer> keys = new HashSet<>();
            for (int index = 0; index < size; index++) {
                keys.add(values.keyAt(index));
            }
            return keys;
        }

        @Override
        public long longValue(int key) {
            return longValue(key, 0);
        }

        @Override
        public long longValue(int key, long defValue) {
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter) value).get();
            }
            return value instanceof Long ? ((Long) value) : defValue;
        }

        @Override
        public <T> T[] arrayValue(int key, Class<T> tClass) {
            // Unlike the other getters, this one does not unwrap a ValueGetter, so only an array
            // stored directly qualifies.
            Object value = values.get(key);
            if (value == null) {
                return null;
            }
            Class cl = value.getClass();
            // The element type must be tClass or a subtype. A String[] read with Object.class is
            // returned, while the same array read with Integer.class gives null. An int[] stored
            // through putObject never matches a boxed class.
            return cl.isArray() && tClass.isAssignableFrom(cl.getComponentType()) ? (T[]) value : null;
        }

        @Override
        public <T> T objectValue(int key, Class<T> tClass) {
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter) value).get();
            }
            // A null or missing value fails isInstance and so returns null.
            return tClass.isInstance(value) ? ((T) value) : null;
        }

        @Override
        public String stringValue(int key) {
            // A missing key or a non-String value gives null in this one-argument form.
            return stringValue(key, null);
        }

        @Override
        public String stringValue(int key, String defValue) {
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter) value).get();
            }
            return value instanceof String ? value.toString() : defValue;
        }

        @Override
        public boolean containsKey(int key) {
            // Reports a key as present even when its stored value is null, although the getters
            // then return their defaults.
            return values.indexOfKey(key) >= 0;
        }

        @Override
        public int size() {
            return values == null ? 0 : values.size();
        }

        @Override
        public boolean isEmpty() {
            return size() <= 0;
        }
    }
}
