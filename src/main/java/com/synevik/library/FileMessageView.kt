/*
 * Shows one file attachment in a chat message, with its name, its size and an icon that displays
 * upload progress. Clicks and failed uploads are reported back through a PartListener. setFile
 * stores the file and passes its metadata to a lazily created FileLoadingListener, which drives
 * the icon's loading state and progress. Cancelling from the icon goes to that same delegate.
 * Theme colors depend on the author flag, so setAuthor must run before applyTheme for the colors
 * to match.
 */
package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * This view is responsible for uploading and displaying file attachments in conversation.
 */
internal class FileMessageView : ConstraintLayout, ThemeController.ThemeControllerListener {

    private var author: Boolean = false
    /**
     * This is null until setFile runs, so a click before then passes null to onLinkClicked.
     */
    private var file: ChatMessage.File2? = null

    private val binding: FileMessageBinding

    private val listener: HcMessageView.PartListener

    constructor(
        context: Context, listener: HcMessageView.PartListener
    ) : super(context) {
        this.listener = listener

        binding = FileMessageBinding.inflate(LayoutInflater.from(context), this, true)

        initViews()
    }

    private fun initViews() {
        binding.fileView.setImageResource(HcDrawableRes.fileIcon)

        binding.container.setOnClickListener { onFileClicked(it) }

        binding.fileView.setActionListener {
            loadingDelegate.cancelUpload()
        }
    }

    private fun onFileClicked(view: View?) {
        listener.onLinkClicked(file)
    }

    /**
     * Keeping the Lazy lets onDetachedFromWindow check isInitialized, so detaching never creates a
     * delegate only to stop it.
     */
    private val loadingDelegateLazy = lazy { FileLoadingListener() }

    private val loadingDelegate by loadingDelegateLazy

    fun isAuthor(): Boolean {
        return author
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    override fun applyTheme(themeController: ThemeController) {
        val textColor: Int = themeController.getMessageTextColor(author)

        binding.fileView.isAuthor = isAuthor()
        binding.fileView.applyTheme(themeController)
        binding.fileNameText.setTextColor(textColor)
        binding.fileSizeText.setTextColor(textColor)
        binding.container.background = themeController.getMessageBackground(isAuthor())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (loadingDelegateLazy.isInitialized()) loadingDelegate.onStop()
    }

    /**
     * You must call this method to display a file
     * @param file File data that corresponds to this view
     */
    fun setFile(file: ChatMessage.File2) {
        binding.fileNameText.text = file.meta?.fileName ?: file.text ?: "N/A"
        binding.fileSizeText.text = file.getFileSize() ?: "0B"

        this.file = file

        loadingDelegate.onFileChanged(file.meta)
    }

    inner class FileLoadingListener : LoadingDelegate() {

        override fun setLoading(loading: Boolean) {
            this@FileMessageView.setLoading(loading)
        }

        override fun setProgress(progress: Float) {
            binding.fileView.setProgress(progress)
        }

        override fun onUploadFinished(value: String, error: Boolean) {
            super.onUploadFinished(value, error)

            // A failed upload asks the listener to remove this view's part; a successful one only
            // runs the base handling.
            if (error) listener.onPartRemoved(this@FileMessageView)
        }

    }

    fun setLoading(value: Boolean) {
        binding.fileView.setLoading(value)
    }
}
