/*
 * Builds an HcUserModel from a Customer by copying its fields and deriving a few values. It
 * computes short initials from the name and chooses an avatar color, with a fallback. It also
 * defaults a missing chat flag to false and combines the country and city into a location.
 */
package com.synevik.library

import android.graphics.Color

class ProfileMapper {

    suspend fun map(mapFrom: Customer): HcUserModel {
        val profile = HcUserModel()

        profile.id = mapFrom.id
        profile.deviceId = mapFrom.deviceId
        profile.name = mapFrom.name
        profile.generatedName = mapFrom.generatedName
        profile.telegramUsername = mapFrom.telegramUsername
        profile.telegramBotUsername = mapFrom.telegramBotUsername
        // Reads the name just copied onto the profile, so it must stay after that assignment.
        profile.shortName = initials(profile.name)
        profile.countryCode = mapFrom.countryCode
        profile.countryName = mapFrom.country
        profile.city = mapFrom.city
        // Color.parseColor throws IllegalArgumentException on an unrecognized string. The id-based
        // pick is used only when color is null.
        profile.avatarColor = mapFrom.color?.let { Color.parseColor(it) }
            ?: HcUserModel.pickAvatarColor(mapFrom.id)
        profile.email = mapFrom.email
        profile.isUnsubscribed = mapFrom.isUnsubscribed
        profile.isBlocked = mapFrom.isBlocked
        profile.hasChats = mapFrom.hasChats ?: false
        profile.lastOpenedChatId = mapFrom.lastOpenedChatId
        // Uses the country fields already set on the profile, so it must come after them.
        profile.location = UserLocation(profile.countryCode, profile.countryName, mapFrom.city)

        return profile
    }
}
