package com.synevik.library

import androidx.lifecycle.viewModelScope

internal class CountriesViewModel(
    private val getCountriesUseCase: GetCountriesUseCase,
    private val sessionPrefs: SessionPreferences,
    router: Router,
    sharingStrategy: SharingStrategy
) : BaseViewModel2(router) {

    private val countriesState = MutableSharedFlow<List<Country>>()
    private val countriesFlow = countriesState.asEventFlow()

    /**
     * Loads countries once through the use case; the empty initial list is what collectors see
     * before loading completes.
     */
    private val allCountries = flow {
        val countries = getCountriesUseCase()
        emit(countries)
    }.stateIn(
        viewModelScope,
        started = sharingStrategy(),
        initialValue = listOf()
    )

    fun getAllCountries() = allCountries

    fun getCountriesFlow() = countriesFlow

    fun selectCountry(countryItem: Country) {
        sessionPrefs.setSelectedCountry(countryItem.iso2)
        navigateBack()
    }

    fun onHelpButtonClicked() = viewModelScope.launch {
        baseRouter.emit(sessionPrefs.getHelpLink())
    }

    fun filterCountries(
        searchingCountryName: String,
        allCountries: List<Country>
    ) = viewModelScope.launch {
        // Names are lowercased and compared ignoring case, so the search text matches in any case.
        // An empty query returns the full list unfiltered.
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
        // Emitted to a shared flow with no replay, so results produced while no collector is
        // active are lost.
        countriesState.emit(countries)
    }
}
