/*
 * Loads one knowledge-base category through the repository, maps it to a list and publishes that
 * list plus a loading, empty, done or error state as LiveData.
 */
package com.synevik.library

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

class KbCategoryDetailsViewModel(
    context: Context,
    repository: HcRepository
) : BaseViewModel(context, repository) {

    private val stateLiveData = MutableLiveData<ScreenState2>()
    private val categoriesLiveData = MutableLiveData<List<QueryParams>>()

    val state: MutableLiveData<ScreenState2>
        get() = stateLiveData

    val categories: MutableLiveData<List<QueryParams>>
        get() = categoriesLiveData

    /** Whether the list keeps room at its end for the "powered by" line over it. */
    val isCompact: Boolean
        get() = options.theme.chatArea.branding != null

    fun loadCategoryDetails(categoryId: Int) {
        // Negative ids return without touching state; zero and up are loaded.
        if (categoryId < 0) return
        launch {
            try {
                stateLiveData.value = ScreenState2.LoadingState

                val mapper = CategoryMapper()
                val category = mapper.map(
                    repository.getKbCategory(categoryId)
                )

                // The list is set before the final state, so an observer reacting to Done or Empty
                // already finds it; a failure leaves the previous list in place.
                categoriesLiveData.value = category

                stateLiveData.value = if (category.isEmpty()) ScreenState2.EmptyState
                else ScreenState2.DoneState
            } catch (e: Exception) {
                stateLiveData.value = ScreenState2.ErrorState
            }
        }
    }
}
