package com.synevik.library

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

/**
 * Loads one knowledge base article and rates it. The customer's earlier rating (DRatingHistory)
 * is the article's checked choice.
 */
class ArticleViewModel(
    context: Context,
    repository: ChatRepository,
    private val storageRepository: StorageRepository
) : BaseViewModel(context, repository) {

    private val state = MutableLiveData<ArticleState>()
    private var article: PageItem? = null

    fun getState(): LiveData<ArticleState> = state

    fun getArticle(): PageItem? = article

    fun loadArticle(articleId: Int) {
        // postValue, so this may run off the main thread; the loader is posted before the request
        // starts.
        state.postValue(ArticleState.Loading)
        launch {
            try {
                val loaded = ResponseMapper2().map(repository.getKbArticle(articleId).data)
                // parentId holds the checked rating; when the server sends none, the stored rating
                // (its type) fills it.
                if (loaded.parentId == null) loaded.parentId = storageRepository.findArticle(articleId)?.type
                article = loaded
                state.postValue(ArticleState.Loaded(loaded))
            } catch (e: Exception) {
                // Any failure, mapping included, shows the error; article keeps the one loaded
                // before.
                state.postValue(ArticleState.Error)
            }
        }
    }

    /** Rates the loaded article with the chosen answer; nothing happens before it is loaded. */
    fun onChoiceSelected(choice: Int) {
        val current = article ?: return
        launch {
            // The checked choice changes only when rateArticle answers true; otherwise it stays as
            // it was.
            if (repository.rateArticle(current.id, choice)) current.parentId = choice
        }
    }

    /** The article's author as the avatar and name views show a user. */
    fun getAuthor(): HcUserModel? = article?.owner?.let { HcUserModel(name = it.name) }

    fun getTimestamp(): Long = article?.timestamp ?: 0L
}
