package com.synevik.library

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory

/**
 * Throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.getColorCompat(@ColorRes colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

/**
 * Nullable, unlike Fragment.getDrawable, which throws on a missing drawable.
 */
fun Fragment.getDrawableCompat(@DrawableRes drawableId: Int): Drawable? = requireContext().getDrawableCompat(drawableId)

/** Invisible keeps the view's room in the layout, unlike gone. */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Only forwards to the View extension; the fragment is not used.
 */
fun Fragment.setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)

/** An empty list's container gives its room to the empty state. */
fun Fragment.applyEmptyState(container: View, isEmpty: Boolean) {
    container.visibility = if (isEmpty) View.GONE else View.VISIBLE
}

/**
 * Position is an adapter index; the list scrolls there with animation.
 */
fun RecyclerView.smoothScrollToItem(position: Int) = smoothScrollToPosition(position)

/** A debug log line, [format] filled with [args] as String.format does. */
fun logd(format: String, vararg args: Any?) {
    // Every line is tagged "App". format uses the default locale, and args that do not fit the
    // format throw IllegalFormatException.
    Log.d("App", format.format(*args))
}

/** Hides the soft keyboard that this view brought up. */
fun View.hideKeyboardFromView() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/** Lays the view flat: no elevation, so no shadow under it. */
fun View.removeShadow() {
    // Drops the shadow only; translationZ is left as it is.
    elevation = 0f
}

/** A required field's hint ends with an asterisk. */
fun TextInputLayout.markHintRequired() {
    // A null hint counts as empty and becomes " *".
    val text = hint?.toString().orEmpty()
    // Checked so repeated calls add one asterisk only: "Name" becomes "Name *", and a second call
    // leaves it.
    if (!text.endsWith("*")) hint = "$text *"
}

/** The digits of a phone number, as a dial intent or a mask takes them. */
fun normalizePhone(phone: String): String = phone.filter(Char::isDigit)

/** The digits of a phone number, with a leading "+" when [international]. */
fun String.normalizePhone(international: Boolean): String = (if (international) "+" else "") + normalizePhone(this)

/** The point as a Location, e.g. to measure distances with distanceTo. */
fun com.mapbox.mapboxsdk.geometry.LatLng.toLocation(): Location = Location("network").also {
    // Only latitude and longitude are set; time, accuracy and altitude stay unset.
    it.latitude = latitude
    it.longitude = longitude
}

/** A style layer drawn again, or (hideLayer) no longer. */
fun showLayer(layer: Layer) = layer.setProperties(PropertyFactory.visibility(Property.VISIBLE))

/**
 * NONE stops drawing the layer but keeps it in the style, so showLayer brings it back.
 */
fun hideLayer(layer: Layer) = layer.setProperties(PropertyFactory.visibility(Property.NONE))
