/*
 * Turns 1-based page numbers into Paging 3 pages of bid loads, fetched through the use case; load
 * maps each response or exception to a LoadResult, and getRefreshKey maps the anchor position back
 * to a page key when the list refreshes.
 */
package com.synevik.library

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import java.io.IOException

class BidsPagingSource(
    private val getBidsUseCase: GetBidsUseCase
) : PagingSource<Int, PageLoad>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PageLoad> {
        // The first load has no key, so it starts at page 1.
        val nextPage = params.key ?: 1
        return try {
            val response = getBidsUseCase.getBids(nextPage)
            // nextKey is null once a page comes back empty or currentPage equals lastPage, which
            // stops appends; for example, page 3 of 3 ends the list.
            LoadResult.Page(
                data = response.loads,
                prevKey = if (nextPage == 1) null else nextPage - 1,
                nextKey = if (response.loads.isEmpty() || response.currentPage == response.lastPage) null else nextPage + 1
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            // Other exceptions also become LoadResult.Error, so the paging UI gets an error state
            // instead of an exception.
            LoadResult.Error(e)
        }
    }

    /**
     * Steps from the nearest page's neighbour keys, so the refresh key lands on the anchor
     * page.
     */
    override fun getRefreshKey(state: PagingState<Int, PageLoad>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }
}
