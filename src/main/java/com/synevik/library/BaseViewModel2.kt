/*
 * Turns one load offer into the display values of a trip-detail screen and streams them to the
 * view through shared flows. Construction computes the header, detail state, button labels, button
 * style, map markers and encoded route once, and publishes them on replaying flows. Later user
 * actions, such as collapsing the sheet, opening bid entry or typing a price, recompute price
 * texts from the same load and push them on other flows. Every value comes from the held load plus
 * the location and date format read from preferences. Subclasses share the protected channels and
 * enteredPrice to emit their own results.
 */
package com.synevik.library

import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.MarkerPointData
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The load is a protected var, so a subclass may replace it. Values already emitted on the
 * replaying flows stay as computed from the earlier offer until the matching builder runs and
 * emits again.
 */
abstract class BaseViewModel2(
    protected var load: LoadOffer,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val getGoogleRouteUseCase: GetGoogleRouteUseCase,
    private val sp: AppPreferences,
    router: Router
) : BaseViewModel3(router) {
    /**
     * Flows built with replay = 1 and DROP_OLDEST keep only the newest value and hand it to any
     * collector that subscribes later. Their emit never suspends.
     */
    private val mapLinesChannel = MutableSharedFlow<List<String>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val mapLines = mapLinesChannel.asSharedFlow()

    /**
     * Flows with neither replay nor buffer, like this one, make emit suspend until every current
     * collector has taken the value. When nobody is collecting, the value is dropped, so these
     * suit one-shot events that must not be replayed.
     */
    protected val dismissChannel = MutableSharedFlow<Unit>()
    val dismiss = dismissChannel.asSharedFlow()

    protected val navigateBackChannel = MutableSharedFlow<Unit>()
    val navigateBack = navigateBackChannel.asSharedFlow()

    protected val bidButtonTextChannel = MutableSharedFlow<Int>()
    val bidButtonText = bidButtonTextChannel.asSharedFlow()

    protected val dialogChannel = MutableSharedFlow<BidPlacedData>()
    val dialog = dialogChannel.asSharedFlow()

    protected val messageResChannel = MutableSharedFlow<Int>()
    val messageRes = messageResChannel.asSharedFlow()

    protected val reloadChannel = MutableSharedFlow<Unit>()
    val reload = reloadChannel.asSharedFlow()

    private val routeChannel = MutableSharedFlow<List<LatLng>>()
    val route = routeChannel.asSharedFlow()

    private val bidInProgressChannel = MutableSharedFlow<Boolean>()
    val bidInProgress = bidInProgressChannel.asSharedFlow()

    private val headerChannel = MutableSharedFlow<LoadDataToDisplay>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val header = headerChannel.asSharedFlow()

    private val priceStateChannel = MutableSharedFlow<PriceState>()
    val priceState = priceStateChannel.asSharedFlow()

    private val priceAllTextChannel = MutableSharedFlow<UiText>()
    val priceAllText = priceAllTextChannel.asSharedFlow()

    private val pricePerKmTextChannel = MutableSharedFlow<UiText>()
    val pricePerKmText = pricePerKmTextChannel.asSharedFlow()

    protected val recalculatedPriceChannel = MutableSharedFlow<UiText>()
    val recalculatedPrice = recalculatedPriceChannel.asSharedFlow()

    private val mapDataChannel = MutableSharedFlow<MapData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val mapData = mapDataChannel.asSharedFlow()

    private val detailChannel = MutableSharedFlow<TripSummary>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val detail = detailChannel.asSharedFlow()

    private val stateChannel = MutableSharedFlow<DetailState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val state = stateChannel.asSharedFlow()

    protected val summaryChannel = MutableSharedFlow<TripSummary>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val summary = summaryChannel.asSharedFlow()

    protected val bidButtonLabelChannel = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val bidButtonLabel = bidButtonLabelChannel.asSharedFlow()

    protected val buttonStyleChannel = MutableSharedFlow<LoadMakeBidButtonData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val buttonStyle = buttonStyleChannel.asSharedFlow()

    protected val requestButtonLabelChannel = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val requestButtonLabel = requestButtonLabelChannel.asSharedFlow()

    /**
     * Integer bid total last derived from typed text by changedPriceAll or changedPricePerKm. It
     * falls back to 0 when the text does not parse.
     */
    protected var enteredPrice = 0

    protected val minPriceChannel = MutableSharedFlow<Int>()
    val minPrice = minPriceChannel.asSharedFlow()

    init {
        // The builders run one after another in a single coroutine. loadMapLines is the only
        // suspending step and may wait on a route request, so it runs last and holds back none of
        // the other values.
        viewModelScope.launch {
            headerChannel.emit(createHeader())
            detailChannel.emit(buildDetail())
            stateChannel.emit(createDetailState())
            bidButtonLabelChannel.emit(pickBidButtonLabel())
            buttonStyleChannel.emit(createButtonStyle())
            requestButtonLabelChannel.emit(pickButtonLabel(false))
            mapDataChannel.emit(createMapData())
            mapLinesChannel.emit(loadMapLines())
        }
    }

    /**
     * The two flags are always opposites. With price 0 the first is true and the second false;
     * with any other price it is the reverse.
     */
    private fun createHeader(): LoadDataToDisplay {
        return LoadDataToDisplay(
            UiText.StringResources(R.string.load_detail_id, load.id),
            load.price == 0,
            load.price != 0
        )
    }

    private fun createDetailState(): DetailState {
        val first  = load.points.firstOrNull()
        val last   = load.points.lastOrNull()
        // Each end of the route shows the point's name if non-empty, otherwise its city, otherwise
        // the unknown-address text. With no points, both ends get the unknown text because first
        // and last are null.
        val fromTo = when {
            !first?.name.isNullOrEmpty() -> UiText.getUiTextError(first?.name)
            !first?.city.isNullOrEmpty()    -> UiText.getUiTextError(first?.city)
            else                               -> UiText.StringResources(R.string.all_completed_address_unknown)
        } to when {
            !last?.name.isNullOrEmpty() -> UiText.getUiTextError(last?.name)
            !last?.city.isNullOrEmpty()    -> UiText.getUiTextError(last?.city)
            else                              -> UiText.StringResources(R.string.all_completed_address_unknown)
        }

        // Minutes is distance divided by 60, truncated and raised to at least 1. Distance 150
        // gives 2, while distance 30 gives 0 and so 1. The count is passed both as the plural
        // quantity and as the first format argument, followed by the truncated distance.
        val timeDistance = if (load.distance != 0.0) {
            var minutes = (load.distance / 60).toInt()
            if (minutes == 0) minutes = 1
            UiText.StringQuantities(
                R.plurals.trip_details_trip_time_distance,
                minutes,
                minutes,
                load.distance.toInt()
            )
        } else null

        val formatter = DateFormatter()
        val addDateRaw = load.createdAt
        val serviceDateRaw = load.pickUpDate

        // The time below (HH:mm) and the created date further down are both formatted from this
        // parsed value, read with utc = false.
        val addDateParsed = formatter.parseDate(addDateRaw, utc = false)

        val serviceDateFormatted = formatter.format(serviceDateRaw, sp.getDateFormat())

        val cubage = load.deep*load.width*load.height
        // The cubage row appears when the volume or any single dimension is positive, even if the
        // other dimensions are zero.
        val showCubage      = load.volume > 0.0 || load.deep > 0.0 || load.width > 0.0 || load.height > 0.0
        val paymentIcon        = if (load.isCash) R.drawable.bid_detail_cash
        else R.drawable.bid_detail_card
        // two stops are assumed when the load lists no points
        val waypointsCount     = (if (load.points.isNotEmpty()) load.points.size else 2).toString()
        val orderId            = load.id
        val company            = load.company?.companyName.orEmpty()
        // With a company present, the title joins its first and last names with a space. Otherwise
        // the searching-for-dispatcher text is used.
        val dispatcherTitle = if (load.company != null)
            UiText.DynamicString("${load.company?.firstName} ${load.company?.lastName}")
        else
            UiText.StringResources(R.string.trip_details_searching_dispatcher_title)
        val dispatcherPhoto    = load.company?.photo.orEmpty()
        val dispatcherPhone    = load.company?.phone
        // The tag appears only when the phone contains a non-whitespace character; an empty or
        // null phone hides it.
        val showDispatcherTag  = !dispatcherPhone.isNullOrBlank()
        val dispatcherPhoneOrEmpty = load.company?.phone.orEmpty()
        val createdTime        = formatter.format(addDateParsed, "HH:mm")
        val pickupAddress      = load.points.firstOrNull()?.name.orEmpty()
        // the add date is shown only when a service date is present
        val createdDate = if (serviceDateFormatted.isNotEmpty())
            UiText.DynamicString(formatter.format(addDateParsed, sp.getDateFormat()))
        else
            UiText.StringResources(R.string.part_time_created_date_unknown)
        val clientName = load.name
        val totalWeight     = load.capacity.toString()

        val showDistance    = timeDistance != null
        // The last argument is the volume when non-zero. Otherwise it is deep × width × height
        // when positive, else the volume, which is then 0. Example: volume 0 with 2 × 1.5 × 2
        // gives 6.0.
        val cubageLabel = UiText.StringResources(R.string.trip_details_trip_data_cubage,load.deep,load.width,load.height,
            if ( load.volume != 0.0 ){
                load.volume
            }
            else {
                if( cubage > 0.0 ){
                    cubage
                }
                else{
                    load.volume
                }
            }
        )
        val loadingTypes         = load.loadingTypes
        val hasLoadingTypes      = load.loadingTypes.isNotEmpty()
        // Parameters are joined with a bare comma and no spaces.
        val truckParameters = load.truckParameters.joinToString(",")
        val hasTruckParameters   = load.truckParameters.isNotEmpty()

        return DetailState(
            paymentIcon,
            waypointsCount,
            orderId,
            fromTo.first,
            fromTo.second,
            company,
            R.drawable.company_logo_empty,
            dispatcherTitle,
            dispatcherPhoto,
            showDispatcherTag,
            dispatcherPhoneOrEmpty,
            pickupAddress,
            createdTime,
            timeDistance,
            showDistance,
            createdDate,
            clientName,
            totalWeight,
            cubageLabel,
            showCubage,
            loadingTypes,
            hasLoadingTypes,
            truckParameters,
            hasTruckParameters
        )
    }


    /**
     * With hide true, the label is place-another-bid if an active bid exists, else confirm-bid.
     * With hide false, it is request-booking when either the price or the active bid is non-zero,
     * so confirm-bid remains only when both are zero. Example: price 0, active bid 250, hide false
     * gives request-booking.
     */
    private fun pickButtonLabel(hide: Boolean): Int {
        var buttonLabel = R.string.part_time_detail_button_confirm_bid
        if (hide){
            if(load.activeBidPrice != 0 ){
                buttonLabel = R.string.part_time_detail_button_place_another_bid
            }
        }
        else if(load.price != 0 || load.activeBidPrice != 0){
            buttonLabel = R.string.part_time_detail_button_request_booking
        }
        return buttonLabel
    }

    private fun createMapData(): MapData {
        return MapData(
            load.points.map { MarkerPointData(it.name, it.lat, it.lng) },
            load.points.map { RoutePoint(it.lat, it.lng) },
            RoutePoint(sp.getLatitude(), sp.getLongitude())
        )
    }

    private suspend fun loadMapLines(): List<String> {
        // A non-empty cached route on the load is returned without calling the route use case.
        return load.googleEncodedRoute.takeIf(List<*>::isNotEmpty) ?: getGoogleRouteUseCase(
            "YOUR_GOOGLE_MAPS_API_KEY",
            load.points.map { point: LoadOffer.Point2 -> RoutePoint(point.lat, point.lng) }
        ).let {
            // Stores the fetched route in the load so later calls skip the request. A null result
            // stores an empty list, so the next call asks again.
            load.googleEncodedRoute = it?.encodedRoute.orEmpty().toMutableList()
            load.googleEncodedRoute
        }

    }

    private fun createPriceState(): PriceState {
        val price = if (load.price == 0) {
            UiText.StringResources(R.string.place_bid_current_price_zero)
        } else {
            UiText.StringResources(R.string.load_detail_price, load.price)
        }


        // Stays 0.0 when the load has no points. Otherwise it is distanceInKm from the location
        // saved in preferences to the first point.
        var kmFromAddress = 0.0f
        if (load.points.isNotEmpty()) {
            val firstCoords = Location("network").apply {
                latitude = load.points.first().lat
                longitude = load.points.first().lng
            }
            val presentCoords = Location("network").apply {
                latitude = sp.getLatitude()
                longitude = sp.getLongitude()
            }
            kmFromAddress = presentCoords.distanceInKm(firstCoords)
        }


        // Price 300 over distance 150 gives 2.0. A zero price or zero distance selects the
        // indefinite text, so no division by zero takes place.
        val pricePerKm = if (load.price != 0 && load.distance != 0.0) {
            UiText.StringResources(
                R.string.place_bid_price_per_distance_value_2,
                load.price.toDouble() / load.distance
            )
        } else {
            UiText.StringResources(R.string.trip_details_price_per_distance_indefinite)
        }

        val recalculatedPrice =
            if (load.activeBidPrice != 0 && load.distance != 0.0) {
                try {
                    UiText.StringResources(
                        R.string.place_bid_recalculated_price_distance,
                        load.activeBidPrice.toDouble() / load.distance
                    )
                } catch (_: Exception) {
                    null
                }
            } else {
                null
            }

        // showPrevPrice is true when the price is 0 or differs from the active bid. Example: price
        // 300 with active bid 250 gives true and previousPrice "250". With no active bid,
        // previousPrice is null. Both km fields use the same string resource.
        return PriceState(
            price               = price,
            kmFromAddress       = UiText.StringResources(R.string.part_time_distance_all_trip, kmFromAddress),
            kmPerAllTrip        = UiText.StringResources(R.string.part_time_distance_all_trip, load.distance),
            pricePerKm          = pricePerKm,
            showPrevPrice       = load.price == 0 || load.activeBidPrice != load.price,
            recalculatedPrice   = recalculatedPrice,
            previousPrice       = if (load.activeBidPrice != 0) load.activeBidPrice.toString() else null
        )
    }


    private fun createPriceText(): UiText {
        // The active bid takes precedence over the listed price. Only when both are 0 is the
        // generic your-price text shown.
        return if (load.activeBidPrice == 0 && load.price == 0) {
            UiText.StringResources(R.string.trip_details_your_price)
        } else {
            UiText.StringResources(
                R.string.load_detail_price,
                if (load.activeBidPrice != 0) {
                    load.activeBidPrice
                } else {
                    load.price
                }
            )
        }
    }

    private fun createPricePerDistanceText(): UiText {
        // Returns empty text when the distance is 0 or both prices are 0, so the division never
        // uses a zero distance. Int divided by Double yields a Double, e.g. active bid 250 over
        // distance 100 gives 2.5.
        return if (load.distance == 0.0 || (load.activeBidPrice == 0 && load.price == 0)) {
            UiText.DynamicString("")
        } else {
            UiText.StringResources(
                R.string.place_bid_price_per_distance_value,
                if (load.activeBidPrice != 0) {
                    (load.activeBidPrice / load.distance)
                } else {
                    (load.price / load.distance)
                }
            )
        }
    }

    /**
     * Feeds both the detail flow at construction and summaryChannel in bsCollapsed. Capacity is
     * truncated to an integer for the weight argument.
     */
    protected fun buildDetail(): TripSummary {
        return TripSummary(
            dateTime = load.name,
            price = createPriceText(),
            pricePerDistance = createPricePerDistanceText(),
            cubage = UiText.StringResources(
                R.string.trip_details_trip_data_cubage_and_weight,
                load.deep,
                load.width,
                load.height,
                load.capacity.toInt()
            )
        )
    }

    /**
     * Republishes the summary and sets bidInProgress to true. The request label is reset to its
     * hide = false variant only when there is no active bid; otherwise the label set by
     * onMakeBidRoundButtonClicked stays.
     */
    fun bsCollapsed(): Job {
        return viewModelScope.launch {
            summaryChannel.emit(buildDetail())
            bidInProgressChannel.emit(true)
            if (load.activeBidPrice == 0) {
                requestButtonLabelChannel.emit(pickButtonLabel(false))
            }
        }
    }

    /**
     * Switches the request label to its hide = true variant, sets bidInProgress to false and
     * publishes a fresh price state. bidInProgress and priceState have no replay, so a view that
     * is not collecting at that moment misses these values.
     */
    fun onMakeBidRoundButtonClicked(): Job {
        return viewModelScope.launch {
            requestButtonLabelChannel.emit(pickButtonLabel(true))
            bidInProgressChannel.emit(false)
            priceStateChannel.emit(createPriceState())
        }
    }

    /**
     * Example: "300" with distance 150 stores enteredPrice 300 and emits a per-distance text of
     * 2.0. Non-numeric text stores 0 and yields empty text. A zero distance gives Infinity, or NaN
     * for 0 over 0, and both map to empty text as well.
     */
    fun changedPriceAll(enteredText: String): Job {
        return viewModelScope.launch {
            enteredPrice = try {
                enteredText.toInt()
            } catch (_: Exception) {
                0
            }
            var price = 0.0
            try {
                price = enteredPrice / load.distance
            } catch (_: Exception) {
            }
            val priceText =
                if (price == 0.0 || price == Double.POSITIVE_INFINITY || price.isNaN()) {
                    UiText.DynamicString("")
                } else {
                    UiText.StringResources(R.string.place_bid_recalculated_price_distance, price)
                }
            priceAllTextChannel.emit(priceText)
        }
    }

    /**
     * Emits the load's points as LatLng in their stored order. There is no replay, so the route
     * reaches only collectors active at that moment.
     */
    fun onNavigationButtonClicked(): Job = viewModelScope.launch {
        routeChannel.emit(
            load.points.map { point: LoadOffer.Point2 -> LatLng(point.lat, point.lng) }
        )
    }

    /**
     * The typed per-distance price is multiplied by the load distance. Example: "2.5" with
     * distance 101 gives 252.5, stored as enteredPrice 252 after truncation and shown as 252.5.
     * Unparsable text gives 0 and empty text.
     */
    fun changedPricePerKm(enteredText: String): Job {
        return viewModelScope.launch {
            enteredPrice = try {
                (enteredText.toDouble() * load.distance).toInt()
            } catch (_: Exception) {
                0
            }
            var price = 0.0
            try {
                price = (enteredText.toDouble() * load.distance)
            } catch (_: Exception) {
            }
            val priceText =
                if (price == 0.0) {
                    UiText.DynamicString("")
                } else {
                    UiText.StringResources(R.string.place_bid_recalculated_price_all, price)
                }
            pricePerKmTextChannel.emit(priceText)
        }
    }

    /**
     * Passes the event name and payload unchanged to the logging use case, synchronously on the
     * caller's thread.
     */
    fun logEvent(event: String, payload: String) {
        logAmplitudeEventUseCase(event, payload)
    }

    /**
     * Depends only on whether an active bid exists, unlike pickButtonLabel, which also looks at
     * the listed price.
     */
    protected fun pickBidButtonLabel(): Int = when {
        load.activeBidPrice == 0 -> R.string.part_time_detail_button_confirm_bid
        else              -> R.string.part_time_detail_button_place_another_bid
    }

    /**
     * With no active bid, the button uses the stroke icon and the orange background. Otherwise it
     * uses the filled icon and the bid_button background.
     */
    protected fun createButtonStyle(): LoadMakeBidButtonData = LoadMakeBidButtonData(
        iconId = if (load.activeBidPrice == 0) R.drawable.rc_bid_stroke_primary else R.drawable.rc_bid_primary,
        backgroundId = if (load.activeBidPrice == 0) R.drawable.make_bid_orange else R.drawable.bid_button
    )




}
