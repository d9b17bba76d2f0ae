/*
 * A base view model that publishes one-shot UiText errors and a nullable loading flag as read-only
 * flows, and hands back navigation to the router.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseViewModel3(
    private val router: Router
) : ViewModel() {

    /**
     * There is no replay or buffer, so an error emitted while nothing collects is dropped.
     */
    protected val errorEvents = MutableSharedFlow<UiText>()
    val errorEventsFlow: SharedFlow<UiText> = errorEvents.asSharedFlow()

    /**
     * Null means loading was never set, which is different from false.
     */
    protected val mutableLoading = MutableStateFlow<Boolean?>(null)
    val loading: StateFlow<Boolean?> = mutableLoading.asStateFlow()

    fun goBack() = router.exit()

    // The same members under the names some view models and fragments use.
    protected val messageChannel get() = errorEvents
    val messageFlow get() = errorEventsFlow
    /**
     * Unlike buttonStateFlow, this returns the mutable flow, so callers can change it.
     */
    val loadingState get() = mutableLoading
    val buttonStateFlow get() = loading
    fun navigateBack() = goBack()
}
