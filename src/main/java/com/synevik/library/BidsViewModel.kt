/*
 * Turns bid loads from getBidsUseCase into paged BidAdapterItem rows for display and opens a bid's
 * detail screen. createPagingFlow builds a Pager whose pages pass through toBidAdapterItem and are
 * cached in viewModelScope, so collectors share the loaded pages. The pager field is written by
 * both the Pager's source factory and recreatePager. recreatePager invalidates the current source
 * and replaces pagingFlow, so the UI must collect the new flow after calling it.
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BidsViewModel(
    private val getBidsUseCase: GetBidsUseCase,
    private val router: Router,
    private val screen: ScreenProvider
) : BaseViewModel3(router) {

    /**
     * The factory lambda creates a fresh source each time and keeps the latest here;
     * recreatePager swaps it after invalidating.
     */
    private var pager = BidsPagingSource(getBidsUseCase)
    /**
     * A var because recreatePager reassigns it; a reference read before that call stays tied to
     * the previous Pager.
     */
    var pagingFlow = createPagingFlow()

    /**
     * Only pageSize is set, so the initial load uses the Paging default of three pages (75 items).
     */
    private fun createPagingFlow(): Flow<PagingData<BidAdapterItem>> =
        Pager(
            config = PagingConfig(
                pageSize = 25,
            ),
            pagingSourceFactory = { BidsPagingSource(getBidsUseCase).also { pager = it } }
        ).flow
            .map { pagingData -> pagingData.map {
                it.toBidAdapterItem()
            } }
            .cachedIn(viewModelScope)

    /**
     * Builds every text and icon from the load's own fields, falling back to resource strings when
     * a value is missing.
     */
    private fun Load.toBidAdapterItem(): BidAdapterItem {
        // The first point's name wins, then its city; an empty points list or a point with neither
        // gives the unknown-address text.
        val firstPoint = points.firstOrNull()?.let { point ->
            when {
                !point.name.isNullOrEmpty() -> UiText.getUiTextError(point.name)
                !point.city.isNullOrEmpty() -> UiText.getUiTextError(point.city)
                else -> UiText.StringResources(R.string.all_completed_address_unknown)
            }
        } ?: UiText.StringResources(R.string.all_completed_address_unknown)

        // Same rule for the last point, so a single-point load shows the same label for both ends.
        val lastPoint = points.lastOrNull()?.let { point ->
            when {
                !point.name.isNullOrEmpty() -> UiText.getUiTextError(point.name)
                !point.city.isNullOrEmpty() -> UiText.getUiTextError(point.city)
                else -> UiText.StringResources(R.string.all_completed_address_unknown)
            }
        } ?: UiText.StringResources(R.string.all_completed_address_unknown)

        // A zero distance yields no trip-time text, and hasQuantities becomes false.
        val quantities = if (distance != 0.0) {
            // Integer division truncates: distance 150.0 gives 2 and 45.0 gives 0, which is raised
            // to 1 so the plural never receives zero.
            var distanceTime = (distance / 60).toInt()
            if (distanceTime == 0) {
                distanceTime = 1
            }

            // distanceTime is passed twice, first to pick the plural form and then as a format
            // argument, followed by the truncated distance.
            UiText.StringQuantities(
                R.plurals.trip_details_trip_time_distance,
                distanceTime,
                distanceTime,
                distance.toInt()
            )
        } else {
            null
        }

        return BidAdapterItem(
            data = this,
            iconBid = when (isCash) {
                true -> R.drawable.bids_cash_black
                else -> R.drawable.bids_cash_white
            },
            paymentType = when (isCash) {
                true -> R.drawable.card_cash
                else -> R.drawable.card_bank
            },
            bidPrice = UiText.StringResources(R.string.load_detail_price, activeBidPrice),
            hasBidPrice = activeBidPrice != 0,
            bidPricePerDistance = if (activeBidPrice != 0 && distance != 0.0) {
                // Int divided by Double gives a Double: 3000 / 120.0 = 25.0; the guard keeps
                // distance zero from producing Infinity.
                UiText.StringResources(R.string.place_bid_price_per_distance_value, activeBidPrice / distance)
            } else {
                null
            },
            hasPricePerDistance = activeBidPrice != 0,
            distancePrice = UiText.StringResources(R.string.load_detail_price, price),
            pricePerDistance = if (price != 0 && distance != 0.0) {
                // Same per-distance figure for the load price, for example 4800 / 160.0 = 30.0.
                UiText.StringResources(R.string.trip_details_price_per_distance, price / distance)
            } else {
                null
            },
            hasDistancePricePerDistance = price != 0 && distance != 0.0,
            pointsCount = points.size.toString(),
            firstAddress = firstPoint,
            lastAddress = lastPoint,
            tripName = if (name.isNotEmpty()) {
                // Without a name, the trip is labelled by its id through a resource string.
                UiText.DynamicString(name)
            } else {
                UiText.StringResources(R.string.trip_details_common_trip_id, id)
            },
            reference = id,
            quantities = quantities,
            hasQuantities = quantities != null,
            dateTxt = DateParser().parse(createdAt).formatRelativeTime(),
            cashPayment = isCash
        )
    }

    fun openBidDetails(bid: Load) {
        router.navigateTo(
            screen.partTimeDetail(bid)
        )
    }

    fun recreatePager() = viewModelScope.launch {
        // Invalidating makes the running Pager drop its data and ask the factory for a new source.
        pager.invalidate()
        // The factory lambda overwrites this again once the new Pager starts loading.
        pager = BidsPagingSource(getBidsUseCase)
        pagingFlow = createPagingFlow()
    }

}
