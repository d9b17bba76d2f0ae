/*
 * Scans the media store on a new thread and posts the grouped result to the main looper. onLoaded
 * therefore runs there, not on the scanning thread.
 */
package com.synevik.library

import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlin.Unit
import kotlin.concurrent.thread

/**
 * Finds the device's documents for the file picker: the files in the media store whose extension
 * belongs to one of the given file types, grouped by type, in the given sort order.
 */
object FileLoader {

    fun loadDocuments(
        context: Context,
        resolver: ContentResolver,
        fileTypes: List<FileTypeInfo>,
        sortOrder: String,
        onLoaded: (Map<FileTypeInfo, List<Document>>) -> Unit
    ) {
        val handler = Handler(context.mainLooper ?: Looper.getMainLooper())
        thread {
            // Every given type gets its own list up front, so types with no files map to empty
            // lists. The map is delivered even when the query returns null.
            val result = fileTypes.associateWith { mutableListOf<Document>() }
            val columns = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE
            )
            resolver.query(MediaStore.Files.getContentUri("external"), columns, null, null, sortOrder)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val name = cursor.getString(1) ?: continue
                    // Example: Report.PDF gives pdf, archive.tar.gz gives gz and README gives an
                    // empty string. The lookup is in lowercase, so a type's extensions must be
                    // listed in lowercase to match.
                    val extension = name.substringAfterLast('.', "").lowercase()
                    val type = fileTypes.firstOrNull { it.getExtensions()?.contains(extension) == true } ?: continue
                    result.getValue(type) += Document(cursor.getInt(0), name, cursor.getString(2)).apply {
                        size = cursor.getString(3)
                        fileType = type
                    }
                }
            }
            handler.post { onLoaded(result) }
        }
    }
}
