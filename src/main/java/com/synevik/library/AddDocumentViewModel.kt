/*
 * Runs a screen that shows, adds and deletes the image attachments of one task, picked by
 * documentId, inside a trip. Each flow and action fetches the trip through getTripUseCase and
 * finds the task with findDocument. documentsState seeds the shared selectedImages list, and
 * uploads and deletions then change that list and re-emit it through imagesState. Uploading needs
 * setFile before uploadSelectedFile. After a successful upload, updateTaskApi saves the task's new
 * attachment ids on the server and copies the returned fields onto the matching task of a freshly
 * fetched trip.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.synevik.library.Offer.Point2.Task as TaskModel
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
import kotlinx.coroutines.launch

class AddDocumentViewModel(
    private val documentId: Int,
    private val tripId: String,
    private val getTripUseCase: GetTripUseCase,
    private val updatePointTaskUseCase: UpdatePointTaskUseCase,
    private val logCrashUseCase: AppCrashReporter,
    private val uploadImageUseCase: UploadImageUseCase,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {

    private var file: File? = null
    /**
     * Always the first entry of selectedImages, ahead of every loaded or uploaded image.
     */
    private val placeholderImage = ImageData(null, "", "", false, false)
    /**
     * One mutable list is shared by documentsState, uploads and deletions, and the same instance
     * is emitted on every change.
     */
    private val selectedImages = mutableListOf(placeholderImage)

    private val mutableImagesState : MutableSharedFlow<List<ImageData>> = MutableSharedFlow<List<ImageData>>()
    val imagesState : SharedFlow<List<ImageData>> = mutableImagesState.asSharedFlow()
    val tripData: Flow<Pair<TripDetail, TaskModel>> = flow<Pair<TripDetail, TaskModel>> {
        val trip = getTripUseCase(tripId, false) ?: return@flow
        val document = findDocument(trip)
        emit(trip to document)
    }.shareIn(viewModelScope, sharingStrategy.getSharingStarted(), 1)

    val documentsState: Flow<Pair<Boolean, List<ImageData>>> = flow<Pair<Boolean, List<ImageData>>> {
        val trip = getTripUseCase(tripId, false) ?: return@flow
        val document = findDocument(trip)

        // first throws NoSuchElementException if no point holds the task; the apply block then
        // reads that point's departed list.
        trip.points.first { point ->
            point.tasks.map { it.id }.contains(document.id)
        }.apply {
            // Show add button only if the point is not already departed
            val isAddEnabled = departed.isEmpty()
            val images = document.attachmentIds.map { attachmentId ->
                val filePath = document.attachments.firstOrNull {
                    it.contains(attachmentId)
                } ?: ""
                ImageData(
                    null,
                    attachmentId,
                    filePath,
                    false,
                    // Add button is shown only if the trip status is equal or less than the current status
                    trip.statusId <= TripStatusInProgress.value && isAddEnabled
                )
            }
            selectedImages.addAll(images)
            // Unlike the add flag, delete permission checks only the trip status and ignores
            // departure.
            val isDeleteEnabled = trip.statusId <= TripStatusInProgress.value

            emit(isDeleteEnabled to selectedImages)
        }
    }.shareIn(viewModelScope, sharingStrategy.getSharingStarted(), 1)

    fun openDocumentUrl(url: String) {
        router.navigateTo(screen.imageFullSize(url))
    }

    fun setFile(file: File?) {
        this.file = file
    }

    fun uploadSelectedFile() {
        // The property is copied to a local so the null check can smart-cast it, since the var may
        // change.
        val file = this.file
        if (file == null) {
            val message = "Cannot upload file. File is null. (Add document)trip_id: $tripId"
            logCrashUseCase.logMessage(message)
            return
        }

        uploadFile(file)
    }

    fun onAddImageScreenClosed() {
        router.sendResult("ADD_IMAGE_SCREEN_CLOSED", Unit)
        goBack()
    }

    fun deleteImage(id: String) = viewModelScope.launch {
        val trip = getTripUseCase(tripId, false) ?: return@launch
        val document = findDocument(trip)
        // The filter drops every occurrence of id, and the remaining list is sent to the server.
        val updatedAttachments = document.attachmentIds.filter { it != id }
        // The hasAttachments flag turns false only when this removal leaves no attachments.
        val hasAttachments = updatedAttachments.isNotEmpty()
        updateTaskApi(document.id, updatedAttachments, hasAttachments)

        // Local images are matched by serverFileId, and the list changes only after the server
        // call has finished.
        val image = selectedImages.firstOrNull { it.serverFileId == id }
        if (image != null) removeImage(image)
        else {
            Logger.log("$id not found in list!")
            for (imageData in selectedImages) { Logger.log(imageData.toString()) }
        }
    }

    private fun addImageToTripTask(imageData: ImageData)=viewModelScope.launch {
        val trip = getTripUseCase(tripId, false) ?: return@launch
        val document = findDocument(trip)
        val updatedAttachments = ArrayList(document.attachmentIds).apply {
            add(imageData.serverFileId)
        }
        // If the server rejects the new attachment list, the uploaded image is taken back out of
        // selectedImages and imagesState re-emits.
        if (!updateTaskApi(document.id, updatedAttachments, files = true)) removeImage(imageData)
    }

    /**
     * Flattens the tasks of all points; first throws if no task has documentId.
     */
    private fun findDocument(trip: TripDetail) = trip.points.map { it.tasks }.flatten().first { it.id == documentId }

    private suspend fun removeImage(image: ImageData) {
        selectedImages.remove(image)
        mutableImagesState.emit(selectedImages)
    }

    private suspend fun updateTaskApi(taskId: Int, attachments: List<String>, files: Boolean): Boolean {
        val result = updatePointTaskUseCase(taskId, attachments, files)
        val task = result.value
        // A missing value counts as failure, but an error event is emitted only when an error
        // message exists.
        if (task == null) {
            val message = result.error?.errorMsg
            if (message != null) {
                errorEvents.emit(UiText.getUiTextError(message))
            }
            return false
        }

        // The trip is fetched again, so the returned task fields are copied onto that trip's task
        // models, not onto earlier ones.
        val trip = getTripUseCase(tripId, false)
        trip?.points?.map { it.tasks }?.flatten()?.forEach { model ->
            if (model.id == taskId) {
                model.attachments = task.attachments
                model.attachmentIds = task.attachmentIds.toList()
                model.attachmentRequired = task.attachmentRequired
                model.completed = task.completed
                model.completedRequired = task.completedRequired
            }
        }
        return true
    }

    private fun uploadFile(file: File) = viewModelScope.launch {
        // Loading goes true during the upload, false after either branch, and finally null.
        mutableLoading.value = true
        // The entry is created with both loader flags true and appended before the upload, so it
        // shows at once.
        val imageData = file.let { ImageData(it, "", "", true, true) }
        selectedImages.add(imageData)
        mutableImagesState.emit(selectedImages)

        // Names the upload after the current time in milliseconds.
        val fileName = "IMG_${Date().time}.jpg"
        val fileBytes = file.readBytes()

        val uploadResult = uploadImageUseCase(fileName, fileBytes)
        if (uploadResult.error == null) {
            // A result with no error but no value leaves an empty id and an empty url.
            imageData.serverFileId = uploadResult.value?.id ?: ""
            imageData.serverFileUrl = uploadResult.value?.url ?: ""
            imageData.showLoader = false
            mutableImagesState.emit(selectedImages)
            // addImageToTripTask launches its own coroutine, so loading is cleared before the task
            // update finishes.
            addImageToTripTask(imageData)
            mutableLoading.value = false
        } else {
            errorEvents.emit(UiText.StringResources(R.string.error_send_image))
            removeImage(imageData)
            mutableLoading.value = false
        }
        mutableLoading.value = null
    }

    companion object
}
