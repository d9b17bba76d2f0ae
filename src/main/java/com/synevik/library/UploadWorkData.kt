package com.synevik.library

import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.workDataOf

/**
 * The input of an UploadWorker: the picked file's uri, the client id of the message it belongs to and its chat
 * (-1 for none).
 */
object UploadWorkData {

    fun createInputData(file: ContentMeta, cid: String, chatId: Int?): Data =
        workDataOf("uri" to file.uri.toString(), "cid" to cid, "chatId" to (chatId ?: -1))

    /** The file's mime type and name are read again from the content resolver. */
    fun readContentMeta(data: Data, context: Context): ContentMeta =
        ContentMeta(context, Uri.parse(data.getString("uri")))
}
