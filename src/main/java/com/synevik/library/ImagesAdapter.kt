/*
 * Adapts a list of ImageData to a RecyclerView, with an add tile at position 0 and image tiles at
 * every other position. DiffUtil compares old and new lists through ImageDiffCallback when a new
 * list is submitted. Each holder forwards user actions to the constructor callbacks: add, open
 * image by URL, and remove item. The add tile gets a click listener only when showAddButton is
 * true.
 */
package com.synevik.library

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.ImageData

internal class ImagesAdapter(
    private val showAddButton: Boolean,
    private val onAddItemClicked: () -> Unit,
    private val onImageClicked: (String) -> Unit,
    private val onRemoveItemClicked: (ImageData) -> Unit
) : ListAdapter<ImageData, BaseViewHolder>(ImageDiffCallback()) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 1) {
            // View type 1 comes from getItemViewType for any position other than 0.
            ImageViewHolder(ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            AddItemViewHolder(AddItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    // The first position holds the add item, every other one an image
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    inner class ImageViewHolder(private val binding: ImageItemBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            // The item is read at the same adapter position the holder is bound to.
            val imageData = getItem(position)

            // An empty server URL means the file is not on the server, so the local file is loaded
            // if one exists; otherwise the server URL is loaded with a drawable passed for the
            // not-loaded case.
            if (imageData.serverFileUrl.isEmpty()) {
                imageData.file?.let { binding.imageSIV.load(it) }
            } else {
                binding.imageSIV.loadUrl(imageData.serverFileUrl, R.drawable.bg_image_not_loaded)
            }

            // The progress indicator shows only while showLoader is true; GONE also removes it
            // from layout.
            binding.progressCPI.visibility = if (imageData.showLoader) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                // The server URL is passed even when it is empty, as it is for a local-only image.
                onImageClicked(imageData.serverFileUrl)
            }

            binding.removeButton.setOnClickListener {
                onRemoveItemClicked(imageData)
            }
        }
    }

    inner class AddItemViewHolder(private val binding: AddItemBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            // With the flag off no listener is attached, so taps on the tile do nothing.
            if (showAddButton) {
                binding.root.setOnClickListener {
                    onAddItemClicked()
                }
            }
        }
    }

    private class ImageDiffCallback : DiffUtil.ItemCallback<ImageData>() {
        override fun areItemsTheSame(oldItem: ImageData, newItem: ImageData): Boolean {
            // Identity includes showLoader, so an item switching showLoader from true to false is
            // treated by DiffUtil as a removal plus an insertion, not as an in-place update.
            return oldItem.serverFileId == newItem.serverFileId &&
                oldItem.serverFileUrl == newItem.serverFileUrl &&
                oldItem.file == newItem.file && oldItem.showLoader == newItem.showLoader
        }

        /**
         * Relies on ImageData's equals for content comparison.
         */
        override fun areContentsTheSame(oldItem: ImageData, newItem: ImageData): Boolean =
            oldItem == newItem
    }
}
