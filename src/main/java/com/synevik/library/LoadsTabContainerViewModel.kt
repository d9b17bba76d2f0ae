/*
 * Drives a tab container's bell button, which turns new-load notifications on or off. It also logs
 * events and shows a one-time hint. An unverified user is sent to an upgrade screen, while a
 * verified one triggers a request to flip the stored notification flag. A successful request is
 * logged and then pushed to the bell flows. Failures go out through errorEvents. The hint's texts
 * are chosen from the verification and notification flags in preferences.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class LoadsTabContainerViewModel(
  private val sendLocationsUseCase: ConversationViewModel,
  private val isNotifyUserAboutNewLoadUseCase: ChatController,
  private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
  private val sp: AppPreferences,
  private val router: Router,
  private val screen: ScreenProvider,
  sharingStrategy: SharingStrategy,
  getLoadsAndBidsCountUseCase: GetLoadsAndBidsCountUseCase
) : BaseViewModel3(router) {

  /**
   * Called once when the view model is built, so every collector shares this same value.
   */
  val loadsAndBidsCount = getLoadsAndBidsCountUseCase()

  /**
   * With no replay or buffer, an emit is lost when nothing is collecting, and it suspends until
   * every current collector has received it.
   */
  private val _bellStateFlow = MutableSharedFlow<Boolean>()
  val bellStateFlow = _bellStateFlow.asSharedFlow()

  /**
   * Seeded from preferences when the view model is built. As a StateFlow it skips a value equal to
   * the current one.
   */
  private val _bellEnabledFlow = MutableStateFlow(sp.isNewLoadNotificationEnabled())
  val bellEnabledFlow = _bellEnabledFlow.asStateFlow()

  private val _hintFlow = MutableSharedFlow<LoadFirstOpenData>()
  val hintFlow = _hintFlow.asSharedFlow()

  /**
   * The block checks the preference each time sharing starts and emits at most one Unit. With
   * replay 0, a subscriber that joins after the emit misses it.
   */
  val hintEvents: Flow<Unit> = flow {
    if (sp.isBellHintNeeded()) {
      emit(Unit)
    }
  }.shareIn(
    viewModelScope,
    sharingStrategy.getSharingStarted(),
    0
  )

  fun onBellClicked(locationData: SearchParams) {
    if (!sp.isVerified()) {
      trackEvent("verify_screen", "offer_bell_modal")

      router.navigateTo(
        screen.updateToPro("offer_bell")
      )
    } else {
      // The target is the opposite of the stored flag. For example, stored true gives a request to
      // disable. This method does not write the flag itself.
      val turnOn = !sp.isNewLoadNotificationEnabled()
      newLoadNotifyUser(turnOn, locationData)
    }
  }

  private suspend fun bellStateChanged(enabled: Boolean) {
    if (enabled) {
      trackEvent("cargo_autosearch_start")
    } else {
      trackEvent("cargo_autosearch_stop")
    }

    trackEvent(
      event = "bell_state_changed",
      payload = enabled.toString()
    )

    // The one-shot event is emitted first and may suspend for its collectors before the state flow
    // takes the new value.
    _bellStateFlow.emit(enabled)
    _bellEnabledFlow.emit(enabled)
  }

  /**
   * Runs in viewModelScope, so the request is cancelled when the view model is cleared.
   */
  private fun newLoadNotifyUser(enable: Boolean, locationData: SearchParams) = viewModelScope.launch {
    // A null error means the request succeeded.
    val error = isNotifyUserAboutNewLoadUseCase(enable).error
    when {
      error == null -> {
        bellStateChanged(enabled = enable)
      }
      // On 403 or 404 the location is sent and the request retried once. Any other error code is
      // reported through errorEvents.
      error.statusCode == HttpURLConnection.HTTP_FORBIDDEN || error.statusCode == HttpURLConnection.HTTP_NOT_FOUND -> {
        // Send the current location first, then retry the request once
        sendLocationsUseCase(listOf(locationData))
        // The request is retried only once, with no further attempts.
        val newError = isNotifyUserAboutNewLoadUseCase(enable).error
        if (newError == null) {
          bellStateChanged(enabled = enable)
        } else {
          errorEvents.emit(
            UiText.getUiTextError(
              error.errorMsg
            )
          )
        }
      }
      else -> {
        errorEvents.emit(
          UiText.getUiTextError(
            error.errorMsg
          )
        )
      }
    }
  }

  fun onAlphaBackgroundClicked() = viewModelScope.launch {
    // Cleared before the texts are built, so any later start of hintEvents no longer emits.
    sp.setBellHintNeeded(false)
    val titleTextResId = if (sp.isNewLoadNotificationEnabled()) {
      R.string.offer_notification_bell_title_enabled
    } else {
      R.string.offer_notification_bell_title_disabled
    }
    // Being unverified overrides the description whatever the notification flag says. For example,
    // unverified with notifications enabled gives the enabled title and the unverified
    // description.
    val descriptionTextResId = if (sp.isVerified()) {
      if (sp.isNewLoadNotificationEnabled()) {
        R.string.offer_notification_bell_description_enabled
      } else {
        R.string.offer_notification_bell_description_disabled
      }
    } else {
      R.string.offer_notification_bell_description_unverified
    }
    _hintFlow.emit(
      LoadFirstOpenData(
        titleId = titleTextResId,
        descriptionId = descriptionTextResId
      )
    )
  }

  /**
   * An event without a payload is logged with an empty string.
   */
  fun trackEvent(event: String, payload: String = "") {
    logAmplitudeEventUseCase(event, payload)
  }
}
