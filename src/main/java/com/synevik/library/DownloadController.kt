/*
 * Queues file downloads into the public Downloads folder through the system DownloadManager and
 * reports the results to a listener. download stores each queued id with its target File, and ids
 * queued with showNotification also go into downloadIds. Between register and unregister, the
 * receiver looks up the finished id, checks its status and turns the file into a content Uri
 * through FileProvider with the given authority. With a null context, download, register and
 * unregister do nothing.
 */
package com.synevik.library

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

class DownloadController(
    private val context: Context?,
    private val authority: String? = FilePickerConfig.getOutputPath(),
) {
    interface DownloadListener {
        fun onDownloadComplete(uri: Uri, name: String)
        fun onDownloadNotFound()
        fun onFileUriFailed()
    }

    var listener: DownloadListener? = null

    private val downloadedFiles = mutableMapOf<Long, File>()
    private val downloadIds = mutableListOf<Long>()

    fun download(url: String, fileName: String?, showNotification: Boolean) {
        if (context == null) return

        try {
            val uri = Uri.parse(url)
            val defaultName = fileName ?: url.substringAfterLast("/")
            val baseName =
                defaultName.ifBlank { System.currentTimeMillis().formatDateWithPattern() }
            // Each of ? : " * / < > and space becomes an underscore; for a URL ending in /a
            // b?.pdf, the name becomes a_b_.pdf.
            val safeName = baseName.replace("([?:\"*/<> ])".toRegex(), "_")
            val file =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), safeName)

            val request = DownloadManager.Request(uri)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(
                    if (!showNotification) DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    else DownloadManager.Request.VISIBILITY_VISIBLE
                )
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    safeName
                )
                .setTitle(safeName)
                .setDescription("Downloading")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The id returned by enqueue is the one the completion broadcast carries, so it keys
            // downloadedFiles.
            val finalId = downloadManager.enqueue(request)
            downloadedFiles[finalId] = file
            // Only downloads queued with showNotification can reach onDownloadComplete later; the
            // others get onDownloadNotFound.
            if (showNotification) downloadIds.add(finalId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun register() {
        context?.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun unregister() {
        context?.unregisterReceiver(receiver)
    }

    /**
     * Ids missing from downloadedFiles, including an absent extra that reads as -1, are ignored
     * with no callback.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (context == null) return

            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val file = downloadedFiles[downloadId] ?: return
            if (downloadIds.contains(downloadId) && hasNotFailed(context, downloadId)) {
                // The uri is null only when authority is null, and that case leads to
                // onFileUriFailed.
                val uri = authority?.let { FileProvider.getUriForFile(context, it, file) }
                if (uri != null) {
                    listener?.onDownloadComplete(uri, file.name)
                } else {
                    listener?.onFileUriFailed()
                }
            } else {
                listener?.onDownloadNotFound()
            }
        }
    }

    /**
     * True only when a row for the id exists, its status column is present and the status is not
     * STATUS_FAILED; pending or running downloads count as not failed.
     */
    private fun hasNotFailed(context: Context, id: Long): Boolean {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                return index >= 0 && cursor.getInt(index) != DownloadManager.STATUS_FAILED
            }
        }
        return false
    }
}
