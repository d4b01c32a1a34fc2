/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv): the real library needs its native code, which can't load on
 * the JVM. This is a small key-value store kept in memory and written through to one file per id under the
 * app's files dir (files/mmkv/<id>), with the members the app calls.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

/**
 * MMKV itself throws UnsupportedOperationException from getAll. This stub's getAll instead returns
 * the raw stored strings, each led by its one-letter type, so an Int 5 comes back as "i5".
 */
class MMKV private constructor(private val file: File) : SharedPreferences, SharedPreferences.Editor {
    private val values = Properties()

    init {
        if (file.exists()) file.inputStream().use { values.load(it) }
    }

    private fun put(key: String, type: Char, value: String?): Boolean = synchronized(this) {
        if (value == null) values.remove(key) else values[key] = "$type$value"
        file.parentFile?.mkdirs()
        file.outputStream().use { values.store(it, null) }
        true
    }

    private fun raw(key: String, type: Char): String? =
        (values[key] as String?)?.takeIf { it.firstOrNull() == type }?.substring(1)

    fun encode(key: String, value: String?) = put(key, 's', value)
    fun encode(key: String, value: Int) = put(key, 'i', value.toString())
    fun encode(key: String, value: Long) = put(key, 'l', value.toString())
    fun encode(key: String, value: Float) = put(key, 'f', value.toString())
    fun encode(key: String, value: Boolean) = put(key, 'b', value.toString())
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, 'p', null)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return put(key, 'p', Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun decodeString(key: String): String? = raw(key, 's')
    fun decodeString(key: String, defaultValue: String?): String? = raw(key, 's') ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int = 0): Int = raw(key, 'i')?.toInt() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = raw(key, 'l')?.toLong() ?: defaultValue
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = raw(key, 'f')?.toFloat() ?: defaultValue
    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = raw(key, 'b')?.toBoolean() ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = raw(key, 'p')?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        @Suppress("UNCHECKED_CAST")
        val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun removeValueForKey(key: String) {
        put(key, 's', null)
    }

    // SharedPreferences
    override fun getAll(): MutableMap<String, *> = values.keys.associate { it as String to values[it] }.toMutableMap()
    override fun getString(key: String, defValue: String?): String? = decodeString(key, defValue)
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        raw(key, 'S')?.split('\u0000')?.filter { it.isNotEmpty() }?.toMutableSet() ?: defValues
    override fun getInt(key: String, defValue: Int): Int = decodeInt(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = decodeLong(key, defValue)
    override fun getFloat(key: String, defValue: Float): Float = decodeFloat(key, defValue)
    override fun getBoolean(key: String, defValue: Boolean): Boolean = decodeBool(key, defValue)
    override fun contains(key: String): Boolean = values.containsKey(key)
    override fun edit(): SharedPreferences.Editor = this
    /**
     * Both listener calls do nothing in this stub, so no change is ever reported. MMKV throws
     * UnsupportedOperationException for them instead.
     */
    override fun registerOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener?) {}
    override fun unregisterOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener?) {}

    // SharedPreferences.Editor: every write is applied at once
    override fun putString(key: String, value: String?): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor =
        apply { put(key, 'S', values?.joinToString("\u0000")) }
    override fun putInt(key: String, value: Int): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putLong(key: String, value: Long): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putFloat(key: String, value: Float): SharedPreferences.Editor = apply { encode(key, value) }
    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor = apply { encode(key, value) }
    override fun remove(key: String): SharedPreferences.Editor = apply { removeValueForKey(key) }
    override fun clear(): SharedPreferences.Editor = apply {
        synchronized(this) { values.clear(); file.delete() }
    }
    override fun commit(): Boolean = true
    override fun apply() {}

    companion object {
        private var rootDir: File? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the folder that holds the stores; returns its path. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            rootDir = dir
            return dir.absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = synchronized(instances) {
            val dir = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            val file = File(dir, id)
            instances.getOrPut(file.path) { MMKV(file) }
        }
    }
}
