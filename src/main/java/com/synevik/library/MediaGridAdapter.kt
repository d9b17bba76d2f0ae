/*
 * Feeds a RecyclerView grid of square media thumbnails, optionally preceded by an add tile at
 * position 0 that shifts every media index by one. Column width is computed once at construction
 * as screen width over three. Each MediaViewHolder binds either the add tile, whose tap calls the
 * listener from setOnAddClickListener, or a media item, whose taps go to toggleSelection. Checkbox
 * flips reach MediaCheckChangeListener, which keeps the inherited selection, the overlay and
 * FilePickerConfig's paths in step, then notifies the item listener.
 */
package com.synevik.library

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.utils.views.HCSmoothCheckBox
import java.io.File

/**
 * Adapter for the picker grid.
 */
internal class MediaGridAdapter(
    private val context: Context,
    medias: ArrayList<ApiRequest>,
    selectedPaths: ArrayList<String>,
    private val showAddButton: Boolean,
    private val itemListener: ActionCallback?
) : SelectableListAdapter<MediaGridAdapter.MediaViewHolder, ApiRequest>(
    medias,
    selectedPaths,
) {

    companion object {
        private const val ADD_BUTTON_ITEM_TYPE = 100

        private const val MEDIA_ITEM_TYPE = 101
    }

    /**
     * Column width.
     */
    private var columnWidth: Int = 0

    init {
        // columnWidth is declared above this block, so its 0 initializer has already run;
        // declaring it below would reset the width to 0 after this computation.
        computeColumnWidth(context, 3)
    }

    private var onClickListener: (() -> Unit)? = null

    /**
     * Calculate column width by deviding screen width in pixels by column count.
     */
    private fun computeColumnWidth(context: Context, columns: Int) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Integer division, so a 1080 px wide display gives 360 and a 1081 px one also gives 360.
        columnWidth = width / columns
    }

    override fun getItemCount(): Int {
        // The extra slot is the add tile, so 5 media report 6 items.
        return if (showAddButton) items.size + 1
        else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the add tile, and only while showAddButton is set.
        if (showAddButton && position == 0) {
            return ADD_BUTTON_ITEM_TYPE
        }
        return MEDIA_ITEM_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view =
            LayoutInflater.from(context).inflate(LayoutRes.item_media, parent, false)
        return MediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        if (getItemViewType(position) == MEDIA_ITEM_TYPE) {
            // With the add tile shown, adapter position 3 maps to items[2].
            holder.bindMedia(
                items[if (showAddButton) position - 1 else position],
                columnWidth,
                itemListener
            )
        } else {
            holder.bindAddPlaceholder()
        }
    }

    /**
     * Sets the listener invoked when the add tile is clicked.
     */
    fun setOnAddClickListener(onClickListener: Function0<Unit>) {
        this.onClickListener = onClickListener
    }

    /**
     * Image Thumbnail.
     */
    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemMediaBinding.bind(itemView)

        fun bindAddPlaceholder() {
            binding.ivPhoto.setImageResource(FilePickerConfig.mode)
            binding.checkbox.gone()
            binding.videoIcon.gone()
            itemView.setOnClickListener {
                // The field is read at tap time, so a listener set after binding still applies and
                // a null one makes the tap do nothing.
                onClickListener?.invoke()
            }
        }

        fun bindMedia(
            media: ApiRequest,
            width: Int,
            listener: ActionCallback?
        ) {
            // Only the thumbnail load depends on this check; the rest of the binding always runs.
            if (ActivityStateChecker.instance.isContextSafe(itemView.context)) {
                val thumbnail = binding.ivPhoto
                val filePath = media.path() ?: ""
                val file = File(filePath)

                wz.a(thumbnail.context).a(gl1.a(thumbnail.context)
                    .d(file)
                    .s(thumbnail)
                    .apply {
                        h(HcDrawableRes.image_placeholder)
                        p(width, width)
                    }
                    .c())
            }

            val isVideo = media.mediaType() == 3
            binding.videoIcon.visibility = if (isVideo) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                toggleSelection(media)
            }
            binding.checkbox.gone()
            // The previous listener is detached before the checked state is restored below and a
            // new one attached only afterwards, so restoring a recycled holder is not reported
            // against the media it showed before.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.setOnClickListener {
                toggleSelection(media)
            }

            val isSelected = isSelected(media)

            binding.checkbox.setChecked(isSelected)
            binding.transparentBg.visibility = if (isSelected) View.VISIBLE else View.GONE
            // Checked state, dimming overlay and checkbox visibility all follow the inherited
            // selection for this media.
            binding.checkbox.visibility = if (isSelected) View.VISIBLE else View.GONE
            binding.checkbox.setOnCheckedChangeListener(
                MediaCheckChangeListener(
                    this@MediaGridAdapter,
                    media,
                    binding,
                    listener
                )
            )
        }

        private fun toggleSelection(media: ApiRequest) {
            // With a limit of one, a tap records the path and completes immediately without
            // checking the box.
            if (FilePickerConfig.limit == 1) {
                FilePickerConfig.addPath(media.path(), 1)
                itemListener?.onComplete()
            } else {
                // Unchecking is always allowed, checking only while canAddMore() holds; at the
                // limit, a tap on an unchecked item does nothing.
                if (binding.checkbox.isChecked || FilePickerConfig.canAddMore()) {
                    // This branch only flips the box; the selection and path changes happen in
                    // MediaCheckChangeListener.
                    binding.checkbox.setChecked(!binding.checkbox.isChecked, true)
                }
            }
        }
    }

    internal class MediaCheckChangeListener constructor(
        private val adapter: MediaGridAdapter,
        private val media: ApiRequest,
        private val binding: ItemMediaBinding,
        private val listener: ActionCallback?
    ) : HCSmoothCheckBox.OnCheckedChangeListener {
        override fun onCheckedChanged(checkBox: HCSmoothCheckBox, isChecked: Boolean) {
            // toggleItem is called for both directions, so it relies on each checked change
            // matching exactly one flip of this media's selection.
            adapter.toggleItem(media)
            binding.transparentBg.visibility = if (isChecked) View.VISIBLE else View.GONE

            if (isChecked) {
                binding.checkbox.visible()
                FilePickerConfig.addPath(media.path(), 1)
            } else {
                binding.checkbox.gone()
                FilePickerConfig.removePath(media.path(), 1)
            }
            // The listener is notified after both adding and removing a path.
            listener?.onComplete()
        }
    }
}
