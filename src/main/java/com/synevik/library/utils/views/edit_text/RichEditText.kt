/*
 * Lets a keyboard commit images straight into an edit field. When the input connection is created,
 * it lists the accepted image MIME types and wraps the connection so that committed content goes
 * to onCommitContent. That method asks for read permission when the grant flag is set, then hands
 * the content to handleInputContent. There, a link URI reaches the listener as a URL string, and
 * anything else arrives as a ContentMeta built from the content URI.
 */
package com.synevik.library.utils.views.edit_text

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.synevik.library.ContentMeta

class RichEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    //region property
    var listener: RichEditListener? = null
    //endregion

    //region override
    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {

        val ic = super.onCreateInputConnection(editorInfo)

        return try {
            // Tells the keyboard which MIME types this field accepts, so it can offer GIFs and
            // other images.
            EditorInfoCompat.setContentMimeTypes(editorInfo, arrayOf("image/gif", "image/*", "image/jpg", "image/png"))

            val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfoCompat: InputContentInfoCompat, i, _ ->
                onCommitContent(this, inputContentInfoCompat, i) }
            callback.let {
                // If super returned null, the !! throws and the catch returns the unwrapped
                // connection, which is null.
                InputConnectionCompat.createWrapper(ic!!, editorInfo, it)
            }
        } catch (e: Exception) {
            ic
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

    }

    fun setStopTypingDelay(delay: Long) {
    }
    //endregion

    //region private
    private fun handleInputContent(inputContentInfo: InputContentInfoCompat) {
        val url = inputContentInfo.linkUri?.toString()

        // A missing or blank link URI sends the content URI to the listener as a ContentMeta.
        if (url.isNullOrBlank()) {
            val contentMeta = ContentMeta(context, inputContentInfo.contentUri)
            listener?.onContentReceived(contentMeta)
        } else {
            listener?.onUrlReceived(url)
        }
    }
    //endregion

    //region interface
    interface RichEditListener {
        fun onContentReceived(meta: ContentMeta)
        fun onUrlReceived(url: String)
    }
    //endregion

    //region private
    private fun onCommitContent(
        richEditText: RichEditText,
        inputContentInfo: InputContentInfoCompat,
        i: Int
    ): Boolean {
        // True when the keyboard set the grant-read-URI-permission bit in the flags.
        val isLink = (i and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
        // Permission is requested only on API 25 and above when the flag is set. If the request
        // throws, the method returns false and the content is refused, without reaching the
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && isLink) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }

        richEditText.handleInputContent(inputContentInfo)
        return true
    }
    //endregion
}
