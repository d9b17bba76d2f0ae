package com.synevik.library

/**
 * What the article screen shows: the loader, the loaded article, or the load error.
 */
sealed class ArticleState {
    object Loading : ArticleState()

    /**
     * Only Loaded carries data; Error is a singleton with no cause.
     */
    class Loaded(val article: PageItem) : ArticleState()

    object Error : ArticleState()
}
