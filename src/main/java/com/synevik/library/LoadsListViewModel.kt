/*
 * Builds the loads list from a Pager that calls its factory again on every invalidation, turning
 * Load rows into display items and passing other rows through unchanged. The newest paging source
 * is kept so that sort, direction, favourite, hide and informer changes can invalidate it and
 * reload from the first page. Swipes and undo emit row positions for the fragment to redraw. A
 * hide waits in pendingHide until hideLoads sends it or onUndoClicked drops it. Sort and direction
 * are stored in AppPreferences, which the paging source also receives.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The paged loads list (LoadsListFragment, shared with the search screen): rows, route title,
 * sort, favourite and hide swipes with undo, and the auto-offer informer.
 */
internal class LoadsListViewModel(
    private val loadsUseCase: LoadsUseCase,
    private val removeFromFavUseCase: RemoveFromFavUseCase,
    private val getSearchDataUseCase: GetSearchDataUseCase,
    private val loadRepository: LoadRepository,
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider
) : BaseViewModel3(router) {

    /**
     * Replaced by the Pager factory on each refresh, so it always points to the source currently
     * in use.
     */
    private var pagingSource: LoadsPagingSource? = null
    /**
     * Holds at most one hide. A second swipe before hideLoads replaces the first item.
     */
    private var pendingHide: LoadAdapterItem? = null

    /**
     * cachedIn keeps the mapped pages in viewModelScope, so a new collector after a configuration
     * change reuses them instead of loading again.
     */
    val paging: Flow<PagingData<IntValueHolder>> = Pager(PagingConfig(pageSize = 25)) {
        LoadsPagingSource(loadsUseCase, sp).also { pagingSource = it }
    }.flow
        .map { pagingData -> pagingData.map { if (it is Load) it.toAdapterItem() else it } }
        .cachedIn(viewModelScope)

    /**
     * Stays empty until formatRouteText finds a stored search.
     */
    private val _filterSelection = MutableStateFlow("")
    val filterSelection = _filterSelection.asStateFlow()

    /**
     * Starts from the stored sort, so the label is correct before any selection.
     */
    private val _searchQuery = MutableStateFlow(sp.getLoadSortBy())
    val searchQuery = _searchQuery.asStateFlow()

    /**
     * These shared flows have no replay, so an emission made while no collector is active is lost.
     */
    private val _sortSelection = MutableSharedFlow<String>()
    val sortSelection = _sortSelection.asSharedFlow()

    private val _swipeState = MutableSharedFlow<Boolean>()
    val swipeState = _swipeState.asSharedFlow()

    private val _hideSwipePosition = MutableSharedFlow<Int>()
    val hideSwipePosition = _hideSwipePosition.asSharedFlow()

    private val _favSwipePosition = MutableSharedFlow<Int>()
    val favSwipePosition = _favSwipePosition.asSharedFlow()

    private val _undoPosition = MutableSharedFlow<Int>()
    val undoPosition = _undoPosition.asSharedFlow()

    private val _autoOffer = MutableSharedFlow<Int>()
    val autoOffer = _autoOffer.asSharedFlow()

    val uiText = errorEventsFlow

    /** Reads the saved search for the route title and loads its list again; the sort shown is the stored one. */
    fun searchLoadData() = viewModelScope.launch {
        getSearchDataUseCase()
        formatRouteText()
        _searchQuery.value = sp.getLoadSortBy()
        recreatePager(emptySet())
    }

    /** "From — To" of the current search; the destination is left out when there is none. */
    fun formatRouteText() {
        val data = loadRepository.getChatState() ?: return
        // Example: origin A and destination B give "A — B". An empty destination title or no
        // destination gives just "A", and an empty origin with B gives just "B".
        _filterSelection.value = listOfNotNull(
            data.addressFrom.title.ifEmpty { null },
            data.addressTo?.title?.ifEmpty { null }
        ).joinToString(" — ")
    }

    fun onLoadItemClicked(load: PageLoad) {
        router.navigateTo(screen.partTimeDetail(load))
    }

    fun onFilterClicked() {
        router.navigateTo(screen.partTimeHome())
    }

    fun onSortByClicked() = viewModelScope.launch { _sortSelection.emit(sp.getLoadSortBy()) }

    fun sortByBottomSheetItemSelected(index: Int, newLoadIds: Set<String>) {
        // Index 0 and any unlisted index fall back to "default".
        val sortBy = when (index) {
            1 -> "price"
            2 -> "distance"
            3 -> "date"
            else -> "default"
        }
        sp.setLoadSortBy(sortBy)
        _searchQuery.value = sortBy
        recreatePager(newLoadIds)
    }

    fun onSortDirectionToggled(newLoadIds: Set<String>) {
        // Any stored value other than "asc", including none, flips to "asc".
        sp.setLoadListDirection(if (sp.getLoadListDirection() == "asc") "desc" else "asc")
        recreatePager(newLoadIds)
    }

    /** Loads again from the first page; announced new loads come with it. */
    fun recreatePager(newLoadIds: Set<String>) {
        // Invalidating makes the Pager build a new LoadsPagingSource, which reads the preferences
        // as they are now. Before the first source exists, this call does nothing.
        pagingSource?.invalidate()
    }

    fun setSwipeState(enabled: Boolean) = viewModelScope.launch { _swipeState.emit(enabled) }

    /** The row is redrawn with its new favourite state once the backend agrees. */
    fun onAddToFavSwiped(item: LoadAdapterItem, position: Int) = viewModelScope.launch {
        // The swipe toggles the state: a favourite is removed through the use case, and anything
        // else is added through the repository.
        val error = if (item.isFavorite) removeFromFavUseCase(item.load.id).error
        else loadRepository.addLoadToFav(item.load.id).error
        // The position is emitted before the error is checked, so the row is redrawn whether or
        // not the call succeeded.
        _favSwipePosition.emit(position)
        if (error != null) errorEvents.emit(UiText.getUiTextError(error.errorMsg))
        else recreatePager(emptySet())
    }

    /** The hide waits for the undo snackbar to time out (hideLoads). */
    fun onHideLoadSwiped(item: LoadAdapterItem, position: Int) = viewModelScope.launch {
        pendingHide = item
        _hideSwipePosition.emit(position)
    }

    fun onUndoClicked(position: Int) = viewModelScope.launch {
        pendingHide = null
        _undoPosition.emit(position)
    }

    fun hideLoads() = viewModelScope.launch {
        val item = pendingHide ?: return@launch
        // Cleared before the request, so a repeated hideLoads call cannot send the same hide
        // twice.
        pendingHide = null
        val error = loadRepository.hideLoad(item.load.id).error
        if (error != null) errorEvents.emit(UiText.getUiTextError(error.errorMsg))
        else recreatePager(emptySet())
    }

    /** The informer row reads the search state again when the bell is switched. */
    fun updateAutoOfferState(isEnable: Boolean, index: Int, informer: SearchInformerItem) = viewModelScope.launch {
        // The choice is stored before the reload, so the new pages see it.
        sp.setNotifyUserAboutNewLoads(isEnable)
        _autoOffer.emit(index)
        recreatePager(emptySet())
    }

    private fun Load.toAdapterItem(): LoadAdapterItem {
        // A load with no points shows both ends as unknown. A single point appears as both start
        // and end.
        val first = points.firstOrNull()
        val last = points.lastOrNull()
        // Skipped when either value is zero, which also avoids dividing by zero. For example, 1000
        // over 250.0 gives 4.0.
        val pricePerDistance = if (price != 0 && distance != 0.0)
            UiText.StringResources(R.string.place_bid_price_per_distance_value, price / distance) else null
        return LoadAdapterItem(
            load = this,
            backgroundRes = if (activeBidStatus != null) R.drawable.bg_load_item_bid else R.drawable.bg_load_item,
            isFavorite = isFav,
            title = UiText.StringResources(R.string.load_detail_price, price),
            pricePerDistance = pricePerDistance,
            showPricePerDistance = pricePerDistance != null,
            distance = UiText.StringResources(R.string.part_time_distance_all_trip, distance.toFloat()),
            subtitle = name,
            firstLine = first?.let { UiText.DynamicString(it.city.ifEmpty { it.name }) }
                ?: UiText.StringResources(R.string.all_completed_address_unknown),
            secondLine = last?.let { UiText.DynamicString(it.city.ifEmpty { it.name }) }
                ?: UiText.StringResources(R.string.all_completed_address_unknown),
            thirdLine = UiText.DynamicString(truckBody),
            allDistanceWithTime = null,
            showAllDistanceWithTime = false,
            paymentType = paymentType,
            paymentTypeIcon = if (isCash) R.drawable.card_cash else R.drawable.card_bank,
            createdAt = DateParser().parse(createdAt).formatRelativeTime(),
            createdAtColorRes = R.color.FF121212,
            createdAtIconRes = R.drawable.ic_load_created,
            adapterType = adapterType
        )
    }
}
