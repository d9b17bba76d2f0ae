/*
 * Shows a full-screen preview of the UploadedFile2 passed as the "model" intent extra, filling in
 * the image, the sender label and a caption made of a day word or date plus a time. A tap on the
 * image hides or shows the top and bottom bars, and a vertical swipe or the back button closes the
 * screen. Share opens the image in another app. For a remote url it copies an already resolved
 * local file into the cache and exposes it through a FileProvider, or else downloads it through a
 * lazily built DownloadController that opens the file when done. The controller is registered in
 * onResume and unregistered in onPause.
 */
package com.synevik.library.ui.screens.previewer_image

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.synevik.library.ContentMeta
import com.synevik.library.DownloadController
import com.synevik.library.FilePickerConfig
import com.synevik.library.ImagePreviewerBinding
import com.synevik.library.R
import com.synevik.library.UploadedFile2
import com.synevik.library.animateGone
import com.synevik.library.animateVisible
import com.synevik.library.core.SyneVik
import com.synevik.library.formatDate
import com.synevik.library.formatTime
import com.synevik.library.getColorCompat
import com.synevik.library.isToday
import com.synevik.library.isYesterday
import coil.load
import com.synevik.library.openFile
import com.synevik.library.readContentType
import com.synevik.library.resolveVersion1Uri
import com.synevik.library.showToast
import com.synevik.library.trackEvent
import com.synevik.library.utils.views.swipe_back.SwipeBackLayout
import java.io.File
import java.util.Locale

internal class HCImagePreviewerActivity : AppCompatActivity() {

    private lateinit var binding: ImagePreviewerBinding
    /**
     * Built on first access through previewer, together with its listener. Because onResume calls
     * register, that first access happens on the first resume, before any share can run.
     */
    private val previewerLazy = lazy { createPreviewer() }
    /**
     * Starts true, so the first tap hides the bars.
     */
    private var barsVisible = true

    private fun loadModelFromIntent() {
        // With no extras at all the screen stays open and empty. A bundle without a model shows a
        // toast and finishes instead.
        val extras = intent.extras ?: return
        val model: UploadedFile2? = extras.getParcelable("model")
        if (model == null) {
            showToast(msgRes = R.string.error_no_model, toastsBackgroundColor = Color.parseColor("#FF1D1D26"))
            finish()
        } else {
            bindModel(model)
        }
    }

    private fun toggleBars() {
        val bottomBar = requireViewById<View>(R.id.bottomBar)
        val toolBar = requireViewById<View>(R.id.toolBar)
        // Both bars use the same 250 ms animation. The flag flips right away, so a second tap
        // during the animation reverses it.
        if (barsVisible) {
            toolBar.animateGone(250)
            bottomBar.animateGone(250)
        } else {
            toolBar.animateVisible(250)
            bottomBar.animateVisible(250)
        }
        barsVisible = !barsVisible
    }

    private val previewer: DownloadController
        get() = this@HCImagePreviewerActivity.previewerLazy.value

    private fun bindModel(model: UploadedFile2) {
        val url = model.url
        val uri = model.uri
        val source = model.source

        // Sources are tried in the order url, uri, source, and only the first non-null one is
        // loaded. Its string form is returned for tracking. When all three are null nothing is
        // loaded and no event is sent.
        val imageUrl = when {
            url != null -> {
                binding.photoView.load(url)
                url
            }
            uri != null -> {
                binding.photoView.load(uri)
                uri.toString()
            }
            source != null -> {
                binding.photoView.load(source.uri)
                source.uri.toString()
            }
            else -> null
        }
        if (imageUrl != null) {
            trackEvent(
                event = SyneVik.Event.ON_IMAGE_URL,
                params = mapOf("HC_URL" to imageUrl)
            )
        }
        val senderName = requireViewById<TextView>(R.id.senderName)
        // The enabled flag decides whether the model's id is shown as the sender name or the view
        // is removed from layout.
        if (model.enabled) {
            senderName.text = model.id
        } else {
            senderName.visibility = View.GONE
        }

        // A timestamp from today gives the today string, one from yesterday gives the yesterday
        // string, and any other falls back to formatDate.
        val dateText = with(model.timestamp) {
            when {
                isToday() -> getString(R.string.today)
                isYesterday() -> getString(R.string.yesterday)
                else -> this.formatDate()
            }
        }

        // Locale.ENGLISH only fixes how the template is formatted. The day word and "at" come from
        // string resources, giving for example "<today> <at> <time>".
        val date = String.format(
            Locale.ENGLISH, "%s %s %s", dateText,
            getString(R.string.at), model.timestamp.formatTime()
        )

        val dateView = requireViewById<TextView>(R.id.date)
        dateView.text = date
    }

    private fun downloadFile(remoteUrl: String?, fileName: String?, openAfterDownload: Boolean) {
        if (remoteUrl == null) return

        // A url whose path ends in /images/cat.png gives cat.png. A url ending in "/" gives an
        // empty name.
        val usedFileName = if (fileName == null) {
            remoteUrl.substringAfterLast("/")
        } else {
            fileName
        }

        // Reading previewer here creates the controller if it does not exist yet.
        previewer.download(remoteUrl, usedFileName, openAfterDownload)
    }

    private fun createPreviewer() : DownloadController {
        val controller = DownloadController(this)
        controller.listener = object : DownloadController.DownloadListener {

            override fun onDownloadComplete(uri: Uri, name: String) {
                // The MIME type is looked up from the text after the last dot. For a name without
                // a dot, the whole name is passed as the extension.
                this@HCImagePreviewerActivity.openFile(uri, mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.')))
            }

            override fun onDownloadNotFound() {
                showToast(msgRes = R.string.download_not_found, toastsBackgroundColor = Color.parseColor("#FF1D1D26"))
            }

            override fun onFileUriFailed() {
                showToast(msgRes = R.string.file_uri_failed, toastsBackgroundColor = Color.parseColor("#FF1D1D26"))
            }
        }

        return controller
    }

    private fun shareImage() {
        val model: UploadedFile2? = intent.getParcelableExtra("model")
        when {
            model == null -> {
                showToast(msgRes = R.string.file_uri_failed, toastsBackgroundColor = Color.parseColor("#FF1D1D26"))
            }
            // For a remote url, a locally resolvable uri is tried first, and downloading is the
            // fallback.
            model.url != null -> {
                val url = model.url!!
                val uri = url.resolveVersion1Uri(this)
                if (uri != null) {
                    val mimeType = url.readContentType(this)
                    // For example "image/png" gives "png". A null type gives an empty extension,
                    // so the file name ends in a dot.
                    val mimeTypeExtension = mimeType?.substringAfterLast("/").orEmpty()
                    val renamed = File(cacheDir, "renamed")
                    // The millisecond timestamp keeps successive copies apart. copyTo creates the
                    // renamed directory when it is missing and throws if the target already
                    // exists.
                    val file = File(renamed, "IMG_${System.currentTimeMillis()}.$mimeTypeExtension")
                    // The local copy is shared through the FileProvider, only when an authority is configured
                    val fileProvider = FilePickerConfig.getOutputPath()?.let { authority ->
                        FileProvider.getUriForFile(
                            this@HCImagePreviewerActivity,
                            authority,
                            uri.toFile().copyTo(file)
                        )
                    }
                    // When no authority is configured, fileProvider is null and is passed on as
                    // is.
                    openFile(fileProvider, mimeType = mimeType)
                } else {
                    val remoteUrl = model.url!!
                    // A blank last segment is replaced by "<millis>.jpeg". Because
                    // openAfterDownload is true, onDownloadComplete opens the result.
                    val fileName = remoteUrl.substringAfterLast("/")
                    downloadFile(
                        model.url, if (fileName.isBlank()) "${System.currentTimeMillis()}.jpeg" else fileName,
                        openAfterDownload = true
                    )
                }
            }
            model.uri != null -> {
                // ContentMeta supplies both the uri and the MIME type handed to openFile.
                val meta = ContentMeta(model.uri!!)
                openFile(
                    meta.uri,
                    mimeType = meta.mimeType
                )
            }
            model.source != null -> {
                openFile(
                    model.source?.uri,
                    mimeType = model.source?.mimeType
                )
            }
        }
    }

    companion object {

        /**
         * The model travels as the "model" extra, which loadModelFromIntent and shareImage both
         * read back. The custom enter and exit animations replace the default transition.
         */
        fun launch(context: Context, model: UploadedFile2) {
            val intent = Intent(context, HCImagePreviewerActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.previewer_enter, R.anim.previewer_exit).toBundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePreviewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        trackEvent(
            event = SyneVik.Event.SCREEN_OPENED,
            screen = SyneVik.Screen.IMAGE_PREVIEW
        )
        window.navigationBarColor = getColorCompat(R.color.previewer_background)
        binding.photoView.setOnClickListener {
            toggleBars()
        }
        binding.apply {
            // Only vertical drags move the layout. SwipeListener fades the background while
            // dragging and closes the screen at the end.
            swipeBackLayout.setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL)
            swipeBackLayout.setOnSwipeBackListener(SwipeListener(this, this@HCImagePreviewerActivity))
            backButton.setOnClickListener {
                onBackPressed()
            }
            shareButton.setOnClickListener {
                shareImage()
            }
        }
        loadModelFromIntent()
    }

    override fun onPause() {
        super.onPause()
        trackEvent(
            event = SyneVik.Event.SCREEN_CLOSED,
            screen = SyneVik.Screen.IMAGE_PREVIEW
        )
        // Pairs with register in onResume, so download callbacks are only delivered while the
        // screen is in the foreground.
        previewer.unregister()
    }

    override fun onResume() {
        super.onResume()
        previewer.register()
    }

    override fun onBackPressed() {
        // Swaps the default close transition for a fade out. Both the swipe and the back button
        // end here.
        overridePendingTransition(0, android.R.anim.fade_out)
        finish()
    }
}
