/*
 * Describes a customer record read from JSON, with each property bound to its JSON key by a Gson
 * @SerializedName annotation. Every constructor parameter has a default, so a record can be built
 * with only the fields at hand. The class body adds one more mapped property, color, and a
 * hand-written string form.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * Only the constructor properties take part in equals, hashCode and copy, so color is ignored by
 * them. Several untyped fields default to a fresh Any(), which compares by identity, so two
 * instances built purely from defaults are not equal.
 */
data class Customer(

    @SerializedName("id")
    val id: Int = -1,

    @SerializedName("name")
    val name: String? = null,
    @SerializedName("telegramUsername")
    val telegramUsername: String? = null,
    @SerializedName("telegramBotUsername")
    val telegramBotUsername: String? = null,
    @SerializedName("deviceId")
    val deviceId: Int = 0,
    @SerializedName("lastOpenedChatId")
    val lastOpenedChatId: Int? = null,
    @SerializedName("generatedName")
    val generatedName: String? = null,
    @SerializedName("email")
    val email: String = "",
    @SerializedName("userId")
    val userId: Any? = Any(),
    @SerializedName("company")
    val company: Any? = Any(),
    @SerializedName("phone")
    val phone: Any? = Any(),
    @SerializedName("securityHash")
    val securityHash: Any? = Any(),
    @SerializedName("firstSeen")
    val firstSeen: Snooze? = null,
    @SerializedName("createdWith")
    val createdWith: String = "",
    @SerializedName("hostname")
    val hostname: Any? = Any(),

    @SerializedName("country")
    val country: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("region")
    val region: String = "",
    @SerializedName("regionCode")
    val regionCode: String = "",
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("locale")
    val locale: String = "",
    @SerializedName("lastSeen")
    private val lastSeen: Any? = Any(),
    @SerializedName("firstLaunch")
    private val firstLaunch: Any? = Any(),
    @SerializedName("blocked")
    val isBlocked: Boolean = false,
    @SerializedName("unsubscribed")
    val isUnsubscribed: Boolean = false,
    @SerializedName("online")
    val online: Boolean? = null,
    @SerializedName("hasChats")
    val hasChats: Boolean? = null,
    @SerializedName("links")
    val links: CustomerLinks = CustomerLinks()
) {
    // The setter is private, so outside code can read the color but only the class itself or
    // reflective deserialization can set it.
    @SerializedName("color")
    var color: String? = null
        private set

    // The text starts with "NCustomer", includes the private lastSeen and firstLaunch values, and
    // leaves out color.
    override fun toString(): String =
        "NCustomer(id=$id, name=$name, telegramUsername=$telegramUsername, telegramBotUsername=$telegramBotUsername" +
                ", deviceId=$deviceId, lastOpenedChatId=$lastOpenedChatId, generatedName=$generatedName, email=$email" +
                ", userId=$userId, company=$company, phone=$phone, securityHash=$securityHash, firstSeen=$firstSeen" +
                ", createdWith=$createdWith, hostname=$hostname, country=$country, countryCode=$countryCode" +
                ", region=$region, regionCode=$regionCode, city=$city, locale=$locale, lastSeen=$lastSeen" +
                ", firstLaunch=$firstLaunch, isBlocked=$isBlocked, isUnsubscribed=$isUnsubscribed, online=$online" +
                ", hasChats=$hasChats, links=$links)"
}
