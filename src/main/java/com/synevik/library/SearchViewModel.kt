/*
 * Both lists are exposed as read-only LiveData backed by private MutableLiveData, filled with
 * postValue from coroutines started with launch. searchJob holds the latest search so that a new
 * call can cancel it first.
 */
package com.synevik.library

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.synevik.library.core.options.design.HCTheme
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The knowledge base's categories and its article search. A new search replaces the one still
 * running; a failed load or search gives an empty list.
 */
class SearchViewModel(
    context: Context,
    repository: ChatRepository
) : BaseViewModel(context, repository) {

    private val categories = MutableLiveData<List<ArticleCollection>>()
    private val searchResults = MutableLiveData<List<HelpCenterItem>>()
    private var searchJob: Job? = null

    fun getCategories(): LiveData<List<ArticleCollection>> = categories

    /**
     * Internal, unlike getCategories, so only this module reads the results.
     */
    internal fun getSearchResults(): LiveData<List<HelpCenterItem>> = searchResults

    fun isNightTheme(): Boolean = options.theme.theme == HCTheme.Type.DARK

    fun loadCategories() {
        launch {
            categories.postValue(
                try {
                    repository.getKbCategories()
                } catch (e: Exception) {
                    emptyList()
                }
            )
        }
    }

    fun search(text: String) {
        // Cancelling first keeps an older, slower search from posting after a newer one.
        searchJob?.cancel()
        searchJob = launch {
            val results = try {
                repository.searchKb(text).map { HelpCenterItem.ArticleItem(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            searchResults.postValue(results)
        }
    }
}
