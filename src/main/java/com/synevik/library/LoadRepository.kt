/*
 * Declares the data operations behind the loads screens: paged loads and bids, favourites, hiding,
 * bids, bookings, the saved search, the loads-and-bids counts and the statistic. Members that
 * return ApiResult or ApiError report failures through them. The non-suspending getters and
 * setters read or write stored state directly, and getUserFlow lets callers observe count changes.
 */
package com.synevik.library

import kotlinx.coroutines.flow.SharedFlow

/**
 * Loads, bids, offers and the load search (LoadRepositoryImpl over CargofyApi).
 */
interface LoadRepository : BaseRepository {
    /**
     * Returns null when no search state is stored, and LoadsListViewModel then leaves its route
     * title as it was.
     */
    fun getChatState(): RequestData?
    fun setChatState(data: RequestData)
    suspend fun getLoads(page: Int): LoadPagination
    suspend fun getLoadFromApi(id: String): PageLoad?
    suspend fun getBids(id: Int): LoadPagination
    suspend fun addLoadToFav(id: String): ApiResult<Unit>
    suspend fun removeLoadFromFav(id: String): ApiResult<Unit>
    suspend fun hideLoad(id: String): ApiResult<Boolean>
    suspend fun makeBid(id: String, page: Int): ApiResult<PageLoad?>
    suspend fun cancelOffer(id: String): ApiResult<Unit>
    suspend fun reserveLoad(id: String): ApiResult<Offer?>
    suspend fun deleteChat(id: String)
    suspend fun saveSettings(state: LoadsAndBidsCount)
    fun getUser(): LoadsAndBidsCount
    fun getUserFlow(): SharedFlow<LoadsAndBidsCount>
    suspend fun getStatisticApi(): LoadStatistic
    fun getSettings(): LoadStatistic?
    fun setSettings(statistic: LoadStatistic)
    suspend fun isNotifyUserAboutNewLoadUseCase(notify: Boolean): ApiError?
    suspend fun updateSearchData(requestData: RequestData): ApiResult<RequestData?>
    suspend fun getRequestDataApi(): ApiResult<RequestData?>
}
