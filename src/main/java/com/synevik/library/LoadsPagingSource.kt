/*
 * Pages loads from LoadsUseCase by page number starting at 1 and wraps each fetch in a Paging page
 * with previous and next keys. On the last non-empty page a SearchInformerItem is appended, with
 * title and description chosen by whether load search is active in AppPreferences. Any exception
 * during loading is returned as LoadResult.Error instead of being thrown.
 */
package com.synevik.library

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obrerex.tonadriver.R
import java.io.IOException

class LoadsPagingSource(
    private val getLoadsUseCase: LoadsUseCase,
    private val sp: AppPreferences,
) : PagingSource<Int, IntValueHolder>() {

    /**
     * Finds the page nearest the anchor and derives its key from a neighbour key, prevKey + 1 or
     * else nextKey - 1; a page with prevKey 2 refreshes at 3. With no anchor the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, IntValueHolder>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.let {
                it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
            }
        }
    }

override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IntValueHolder> {
        try {
            val nextPage = params.key ?: 1

            val loadsData = getLoadsUseCase.fetchLoads(nextPage)
            val loads = loadsData.loads
            val currentPage = loadsData.currentPage
            val lastPage = loadsData.lastPage

            // Paging stops on an empty page or when the server reports the last page; for key 3
            // with currentPage 3 and lastPage 5, nextKey is 4.
            val nextPageNumber = if (loads.isNotEmpty() && currentPage != lastPage)
                nextPage + 1
            else
                null

            // On the last page, the search informer item is appended after the loads
            val listToPass = if (loads.isNotEmpty() && currentPage == lastPage) {
                val title = if (sp.isLoadSearchActive()) {
                    R.string.load_search_informer_title_active
                } else {
                    R.string.load_search_informer_title_inactive
                }
                val description = if (sp.isLoadSearchActive()) {
                    R.string.load_search_informer_description_active
                } else {
                    R.string.load_search_informer_description_inactive
                }
                loads + listOf(
                    SearchInformerItem(titleResId = title, descriptionResId = description)
                )
            } else {
                loads
            }

            // Page 1 has no previous page; any other key points one back, so key 4 gives prevKey
            // 3.
            val prevPageNumber = if (nextPage == 1) null else nextPage - 1

            return LoadResult.Page(
                data = listToPass,
                nextKey = nextPageNumber,
                prevKey = prevPageNumber
            )

        } catch (e: IOException) {
            return LoadResult.Error(e)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

}
