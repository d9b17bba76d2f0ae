/*
 * Fetches countries from the backend, maps each entry to Country and sorts them by name. The cache
 * changes only through saveItems, so getItems returns null until a list is saved.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.CountriesApi

class CountryRepositoryImpl(
    private val cargofyApi: BackendApi
) : CountryStore {

    private var countries: List<Country>? = null

    override fun getItems(): List<Country>? {
        return countries
    }

    override suspend fun loadItems(): List<Country> {
        // A missing body or missing data yields an empty list.
        val data = cargofyApi.getCountries().body()?.data.orEmpty().map {
            it.toCountry()
        }
        return data.sortedWith(NameComparator())
    }

    override fun saveItems(newList: List<Country>) {
        countries = newList
    }

}
private fun CountriesApi.Data.toCountry(): Country = Country(
    countryName = name,
    callingCode = callingCode,
    iso2 = iso2,
    phoneMask = phoneMask,
    supportPhone = phone,
    userPhone = "",
    flag = flag,
    isPublic = isPublic,
)
