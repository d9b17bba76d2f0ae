/*
 * Shows a list made of load cards, a searching informer and comment rows. Each item's adapterType
 * picks the view type, and onCreateViewHolder turns that type into a holder. Each holder reads its
 * item back through getItem by position when it binds. Two load rows count as the same item only
 * when their id, bid status, price, favorite flag and creation time all match, and their contents
 * are then compared in full. Any other pair of rows matches by class alone.
 */
package com.synevik.library

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

class LoadsAdapter(
    private val elevated: Boolean,
    private val clickListener: (PageLoad) -> Unit
) : PagingAdapter<IntValueHolder, BaseViewHolder>(ItemDiffCallback()) {

    /**
     * A null item, such as a placeholder not yet loaded, falls back to type 1, so it gets a load
     * card whose bind returns early.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.adapterType ?: 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Each holder gets a new binding that is inflated with the parent for its layout params but
     * not attached, because the RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 1 and 2 are load cards, 4 is the searching informer, any other type is a comment
        return when (viewType) {
            1, 2 -> {
                val binding = LoadItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LoadViewHolder(binding)
            }

            4 -> {
                val binding = SearchingItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchingViewHolder(binding)
            }

            else -> {
                return CommentViewHolder(
                    binding = CommentItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The diff uses these two checks to decide which rows are moved, rebound or replaced.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<IntValueHolder>() {
        override fun areItemsTheSame(
            oldItem: IntValueHolder,
            newItem: IntValueHolder,
        ): Boolean {
            // Load identity includes status, price, favorite and creation time, so a change in any
            // of them is treated as a new item rather than an in-place change.
            return if (oldItem is LoadAdapterItem && newItem is LoadAdapterItem) {
                // Example: if a load keeps its id but its price goes from 100 to 120, this check
                // fails, so the old row is removed and a new one is inserted rather than rebound
                // in place.
                oldItem.load.id == newItem.load.id &&
                        oldItem.load.activeBidStatus == newItem.load.activeBidStatus &&
                        oldItem.load.price == newItem.load.price &&
                        oldItem.isFavorite == newItem.isFavorite &&
                        oldItem.load.createdAt == newItem.load.createdAt
            } else {
                // Any pair that is not two load rows counts as the same item only when both rows
                // are of the same class.
                oldItem::class == newItem::class
            }
        }

        override fun areContentsTheSame(
            oldItem: IntValueHolder,
            newItem: IntValueHolder,
        ): Boolean {
            // Load rows that pass the identity check are rebound when the two items are not equal
            // under ==, that is, under the item's equals.
            return if (oldItem is LoadAdapterItem && newItem is LoadAdapterItem) {
                oldItem == newItem
            } else {
                // Other rows never report a content change, so a replacement of the same class is
                // not rebound even if its texts differ.
                true
            }
        }
    }

    inner class LoadViewHolder(
        private val binding: LoadItemBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // Assumes types 1 and 2 hold a LoadAdapterItem; a null placeholder leaves the card
            // unbound.
            val loadItem = getItem(position) as? LoadAdapterItem ?: return
            binding.apply {
                val context = root.context

                // With elevated set, the card gets no elevation; otherwise it gets 4 dp converted
                // to pixels by dpToPx.
                val elevation = when {
                    elevated -> 0f
                    else -> context.dpToPx(4).toFloat()
                }

                card.elevation = elevation
                card.setBackgroundResource(loadItem.backgroundRes)

                imageViewFavIndicator.isVisible = loadItem.isFavorite

                titleTextView.text = loadItem.title.asString(context)
                // The price-per-distance text and the icon just below it are both shown or hidden
                // by showPricePerDistance, and the text itself may be null.
                pricePerDistanceACTV.apply {
                    text =
                        loadItem.pricePerDistance?.asString(context)
                    isVisible = loadItem.showPricePerDistance
                }
                pricePerDistanceACIV.isVisible = loadItem.showPricePerDistance
                distanceTextView.text = loadItem.distance.asString(context)
                subtitleTextView.text = loadItem.subtitle
                firstLineTextView.text = loadItem.firstLine.asString(context)
                secondLineTextView.text = loadItem.secondLine.asString(context)
                thirdLineTextView.text = loadItem.thirdLine.asString(context)
                allDistanceWithTimeACTV.apply {
                    text =
                        loadItem.allDistanceWithTime?.asString(context)
                    isVisible = loadItem.showAllDistanceWithTime
                }
                paymentTypeACIV.apply {
                    text = loadItem.paymentType
                    setStartDrawableRes(loadItem.paymentTypeIcon)
                }

                // The creation-time text, its colour and its icon all come from the item, so all
                // three are refreshed on every bind.
                loadCreatedAtACTV.apply {
                    text = loadItem.createdAt.asString(context)
                    setTextColor(context.getColorCompat(loadItem.createdAtColorRes))
                    setStartDrawableRes(loadItem.createdAtIconRes)
                }

                // The listener is set again on every bind, so a recycled view reports the load it
                // shows now.
                root.setOnClickListener {
                    clickListener(loadItem.load)
                }
            }
        }
    }

    inner class SearchingViewHolder(
        private val binding: SearchingItemBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // Type 4 rows must hold a SearchInformerItem, because this unchecked cast throws on
            // any other item, including null.
            val informer = getItem(position) as SearchInformerItem
            binding.apply {
                titleTextView.setText(informer.titleResId)
                subtitleTextView.setText(informer.descriptionResId)
            }
        }
    }

    inner class CommentViewHolder(
        private val binding: CommentItemBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // Comment rows read the same LoadAdapterItem as the cards; the comment, its title or
            // its description may be null, which leaves that text empty.
            val loadItem = getItem(position) as LoadAdapterItem
            binding.apply {
                titleTextView.text = loadItem.comment?.title?.asString(root.context)
                descriptionTextView.text = loadItem.comment?.description?.asString(root.context)
            }
        }
    }
}
