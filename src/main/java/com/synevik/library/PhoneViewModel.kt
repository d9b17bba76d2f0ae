/*
 * Drives the phone-entry step of authorization. It picks an initial country from the fetched list,
 * formats the typed number, and sends it. A successful send stores the country in preferences and
 * navigates to SMS confirmation. Failures are split by HTTP status into redirect, validation and
 * generic error events. One-off events go through shared flows with no replay, while the selected
 * country is kept in a state flow.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.util.Locale

class PhoneViewModel(
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val getCountriesUseCase: CountriesUseCase,
    private val sendPhoneUseCase: SendPhoneUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sharedPrefs: AppPreferences,
) : BaseViewModel3(router) {
    /**
     * No replay or buffer: emit waits for active collectors, and a value emitted while nothing
     * collects is dropped.
     */
    private val redirectChannel = MutableSharedFlow<UrlParts>()
    val redirectFlow: SharedFlow<UrlParts> = redirectChannel.asSharedFlow()

    private val helpUrlChannel = MutableSharedFlow<String>()
    val helpUrlFlow: SharedFlow<String> = helpUrlChannel.asSharedFlow()

    private val validationErrorChannel = MutableSharedFlow<String?>()
    val validationErrorFlow: SharedFlow<String?> = validationErrorChannel.asSharedFlow()

    /**
     * Stays null until showSelectedCountry finds a country.
     */
    private val selectedCountryChannel = MutableStateFlow<Country?>(null)
    val selectedCountryState: StateFlow<Country?> = selectedCountryChannel.asStateFlow()

    private fun mapCountry(country: Country) =
        country.run { SelectedCountryData(countryName, callingCode, iso2, supportPhone, userPhone, isPublic) }

    private fun selectCountry(list: List<Country>): Country? {
        // A stored country id wins. When it is empty, the lowercased region of the device locale
        // is used instead, with ru replaced by ua.
        var iso = sharedPrefs.getCountryId()

        if (iso.isEmpty()) {
            iso = Locale.getDefault().country.lowercase(Locale.getDefault())
            if (iso == "ru") iso = "ua"
        }

        // When the chosen iso is not in the list, us is used. The result is null only when neither
        // code is present, for example with an empty list.
        val country = list.find { it.iso2 == iso } ?: list.find { it.iso2 == "us" }

        // The picked country is saved, so later calls read its iso as the stored id.
        return country?.apply {
            sharedPrefs.setSupportPhoneNumber(supportPhone)
            sharedPrefs.setCountryId(iso2)
        }
    }

    // Splits "<text> <host>" at the last space; without a space the whole text is kept and the default host is used
    private fun splitAppUrl(url: String) = when {
        "app.portal-ua.example" in url || "app.portal.example" in url -> {
            // For example, "Please use app.portal-ua.example" gives the text "Please use" and the
            // host "app.portal-ua.example". Messages naming neither host get an empty host.
            val i = url.lastIndexOf(' ')
            UrlParts(
                if (i != -1) url.substring(0, i) else url,
                if (i != -1) url.substring(i + 1) else "app.portal.example"
            )
        }
        else -> UrlParts(url, "")
    }

    fun onBackClicked() {
        router.navigateTo(screen.country())
    }

    fun onHelpButtonClicked() = viewModelScope.launch {
        helpUrlChannel.emit(sharedPrefs.getSupportPhoneNumber().orEmpty())
    }

    fun onSendPhoneClicked(country: Country) = viewModelScope.launch {
        logAmplitudeEventUseCase("auth_start", country.iso2)
        mutableLoading.value = true

        // handleSendFailure returns Unit, never null, so the run block runs only when sendPhone
        // returns null.
        sendPhoneUseCase.sendPhone(country, country.userPhone)
            ?.let { handleSendFailure(it) }
            ?: run {
                // The SMS screen receives this SelectedCountryData copy, not the Country itself.
                val mappedCountry = mapCountry(country)
                with(sharedPrefs) {
                    setSupportPhoneNumber(country.supportPhone)
                    setCountryId(country.iso2)
                    setCountryName(country.countryName)
                    setWorkInSelectedCountry(country.isPublic)
                }
                router.navigateTo(screen.smsConfirm(mappedCountry))
            }

        // Reached after both the failure and the success branch.
        mutableLoading.value = false
        mutableLoading.value = null
    }

    fun applyPhoneFormat(phoneText: String, country: Country) {
        // The formatted text is stored on the shared Country object, and onSendPhoneClicked later
        // sends it as userPhone.
        country.userPhone = PhoneFormatter().format(phoneText, country.iso2)
    }

    fun showSelectedCountry() = viewModelScope.launch {
        selectCountry(getCountriesUseCase.fetchCountries())?.let { country ->
            country.userPhone = PhoneFormatter().format(country.userPhone, country.iso2)
            selectedCountryChannel.value = country
        }
    }

    private suspend fun handleSendFailure(error: ApiError) {
        when (error.statusCode) {
            // 403 redirects using the message split into text and host. 422 passes the raw message
            // as a validation error. Every other code becomes a generic error event.
            HttpURLConnection.HTTP_FORBIDDEN -> redirectChannel.emit(splitAppUrl(error.errorMsg.orEmpty()))
            422 -> validationErrorChannel.emit(error.errorMsg)
            else -> errorEvents.emit(UiText.getUiTextError(error.errorMsg))
        }
    }
}
