// Part of the Google Places stand-in: the small list of places that predictions and place details are answered from.
package com.google.android.libraries.places.api

internal class ListedPlace(
    val id: String,
    val name: String,
    val street: String,
    val streetNumber: String,
    val city: String,
    val region: String,
    val countryCode: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
) {
    val isCity get() = street.isEmpty()
    val address
        get() = listOf(listOf(street, streetNumber).filter { it.isNotEmpty() }.joinToString(" "), city, region, country)
            .filter { it.isNotEmpty() }.distinct().joinToString(", ")
}

internal object PlaceList {
    /**
     * The answers come from a fixed list of twelve places, while the real Places service searches
     * its whole database.
     */
    val places = listOf(
        ListedPlace("kyiv", "Kyiv", "", "", "Kyiv", "Kyiv", "UA", "Ukraine", 50.4501, 30.5234),
        ListedPlace("lviv", "Lviv", "", "", "Lviv", "Lviv Oblast", "UA", "Ukraine", 49.8397, 24.0297),
        ListedPlace("odesa", "Odesa", "", "", "Odesa", "Odesa Oblast", "UA", "Ukraine", 46.4825, 30.7233),
        ListedPlace("kharkiv", "Kharkiv", "", "", "Kharkiv", "Kharkiv Oblast", "UA", "Ukraine", 49.9935, 36.2304),
        ListedPlace("dnipro", "Dnipro", "", "", "Dnipro", "Dnipropetrovsk Oblast", "UA", "Ukraine", 48.4647, 35.0462),
        ListedPlace("zhytomyr", "Zhytomyr", "", "", "Zhytomyr", "Zhytomyr Oblast", "UA", "Ukraine", 50.2547, 28.6587),
        ListedPlace("kyiv-khreshchatyk-22", "Khreshchatyk 22", "Khreshchatyk Street", "22", "Kyiv", "Kyiv", "UA", "Ukraine", 50.4475, 30.5225),
        ListedPlace("kyiv-peremohy-100", "Peremohy Avenue 100", "Peremohy Avenue", "100", "Kyiv", "Kyiv", "UA", "Ukraine", 50.4573, 30.3897),
        ListedPlace("lviv-horodotska-200", "Horodotska 200", "Horodotska Street", "200", "Lviv", "Lviv Oblast", "UA", "Ukraine", 49.8412, 23.9620),
        ListedPlace("odesa-deribasivska-1", "Derybasivska 1", "Derybasivska Street", "1", "Odesa", "Odesa Oblast", "UA", "Ukraine", 46.4846, 30.7394),
        ListedPlace("warsaw", "Warsaw", "", "", "Warsaw", "Masovian Voivodeship", "PL", "Poland", 52.2297, 21.0122),
        ListedPlace("warsaw-marszalkowska-10", "Marszalkowska 10", "Marszalkowska", "10", "Warsaw", "Masovian Voivodeship", "PL", "Poland", 52.2220, 21.0150),
    )
}
