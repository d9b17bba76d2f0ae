/*
 * Shows filter rows in a RecyclerView, where FilterTitle entries render as headers and FilterItem
 * entries as tappable month cells. A tap toggles the month and then recomputes selection and
 * background drawables across all month items. When exactly two months are selected and the tapped
 * one is among them, every month between them joins a range drawn with start, middle and end
 * shapes. Otherwise the tapped month is marked as the only selection with a single-cell shape. The
 * click handler changes the FilterItem objects in currentList in place and redraws everything
 * instead of submitting a new list.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obrerex.tonadriver.R

class MonthFilterAdapter :
    ListAdapter<FilterListItem, BaseViewHolder>(FilterListItemDiffCallback()) {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 0) TitleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_statistic_filter_title,
                parent,
                false
            )
        )
        else ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_statistic_filter_month,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * View type 0 means a title row and 1 a month row, and onCreateViewHolder branches on these
     * same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        getItem(position).also {
            return if (it is FilterTitle) 0 else 1
        }
    }

    inner class TitleViewHolder(
        private val view: View
    ) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            // The cast holds because getItemViewType sends only FilterTitle positions to view type
            // 0.
            val item: FilterTitle = getItem(position) as FilterTitle
            ItemStatisticFilterTitleBinding.bind(view).run {
                text.text = item.title
            }
        }
    }

    inner class ItemViewHolder(
        private val view: View
    ) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            val item: FilterItem = getItem(position) as FilterItem
            ItemStatisticFilterMonthBinding.bind(view).run {
                text.text = item.title
                text.isEnabled = item.enabled
                text.background = item.background
                text.isSelected = item.selected
                text.setOnClickListener {
                    item.selected = !item.selected
                    text.isSelected = item.selected

                    // These are the selected months after the toggle, in list order, with title
                    // rows dropped.
                    var list: List<FilterItem> = currentList.mapNotNull { it as? FilterItem }
                        .filter { it.selected }

                    // Two selected months mark the ends of a range: select everything between them
                    if (list.size == 2 && item.selected) {
                        // Both indices are taken in the month-only list, so they line up with the
                        // subList below; with months Jan to Dec and Mar and Jun selected,
                        // firstIndex is 2, lastIndex is 5, and subList(2, 6) yields Mar, Apr, May
                        // and Jun.
                        val firstIndex = currentList.mapNotNull { it as? FilterItem }
                            .indexOfFirst { it.key == list.firstOrNull()?.key }
                        val lastIndex = currentList.mapNotNull { it as? FilterItem }
                            .indexOfLast { it.key == list.lastOrNull()?.key }

                        list =
                            currentList.mapNotNull { it as? FilterItem }.subList(
                                firstIndex,
                                lastIndex + 1
                            )

                        // The when checks index 0 before list.lastIndex, so the first month gets
                        // the start shape, the last gets the end shape, and the rest get the
                        // middle shape.
                        list.forEachIndexed { index, filterItem ->
                            val background = when (index) {
                                0 -> {
                                    view.context.getDrawableCompat(R.drawable.month_filter_start)
                                }

                                list.lastIndex -> {
                                    view.context.getDrawableCompat(R.drawable.month_filter_end)
                                }

                                else -> {
                                    view.context.getDrawableCompat(R.drawable.month_filter_middle)
                                }
                            }

                            // Because the middle months are selected too, the next tap either
                            // leaves a count other than two or deselects the tapped month, and so
                            // it falls to the single-selection branch.
                            filterItem.selected = true
                            filterItem.background = background
                        }
                    } else {
                        // Every other outcome, including a tap that just deselected a month,
                        // leaves the tapped month selected alone and clears the selection and
                        // background of every other month.
                        currentList.mapNotNull { it as? FilterItem }
                            .forEach {
                                if (it.key == item.key) {
                                    it.selected = true
                                    it.background =
                                        view.context.getDrawableCompat(R.drawable.month_filter_single)
                                } else {
                                    it.selected = false
                                    it.background = null
                                }
                            }
                    }

                    // No new list is submitted, so DiffUtil is not involved; the full rebind is
                    // what puts the changed fields on screen.
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Any two titles count as the same row and months match by key, while content equality falls
     * back to each item's equals.
     */
    private class FilterListItemDiffCallback : DiffUtil.ItemCallback<FilterListItem>() {
        override fun areItemsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
            return when {
                oldItem is FilterTitle && newItem is FilterTitle -> true
                oldItem is FilterItem && newItem is FilterItem -> oldItem.key == newItem.key
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
            return when {
                oldItem is FilterTitle && newItem is FilterTitle -> oldItem == newItem
                oldItem is FilterItem && newItem is FilterItem -> oldItem == newItem
                else -> false
            }
        }
    }
}
