/*
 * Drives a trip detail screen. It loads one trip by id when created, keeps it in trip, and turns
 * it into a list of UI blocks, a price chip, a dispatcher summary and a header, each pushed
 * through its own shared flow for the view to collect. Every emitted block list starts with one
 * top block chosen by trip status. For trips past confirmation, body cards follow: trip data,
 * start of work, fuel, problems, per-point tasks, documents, review and payouts. Each rebuild
 * reads the previous list from TripUiBlockCache to keep which cards were open, then saves the new
 * list there. User actions call use cases, update or reload the trip and emit a fresh list, while
 * map callbacks feed marker, route and location flows and wait for the first load before reading
 * the trip.
 */
package com.synevik.library

import android.Manifest
import android.location.Location
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.Manager
import com.obrerex.tonadriver.data.MarkerPointData
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TimeZone

class TripDetailViewModel(
    val tripId: String,
    private val getTripUseCase: GetTripUseCase,
    private val changeTripStatusUseCase: ChangeTripStatusUseCase,
    private val updatePointTaskUseCase: UpdatePointTaskUseCase,
    private val sendReviewUseCase: SendReviewUseCase,
    private val sendDocumentsUseCase: SendDocumentsUseCase,
    private val getDriverDataUseCase: GetDriverDataUseCase,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val logFirebaseEventUseCase: AppEventLogger,
    private val getGoogleRouteUseCase: GetGoogleRouteUseCase,
    private val getTripCorrespondenceUseCase: GetTripCorrespondenceUseCase,
    private val getAllProblemsListUseCase: GetAllProblemsListUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
) : BaseViewModel3(router) {

    /**
     * Assigned by a successful load and by a status change result. Every builder below reads it,
     * so reading it before the first load finishes throws UninitializedPropertyAccessException.
     * setMapCenter and locationUpdated check isInitialized first, and mapLoaded waits on
     * statusFlow instead. getUiBlockTop writes the route fields on this object, and
     * onTaskCheckboxClicked changes its tasks in place.
     */
    private lateinit var trip: Offer

    /**
     * The flows built with replay = 1 and DROP_OLDEST keep only their latest value. A collector
     * that subscribes after a load still gets the current value, and emit never suspends waiting
     * for a slow collector.
     */
    private val headerEventChannel = MutableSharedFlow<TripHeaderUi>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val headerFlow = headerEventChannel.asSharedFlow()

    private val blocksEventChannel = MutableSharedFlow<List<BaseListItem>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val blocksFlow = blocksEventChannel.asSharedFlow()

    /**
     * The flows built without replay or buffer drop a value when nobody is collecting, and emit
     * suspends until every current collector has taken it. The view has to be subscribed before
     * the matching action runs, or the value is lost.
     */
    private val checkEventChannel = MutableSharedFlow<Boolean>()

    private val checkFlow = checkEventChannel.asSharedFlow()

    private val routePointsEventChannel = MutableSharedFlow<List<LatLng>>()

    private val routePointsFlow = routePointsEventChannel.asSharedFlow()

    private val locationEventChannel = MutableSharedFlow<Location>()

    private val locationFlow = locationEventChannel.asSharedFlow()

    private val newLocationEventChannel = MutableSharedFlow<Location>()

    private val newLocationFlow = newLocationEventChannel.asSharedFlow()

    private val focusLocationEventChannel = MutableSharedFlow<Location>()

    private val focusLocationFlow = focusLocationEventChannel.asSharedFlow()

    private val markersEventChannel = MutableSharedFlow<List<MarkerPointData>>()

    private val markersFlow = markersEventChannel.asSharedFlow()

    private val labelsEventChannel = MutableSharedFlow<List<String>>()

    private val labelsFlow = labelsEventChannel.asSharedFlow()

    /**
     * Carries no data and only signals that at least one trip load has finished. Because it
     * replays the last Unit, statusFlow.first() in mapLoaded returns at once when a trip is
     * already loaded and otherwise waits for the first load.
     */
    private val statusEventChannel = MutableSharedFlow<Unit>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val statusFlow = statusEventChannel.asSharedFlow()

    private val pointsEventChannel = MutableSharedFlow<List<RoutePoint>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val pointsFlow = pointsEventChannel.asSharedFlow()

    private val focusPointEventChannel = MutableSharedFlow<RoutePoint>()

    /**
     * getFocusPointFlow hands out this same flow typed as SharedFlow; onFocusOnLocationClicked and
     * mapLoaded emit to it.
     */
    val focusPointFlow = focusPointEventChannel

    private val priceEventChannel = MutableSharedFlow<StatusData>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val priceFlow = priceEventChannel.asSharedFlow()

    private val summaryEventChannel = MutableSharedFlow<DispatcherData>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val summaryFlow = summaryEventChannel.asSharedFlow()

    /**
     * Holds the result of checkFlowStateHasNoConfirmation for the last loaded block list, so it is
     * false while the top block is the confirmation card.
     */
    private val locationFlagEventChannel = MutableSharedFlow<Boolean>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val locationFlagFlow = locationFlagEventChannel.asSharedFlow()

    /**
     * Starts true and is set to false only at the end of mapLoaded. As a StateFlow it always has a
     * value and does not re-emit an equal one.
     */
    private val mapLoadingState = MutableStateFlow(true)

    private val loadingFlow = mapLoadingState.asStateFlow()

    init {
        // The first load runs as soon as the model is created and is not silent. If getTripUseCase
        // returns null, the screen shows an error and goes back.
        viewModelScope.launch {
            loadTripData(tripId, false)
        }
    }

    /**
     * A current point exists only while the trip is in progress and has a begin time. It is the
     * first point in list order whose departed value is empty. Example: points A (departed), B and
     * C (both not departed) give B. Before the start, in any other status, or once every point has
     * departed, the result is null.
     */
    private fun findCurrentPoint(): Offer.Point2? {
        return if (trip.statusId == TripStatusInProgress.value && trip.beginAt.isNotBlank()) {
            trip.points.firstOrNull { point -> point.departed.isEmpty() }
        } else null
    }

    /**
     * The current point's tasks are turned into TaskData once, sorted by id, and shared by the top
     * block and that point's TaskBlock, so both show the same order. The list is saved to
     * TripUiBlockCache only after the body was built. This lets the body read expansion and timer
     * state from the previous build before it is overwritten.
     */
    suspend fun getAllUiBlocksList(): List<BaseListItem> {
        val currentPoint = findCurrentPoint()
        val orderedTaskList =
            (currentPoint?.tasks ?: emptyList()).map { taskModel ->
                buildTaskItem(taskModel)
            }.sortedBy { taskData ->
                taskData.id
            }

        // Passed on so getUiBlockTop can add it to the route's time to the first point.
        val timeZoneOffset = getTimeZoneOffset()

        val topBlock = getUiBlockTop(
            currentPoint,
            orderedTaskList,
            "YOUR_GOOGLE_MAPS_API_KEY",
            timeZoneOffset
        )

        val uiBlocksBody = getUiBlocksBody(
            confirmedPoint = currentPoint,
            confirmedTaskList = orderedTaskList
        )
        val uiBlocksForCurrentTrip = listOf(topBlock) + uiBlocksBody

        TripUiBlockCache.save(trip.id, uiBlocksForCurrentTrip)

        return uiBlocksForCurrentTrip
    }

    /**
     * The header describes the active trip stored in preferences, which may be a different trip
     * from the one on this screen. An empty active id means no trip is active. Otherwise that trip
     * is fetched only to show its id, falling back to an empty id when the fetch returns null.
     */
    private suspend fun getCurrentTripData(currentTripId: String): TripHeaderUi {
        val activeTripId = sp.getActiveTripId()
        val headerText =
            if (activeTripId == "") UiText.StringResources(
                R.string.trip_details_no_active_trip
            ) else UiText.StringResources(
                R.string.trip_details_active_trip,
                getTripUseCase(activeTripId, false)?.id ?: ""
            )

        val arrowDrawableId = if (activeTripId == "") {
            R.drawable.bg_rc_down_gray
        } else R.drawable.bg_rc_down_orange
        // Example: with trip 7 active while viewing 9, both flags are true. With no active trip,
        // hideActiveTripView is false and hideViewInToolbar is true. While viewing the active trip
        // itself, both are false.
        val hideActiveTripView = activeTripId != currentTripId && activeTripId.isNotEmpty()
        val hideViewInToolbar = activeTripId != currentTripId
        return TripHeaderUi(headerText, arrowDrawableId, hideActiveTripView, hideViewInToolbar)
    }

    /**
     * Prefers the trip's company and falls back to the trip's manager fields for image, name and
     * phone when there is no company. The title is the company person's full name or, without a
     * company, a searching-for-dispatcher string.
     */
    private fun buildTripSummary(): DispatcherData {
        val company = trip.company
        val dispatcherTitle: UiText = company?.let { managerModel ->
            UiText.DynamicString(
                "${managerModel.firstName} ${managerModel.lastName}"
            )
        } ?: UiText.StringResources(
            R.string.trip_details_searching_dispatcher_title
        )

        val dispatcherImage = company?.photo ?: trip.managerPhoto
        val dispatcherName = company?.companyName ?: trip.managerName
        val dispatcherPhone = company?.phone ?: trip.managerPhone

        // Each messenger gets saturation 1 when its handle is non-empty and 0 otherwise, the same
        // test that sets its visibility below.
        val saturationViber = when {
            trip.managerViber.isNotEmpty() -> {
                1f
            }

            else -> 0f
        }
        val saturationTelegram = when {
            trip.managerTelegram.isNotEmpty() -> {
                1f
            }

            else -> 0f
        }
        val saturationFacebook = when {
            trip.managerFacebook.isNotEmpty() -> {
                1f
            }

            else -> 0f
        }
        val hasNoCompany = company == null

        val hasDispatcherImage = dispatcherImage.isNotBlank()

        val viberHandle = trip.managerViber
        val telegramHandle = trip.managerTelegram
        val facebookHandle = trip.managerFacebook

        val isViberVisible = trip.managerViber.isNotEmpty()
        val isTelegramVisible = trip.managerTelegram.isNotEmpty()
        val isFacebookVisible = trip.managerFacebook.isNotEmpty()

        return DispatcherData(
            dispatcherName, dispatcherTitle,
            dispatcherPhone, dispatcherImage,
            saturationTelegram, saturationViber, saturationFacebook,
            hasNoCompany, hasDispatcherImage,
            telegramHandle, viberHandle, facebookHandle,
            isTelegramVisible, isViberVisible, isFacebookVisible
        )
    }

    private suspend fun getDocumentSendSuccessfullyUiBlock(): DocumentSendUi {
        return DocumentSendUi(getTripCorrespondenceUseCase())
    }

    /**
     * Looks only at the first correspondence. The documents count as sent (blockExists) when it
     * has a non-zero typeId, so an empty list and a zero typeId both count as not sent.
     */
    private suspend fun getDocumentsUiBlock(): DocumentUi {
        val correspondence = trip.correspondences.firstOrNull()
        val blockExists = correspondence?.let { correspondenceModel ->
            correspondenceModel.typeId != 0
        } ?: false

        // The order of checks matters: any status up to in-progress shows upcoming even if
        // documents exist. Past that, sent documents show completed and unsent ones show in
        // progress.
        val statusTitleRes = when {
            trip.statusId <= TripStatusInProgress.value -> {
                R.string.item_details_status_upcoming
            }

            blockExists -> {
                R.string.item_details_status_completed
            }

            else -> {
                R.string.item_details_status_in_progress
            }
        }
        // Any status below done gets the upcoming color; after that, green marks sent documents
        // and the neutral color marks documents still owed.
        val frameColorRes = when {
            trip.statusId < TripStatusDone.value -> {
                R.color.day_ff83_night_ff5E
            }

            blockExists -> {
                R.color.FF66CE70
            }

            else -> {
                R.color.reversed_black
            }
        }
        val frameTextColorRes = if (blockExists) {
            R.color.FFDDDDDD
        } else R.color.reversed_black

        // Unlike the title above, upcoming here also requires that nothing has been sent, so an
        // in-progress trip with a sent correspondence already gets the done frame.
        val statusFrameDrawableRes = when {
            trip.statusId <= TripStatusInProgress.value && blockExists.not() -> {
                R.drawable.rc_trip_frame_status_color_upcoming
            }

            (correspondence?.typeId ?: 0) != 0 -> {
                R.drawable.rc_trip_frame_status_color_done
            }

            else -> {
                R.drawable.rc_trip_frame_status_in_progress
            }
        }
        // The send controls appear only on a done trip with nothing sent. docSenderDocsVisible
        // also needs the correspondence typeId to be absent. A correspondence with typeId 0
        // therefore keeps the button but hides that part.
        val buttonInitiallyVisible = blockExists.not() && trip.statusId == TripStatusDone.value
        val imageTitleVisible = correspondence?.trackNumber.isNullOrEmpty()
        val docSenderDocsVisible =
            (correspondence?.typeId == null) && buttonInitiallyVisible
        val showStatusChip = blockExists
        val chipTextDocs = correspondence?.typeId
        val chipTextString = correspondence?.trackNumber
        // The correspondence list is fetched again on every build; this card keeps no copy of it.
        val correspondenceList = getTripCorrespondenceUseCase()
        val showUploadImageButton = trip.statusId == TripStatusDone.value
        val showSendDocButton = trip.statusId == TripStatusDone.value && blockExists.not()
        return DocumentUi(
            statusTitleRes,
            frameColorRes,
            frameTextColorRes,
            statusFrameDrawableRes,
            buttonInitiallyVisible,
            imageTitleVisible,
            docSenderDocsVisible,
            showStatusChip,
            chipTextDocs,
            chipTextString,
            showSendDocButton,
            showUploadImageButton,
            correspondenceList
        )
    }

    /**
     * confirmedPoint is the current point or null, and cachedFuelUi is the previous build's fuel
     * card, which is used only to keep it open or closed.
     */
    private fun buildFuelUi(confirmedPoint: Offer.Point2?, cachedFuelUi: FuelUi?): FuelUi {
        val qrCodes = trip.qrCodes
        val fuelStocks = trip.fuelStocks
        val fuelStocksTotal = fuelStocks.sumOf { fuelStock ->
            fuelStock.amount
        }
        val qrCodesTotal = qrCodes.sumOf { qrCode ->
            qrCode.amount
        }
        // Fuel stays upcoming while the trip is not past in-progress and it has either a non-zero
        // QR total or at least one stock entry. Example: a QR total of 0 and no stocks show
        // completed even on a new trip.
        val isFuelUpcoming =
            !(qrCodesTotal == 0 && trip.fuelStocks.isEmpty()) &&
                    trip.statusId <= TripStatusInProgress.value
        // QR codes take priority. When their total is non-zero the title is a plural over that
        // total; otherwise it states the stock total, which may be 0.
        val fuelCardInformationTitle: UiText = when {
            qrCodesTotal != 0 -> {
                UiText.StringQuantities(
                    R.plurals.trip_details_qr_code_full,
                    qrCodesTotal,
                    qrCodesTotal
                )
            }

            else -> {
                UiText.StringResources(
                    R.string.trip_details_fuel_stock_description,
                    fuelStocksTotal
                )
            }
        }
        val statusTitleRes = when {
            isFuelUpcoming -> R.string.item_details_status_upcoming
            else -> R.string.item_details_status_completed
        }
        val statusFrameDrawableRes = when {
            isFuelUpcoming -> R.drawable.rc_trip_frame_status_color_upcoming
            else -> R.drawable.rc_trip_frame_status_color_done
        }
        val buttonText = when {
            qrCodesTotal != 0 -> {
                UiText.StringResources(R.string.trip_details_qr_code, qrCodes.size)
            }

            else -> {
                UiText.StringResources(R.string.trip_details_fuel_stock)
            }
        }

        // Distances are measured from the coordinates last saved in preferences, not from a live
        // fix.
        val currentPosition = Location("network").apply {
            latitude = sp.getLatitude()
            longitude = sp.getLongitude()
        }

        // Each department of each QR code becomes a station carrying its distance from the saved
        // position. Stock departments below are handled the same way, and both lists are merged
        // before sorting.
        val fuel = qrCodes.flatMap { qrCode ->
            qrCode.departments
        }.map { station ->
            with(Location("network")) {
                this.latitude = station.lat
                this.longitude = station.lng
                val distance = distanceBetween(currentPosition, this)
                GasStationLocation(
                    distance,
                    station.lat, station.lng, station.name
                )
            }
        }

        val gasolineList = fuelStocks.flatMap { fuelStock ->
            fuelStock.departments
        }
            .map { station ->
                with(Location("network")) {
                    this.latitude = station.lat
                    this.longitude = station.lng
                    val distance = distanceBetween(currentPosition, this)
                    GasStationLocation(
                        distance,
                        station.lat, station.lng, station.name
                    )
                }
            }

        val fuelStationList = fuel + gasolineList

        // Stations may repeat between cards and stocks; nearest first
        val fuelStationWithDistance = fuelStationList.toSet().sortedBy { station ->
            station.distanceTo
        }

        val qrCodeModels = trip.qrCodes
        val fuelStockModels = trip.fuelStocks
        val moneyForFuel: Int = fuelStocks.sumOf { fuelStock ->
            fuelStock.amount
        }
        val sumOnAllQrCodes: Int = qrCodes.sumOf { qrCode ->
            qrCode.amount
        }

        val fuelStationListCount = UiText.StringResources(
            R.string.trip_details_fuel_card_gas_station_nearby,
            fuelStationWithDistance.size
        )

        // Carries the open state over from the previous build so a rebuild does not collapse the
        // card. Without a cached card it starts closed.
        val isExpanded = cachedFuelUi?.isOpen ?: false
        val createdAt = confirmedPoint?.createdAt ?: ""

        return FuelUi(
            qrCodeModels,
            fuelStockModels,
            moneyForFuel,
            sumOnAllQrCodes,
            fuelCardInformationTitle,
            confirmedPoint,
            isExpanded,
            statusTitleRes,
            statusFrameDrawableRes,
            buttonText,
            fuelStationListCount,
            fuelStationWithDistance,
            createdAt
        )
    }

    /**
     * Builds the card for one trip point. currentPoint and taskList are the point from
     * findCurrentPoint and its already sorted tasks. cachedTaskBlocks are the previous build's
     * cards, matched by point id to keep expansion state.
     */
    private fun buildTaskBlock(
        point: Offer.Point2,
        currentPoint: Offer.Point2?,
        taskList: List<TaskData>,
        cachedTaskBlocks: List<TaskBlock>
    ): TaskBlock {
        // actionId values 1, 3, 4 and 5 have their own titles, and every other value, 2 included,
        // is titled drop-off. The button text below tells 1, 2 and the rest apart instead.
        val pointTypeTitleRes = when (point.actionId) {
            1 -> {
                R.string.trip_details_pick_up
            }

            3 -> {
                R.string.trip_details_custom_clearance
            }

            4 -> {
                R.string.trip_details_custom_crossing
            }

            5 -> {
                R.string.trip_details_custom_cleared
            }

            else -> {
                R.string.trip_details_drop_off
            }
        }

        val time = point.dateTo.ifEmpty {
            point.dateFrom
        }

        // The checks run in order. The current point of a begun trip is in progress. Otherwise, a
        // point not yet departed is upcoming while the trip status is below done. Everything else
        // is completed, including departed points.
        val statusTitleRes = when {
            (currentPoint != null && point.id == currentPoint.id) && trip.beginAt.isNotEmpty() -> {
                R.string.item_details_status_in_progress
            }

            trip.statusId < TripStatusDone.value && point.departed.isEmpty() -> {
                R.string.item_details_status_upcoming
            }

            else -> {
                R.string.item_details_status_completed
            }
        }

        // Frame, color and button text are all keyed off the chosen title string, and a title
        // outside the three handled ones throws through error(). A new status has to be added to
        // all three whens.
        val statusFrameDrawableRes = when (statusTitleRes) {
            R.string.item_details_status_completed -> {
                R.drawable.rc_trip_frame_status_color_done
            }

            R.string.item_details_status_in_progress -> {
                R.drawable.rc_trip_frame_status_in_progress
            }

            R.string.item_details_status_upcoming -> {
                R.drawable.rc_trip_frame_status_color_upcoming
            }

            else -> {
                error("Wrong statusTextId! There is no frame, color or button text for $statusTitleRes")
            }
        }

        val statusColorRes = when (statusTitleRes) {
            R.string.item_details_status_completed -> {
                R.color.FF66CE70
            }

            R.string.item_details_status_in_progress -> {
                R.color.reversed_black
            }

            R.string.item_details_status_upcoming -> {
                R.color.day_ff83_night_ff5E
            }

            else -> {
                error("Wrong statusTextId! There is no frame, color or button text for $statusTitleRes")
            }
        }

        val buttonTextRes = when (statusTitleRes) {
            R.string.item_details_status_completed, R.string.item_details_status_in_progress -> {
                when (point.actionId) {
                    1 -> {
                        R.string.trip_details_load_button_finish_pick_up
                    }

                    2 -> {
                        R.string.trip_details_load_button_finish_drop_off
                    }

                    else -> {
                        R.string.trip_details_complete_stage
                    }
                }
            }

            R.string.item_details_status_upcoming -> {
                R.string.trip_item_load_button
            }

            else -> {
                error("Wrong statusTextId! There is no frame, color or button text for $statusTitleRes")
            }
        }

        val iconRes = when (point.actionId) {
            1 -> R.drawable.ic_trip_uploading
            3 -> R.drawable.ic_customs_clearance
            4 -> R.drawable.ic_custom_crossing
            5 -> R.drawable.ic_custom_cleared
            else -> R.drawable.ic_trip_downloading
        }

        // Each date is formatted twice, once as HH:mm and once with the user's date format from
        // preferences.
        val formatter = DateFormatter()
        val formattedTime: String = formatter.format(time, "HH:mm")
        val formattedDate = formatter.format(time, sp.getDateFormat())


        val notes = point.note
        val contactName = point.contact
        val isContactNameVisible = point.contact.isNotEmpty()
        val phone = point.phone
        val isPhoneVisible = point.phone.isNotEmpty()
        // The current point reuses the list the caller built, so it matches the top block; every
        // other point builds and sorts its own. This test compares point objects by equality,
        // while the checks below compare ids.
        val taskItems = if (currentPoint != point) {
            point.tasks.map { taskModel ->
                buildTaskItem(taskModel)
            }.sortedBy { taskData ->
                taskData.id
            }
        } else taskList

        // The current point of a begun trip is always open. Other points keep the expanded state
        // of the cached card with the same point id, and a point with no cached card starts
        // closed.
        val isExpanded =
            if (currentPoint != null && currentPoint.id == point.id && trip.beginAt.isNotBlank()) {
                true
            } else {
                val confirmedTaskBlock = cachedTaskBlocks.find { taskBlock ->
                    taskBlock.point.id == point.id
                }
                confirmedTaskBlock?.isExpanded ?: false
            }

        val isCurrentPoint = currentPoint != null && currentPoint.id == point.id
        // The finish button is enabled only for the current, not yet departed point of an
        // in-progress trip, and only when its tasks pass checkTaskItemsComplete.
        val isActionAvailable = isCurrentPoint &&
                point.departed.isEmpty() &&
                trip.statusId == TripStatusInProgress.value

        val isButtonEnabled = if (isActionAvailable) checkTaskItemsComplete(
            point.tasks
        ) else false
        val hidePhotoButton = trip.statusId >= TripStatusDone.value
        // Photo section state is restored the same way, by point id from the previous build; it
        // starts closed.
        val isPhotosExpanded = cachedTaskBlocks.run {
            val confirmedTaskBlock = find { taskBlock ->
                taskBlock.point.id == point.id
            }
            confirmedTaskBlock?.isPhotosExpanded ?: false
        }

        val deliveryDate = point.dateTo.let { dateTo ->
            if (dateTo.isEmpty()) {
                point.dateFrom
            } else dateTo
        }

        return TaskBlock(
            pointTypeTitleRes, formattedTime, formattedDate,
            statusTitleRes, buttonTextRes,
            statusFrameDrawableRes, iconRes, statusColorRes, notes,
            contactName, isContactNameVisible,
            phone, isPhoneVisible,
            point, currentPoint, taskItems,
            isExpanded, isButtonEnabled,
            isPhotosExpanded, hidePhotoButton,
            deliveryDate
        )
    }

    /**
     * Each trip point becomes a RoutePoint in list order. getUiBlockTop sends the result to fetch
     * the Google route.
     */
    private fun buildRoutePoints(): List<RoutePoint> {
        val tripPoints = trip.points.map { tripPoint ->
            RoutePoint(
                tripPoint.lat,
                tripPoint.lng
            )
        }

        // While the trip is in progress the route starts at the driver's last known position
        return if (trip.statusId == TripStatusInProgress.value) {
            listOf(RoutePoint(sp.getLatitude(), sp.getLongitude())) + tripPoints
        } else tripPoints
    }

    /**
     * problemStatus is the problem type with a matching id, and the title is empty without one.
     * The creation time is normalized once and formatted as time and date, giving a caption such
     * as "14:05, 03.02".
     */
    private fun buildProblemBlock(
        problem: Offer.Problem,
        problemStatus: ProblemItem?,
        cachedProblems: List<ProblemUi>,
    ): ProblemUi {
        val formatter = DateFormatter()
        val createdAt = DateFormatter().normalizeDate(problem.createdAt)
        val statusDateTime = formatter.format(createdAt, sp.getDateFormat()) to
                formatter.format(createdAt, "HH:mm")
        val problemTitle = problemStatus?.title ?: ""
        val problemDescription = problem.note
        val isProblemDescVisible = problem.note.isNotEmpty()

        val problemCreationDate = UiText.StringResources(
            R.string.trip_details_problem_status_created_at,
            "${statusDateTime.second}, ${statusDateTime.first}"
        )

        // The open state comes from a cached card whose problem createdAt equals the normalized
        // value; without one the card starts closed.
        val cachedProblem = cachedProblems.find {
            it.problem.createdAt == createdAt
        }
        val problemItem = ProblemUi(
            problemTitle,
            problem, problemDescription,
            isProblemDescVisible, problemCreationDate,
            cachedProblem?.isOpen ?: false, createdAt
        )
        return problemItem
    }

    private suspend fun getReviewSentSuccessfullyUiBlock(): ReviewSendUi {
        return ReviewSendUi(getTripCorrespondenceUseCase())
    }

    /**
     * Reached when getTripUseCase returns null. It emits the error text first, then calls goBack.
     */
    private suspend fun tripLoadedWithFailure() {
        errorEvents.emit(
            UiText.StringResources(R.string.trip_details_load_error)
        )
        goBack()
    }

    /**
     * The review form is active only on a done trip whose review exists with rating 0. A null
     * review makes both flags false, the rating 0 and the comment empty. Example: a done trip
     * rated 0 is clickable and shows the button. A done trip rated 4 shows neither and gets green.
     */
    private suspend fun getReviewUiBlock(): ReviewUi {
        val isReviewButtonClickable =
            trip.statusId == TripStatusDone.value && trip.review?.rating == 0
        val statusColorRes = when {
            trip.statusId < TripStatusDone.value -> R.color.day_ff83_night_ff5E
            trip.review?.rating == 0 -> R.color.reversed_black
            else -> R.color.FF66CE70

        }
        val isSendMessageButtonVisible = trip.review?.rating == 0 &&
                trip.statusId == TripStatusDone.value
        val rating = trip.review?.rating ?: 0
        val comment = trip.review?.reviewComment ?: ""
        val correspondence = getTripCorrespondenceUseCase()
        return ReviewUi(
            statusColorRes,
            isSendMessageButtonVisible,
            rating,
            comment,
            isReviewButtonClickable,
            correspondence
        )
    }

    /**
     * trip is assigned first because every builder reads it. The block list is built before any
     * flow is emitted.
     */
    private suspend fun tripLoadedWithSuccess(newTrip: Offer) {
        trip = newTrip
        val blocks = getAllUiBlocksList()
        // Status goes out before the other flows, so a mapLoaded waiting on it resumes with trip
        // already set.
        statusEventChannel.emit(Unit)
        blocksEventChannel.emit(blocks)
        priceEventChannel.emit(getPriceState())
        summaryEventChannel.emit(buildTripSummary())
        locationFlagEventChannel.emit(checkFlowStateHasNoConfirmation(blocks))
        // The header is emitted last because building it can suspend on another trip fetch.
        headerEventChannel.emit(
            getCurrentTripData(
                newTrip.id
            )
        )
    }

    /**
     * True when no block is a TopConfirmByManagerUi. For lists from getAllUiBlocksList that block
     * is present only as the top block of new, searching and confirmation trips.
     */
    private fun checkFlowStateHasNoConfirmation(blocks: List<BaseListItem>): Boolean =
        blocks.run {
            !any { baseListItem ->
                baseListItem is TopConfirmByManagerUi
            }
        }

    /**
     * Builds the price chip data. It is emitted after each load and again after a status change, a
     * document send or a review send.
     */
    private fun getPriceState(): StatusData {
        val pricePerDistance: UiText.StringResources? = if (trip.price != 0.0 &&
            trip.distance != 0.0
        ) {
            // Example: price 1000.0 over distance 250.0 gives 4.0 per distance unit. A zero on
            // either side gives null, which hides the line and avoids dividing by zero.
            val pricePerDistanceUnit = trip.price / trip.distance
            UiText.StringResources(
                R.string.place_bid_price_per_distance_value,
                pricePerDistanceUnit
            )
        } else null

        val sizeAndWeight = UiText.StringResources(
            R.string.trip_details_trip_data_cubage_and_weight,
            trip.length, trip.width, trip.height, trip.capacity.toInt()
        )

        // The error color is used only for a done trip that still owes documents: documents
        // required, none recorded, and status done. Every other trip is colored by status: done,
        // cancelled, or the orange default.
        val chipColorRes = if (
            !trip.needCorrespondences || trip.correspondences.isNotEmpty() || trip.statusId != TripStatusDone.value
        ) {
            when (trip.statusId) {
                TripStatusDone.value -> R.color.trip_chip_back_completed
                TripStatusCancelled.value -> R.color.FF838383
                else -> R.color.trip_chip_back_orange
            }
        } else R.color.error_color

        val tripCostTitle = UiText.StringResources(
            R.string.trip_details_price_ua,
            trip.price
        )

        val isPricePerDistanceInvisible = pricePerDistance == null

        return StatusData(
            tripCostTitle,
            trip.id,
            pricePerDistance, isPricePerDistanceInvisible,
            sizeAndWeight, chipColorRes
        )
    }

    /**
     * Maps one task to its row. A task on a disabled point gets the disabled checkbox and arrow.
     * The photo text offers to see photos once any attachment exists and to take one before that.
     */
    private fun buildTaskItem(taskModel: Offer.Point2.Task): TaskData {
        val checkBoxDrawableResId =
            if (taskModel.pointEnabled) R.drawable.bg_slr_checkbox_state else R.drawable.bg_slr_checkbox_state_disabled
        val arrowDrawableId =
            if (taskModel.pointEnabled) R.drawable.arrow_right_primary else R.drawable.arrow_trip_disable
        val photoTextId =
            if (taskModel.attachments.isEmpty()) R.string.trip_details_load_photo_take
            else R.string.trip_details_load_photo_see
        // The photo button is hidden only while a photo is required and none is attached; a task
        // without that requirement always shows it.
        val isPhotoButtonVisible = !(taskModel.attachmentRequired && taskModel.attachments.isEmpty())
        return TaskData(
            taskModel.id, taskModel.title, taskModel.completed,
            taskModel.pointEnabled, taskModel.attachmentRequired,
            taskModel.pointEnabled && taskModel.attachmentRequired, isPhotoButtonVisible,
            checkBoxDrawableResId, arrowDrawableId,
            photoTextId,
            when {
                // Only tasks that must be completed get a color, muted when their point is
                // disabled. Only tasks that need an attachment get the photo icon; the others pass
                // null for both.
                taskModel.completedRequired -> {
                    when (taskModel.pointEnabled) {
                        true -> R.color.day_ff60_night_ff78
                        else -> R.color.day_ffdd_night_ff5E
                    }
                }

                else -> null
            }, when {
                taskModel.attachmentRequired -> R.drawable.item_checkbox_photo
                else -> null
            }
        )
    }

    /**
     * The deadline is dateTo, or dateFrom when dateTo is empty. The result is its parsed
     * milliseconds minus offset. When parsing yields 0, the result is 0 rather than a negative
     * value.
     */
    private fun calculateRemainingTime(point: Offer.Point2, offset: Long): Long {
        val deadline = point.dateTo.ifEmpty {
            point.dateFrom
        }
        val deadlineMillis = DateFormatter().parseMillis(deadline)
        if (deadlineMillis != 0L) {
            return deadlineMillis - offset
        }
        return 0L
    }

    /**
     * This is the default zone's offset at this moment, in milliseconds and including daylight
     * saving. Example: a zone at UTC+2 gives 7200000.
     */
    private fun getTimeZoneOffset(): Long {
        return TimeZone.getDefault().getOffset(Date().time).toLong()
    }

    /**
     * Top card before the trip starts. The confirmation status gets the confirm texts, while new
     * and searching trips get the searching texts. Phone, name and image prefer the company and
     * fall back to the manager fields.
     */
    private fun buildConfirmationBlock(): TopConfirmByManagerUi {
        val titleTripConfirmText = if (trip.statusId == TripStatusConfirmation.value) {
            R.string.trip_detail_confirm_trip
        } else R.string.trip_detail_searching_trip

        val descriptionTripConfirmText = if (trip.statusId == TripStatusConfirmation.value
        ) {
            R.string.trip_details_confirmation_trip_description
        } else R.string.trip_details_serching_trip_description

        val confirmationByManagerModel = trip.company
        val phoneNumber = confirmationByManagerModel?.phone ?: trip.managerPhone
        val dispatchersCompanyName = confirmationByManagerModel?.companyName ?: trip.managerName

        val dispatcherTitle: UiText = confirmationByManagerModel?.let { managerModel ->
            UiText.DynamicString(
                "${managerModel.firstName} ${managerModel.lastName}"
            )
        } ?: UiText.StringResources(R.string.trip_details_searching_dispatcher_title)


        val dispatcherImageUrl = confirmationByManagerModel?.photo ?: trip.managerPhoto

        return TopConfirmByManagerUi(
            titleTripConfirmText,
            descriptionTripConfirmText,
            dispatcherImageUrl, dispatchersCompanyName,
            dispatcherTitle, phoneNumber
        )
    }

    private suspend fun getTopDocumentUiBlock(): TopDocumentUi {
        return TopDocumentUi(getTripCorrespondenceUseCase())
    }

    /**
     * Top card for the current point of an in-progress trip. Times are formatted as HH:mm and
     * dates with the user's date format.
     */
    private fun buildTopTaskBlock(
        point: Offer.Point2,
        taskList: List<TaskData>,
    ): TopPointDataUi {
        val dateFormat = sp.getDateFormat()

        val formatter = DateFormatter()

        val fromTime = formatter.format(point.dateFrom, "HH:mm")
        val toTime = formatter.format(point.dateTo, "HH:mm")

        val fromDate = formatter.format(point.dateFrom, dateFormat)
        val toDate = formatter.format(point.dateTo, dateFormat)
        // A window is shown only when both times exist and differ. Example: 08:00 to 10:00 gives
        // the from-to text. 08:00 to 08:00, or only 08:00, gives the from text. Only a to time
        // gives the to text, and neither gives unknown.
        val loadTime = when {
            fromTime.isNotEmpty() && toTime.isNotEmpty() &&
                    fromTime != toTime -> {
                UiText.StringResources(
                    R.string.trip_detail_start_from_to,
                    fromTime, toTime
                )
            }

            fromTime.isNotEmpty() -> {
                UiText.StringResources(
                    R.string.trip_detail_start_from,
                    fromTime
                )
            }

            toTime.isNotEmpty() -> {
                UiText.StringResources(
                    R.string.trip_detail_start_to,
                    toTime
                )
            }

            else -> {
                UiText.StringResources(R.string.trip_detail_start_unknown)
            }
        }

        // The date prefers dateTo, then dateFrom, and is empty when neither formats to text.
        val startDate = when {
            toDate.isNotEmpty() -> {
                toDate
            }

            fromDate.isNotEmpty() -> {
                fromDate
            }

            else -> {
                ""
            }
        }

        val pointText = when (point.actionId) {
            1 -> R.string.trip_details_load_button_finish_pick_up
            2 -> R.string.trip_details_load_button_finish_drop_off
            else -> R.string.trip_details_complete_stage
        }

        // The point number is its 1-based position in trip.points found by equality, so a point
        // not in that list would show 0. The button is enabled when the tasks pass
        // checkTaskItemsComplete.
        return TopPointDataUi(
            (trip.points.indexOf(point) + 1).toString(),
            "$startDate, ${point.name}",
            point.contact, point.phone,
            checkTaskItemsComplete(point.tasks),
            loadTime, startDate,
            pointText, point, taskList
        )
    }

    private suspend fun getTopReviewSendSuccessUiBlock(): TopReviewSendSuccessUi {
        return TopReviewSendSuccessUi(getTripCorrespondenceUseCase())
    }

    private fun buildDriverInfo(): TopReviewUi {
        val comment = trip.review?.reviewComment ?: ""
        val rating = trip.review?.rating ?: 0
        return TopReviewUi(comment, rating)
    }

    /**
     * Top card for an in-progress trip with no current point, meaning not yet begun or with every
     * point departed. All dates come from the first point, preferring dateTo; with no points,
     * dateFrom is null.
     */
    private fun buildLoadingBlock(): TripPointUi {
        val dateFormat = sp.getDateFormat()
        val dateFrom = trip.points.firstOrNull()?.dateFrom
        val dateTo = trip.points.firstOrNull()?.dateTo ?: ""
        val formatter = DateFormatter()

        val loadCargoTime = UiText.StringResources(
            R.string.trip_details_begin_work_load_cargo_at,
            formatter.format((dateTo.ifEmpty { dateFrom }), dateFormat),
            formatter.format((dateTo.ifEmpty { dateFrom }), "HH:mm")
        )
        val loadTime = when {
            // A workStartTime of 0 means no start has been recorded and selects the failure text.
            // Any other value adds that start, formatted as HH:mm, to the success text.
            trip.workStartTime == 0L -> {
                UiText.StringResources(
                    R.string.trip_details_begin_work_start_at_fail,
                    formatter.format((dateTo.ifEmpty { dateFrom }), dateFormat),
                    formatter.format((dateTo.ifEmpty { dateFrom }), "HH:mm")
                )
            }

            else -> {
                UiText.StringResources(
                    R.string.trip_details_begin_work_start_at_success,
                    formatter.format((dateTo.ifEmpty { dateFrom }), dateFormat),
                    formatter.format((dateTo.ifEmpty { dateFrom }), "HH:mm"),
                    formatter.formatMillis(trip.workStartTime, "HH:mm")
                )
            }
        }
        return TripPointUi(
            loadCargoTime, loadTime,
            trip.points.firstOrNull()?.name ?: ""
        )
    }

    /**
     * Route summary for cancelled trips and for done trips with a rated review. The first and last
     * points give the addresses, using the city when a point's name is empty. With no points both
     * addresses show the unknown-location text.
     */
    private fun buildRouteInfo(): TopCompletedAllUi {
        val loadingPoint = trip.points.firstOrNull()
        val unloadingPoint = trip.points.lastOrNull()
        val loadingAddress = loadingPoint?.name?.let { address ->
            if (address.isEmpty()) loadingPoint.city else address
        }
        val unloadingAddress = unloadingPoint?.name?.let { address ->
            if (address.isEmpty()) unloadingPoint.city else address
        }

        return TopCompletedAllUi(
            when {
                trip.distance != 0.0 -> {
                    // The quantity is the distance divided by 60, truncated, with a floor of 1.
                    // Example: distance 30 gives 1, and 150 gives 2. A zero distance shows an
                    // empty text instead.
                    var minutes = (trip.distance / 60).toInt()
                    if (minutes == 0) minutes = 1

                    UiText.StringQuantities(
                        R.plurals.trip_details_trip_time_distance,
                        minutes,
                        minutes, trip.distance.toInt()
                    )
                }

                else -> UiText.DynamicString("")
            },
            when {
                // A trip without points reports 2 as its point count.
                trip.points.isNotEmpty() -> {
                    trip.points.size
                }

                else -> 2
            }, trip.paymentType,
            when {
                loadingAddress != null -> {
                    UiText.DynamicString(
                        loadingAddress
                    )
                }

                else -> {
                    UiText.StringResources(R.string.location_unknown)
                }
            },
            when {
                unloadingAddress != null -> {
                    UiText.DynamicString(
                        unloadingAddress
                    )
                }

                else -> {
                    UiText.StringResources(R.string.location_unknown)
                }
            }
        )
    }

    /**
     * Every payout card starts closed; its title shows the transaction value and date.
     */
    private fun buildPayoutBlock(transaction: Offer.Transaction): PayoutUi {
        val payoutTitle = UiText.StringResources(
            R.string.trip_details_paid_out_value,
            transaction.value,
            transaction.date
        )
        return PayoutUi(false, payoutTitle, transaction)
    }

    /**
     * Builds the trip data card. Each optional field has a visibility flag set from its emptiness,
     * and the name is also hidden when it is "-".
     */
    private fun buildTripDetailsBlock(): TripDataUi {
        // The first point's dateTo is used, then its dateFrom when dateTo is empty. The trip's
        // createdAt is used only when there are no points.
        val loadingDate = trip.points.run {
            firstOrNull()?.dateTo?.let { dateTo ->
                if (dateTo.isEmpty()) firstOrNull()?.dateFrom else dateTo
            } ?: trip.createdAt
        }
        val price = UiText.StringResources(
            R.string.trip_details_price_ua,
            trip.price
        )


        return TripDataUi(
            price,
            "\n${trip.paymentType}".takeIf {
                trip.paymentType.isNotBlank()
            } ?: "",
            DateFormatter().format(loadingDate, sp.getDateFormat()),
            trip.name,
            trip.loadCount,
            trip.truckParameters.joinToString(),
            trip.capacity.toString(),
            trip.id,
            trip.truckBodies.joinToString(),
            trip.note,
            trip.points.size,
            UiText.StringResources(
                R.string.trip_details_trip_data_cubage,
                trip.length, trip.width, trip.height,
                trip.length * trip.width * trip.height
            ),
            trip.name.isNotEmpty() && trip.name != "-",
            trip.truckParameters.isNotEmpty(),
            trip.truckBodies.isNotEmpty(),
            trip.note.isNotEmpty()
        )
    }

    /**
     * Before choosing the top card, this may fetch the Google route. apiKey is passed straight to
     * that request.
     */
    private suspend fun getUiBlockTop(
        currentPoint: Offer.Point2?,
        taskList: List<TaskData>,
        apiKey: String,
        timeZoneOffset: Long,
    ): BaseListItem {

        // The Google route is fetched once per trip and kept on the trip model
        if (trip.googleEncodedRoute.isEmpty() && trip.points.size > 1) {
            // The route request starts at the driver's saved position when the trip is in progress
            // (see buildRoutePoints).
            val googleRoute = getGoogleRouteUseCase(apiKey, buildRoutePoints())

            // A null response leaves the encoded route empty, so the next build tries the request
            // again.
            trip.googleEncodedRoute = googleRoute?.encodedRoute ?: emptyList()

            // The first point's deadline is reduced by the time zone offset plus the route's time
            // to the first point, or by the offset alone without a route.
            trip.departToLoadTimeMills = calculateRemainingTime(
                trip.points.first(),
                timeZoneOffset + (googleRoute?.timeToFirstPoint ?: 0L)
            )
        }

        // The top card is chosen by status. Before the start it is the confirmation card. In
        // progress it is the current point, or the loading card when there is none. When done it
        // is documents, route info or the review prompt. When cancelled it is route info, and any
        // other status throws.
        return when (trip.statusId) {
            TripStatusNew.value, TripStatusSearching.value,
            TripStatusConfirmation.value,
            -> {
                buildConfirmationBlock()
            }

            TripStatusInProgress.value -> {
                currentPoint?.run {
                    buildTopTaskBlock(this, taskList)
                } ?: buildLoadingBlock()
            }

            TripStatusDone.value -> {
                val review = trip.review
                // For done trips, missing required documents come first. Only once they exist does
                // a rated review switch to the route summary; an unrated or missing review shows
                // the review card.
                if (trip.needCorrespondences && trip.correspondences.isEmpty()) {
                    getTopDocumentUiBlock()
                } else if (review != null && review.rating != 0) {
                    buildRouteInfo()
                } else buildDriverInfo()
            }

            TripStatusCancelled.value -> {
                buildRouteInfo()
            }

            else -> throw IllegalArgumentException("Trip ${trip.id} has unknown status ${trip.statusId}")
        }
    }

    /**
     * Builds everything below the top card. The send actions call it with only a sent flag, so no
     * current point is passed. In that case no task card is in progress, expanded as current, or
     * has its button enabled.
     */
    private suspend fun getUiBlocksBody(
        confirmedPoint: Offer.Point2? = null,
        confirmedTaskList: List<TaskData> = emptyList(),
        isDocumentsSent: Boolean = false,
        isReviewSent: Boolean = false,
    ): List<BaseListItem> {
        // Trips not past confirmation show only the top card.
        if (trip.statusId <= TripStatusConfirmation.value) {
            return emptyList()
        }

        // This is the previous build's list for this trip, and every builder below takes its
        // expansion or timer state from it.
        val cachedTripBlocks = TripUiBlockCache.get(trip.id)

        val tripDetailsBlock: List<BaseListItem> = listOf(buildTripDetailsBlock())

        // The start-of-work card gets the previous StatusBlock, or null on the first build.
        val statusBlock: List<BaseListItem> = listOf(buildStatusBlock(cachedTripBlocks.firstOrNull {
            it is StatusBlock
        } as StatusBlock?))

        // Every trip point gets a task card, in point order before the sort below.
        val confirmedTaskBlockList = cachedTripBlocks.filterIsInstance<TaskBlock>().run {
            trip.points.map { tripPoint ->
                buildTaskBlock(
                    tripPoint, confirmedPoint, confirmedTaskList, this
                )
            }
        }

        // The fuel card exists only when the trip has QR codes or fuel stocks.
        val fuelBlock: FuelUi? = when {
            trip.qrCodes.isNotEmpty() || trip.fuelStocks.isNotEmpty() -> {
                buildFuelUi(
                    confirmedPoint,
                    cachedTripBlocks.firstOrNull {
                        it is FuelUi
                    } as FuelUi?
                )
            }

            else -> null
        }

        // Each trip problem takes its title from the entry in this list with the same id.
        val allProblems = getAllProblemsListUseCase(-1, true)
        val problemsCache = cachedTripBlocks.filterIsInstance<ProblemUi>()
        val problemsList = trip.problems.map { tripProblem ->
            buildProblemBlock(
                tripProblem,
                allProblems.firstOrNull { problemStatus ->
                    problemStatus.id == tripProblem.problemId
                },
                problemsCache
            )
        }

        // Fuel, problem and task cards are merged and ordered by a string key. A task uses its
        // dateTo, or dateFrom when that is empty; a problem uses createdAt; the fuel card uses an
        // empty string and so sorts first. Keys compare as strings, and sortedBy is stable, so
        // equal keys keep the order fuel, problems, tasks.
        val createdUiBlocksList: List<BaseListItem> =
            (listOfNotNull(fuelBlock) + problemsList + confirmedTaskBlockList)
                .sortedBy { block ->
                    when (block) {
                        is TaskBlock -> block.point.dateTo.ifEmpty { block.point.dateFrom }
                        is ProblemUi -> block.problem.createdAt
                        else -> ""
                    }
                }

        // The final order is trip data, start of work, the sorted cards, documents, review, one
        // payout card per transaction, and then a trailing block depending on the review and
        // correspondences.
        val uiBlocks = (tripDetailsBlock +
                statusBlock + createdUiBlocksList
                ).plus(
                    if (isDocumentsSent.not()) {
                        // Before a send, the documents card appears only for trips that require
                        // documents. After a send, the success card replaces it.
                        if (trip.needCorrespondences) {
                            listOf(getDocumentsUiBlock())
                        } else emptyList()
                    } else listOf(getDocumentSendSuccessfullyUiBlock())
                ).plus(
            if (isReviewSent.not()) {
                // The review card is shown until a review is sent in this session, and then the
                // sent card takes its place.
                listOf(getReviewUiBlock())
            } else listOf(
                getReviewSentSuccessfullyUiBlock()
            )
        ).plus(
            trip.transactions.map { transaction ->
                buildPayoutBlock(transaction)
            }
        ).plus(
            trip.review.let { review ->
                if (review != null && review.rating == 0) {
                    emptyList()
                } else {
                    if (trip.correspondences.isNotEmpty()) {
                        listOf(ServerErrorCode())
                    } else emptyList()
                }
            }
        )

        return uiBlocks.toMutableList()
    }

    /**
     * The start-of-work card. Up to confirmation it is upcoming. An in-progress trip without a
     * begin time is in progress and expanded. A begun trip, or an unbegun one in a later status,
     * is completed.
     */
    private fun buildStatusBlock(cachedStatusBlock: StatusBlock?): StatusBlock {
        val statusTitleRes = when {
            trip.statusId <= TripStatusConfirmation.value -> {
                R.string.item_details_status_upcoming
            }

            trip.beginAt.isEmpty() -> {
                if (trip.statusId == TripStatusInProgress.value) R.string.item_details_status_in_progress
                else R.string.item_details_status_completed
            }

            else -> {
                R.string.item_details_status_completed

            }
        }
        // The start date is the first point's dateTo when set, otherwise its dateFrom, and null
        // without points.
        val startDate =
            if (trip.points.firstOrNull()?.dateTo?.isNotEmpty() == true)
                trip.points.firstOrNull()?.dateTo
            else trip.points.firstOrNull()?.dateFrom
        val formatter = DateFormatter()

        val frameStatusDrawableId = when {
            trip.statusId <= TripStatusConfirmation.value -> R.drawable.rc_trip_frame_status_color_upcoming
            trip.beginAt.isEmpty() -> {
                if (trip.statusId == TripStatusInProgress.value) R.drawable.rc_trip_frame_status_in_progress
                else R.drawable.rc_trip_frame_status_color_done
            }

            else -> {
                R.drawable.rc_trip_frame_status_color_done
            }
        }

        val colorFrameResId = when {
            trip.statusId <= TripStatusConfirmation.value -> {
                R.color.day_ff83_night_ff5E
            }

            trip.beginAt.isEmpty() -> {
                if (trip.statusId == TripStatusInProgress.value) R.color.reversed_black
                else R.color.FF66CE70
            }

            else -> R.color.FF66CE70
        }

        val firstPointName = trip.points.firstOrNull()?.name ?: ""

        val loadSuccessTimeText = UiText.StringResources(
            R.string.trip_details_begin_work_start_at_success,
            formatter.format(startDate, sp.getDateFormat()),
            formatter.format(startDate, "HH:mm"),
            formatter.formatMillis(trip.workStartTime, "HH:mm")
        )
        // The start time line and the arrow appear only once a work start time is recorded,
        // meaning it is non-zero.
        val isStartWorkVisible = trip.workStartTime != 0L
        val timeStr = formatter.format(startDate, "HH:mm")
        val dateStr = formatter.format(startDate, sp.getDateFormat())
        val isExpanded =
            trip.statusId == TripStatusInProgress.value && trip.beginAt.isEmpty()
        val isStatusVisible =
            trip.statusId == TripStatusInProgress.value && trip.beginAt.isEmpty()
        val isArrowVisible = trip.workStartTime != 0L
        // Once the trip has begun this button is always visible. Before that it shows only for
        // statuses at or past done.
        val isImportButtonVisible = if (trip.beginAt.isEmpty()) {
            trip.statusId >= TripStatusDone.value
        } else true
        // Whether the timer was started is kept from the previous card, and it starts false on the
        // first build.
        val startTimer = cachedStatusBlock?.isTimerStarted ?: false

        return StatusBlock(
            statusTitleRes, firstPointName,
            loadSuccessTimeText, isStartWorkVisible,
            frameStatusDrawableId, colorFrameResId,
            timeStr, dateStr, isExpanded,
            isStatusVisible,
            startTimer, isArrowVisible, isImportButtonVisible
        )
    }

    /**
     * Every task marked completedRequired must be completed, and every one that also requires an
     * attachment must have at least one. Tasks without completedRequired are ignored, and an empty
     * list passes. Example: a required photo task that is checked but has no attachment fails.
     */
    private fun checkTaskItemsComplete(taskModelList: List<Offer.Point2.Task>): Boolean {
        val allRequiredCompleted =
            taskModelList.filter { it.completedRequired }.let { requiredTasks ->
                requiredTasks.isEmpty() || requiredTasks.all { it.completed }
            }

        val allRequiredPhotoUploadedOnly =
            taskModelList.filter { it.completedRequired && it.attachmentRequired }.let { requiredTasksWithPhoto ->
                requiredTasksWithPhoto.isEmpty() || requiredTasksWithPhoto.all { task ->
                    task.attachments.isNotEmpty()
                }
            }
        return allRequiredCompleted && allRequiredPhotoUploadedOnly
    }

    /**
     * Builds the navigation polyline from latLng, if given, then the chosen point, then the trip
     * points from that point to the end. The chosen point therefore appears twice in a row.
     */
    private fun buildRoutePolyline(latLng: LatLng?, point: Offer.Point2?): List<LatLng> {
        val mutableListPoints = mutableListOf<LatLng>().apply {
            latLng?.let { add(it) }
            point?.let {
                LatLng(it.lat, it.lng)
            }?.let { pointLatLng ->
                add(pointLatLng)
            }
        }
        // Example: points P0, P1, P2 with point P1 and location L give L, P1, P1, P2. A null
        // point, or one not in the list, gives index -1 and the whole route.
        val index = trip.points.indexOf(point)
        val points = when {
            index == -1 -> {
                trip.points
            }

            else -> trip.points.subList(index, trip.points.size)
        }.map { itemPoint ->
            LatLng(itemPoint.lat, itemPoint.lng)
        }

        mutableListPoints.addAll(points)

        return mutableListPoints.toList()
    }

    /**
     * Asks the server to move the trip to its next status. On error it shows the message and stops
     * without reloading.
     */
    fun onChangeStatusClicked() = viewModelScope.launch {
        val result = changeTripStatusUseCase(trip)

        val error = result.error
        if (error != null) {
            errorEvents.emit(UiText.getUiTextError(error.errorMsg))
            return@launch
        }
        // trip is replaced only when the result carries a value. Otherwise the checks below run on
        // the old trip.
        result.value?.let { changedTrip -> trip = changedTrip }

        // cargo_start is logged whenever the trip has a begin time and its first point has not
        // departed.
        if (trip.beginAt.isNotEmpty()) {
            if (trip.points.firstOrNull()?.departed.isNullOrEmpty()) {
                logFirebaseEventUseCase.logEvent("cargo_start")
                logAmplitudeEventUseCase("cargo_start")
            }
        }

        // Any result other than done just reloads the trip.
        if (trip.statusId != TripStatusDone.value) {
            reloadTrip()
            return@launch
        }

        logFirebaseEventUseCase.logEvent("cargo_success")
        logAmplitudeEventUseCase("cargo_success")
        // On done, the price chip is emitted at once from the returned trip and the driver data is
        // refreshed before the reload.
        priceEventChannel.emit(getPriceState())
        getDriverDataUseCase()
        reloadTrip()
    }

    fun openTrip(tripId: String, flag: Boolean) {
        router.navigateTo(
            screen.tripDetail(tripId)
        )
    }

    fun getCheckFlow(): SharedFlow<Boolean> {
        return checkFlow
    }

    /**
     * Driver data is refreshed first so the active trip id read next is current. With no active
     * trip the user goes home, part-time for contract id 1 and full-time otherwise. A different
     * active trip opens the trip list with that trip on top, and the same trip does nothing.
     */
    fun onCurrentTripClicked() = viewModelScope.launch {
        getDriverDataUseCase()
        val currentTripId = sp.getActiveTripId()
        if (currentTripId.isEmpty()) {
            if (sp.getContractId() == 1) {
                router.newRootScreen(screen.partTimeHome())
            } else router.newRootScreen(screen.fullTimeHome())
        } else if (tripId != currentTripId) {
            router.newRootChain(
                screen.allDriverTrips(),
                screen.tripDetail(currentTripId)
            )
        }
    }

    fun onFocusOnLocationClicked(location: Location) = viewModelScope.launch {
        focusPointEventChannel.emit(location.toRoutePoint())
    }

    /**
     * Routes from the first point that has not departed. When every point has departed it passes
     * null, which gives the whole route.
     */
    fun onNavigateFirstPoint() {
        onNavigateButtonClicked(
            null, trip.points.firstOrNull {
                it.departed.isEmpty()
            }
        )
    }

    /**
     * The polyline goes to a flow without replay, so it is dropped if the map is not collecting.
     */
    fun onNavigateButtonClicked(latLng: LatLng?, point: Offer.Point2?) =
        viewModelScope.launch {
            routePointsEventChannel.emit(buildRoutePolyline(latLng, point))
        }

    /**
     * Uses the trip's manager fields only, even when the trip has a company, unlike the summary
     * card.
     */
    fun onManagerClicked() {
        val dispatcher = Manager(
            trip.managerName, trip.managerPhoto,
            trip.managerPhone, trip.managerViber,
            trip.managerTelegram, trip.managerFacebook
        )

        router.navigateTo(
            screen.helpHome(dispatcher, R.drawable.arrow_on_back_pressed)
        )
    }

    fun getFocusPointFlow(): SharedFlow<RoutePoint> = focusPointFlow

    /**
     * Only read and written inside viewModelScope coroutines. It is reset in finally, so a send
     * that throws does not block later attempts.
     */
    private var sendingDocuments = false

    fun onSendDocumentsClicked(deliveryService: Int, trackingCode: String) = viewModelScope.launch {
        // A second tap while the request is running sends nothing; once it is answered, a send
        // may be tried again.
        if (sendingDocuments) return@launch
        sendingDocuments = true
        val result = try {
            sendDocumentsUseCase(trip, deliveryService, trackingCode)
        } finally {
            sendingDocuments = false
        }
        // A failed send shows an error and leaves the current cards unchanged.
        if (result.error != null) {
            errorEvents.emit(UiText.StringResources(R.string.error_uploading_documents))
            return@launch
        }
        logAmplitudeEventUseCase("cargo_delivered")
        val sentDocumentsUiBlock: BaseListItem = if (result.error != null) {
            TopDocumentUi(getTripCorrespondenceUseCase())
        } else {
            TopDocumentSendUi(getTripCorrespondenceUseCase())
        }
        val topBlockList = listOf(sentDocumentsUiBlock)
        // Builds the body as after a document send, with the success card in place of the
        // documents card. The trip is not reloaded, so the body reflects the trip as it was before
        // the send.
        val uiBlocksBody = getUiBlocksBody(
            isDocumentsSent = result.error == null
        )
        val uiBlocksForCurrentTrip = topBlockList + uiBlocksBody
        TripUiBlockCache.save(trip.id, uiBlocksForCurrentTrip)

        blocksEventChannel.emit(uiBlocksForCurrentTrip)
        priceEventChannel.emit(getPriceState())
    }

    /**
     * Sends the review without reloading the trip. On failure the top card falls back to the
     * review card and the body keeps its review card. On success both switch to the sent cards.
     */
    fun onSendReviewClicked(rating: Int, message: String) = viewModelScope.launch {
        val result = sendReviewUseCase(trip, rating, message)
        val uiBlockReviewUi: BaseListItem = if (result.error != null) {
            buildDriverInfo()
        } else {
            getTopReviewSendSuccessUiBlock()
        }

        val createdReviewBlockList = listOf(uiBlockReviewUi)
        val uiBlocksBody =
            getUiBlocksBody(
                isReviewSent = result.error == null
            )
        val uiBlocksForCurrentTrip =
            createdReviewBlockList + uiBlocksBody
        TripUiBlockCache.save(trip.id, uiBlocksForCurrentTrip)

        blocksEventChannel.emit(uiBlocksForCurrentTrip)
        priceEventChannel.emit(getPriceState())
    }

    fun onAddCargoClicked() {
        router.navigateTo(screen.partTimeHome())
    }

    fun onCloseClicked() {
        router.newRootScreen(screen.allDriverTrips())
    }

    /**
     * Sends the new checked state of one task, then copies the server's values into every task
     * with that id and rebuilds the list.
     */
    fun onTaskCheckboxClicked(taskId: Int, isChecked: Boolean) = viewModelScope.launch {
        val allTasks = ArrayList<Offer.Point2.Task>()

        trip.points.forEach { tripPoint ->
            allTasks.addAll(tripPoint.tasks)
        }

        // first throws NoSuchElementException when no point holds a task with this id.
        val task = allTasks.first {
            it.id == taskId
        }
        val taskPhotoList = task.attachmentIds
        // The task's current attachment ids are sent unchanged with the new checked state.
        val result = updatePointTaskUseCase(taskId, taskPhotoList, isChecked)

        val processedTask = result.value

        if (processedTask == null) {
            errorEvents.emit(UiText.StringResources(R.string.error_snackbar_common))
            return@launch
        }

        // The fields are copied into the objects held by trip, so later builds and
        // checkTaskItemsComplete see the new state without a reload.
        trip.points.forEach { point ->
            point.tasks.forEach { reviewTask ->
                if (reviewTask.id == taskId) {
                    reviewTask.attachmentIds = processedTask.attachmentIds
                    reviewTask.attachments = processedTask.attachments.toMutableList()
                    reviewTask.attachmentRequired = processedTask.attachmentRequired
                    reviewTask.completed = processedTask.completed
                    reviewTask.completedRequired = processedTask.completedRequired
                }
            }
        }
        val uiBlocks = getAllUiBlocksList()

        TripUiBlockCache.save(trip.id, uiBlocks)

        blocksEventChannel.emit(
            uiBlocks
        )
    }

    /**
     * Loads the given trip id silently, and the result replaces trip just as a normal load would.
     */
    fun onTripUpdated(updatedTripId: String) = viewModelScope.launch {
        loadTripData(updatedTripId, true)
    }

    /**
     * The result listener is registered before navigating, so closing the add-image screen reloads
     * this trip at once.
     */
    fun onAddImageClicked(taskNumber: Int) {
        router.setResultListener("ADD_IMAGE_SCREEN_CLOSED") {
            reloadTrip(0L)
        }
        router.navigateTo(
            screen.tripAddDocument(taskNumber, tripId)
        )
    }

    fun getMarkersFlow(): SharedFlow<List<MarkerPointData>> {
        return markersFlow
    }

    fun getLabelsFlow(): SharedFlow<List<String>> {
        return labelsFlow
    }

    fun getPriceFlow(): SharedFlow<StatusData> {
        return priceFlow
    }

    fun getPointsFlow(): SharedFlow<List<RoutePoint>> {
        return pointsFlow
    }

    fun getNewLocationFlow(): SharedFlow<Location> = newLocationFlow

    fun getRoutePointsFlow(): SharedFlow<List<LatLng>> = routePointsFlow

    fun getMapFlagFlow(): StateFlow<Boolean> = loadingFlow

    fun getHeaderFlow(): SharedFlow<TripHeaderUi> {
        return headerFlow
    }

    fun getTripSummaryFlow(): SharedFlow<DispatcherData> {
        return summaryFlow
    }

    /**
     * Waits delayMillis and then reloads this screen's trip non-silently. A failed reload also
     * shows the error and goes back.
     */
    fun reloadTrip(delayMillis: Long = 0L) = viewModelScope.launch {
        delay(delayMillis)
        loadTripData(tripId, false)
    }

    fun getLocationFlagFlow(): SharedFlow<Boolean> {
        return locationFlagFlow
    }

    fun getFocusLocationFlow(): SharedFlow<Location> = focusLocationFlow

    fun getLocationFlow(): SharedFlow<Location> = locationFlow

    /**
     * A null result from getTripUseCase counts as failure. Any other result is applied and emitted
     * to every flow.
     */
    suspend fun loadTripData(tripId: String, silently: Boolean) {
        val data = getTripUseCase(tripId, silently)
        if (data != null) tripLoadedWithSuccess(data)
        else tripLoadedWithFailure()
    }

    /**
     * Map center changes are forwarded only before the trip starts. Before the first load, and for
     * later statuses, they are ignored.
     */
    fun setMapCenter(location: Location) = viewModelScope.launch {
        if (::trip.isInitialized) {
            if (trip.statusId <= TripStatusConfirmation.value) {
                focusLocationEventChannel.emit(location)
            }
        }
    }

    /**
     * Every update reaches locationFlow. newLocationFlow gets it only for a loaded trip not past
     * confirmation.
     */
    fun locationUpdated(newLocation: Location) = viewModelScope.launch {
        locationEventChannel.emit(newLocation)
        if (::trip.isInitialized) {
            if (trip.statusId <= TripStatusConfirmation.value) {
                newLocationEventChannel.emit(newLocation)
            }
        }
    }

    /**
     * Waits for the first successful trip load, signalled on the status flow, before it reads the
     * trip.
     */
    fun mapLoaded(location: Location) = viewModelScope.launch {
        // Suspends until a load has completed; with a trip already loaded it returns at once
        // through the replay.
        statusFlow.first()
        focusLocationEventChannel.emit(location)

        // One marker per trip point, with its name and coordinates. The encoded route follows as
        // labels, and it is empty until a route has been fetched.
        markersEventChannel.emit(
            trip.points.map { pointItem ->
                MarkerPointData(pointItem.name, pointItem.lat, pointItem.lng)
            }
        )

        labelsEventChannel.emit(trip.googleEncodedRoute)

        // Done and later trips with at least two points show their whole route. All others focus
        // on the given location.
        when {
            trip.statusId >= TripStatusDone.value && trip.points.size >= 2 -> {
                pointsEventChannel.emit(
                    trip.points.map { pointItem ->
                        RoutePoint(pointItem.lat, pointItem.lng)
                    }
                )
            }

            else -> focusPointEventChannel.emit(location.toRoutePoint())
        }

        when {
            trip.statusId <= TripStatusConfirmation.value -> {
                newLocationEventChannel.emit(location)
            }
        }

        // The loading flag is cleared only after every map value above has been emitted.
        mapLoadingState.emit(false)
    }

    /**
     * The stored permission flag goes to a flow without replay, so only collectors that are
     * already subscribed receive it.
     */
    fun checkLocationPermission() = viewModelScope.launch {
        checkEventChannel.emit(
            sp.hasLocationPermission()
        )
    }

    /**
     * Throws UninitializedPropertyAccessException when called before the first successful load.
     */
    fun getTrip(): Offer = trip

    fun getBlocksEvents(): MutableSharedFlow<List<BaseListItem>> = blocksEventChannel

    /**
     * Exposes the same flow that locationUpdated emits every new location to.
     */
    val markerFlow get() = locationEventChannel

    fun getStatusFlow(): SharedFlow<Unit> {
        return statusFlow
    }

    fun getBlocksFlow(): SharedFlow<List<BaseListItem>> {
        return blocksFlow
    }

    fun onShowAllFuelDataClicked() = router.navigateTo(screen.fuelContainer())

    fun onCreateProblemClicked() = router.navigateTo(screen.problemList(tripId, false))

    /** The location permission, each time the stored flag says that it is not granted. */
    val permissionFlow get() = checkFlow.filter { granted -> !granted }.map { Manifest.permission.ACCESS_FINE_LOCATION }
}
