/*
 * Reads and writes typed values through one SharedPreferences, and every getter returns the given
 * default when the key is absent. Each put and clear opens its own editor and writes it
 * asynchronously with apply().
 */
package com.synevik.library

import android.content.SharedPreferences

/**
 * Typed values kept in SharedPreferences; a Double is kept as its raw long bits.
 */
class PreferenceStore(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
    /**
     * SharedPreferences has no double type, so the value is stored as the long of its IEEE 754
     * bits; the default goes through the same encoding, so an absent key returns it unchanged.
     * Reading such a key with getLong gives the raw bits, not the number.
     */
    fun getDouble(key: String, defaultValue: Double): Double =
        Double.fromBits(prefs.getLong(key, defaultValue.toRawBits()))
    fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)
    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
    /**
     * A null from the platform is replaced by the default, so the result is never null.
     */
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun putDouble(key: String, value: Double) = prefs.edit().putLong(key, value.toRawBits()).apply()
    fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * Removes every key in this preferences file, including keys not written through this class.
     */
    fun clear() = prefs.edit().clear().apply()
}
