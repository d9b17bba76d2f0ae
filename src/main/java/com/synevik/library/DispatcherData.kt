/*
 * Immutable display state for a dispatcher: contact details, a localizable description, one
 * saturation float per messenger, and visibility flags for the messenger and call sections.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

data class DispatcherData(
        val name: String,
        val description: UiText,
        val phone: String,
        val imageUrl: String,
        val saturationTelegram: Float,
        val saturationViber: Float,
        val saturationFacebook: Float,
        val isMessengerContainerVisible: Boolean,
        val isCallManagerVisible: Boolean,
        val telegram: String,
        val viber: String,
        val facebook: String,
        val isTelegramVisible: Boolean,
        val isViberVisible: Boolean,
        val isFacebookVisible: Boolean
)
