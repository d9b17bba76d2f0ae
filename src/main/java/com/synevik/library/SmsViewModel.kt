/*
 * Drives an SMS code verification screen: it sends the entered code, asks for a new SMS, runs a
 * resend countdown and routes to the next screen. Results reach the UI through shared flows
 * returned by getter methods. Only the phone number flow replays a value; the others have no
 * replay or buffer, so anything emitted while no collector is active is lost. A successful
 * requestForNewSms starts runTimer, and the timer's last tick emits true on the loading flow that
 * the request had set to false.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class SmsViewModel(
    private val country: SelectedCountryData,
    private val sendSmsUseCase: SendSmsUseCase,
    private val sendSmsAgainUseCase: SendSmsAgainUseCase,
    private val router: Router,
    private val screen: ScreenProvider
) : BaseViewModel3(
    router = router
) {
    /**
     * Holds the running countdown; each runTimer call cancels it first, so only one countdown runs
     * at a time.
     */
    private var job: Job? = null

    private val loadingChannel = MutableSharedFlow<Boolean>()
    private val loadingFlow = loadingChannel.asSharedFlow()
    private val errorChannel = MutableSharedFlow<String?>()
    private val error = errorChannel.asSharedFlow()
    private val infoResIdChannel = MutableSharedFlow<Int>()
    private val infoResId = infoResIdChannel.asSharedFlow()
    private val newSmsChannel = MutableSharedFlow<String>()
    private val newSms = newSmsChannel.asSharedFlow()
    private val resendChannel = MutableSharedFlow<Unit>()
    private val resend = resendChannel.asSharedFlow()
    private val notAllowedChannel = MutableSharedFlow<Unit>()
    private val notAllowed = notAllowedChannel.asSharedFlow()
    /**
     * Replay of one with DROP_OLDEST keeps only the latest formatted number, so a collector that
     * subscribes late still gets it.
     */
    private val phoneNumberChannel = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val phoneNumber = phoneNumberChannel.asSharedFlow()
    private val supportCallChannel = MutableSharedFlow<String>()
    val supportCall = supportCallChannel.asSharedFlow()
    private val timerSecondsChannel = MutableSharedFlow<Int>()
    private val timerSeconds = timerSecondsChannel.asSharedFlow()

    /**
     * Kept between runTimer calls, so calling it without an argument resumes from the last
     * remaining count.
     */
    private var secondsLeft: Int = 60

    init {
        viewModelScope.launch {
            // Prefixes "+" and the calling code, then formats the number for the country's region.
            phoneNumberChannel.emit(PhoneFormatter().forRegion(country.iso2).format("+" + country.callingCode + country.userPhone))
        }
    }

    fun getNotAllowedFlow() = notAllowed
    fun getNewSmsFlow() = newSms
    fun getLoadingFlow() = loadingFlow
    fun getInfoResIdFlow() = infoResId
    fun getResendFlow() = resend
    fun getErrorFlow() = error
    fun getPhoneNumber() = phoneNumber
    fun getTimerSeconds() = timerSeconds

    fun onHelpButtonClicked() = viewModelScope.launch {
        supportCallChannel.emit(country.supportPhone)
    }

    fun requestForNewSms() = viewModelScope.launch {
        loadingChannel.emit(false)

        // A null response means the request succeeded; the number is sent without the "+" prefix.
        val errorResponse = sendSmsAgainUseCase(country.callingCode + country.userPhone)

        if (errorResponse == null) {
            infoResIdChannel.emit(R.string.sms_wait_for_new_sms)
            runTimer(60)
        } else {
            newSmsChannel.emit(errorResponse.errorMsg.orEmpty())
            loadingChannel.emit(true)
        }
    }

    // Counts down once per second, publishing the remaining seconds until zero
    fun runTimer(seconds: Int = secondsLeft) {
        secondsLeft = seconds
        job?.cancel()
        job = viewModelScope.launch {
            // With no initial delay the first tick comes at once, so runTimer(60) emits 59
            // immediately and 0 about 59 seconds later.
            val ticker = ticker(delayMillis = 1000, initialDelayMillis = 0)
            ticker.consumeEach {
                secondsLeft--
                if (secondsLeft <= 0) {
                    timerSecondsChannel.emit(0)
                    // Cancelling the ticker ends consumeEach, which finishes this job.
                    ticker.cancel()
                    loadingChannel.emit(true)
                } else {
                    timerSecondsChannel.emit(secondsLeft)
                }
            }
        }
    }

    /**
     * Uses the country argument, which shadows the constructor property, for the request and for
     * the isPublic check.
     */
    fun sendSmsCode(code: String, country: SelectedCountryData) = viewModelScope.launch {
        mutableLoading.value = true

        val registration = sendSmsUseCase(country.callingCode + country.userPhone, code, country.iso2, 1)

        registration.run {
            if (value == null) {
                // The emitted message is null when the result carries no error.
                errorChannel.emit(error?.errorMsg)
            } else {
                if (value!!.isNewUser) {
                    router.navigateTo(
                        screen.baseData()
                    )
                } else {
                    if (!country.isPublic) {
                        notAllowedChannel.emit(Unit)
                    } else {
                        resendChannel.emit(Unit)
                        router.navigateTo(screen.partTimeHome())
                    }
                }
            }
        }

        // Setting false and then null leaves observers of this value at null after every attempt.
        mutableLoading.value = false
        mutableLoading.value = null
    }

    fun navigateNext() {
        router.navigateTo(screen.partTimeHome())
    }

    companion object
}
