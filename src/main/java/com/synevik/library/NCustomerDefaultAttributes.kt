/*
 * Maps dotted JSON keys to flat properties through Gson's SerializedName.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName as ApiField

internal data class NCustomerDefaultAttributes(
    @ApiField("customer.name") val customerName: String = "",
    @ApiField("customer.country") val customerCountry: String = "",
    @ApiField("customer.countryCode") val customerCountryCode: String = "",
    @ApiField("customer.region") val customerRegion: String = "",
    @ApiField("customer.city") val customerCity: String = "",

    @ApiField("customer.avatar") val customerAvatar: Any? = Any(),
    @ApiField("customer.tagsData") val customerTagsData: List<CustomerTagData> = emptyList(),

    @ApiField("chats.status") val chatsStatus: Int = 0,
    @ApiField("chats.lastMessageText") val chatsLastMessageText: String = "",
)
