// Part of the Google Places stand-in: one autocomplete suggestion.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

/**
 * Getters ignore the style; the Places SDK styles matched text.
 */
class AutocompletePrediction(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
    private val fullText: String,
) {
    fun getPrimaryText(style: CharacterStyle?) = SpannableString(primaryText)
    fun getSecondaryText(style: CharacterStyle?) = SpannableString(secondaryText)
    fun getFullText(style: CharacterStyle?) = SpannableString(fullText)
}
