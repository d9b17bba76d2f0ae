/*
 * Uploads one content item as a WorkManager background job. enqueue packs the item, cid and chat
 * id into input data and returns the request id; doWork reads them back and hands them to
 * startUpload. startUpload reads the whole content into memory, wraps it in a multipart "file"
 * part whose body reports bytes written, and sends it through the injected repository. Each
 * progress report becomes a worker progress update carrying the fraction, file name and chat id.
 * On success the server's response fields go out as output data with the chat id and cid, and any
 * exception turns into a failure result with the file name, chat id and message.
 */
package com.synevik.library.utils.upload_download

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.synevik.library.ContentMeta
import com.synevik.library.HcKoinContext
import com.synevik.library.KoinContext
import com.synevik.library.KoinHost
import com.synevik.library.MotionDefaults
import com.synevik.library.ProgressRequestBody
import com.synevik.library.RemoteRepository
import com.synevik.library.UploadWorkData
import com.synevik.library.logDebug
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

internal class UploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinHost {

    /**
     * Koin lookups for this worker go through HcKoinContext's container, so the lazy api injection
     * below resolves there.
     */
    override fun getKoin(): KoinContext = HcKoinContext.getKoin()

    private val api: RemoteRepository by inject()

    override suspend fun doWork(): Result {
        val data = inputData.run {
            val contentMeta = UploadWorkData.readContentMeta(this, appContext)
            // A missing chatId reads as -1, and that value, not null, is what reaches startUpload.
            val id = getInt("chatId", -1)
            val cid = getString("cid")
            startUpload(contentMeta, cid, id)
        }

        return data
    }

    private suspend fun startUpload(
        file: ContentMeta,
        cid: String?,
        chatId: Int?,
    ): Result = coroutineScope {
        try {
            // The content is read fully into memory. A null stream from the resolver becomes an
            // exception, which the catch below turns into a failure result.
            val bytes = appContext.contentResolver.openInputStream(file.uri)?.use { it.readBytes() }
                ?: throw IllegalStateException("Can't read file")

            // Publishes the upload progress of this file as worker progress
            val progressEmitter: (Float) -> Unit = { progress ->
                launch {
                    // setProgress suspends, so each value is published in its own coroutine
                    // launched in this coroutineScope. That lets the synchronous body-writing
                    // callback trigger it, and coroutineScope waits for those launches before
                    // returning.
                    setProgress(
                        workDataOf(
                            "progress" to progress,
                            "fileName" to file.fileName,
                            "chatId" to chatId
                        )
                    )
                }
            }

            // A null file name is sent as an empty string.
            val part = createFilePart(file.fileName ?: "", file.mimeType, bytes, progressEmitter)
            val uploadResult = api.uploadFile(part)
            // A null byte count from the server is stored as 0, and a null chat id as -1.
            val data = Data.Builder()
                .putInt("chatId", chatId ?: -1)
                .putString("cid", cid)
                .putString(
                    "originalFilename",
                    withContext(MotionDefaults.tertiaryEasing) {
                        try {
                            // The returned file name is URL-decoded as UTF-8. If decoding throws,
                            // the value is stored as received.
                            URLDecoder.decode(uploadResult.originalFilename, "UTF-8")
                        } catch (e: Exception) {
                            uploadResult.originalFilename
                        }
                    }
                )
                .putString("url", uploadResult.url)
                .putString("format", uploadResult.format)
                .putString("cdnName", uploadResult.publicId)
                .putLong("bytes", uploadResult.bytes ?: 0L)
                .putString("mimeType", file.mimeType)
                .build()

            Result.success(data)
        } catch (e: Exception) {
            Log.e("HCLog", "Upload error: ${e.localizedMessage}")
            e.printStackTrace()

            val errorData = workDataOf(
                "fileName" to file.fileName,
                "chatId" to chatId,
                "message" to e.localizedMessage
            )

            Result.failure(errorData)
        }
    }

    private fun createFilePart(
        fileName: String,
        mimeType: String,
        bytes: ByteArray,
        emitter: (Float) -> Unit
    ): MultipartBody.Part {
        // The file name is URL-encoded in UTF-8 before it goes into the form-data header, so "my
        // file.pdf" becomes "my+file.pdf".
        return MultipartBody.Part.createFormData(
            "file",
            URLEncoder.encode(fileName, "utf-8"),
            createRequestBody(mimeType, bytes, emitter)
        )
    }

    /**
     * toMediaTypeOrNull yields null for an unparsable mime type, and the body then carries no
     * content type.
     */
    private fun createBody(mimeType: String, bytes: ByteArray): RequestBody =
        bytes.toRequestBody(mimeType.toMediaTypeOrNull())

    private fun createRequestBody(
        mimeType: String, bytes: ByteArray, emitter: (Float) -> Unit
    ): RequestBody {
        val body = createBody(mimeType, bytes)
        // The lambda given to ProgressRequestBody receives a written count and a total length,
        // which are passed on to writeProgress.
        return ProgressRequestBody(body) { written, length ->
            writeProgress(
                emitter, written, length
            )
        }
    }

    private fun writeProgress(emitter: (Float) -> Unit, written: Long, length: Long) {
        logDebug("WRITE_PROGRESS", "written: $written length: $length")
        // Progress is a fraction, not a percentage: 512 bytes written of 2048 gives 0.25.
        val progress = written.toFloat() / length
        logDebug("WRITE_PROGRESS", "progress: $progress")
        emitter(progress)
    }

    companion object {
        /**
         * The returned id is the WorkRequest's id, which identifies this upload's work in
         * WorkManager.
         */
        fun enqueue(context: Context, uri: ContentMeta, cid: String, chatId: Int?): UUID {
            val data = UploadWorkData.createInputData(uri, cid, chatId)
            val workRequest = OneTimeWorkRequest.Builder(UploadWorker::class.java).setInputData(data).build()
            WorkManager.getInstance(context).enqueue(workRequest)
            return workRequest.id
        }
    }
}
