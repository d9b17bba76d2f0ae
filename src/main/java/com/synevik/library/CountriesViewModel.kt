/*
 * Backs a country picker. It loads the full country list once through a shared StateFlow, emits
 * filtered lists on a separate flow, saves the picked country's ISO code, then navigates back. It
 * also emits support phone numbers for the screen to show in a dialog.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class CountriesViewModel(
    private val getCountriesUseCase: CountriesUseCase,
    private val sessionPrefs: AppPreferences,
    router: Router,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {

    /**
     * This shared flow has no replay, so filter results emitted while nothing is collecting are
     * lost.
     */
    private val countriesState = MutableSharedFlow<List<Country>>()
    private val countriesFlow = countriesState.asSharedFlow()
    private val supportDialogChannel = MutableSharedFlow<String>()
    val supportDialogRequests = supportDialogChannel.asSharedFlow()

    /**
     * Fetches the list only when the sharing strategy starts the flow. Until the fetch completes,
     * collectors see an empty list.
     */
    private val allCountries = flow {
        val countries = getCountriesUseCase.fetchCountries()
        emit(countries)
    }.stateIn(
        viewModelScope,
        started = sharingStrategy.getSharingStarted(),
        initialValue = listOf()
    )

    fun getAllCountries() = allCountries

    fun getCountriesFlow() = countriesFlow

    fun selectCountry(countryItem: Country) {
        // The ISO code is stored before goBack, so the previous screen can read the new country
        // when it resumes.
        sessionPrefs.setCountryId(countryItem.iso2)
        goBack()
    }

    fun onHelpButtonClicked() = viewModelScope.launch {
        // If no support number is stored, an empty string is emitted.
        supportDialogChannel.emit(sessionPrefs.getSupportPhoneNumber().orEmpty())
    }

    fun filterCountries(
        searchingCountryName: String,
        allCountries: List<Country>
    ) = viewModelScope.launch {
        // Matches countries whose name starts with the search text, ignoring case, so "ger"
        // matches "Germany". An empty search emits the whole list unchanged.
        val countries = allCountries.filter {
            it.countryName
                .lowercase()
                .startsWith(
                    searchingCountryName,
                    ignoreCase = true
                )
        }.takeIf {
            searchingCountryName.isNotEmpty()
        } ?: allCountries
        countriesState.emit(countries)
    }
}
