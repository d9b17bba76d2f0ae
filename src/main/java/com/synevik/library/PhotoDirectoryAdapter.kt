/*
 * Feeds photo albums into a RecyclerView, with an optional camera tile at position 0 ahead of
 * them. getItemCount and getItemViewType reserve that extra slot, and onBindViewHolder maps each
 * later position back to an album index. One holder type binds either an album's cover, name and
 * count or the camera icon. Clicks reach whichever listener was set when the row was bound.
 */
package com.synevik.library

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File

internal class PhotoDirectoryAdapter(
    private val context: Context,
    photos: List<PhotoAlbum>,
    selectedPhotos: List<String>,
    private val showCameraItem: Boolean,
) : SelectableAdapter<PhotoDirectoryAdapter.PhotoDirectoryViewHolder, PhotoAlbum>(photos, selectedPhotos) {

    init {
        measureColumnWidth(context, SPAN_COUNT)
    }

    private fun measureColumnWidth(context: Context, columnNumber: Int) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        val columnWidth = displayMetrics.widthPixels / columnNumber
    }

    override fun getItemCount(): Int {
        // With the camera tile on, 5 albums give 6 rows.
        return if (showCameraItem) getItems().size + 1 else getItems().size
    }

    override fun getItemViewType(i: Int): Int {
        return if (showCameraItem && i == 0) {
            ITEM_TYPE_CAMERA
        } else ITEM_TYPE_DIRECTORY
    }

    /**
     * Both view types inflate the same layout, and binding decides what it shows.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PhotoDirectoryViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutRes.item_photo_directory, viewGroup, false)
        return PhotoDirectoryViewHolder(view)
    }

    /**
     * Each row captures the listener when it is bound, so rows bound before setListener keep the
     * earlier value until they are bound again.
     */
    private var listener: PhotoDirectoryListener? = null
    fun setListener(onClickListener: PhotoDirectoryListener) {
        listener = onClickListener
    }

    override fun onBindViewHolder(holder: PhotoDirectoryViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == ITEM_TYPE_DIRECTORY) {
            // The camera tile takes position 0, so with it on, position 3 reads album 2, and with
            // it off, album 3.
            holder.bindDirectory(
                getItems()[if (showCameraItem) position - 1 else position],
                listener
            )
        } else {
            holder.bindCamera(listener)
        }
    }

    internal class PhotoDirectoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = PhotoDirectoryBinding.bind(view)

        fun bindDirectory(photoDirectory: PhotoAlbum, listener: PhotoDirectoryListener?) {
            // The cover loads only when the context passes the activity state check, while the
            // text and click binding happen either way.
            if (ActivityStateChecker.instance.isContextSafe(binding.ivPhoto.context)) {
                binding
                    .ivPhoto
                    .load(photoDirectory.getPhotos().firstOrNull()?.path()?.let(::File)) {
                        placeholder(HcDrawableRes.photo_placeholder)
                    }
            }
            binding.tvName.text = photoDirectory.name
            binding.tvCount.text = photoDirectory.getPhotos().size.toString()
            itemView.setOnClickListener {
                listener?.onDirectorySelected(photoDirectory)
            }
            // Set back to visible because a recycled holder may last have shown the camera tile,
            // which hides it.
            binding.countContainer.visibility = View.VISIBLE
        }

        fun bindCamera(listener: PhotoDirectoryListener?) {
            binding.ivPhoto.setImageResource(CameraIconProvider.cameraIcon())
            itemView.setOnClickListener {
                listener?.onCameraSelected()
            }
            binding.countContainer.visibility = View.GONE
        }
    }

    companion object AdapterCompanion {
        private const val ITEM_TYPE_DIRECTORY = 101
        private const val ITEM_TYPE_CAMERA = 100
        private const val SPAN_COUNT = 3
    }

    interface PhotoDirectoryListener {
        fun onDirectorySelected(photoDirectory: PhotoAlbum)
        fun onCameraSelected()
    }
}
