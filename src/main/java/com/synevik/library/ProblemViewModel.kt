/*
 * Collects a trip problem report and sends it. The screen pushes its choices into the nullable
 * selection fields through the setters. onButtonClicked checks them against the rules for
 * problemType and the note, then emits a SendProblem on createProblemState. createProblem sends
 * such a SendProblem, puts the result at the top of the trip's problem list and shows the success
 * screen. Photos go through setAttachedFile and then submitAttachedFile; imagesList feeds the
 * adapter, and only successful uploads in uploadedImages become attachment ids.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.ImageData
import com.obrerex.tonadriver.data.UiText
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProblemViewModel(
    private val tripId: String,
    private val problemType: Int,
    private val getDelayTimeUseCase: GetDelayTimeUseCase,
    private val sendProblemUseCase: SendProblemUseCase,
    private val getTripUseCase: GetTripUseCase,
    private val logCrashUseCase: AppCrashReporter,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val preferences: AppPreferences,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {
    /**
     * The use case runs once, when the sharing strategy starts collection. Subscribers see an
     * empty list until it returns.
     */
    val delayTime: SharedFlow<List<DelayTime>> = flow { emit(getDelayTimeUseCase()) }
        .stateIn(viewModelScope, sharingStrategy.getSharingStarted(), listOf())
    /**
     * The trip is loaded without the cache. If it comes back null, the flow ends without emitting,
     * so subscribers keep the initial empty list.
     */
    val tripPoints: SharedFlow<List<Offer.Point2>> =
        flow { emit(getTripUseCase(tripId, cashed = false)?.points ?: return@flow) }
            .stateIn(viewModelScope, sharingStrategy.getSharingStarted(), listOf())

    /**
     * These selection fields stay null until their setter is called. onButtonClicked, the picker
     * methods and SendProblem all read them.
     */
    private var selectedVariantId: Int? = null
    private var selectedSubtypeId: Int? = null
    private var addressId: Int? = null
    private var selectedDropPointId: Int? = null
    private var attachedFile: File? = null

    /**
     * Holds only the images whose upload succeeded. Their serverFileId values become
     * attachmentIds.
     */
    private val uploadedImages: MutableList<ImageData> = mutableListOf()
    /**
     * This placeholder has no file and stays the first entry of imagesList.
     */
    private val emptyImage = ImageData(null, "", "", false, false)
    /**
     * The one list the adapter shows, holding the placeholder plus every image uploading or
     * uploaded. It is changed in place, and the same instance is emitted after each change.
     */
    private val imagesList = mutableListOf(emptyImage)

    /**
     * With no replay, an emit made while no collector is subscribed is lost. The event channels
     * below work the same way.
     */
    private val imagesChannel = MutableSharedFlow<List<ImageData>>()
    val imagesState: Flow<List<ImageData>> = imagesChannel.asSharedFlow()

    /**
     * Carries the index of the selected point, or -1, together with one label per point.
     */
    private val pointsPickerChannel = MutableSharedFlow<Pair<Int, List<UiText>>>()
    val pointsPickerState: Flow<Pair<Int, List<UiText>>> =
        pointsPickerChannel.asSharedFlow()

    /**
     * Carries the current drop point choice, or -1 when none has been made.
     */
    private val continueChannel = MutableSharedFlow<Int>()
    val continueState: Flow<Int> = continueChannel.asSharedFlow()

    /**
     * Carries the current variant choice, or -1 when none has been made.
     */
    private val cargoDamagedChannel = MutableSharedFlow<Int>()
    val cargoDamagedState: Flow<Int> = cargoDamagedChannel.asSharedFlow()

    private val delayChannel = MutableSharedFlow<DelayBottomSheetData>()
    val delayState: Flow<DelayBottomSheetData> = delayChannel.asSharedFlow()

    private val createProblemChannel = MutableSharedFlow<SendProblem>()
    val createProblemState: Flow<SendProblem> = createProblemChannel.asSharedFlow()

    /**
     * Emits the imagesList instance once and replays it to late subscribers. Later changes arrive
     * through imagesState.
     */
    val setAdapter: SharedFlow<List<ImageData>> = flow { emit(imagesList) }
        .shareIn(
            viewModelScope, sharingStrategy.getSharingStarted(), 1
        )

    fun setSelectedVariantId(variantId: Int) {
        selectedVariantId = variantId
    }

    fun setSelectedSubtypeId(subtypeId: Int) {
        selectedSubtypeId = subtypeId
    }

    fun setAddressId(id: Int) {
        addressId = id
    }

    fun setSelectedDropPointId(pointId: Int) {
        selectedDropPointId = pointId
    }

    fun setAttachedFile(file: File?) {
        attachedFile = file
    }

    /**
     * Matches on serverFileId. If no entry matches, it logs the id and every entry instead of
     * removing anything.
     */
    fun deleteImage(id: String) = viewModelScope.launch {
        imagesList.firstOrNull { it.serverFileId == id }?.let {
            removeImageFromList(it)
        } ?: run {
            Logger.e("$id not found in list!")
            imagesList.forEach { image ->
                Logger.e(image.toString())
            }
        }
    }

    /**
     * Checks run in order: first the kind-specific selections, then the note, and the first
     * failure emits an error and stops. For example, Kind8 with subtype 3 and no drop point chosen
     * passes, while a drop point of -1 fails.
     */
    fun onButtonClicked(notes: String) = viewModelScope.launch {
        when {
            // Only the first matching branch runs, so TarpPusher and ProtectMask check their
            // address in their own branch below.
            problemType == Kind.Kind9.id -> {
                // For Kind9, null counts as valid, so this passes unless either selection is
                // exactly -1. The empty branch just lets execution continue to the note check.
                if ((selectedVariantId == null || selectedVariantId != -1) &&
                    (selectedDropPointId == null || selectedDropPointId != -1)
                ) {
                } else {
                    errorEvents.emit(
                        UiText.StringResources(
                            R.string.trip_problem_select_valid_variant
                        )
                    )
                    return@launch
                }
            }
            // Kind8 needs a subtype and a drop point that is not -1.
            problemType == Kind.Kind8.id -> {
                if (selectedSubtypeId != null &&
                    (selectedDropPointId == null || selectedDropPointId != -1)
                ) {
                } else {
                    errorEvents.emit(
                        UiText.StringResources(
                            R.string.trip_problem_select_valid_variant
                        )
                    )
                    return@launch
                }
            }
            problemType == Kind.Kind7.id ||
                    problemType == Kind.Kind5.id -> {
                if (selectedSubtypeId != null) {
                    // These kinds need the address too, which the later branch never checks for them.
                    if (addressId == null) {
                        errorEvents.emit(UiText.StringResources(R.string.trip_problem_provide_address))
                        return@launch
                    }
                } else {
                    errorEvents.emit(
                        UiText.StringResources(
                            R.string.trip_problem_select_valid_variant
                        )
                    )
                    return@launch
                }
            }

            // Kind7 and Kind5 are caught by the earlier branch, so here only Kind6, Kind4 and
            // Kind3 reach the address check.
            problemType == Kind.Kind6.id ||
                    problemType == Kind.Kind7.id ||
                    problemType == Kind.Kind5.id ||
                    problemType == Kind.Kind4.id ||
                    problemType == Kind.Kind3.id -> {
                if (addressId != null) {
                } else {
                    errorEvents.emit(UiText.StringResources(R.string.trip_problem_provide_address))
                    return@launch
                }
            }
        }

        when {
            // This runs for every kind after its selection check, so a selection error is reported
            // before an empty note. A note of only whitespace counts as blank.
            notes.isBlank() -> {
                errorEvents.emit(
                    UiText.StringResources(R.string.trip_problem_empty_message)
                )

                return@launch
            }

            else -> Unit
        }

        // canContinue and isCargoDamaged are true only for index 0, false for any other index and
        // null when nothing was picked. For example, a drop point of 1 gives canContinue = false.
        // selectedSubtypeId fills both repairTimeId and delayedTime.
        createProblemChannel.emit(
            SendProblem(
                problemId = problemType,
                lat = preferences.getLatitude(),
                lng = preferences.getLongitude(),
                canContinue = selectedDropPointId?.let { it == 0 },
                isCargoDamaged = selectedVariantId?.let { it == 0 },
                repairTimeId = selectedSubtypeId,
                note = notes,
                attachmentIds = uploadedImages.map { it.serverFileId },
                cancelReasonId = null,
                addressId = addressId,
                delayedTime = selectedSubtypeId
            )
        )
    }

    fun onCanContinueClicked() = viewModelScope.launch {
        continueChannel.emit(selectedDropPointId ?: -1)
    }

    fun onCargoDamagedClicked() = viewModelScope.launch {
        cargoDamagedChannel.emit(selectedVariantId ?: -1)
    }

    /**
     * Passes delayType through unchanged, along with the current subtype or -1 and the names of
     * the delay options in list order.
     */
    fun onDelayClicked(list: List<DelayTime>, delayType: Int) = viewModelScope.launch {
        delayChannel.emit(
            DelayBottomSheetData(
                delayType,
                selectedSubtypeId ?: -1,
                list.map { it.name }
            )
        )
    }

    /**
     * Opens the full-size image screen for the given url through the router.
     */
    fun openUrl(url: String) {
        router.navigateTo(screen.imageFullSize(url))
    }

    /**
     * Removes the entry from both lists, then emits imagesList so the adapter drops it too.
     */
    private suspend fun removeImageFromList(image: ImageData) {
        imagesList.remove(image)
        uploadedImages.remove(image)
        imagesChannel.emit(imagesList)
    }

    /**
     * A loading entry is added and emitted before the upload starts, so the picture shows at once.
     * The whole file is read into memory, and the upload name is built from the current time in
     * milliseconds.
     */
    private fun uploadFile(file: File) = viewModelScope.launch {
        mutableLoading.value = true

        val imageData = ImageData(
            file = file,
            serverFileId = "",
            serverFileUrl = "",
            showLoader = true,
            true
        )

        imagesList.add(imageData)
        imagesChannel.emit(imagesList)

        val uploadImage = uploadImageUseCase(
            fileName = "IMG_${Date().time}.jpg",
            bytes = file.readBytes()
        )

        // On success it updates the same ImageData object that is already in imagesList, so that
        // entry changes in place. A missing id or url becomes an empty string.
        if (uploadImage.error == null) {
            imageData.serverFileId = uploadImage.value?.id ?: ""
            imageData.serverFileUrl = uploadImage.value?.url ?: ""
            imageData.showLoader = false
            uploadedImages.add(imageData)
            imagesChannel.emit(imagesList)

            mutableLoading.value = false
            mutableLoading.value = null
        } else {
            errorEvents.emit(
                UiText.StringResources(
                    R.string.error_send_image
                )
            )

            // On failure the loading entry is removed again, so a failed image never reaches
            // attachmentIds.
            removeImageFromList(imageData)

            mutableLoading.value = false
            mutableLoading.value = null
        }
    }

    /**
     * selectedPosition is the index of the point whose id equals addressId. It is -1 when
     * addressId is null or no point matches. A point with actionId 1 gets the pick-up label and
     * every other point gets the drop-off label, both with the point's city.
     */
    fun showBottomSheetPoints(points: List<Offer.Point2>) = viewModelScope.launch {
        val selectedPosition = points.indexOfFirst {
            addressId?.let { addressId -> it.id == addressId } ?: false
        }
        val uiPoints = points.map {
            if (it.actionId == 1) {
                UiText.StringResources(
                    R.string.trip_problem_pick_up,
                    it.city
                )
            } else {
                UiText.StringResources(
                    R.string.trip_problem_drop_off,
                    it.city
                )
            }
        }

        pointsPickerChannel.emit(
            Pair(
                selectedPosition,
                uiPoints
            )
        )
    }

    /**
     * Uploads the last file passed to setAttachedFile. If that file is null, it only logs a
     * message with the trip id to the crash reporter.
     */
    fun submitAttachedFile() {
        val file = attachedFile
        if (file == null) {
            logCrashUseCase.logMessage(
                "Cannot upload file. File is null. (Create problem)" +
                        "trip_id: $tripId"
            )
        } else {
            uploadFile(file)
        }
    }

    fun createProblem(problem: SendProblem) = viewModelScope.launch {
        mutableLoading.value = true

        // The result is destructured into the new problem and the error. A non-null problem counts
        // as success.
        val (newProblem, error) = sendProblemUseCase(tripId, problem)

        if (newProblem != null) {
            logAmplitudeEventUseCase("create_problem", problem.problemId.toString())

            // If the trip cannot be loaded, its cached list is left as it is; the problem was
            // created, so the success screen still shows.
            getTripUseCase(tripId, cashed = false)?.let { trip ->
                // Put the new problem at the top of the cached trip's problem list.
                trip.problems = listOf(newProblem) + trip.problems
            }

            val problemCreatedScreen = screen.fragmentSuccess(
                R.string.trip_problem_created_title,
                R.string.trip_problem_created_description,
                R.string.trip_problem_created_button
            )

            router.replaceScreen(problemCreatedScreen)
        } else {
            // An error is shown only when it carries a message. Loading is reset below on both
            // paths.
            error?.errorMsg?.let { errorEvents.emit(UiText.getUiTextError(it)) }
        }

        mutableLoading.value = false
        mutableLoading.value = null
    }
}
