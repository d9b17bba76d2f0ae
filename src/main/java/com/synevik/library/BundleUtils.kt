/*
 * Builds an Android Bundle from key-value pairs by choosing the typed put call from each value's
 * runtime type, and exposes the same conversion through an object for callers. Branches are tried
 * in order, so primitives, Bundle, CharSequence and Parcelable win over the later Serializable
 * branch, and arrays are sorted by their element type. Any value no branch accepts raises
 * IllegalArgumentException naming its class and key.
 */
package com.synevik.library

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * The getter runs on every access, so each read yields a fresh Bundle sized for zero entries.
 */
internal inline val emptyBundle get() = Bundle(0)

@Suppress("UNCHECKED_CAST")
fun toBundle(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
    for ((k, v) in pairs) {
        when (v) {
            // A null value still creates the key, stored through putString with a null value.
            null -> putString(k, null)
            is Boolean -> putBoolean(k, v)
            is Byte -> putByte(k, v)
            is Char -> putChar(k, v)
            is Double -> putDouble(k, v)
            is Float -> putFloat(k, v)
            is Int -> putInt(k, v)
            is Long -> putLong(k, v)
            is Short -> putShort(k, v)
            is Bundle -> putBundle(k, v)
            is CharSequence -> putCharSequence(k, v)
            is Parcelable -> putParcelable(k, v)
            is BooleanArray -> putBooleanArray(k, v)
            is ByteArray -> putByteArray(k, v)
            is CharArray -> putCharArray(k, v)
            is DoubleArray -> putDoubleArray(k, v)
            is FloatArray -> putFloatArray(k, v)
            is IntArray -> putIntArray(k, v)
            is LongArray -> putLongArray(k, v)
            is ShortArray -> putShortArray(k, v)
            is Array<*> -> {
                // The element class comes from the array's runtime class, so an Array<String>
                // gives String here.
                val componentType = v::class.java.componentType!!
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(k, v as Array<out Parcelable>)
                    }
                    // String is tested before CharSequence, so Array<String> goes to
                    // putStringArray rather than putCharSequenceArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        putStringArray(k, v as Array<out String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(k, v as Array<out CharSequence>)
                    }
                    // The whole array is stored as one Serializable; Array<Int> lands here because
                    // Integer is Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        putSerializable(k, v as Serializable)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$k\""
                        )
                    }
                }
            }
            is Serializable -> putSerializable(k, v)
            is IBinder -> BundleBinderHelper.putBinder(
                this,
                k,
                v
            )
            is Size -> BundleSizeHelper.putSize(
                this,
                k,
                v
            )
            is SizeF -> BundleSizeHelper.putSizeF(
                this,
                k,
                v
            )
            else -> {
                // canonicalName is null for anonymous and local classes, so the message then reads
                // "null".
                val valueType = v::class.java.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$k\"")
            }
        }
    }
}

/**
 * The object form that callers name: BundleUtils.toBundle / BundleUtils.bundleOf.
 */
object BundleUtils {
    /**
     * Spreads the pairs back into the top-level function; bundleOf below does the same.
     */
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = com.synevik.library.toBundle(*pairs)

    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = com.synevik.library.toBundle(*pairs)
}
