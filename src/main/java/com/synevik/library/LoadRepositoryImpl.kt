/*
 * Wraps a remote load API for the app. Raw responses pass through two mappers into domain models,
 * and preferences supply the auth token, user id, sort order and notification flag. The repository
 * keeps three values in memory: the chat-state request data, a statistic object, and a
 * loads-and-bids count that is mirrored into a replaying shared flow. getLoads and getBids each
 * update one half of that count through saveSettings, so collectors of getUserFlow see the latest
 * totals. Most action calls pass the API error through in an ApiResult, and reset clears all
 * cached state.
 */
package com.synevik.library

import com.obrerex.shared.data.api.request.LoadSearchData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LoadRepositoryImpl(
    private val mapperLoad: LoadMapper,
    private val mapperTrip: TripMapper,
    private val preferences: AppPreferences,
    private val cargofyApi: CargofyApi
) : LoadRepository {

    /**
     * Kept only in memory. It is written by setChatState, read by getChatState and cleared by
     * reset.
     */
    private var loadData: RequestData? = null

    private var statistic: LoadStatistic? = null

    /**
     * Starts at zero counts. Each list fetch copies it with one field replaced, so the other count
     * is kept.
     */
    private var pagination: LoadsAndBidsCount = LoadsAndBidsCount(0, 0)

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends. A new collector receives the most recent
     * count at once.
     */
    private val paginationFlow = MutableSharedFlow<LoadsAndBidsCount>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val paginationSharedFlow = paginationFlow.asSharedFlow()

    /**
     * Passes the coordinates and title through. The third argument is a fixed string.
     */
    private fun RequestData.AddressData.toSearchAddress() =
        LoadSearchData.Address(lat, lng, "null", title)

    override fun getChatState(): RequestData? {
        return loadData
    }

    override suspend fun getLoads(page: Int): LoadPagination {
        val result = cargofyApi.getLoads(
            preferences.getUserAuthToken(),
            preferences.getUserId(),
            page,
            preferences.getLoadSortBy(),
            preferences.getLoadListDirection()
        )
        val loadData = result.value
        val metaData = loadData?.meta
        // A missing response or meta gives a total of 0. For example, {loadCount=5, bidCount=3}
        // becomes {0, 3} after a failed call.
        saveSettings(pagination.copy(loadCount = metaData?.total ?: 0))
        // Absent data maps to an empty list instead of failing.
        val loads = (loadData?.data ?: emptyList()).map {
            mapperLoad.toLoadModel(it)
        }
        // Both page numbers fall back to 0 when meta is missing, so currentPage equals lastPage in
        // that case.
        return LoadPagination(
            loads = loads,
            currentPage = metaData?.currentPage ?: 0,
            lastPage = metaData?.lastPage ?: 0,
        )
    }

    override suspend fun getLoadFromApi(id: String): PageLoad? {
        val result = cargofyApi.getLoadFromApi(id)
        return result.value?.data?.let {
            mapperLoad.toLoadModel(it)
        }
    }

    override fun setChatState(data: RequestData) {
        loadData = data
    }

    override suspend fun getBids(id: Int): LoadPagination {
        val result = cargofyApi.getBids(id)
        val loadData = result.value
        val metaData = loadData?.meta
        // Mirrors getLoads but replaces only bidCount, leaving loadCount as it was.
        saveSettings(pagination.copy(bidCount = metaData?.total ?: 0))
        val loads = (loadData?.data ?: emptyList()).map {
            mapperLoad.toLoadModel(it)
        }
        return LoadPagination(
            loads = loads,
            currentPage = metaData?.currentPage ?: 0,
            lastPage = metaData?.lastPage ?: 0,
        )
    }

    override fun reset() {
        loadData = null
        statistic = null
        pagination = LoadsAndBidsCount(0, 0)
        // Only new collectors lose the old count. The zeroed pagination is not emitted, so current
        // collectors keep the last value until the next saveSettings.
        paginationFlow.resetReplayCache()
    }

    override suspend fun addLoadToFav(id: String): ApiResult<Unit> {
        val result = cargofyApi.addLoadToFav(id)
        return ApiResult(
            value = Unit,
            error = result.error
        )
    }

    override suspend fun makeBid(id: String, page: Int): ApiResult<PageLoad?> {
        val result = cargofyApi.makeBid(id, page)
        val load = result.value?.data?.let {
            mapperLoad.toLoadModel(it)
        }
        return ApiResult(
            value = load,
            error = result.error
        )
    }

    /**
     * The field is set before emit, so getUser already returns the new state while the emit runs.
     */
    override suspend fun saveSettings(state: LoadsAndBidsCount) {
        pagination = state
        paginationFlow.emit(state)
    }

    override suspend fun deleteChat(id: String) {
        cargofyApi.deleteChat(id)
    }

    /**
     * The result is returned but not stored. Only setSettings fills the cached statistic.
     */
    override suspend fun getStatisticApi(): LoadStatistic {
        val result = cargofyApi.getStatisticApi()
        // When the response has no data, convertPoint receives null.
        return mapperLoad.convertPoint(result.value?.data)
    }

    override suspend fun cancelOffer(id: String): ApiResult<Unit> {
        val result = cargofyApi.cancelOffer(id)
        return ApiResult(
            value = Unit,
            error = result.error
        )
    }

    /**
     * The value is true whenever the API returned any body and false otherwise. The error is
     * passed through separately.
     */
    override suspend fun hideLoad(id: String): ApiResult<Boolean> {
        val result = cargofyApi.hideLoad(id)
        return ApiResult(
            value = result.value != null,
            error = result.error
        )
    }

    override fun getSettings(): LoadStatistic? {
        return statistic
    }

    override suspend fun removeLoadFromFav(id: String): ApiResult<Unit> {
        val result = cargofyApi.removeLoadFromFav(id)
        return ApiResult(
            value = Unit,
            error = result.error
        )
    }

    override suspend fun reserveLoad(id: String): ApiResult<Offer?> {
        val result = cargofyApi.reserveLoad(id)
        val trip = result.value?.data?.let {
            mapperTrip.mapTrip(it)
        }
        return ApiResult(
            value = trip,
            error = result.error
        )
    }

    override suspend fun isNotifyUserAboutNewLoadUseCase(notify: Boolean): ApiError? {
        // The flag is sent as 1 or 0, and only the call's error is returned.
        val result = cargofyApi.notifyNewLoad(if (notify) 1 else 0)
        return result.error
    }

    /**
     * Returns the cached loads-and-bids count, the same value last emitted to getUserFlow.
     */
    override fun getUser(): LoadsAndBidsCount {
        return pagination
    }

    override fun getUserFlow(): SharedFlow<LoadsAndBidsCount> {
        return paginationSharedFlow
    }

    override suspend fun updateSearchData(requestData: RequestData): ApiResult<RequestData?> {
        val addressFrom = requestData.addressFrom.toSearchAddress()
        // The destination is optional, and a null addressTo stays null in the search.
        val addressTo = requestData.addressTo?.toSearchAddress()
        val radiusFrom = requestData.radiusFrom
        val radiusTo = requestData.radiusTo
        // Keeps the values of selected days in list order. For three days with only the second
        // selected, this yields one value.
        val dayList = requestData.dayDataList
            .filter {
                it.isSelected
            }
            .map {
                it.value
            }
        // The notify flag comes from preferences, not from requestData.
        val isNotificationsEnabled = preferences.isNewLoadNotificationEnabled()
        val loadSearch = LoadSearchData(
            fromAddress = addressFrom,
            toAddress = addressTo,
            fromRadius = radiusFrom,
            toRadius = radiusTo,
            dates = dayList,
            notify = isNotificationsEnabled
        )
        val result = cargofyApi.updateSearchData(loadSearch)
        val requestDataApi = result.value?.data?.let {
            mapperLoad.toRequest(it)
        }
        return ApiResult(
            value = requestDataApi,
            error = result.error
        )
    }

    override fun setSettings(statistic: LoadStatistic) {
        this.statistic = statistic
    }

    /**
     * Fetches the server's saved search. The result is not written into the chat-state field.
     */
    override suspend fun getRequestDataApi(): ApiResult<RequestData?> {
        val result = cargofyApi.getRequestDataApi()
        val requestData = result.value?.data?.let {
            mapperLoad.toRequest(it)
        }
        return ApiResult(
            value = requestData,
            error = result.error
        )
    }
}
