/*
 * Feeds a RecyclerView from a flat list of QueryParams rows drawn as header, card, group or
 * article views, and also supplies per-row divider and spacing rules. setItems copies rows into
 * items, except runs of consecutive rows flagged expanded, which buildGroups keeps in groupedItems
 * under the limit of the run's first row. Clicking a group row either splices its run into items
 * just before that row or takes it out again, and records the insert index in groupPositions,
 * where -1 means collapsed. Group rows are then refreshed through a ChangePayload so that only
 * their count text changes.
 */
package com.synevik.library

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

class CardListAdapter(
    private val context: Context,
    private val hasFooter: Boolean,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AdapterTypeProvider.Provider,
    DividerItemDecoration.DividerFilter {

    /**
     * Read once at construction and used by the spacing callbacks for CARD rows, checked ARTICLE
     * rows and GROUP rows.
     */
    private val cardMargin: Int =
        context.resources.getDimensionPixelSize(DimenRes.CARD_MARGIN)

    /**
     * Rows currently shown, in display order; getItemViewType, binding and the spacing callbacks
     * all index into it by adapter position.
     */
    private val items = mutableListOf<QueryParams>()
    /**
     * Hidden runs keyed by group id; a later run with the same id replaces an earlier one.
     */
    private val groupedItems = linkedMapOf<Int, List<QueryParams>>()
    /**
     * Maps a group id to the index where its run was inserted, or to INVALID_POSITION while
     * collapsed.
     */
    private val groupPositions = linkedMapOf<Int, Int>()

    interface ItemClickListener {

        fun onItemClick(item: QueryParams)
    }

    /**
     * Clears only the visible rows; buildGroups refills them and calls notifyDataSetChanged.
     */
    fun setItems(data: List<QueryParams>) {
        items.clear()
        buildGroups(data)
    }

    /**
     * Partial-update payload for a group row: groupId decides between the loading text and the
     * count, and count is the number shown when collapsed.
     */
    class ChangePayload(val groupId: Int, val count: Int)

    class CardViewHolder(itemView: View) : ViewHolder(itemView) {

        private val binding = CardBinding.bind(itemView)
        fun bind(
            item: QueryParams,
            theme: HCTheme.CardTitleDescriptionTheme,
            listener: ItemClickListener
        ) {
            binding.title.text = item.title
            binding.title.setTextColor(theme.titleColor)

            // SRC_IN keeps the drawable's shape and alpha but replaces its colour with
            // titleAccentColor.
            binding.accent
                .background
                .colorFilter = PorterDuffColorFilter(theme.titleAccentColor, PorterDuff.Mode.SRC_IN)

            binding.card.setCardBackgroundColor(theme.backgroundColor)
            binding.card.roundBottomCorners()
        }

    }

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {

        private val binding = HeaderBinding.bind(itemView)

        fun bind(item: QueryParams, theme: HCTheme.CardTitleDescriptionTheme) {
            binding.title.text = item.title
            binding.title.setTextColor(theme.titleColor)
            binding.description.text = item.subtitle
            // Hidden when subtitle is null, empty or only whitespace.
            binding.description.isVisible = item.subtitle?.isNotBlank() == true
            binding.description.setTextColor(theme.descriptionColor)
        }
    }

    class GroupViewHolder(itemView: View) : ViewHolder(itemView) {

        private val binding = GroupBinding.bind(itemView)

        fun bind(
            item: QueryParams,
            theme: HCTheme.CardTitleDescriptionTheme,
            isExpanded: Boolean,
            innerListener: InnerClickListener
        ) {
            binding.card.setCardBackgroundColor(theme.backgroundColor)
            binding.card.roundTopCorners()
            binding.count.setTextColor(theme.descriptionColor)

            // An expanded group shows the loading text, and a collapsed one shows item.offset as
            // its count.
            if (isExpanded) {
                showLoading()
            } else {
                showCount(item.offset)
            }
            binding.root.setOnClickListener {
                // adapterPosition is read at click time, so it reflects the row's current index
                // even after rows above it were inserted or removed.
                innerListener.onInnerClick(adapterPosition, item)
            }
        }

        fun showLoading() {
            binding.count.text = binding.root.context.getString(StringRes.LOADING)
        }

        /**
         * count both picks the plural form and is formatted into the text, so 3 selects the form
         * for three and shows 3.
         */
        fun showCount(count: Int) {
            val context = binding.root.context
            binding.count.text = context.resources.getQuantityString(
                PluralsRes.GROUP_COUNT,
                count,
                count
            )
        }
    }

    class ArticleViewHolder(itemView: View) : ViewHolder(itemView) {

        private val binding = ArticleBinding.bind(itemView)

        fun bind(
            item: QueryParams,
            theme: HCTheme.CardTitleDescriptionTheme,
            listener: ItemClickListener
        ) {

            binding.title.text = item.title
            binding.title.setTextColor(theme.titleAccentColor)
            binding.description.text = item.subtitle

            val hasDescription = item.subtitle?.isNotBlank() == true

            binding.description.isVisible = hasDescription
            binding.description.setTextColor(theme.descriptionColor)
            // A checked article keeps square top corners; otherwise all four corners are rounded.
            if (!item.checked) {
                binding.card.roundAllCorners()
            } else {
                binding.card.roundBottomCorners()
            }

            binding.card.setCardBackgroundColor(theme.backgroundColor)
            binding.card.applyCardMargins(item)
            binding.card.setCornerFlags(
                item.checked,
                item.checked,
                item.selected,
                item.selected
            )

            binding.root.setOnClickListener {
                listener.onItemClick(item)
            }
        }

        private fun HcOptRoundCardView.applyCardMargins(item: QueryParams) {
            val margin = context.resources.getDimensionPixelSize(DimenRes.CARD_MARGIN)

            // Horizontal margins always apply, the top margin only for checked rows and the bottom
            // margin only for selected rows. For example, a checked but unselected row gets (m, m,
            // m, 0).
            val paddingTop = if (item.checked) margin else 0
            val paddingBottom = if (item.selected) margin else 0

            // The card's layoutParams must be MarginLayoutParams; any other type throws
            // ClassCastException here.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(margin, paddingTop, margin, paddingBottom)
        }
    }

    /**
     * The row type comes straight from the item; onCreateViewHolder sends any value other than
     * HEADER, CARD or GROUP to the article layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER -> {
                val view = inflater.inflate(LayoutRes.HEADER, parent, false)
                HeaderViewHolder(view)
            }

            CARD -> {
                val view = inflater.inflate(LayoutRes.CARD, parent, false)
                CardViewHolder(view)
            }

            GROUP -> {
                val view = inflater.inflate(LayoutRes.GROUP, parent, false)
                GroupViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(LayoutRes.ARTICLE, parent, false)
                ArticleViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind(item, theme)
            }

            is CardViewHolder -> {
                holder.bind(item, theme, listener)
            }

            is GroupViewHolder -> {
                // Group rows use item.limit as their group id, the same key that buildGroups and
                // innerListener use.
                val isExpanded = isGroupExpanded(item.limit)
                holder.bind(item, theme, isExpanded, innerListener)
            }

            is ArticleViewHolder -> {
                holder.bind(item, theme, listener)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The default implementation performs the full bind, so a payload update starts from a
        // complete rebind and then only adjusts the count text.
        super.onBindViewHolder(holder, position, payloads)

        if (payloads.isEmpty()) {
            return
        }

        when (holder) {
            is GroupViewHolder -> {
                // Only the first ChangePayload is used; any other payload leaves the full bind as
                // it is.
                val payload = payloads
                    .firstOrNull { it is ChangePayload }
                    .let { it as? ChangePayload } ?: return

                // This runs on a later layout pass, after innerListener has updated
                // groupPositions, so it reads the group's new state.
                val isExpanded = isGroupExpanded(payload.groupId)
                val count = payload.count
                if (isExpanded) {
                    holder.showLoading()
                } else {
                    holder.showCount(count)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun shouldDraw(position: Int): Boolean {
        val item = items.getOrNull(position) ?: return false

        // Dividers are drawn under every CARD row and under ARTICLE rows that are not selected;
        // headers, groups and out-of-range positions get none.
        return when (item.type) {
            CARD -> true
            ARTICLE -> !item.selected
            else -> false
        }
    }

    override fun getBottomSpacing(position: Int): Int {
        val item = items.getOrNull(position)
        when (item?.type) {
            GROUP -> {
                return cardMargin
            }

            else -> {
                // With a footer, the last row gets toPixels(14); every other non-group row gets
                // toPixels(1).
                val spacing = if (hasFooter && position == itemCount - 1) {
                    context.toPixels(14)
                } else {
                    context.toPixels(1)
                }

                return spacing
            }
        }
    }

    override fun getTopSpacing(position: Int): Int {
        val item = items.getOrNull(position)

        return when (item?.type) {
            CARD -> cardMargin
            // A non-null type means getOrNull found the row, so position is in range here.
            ARTICLE -> if (items[position].checked) cardMargin else 0
            else -> 0
        }
    }

    // Runs of grouped items are kept aside and only shown once their group is expanded.
    private fun buildGroups(newItems: List<QueryParams>) {
        // groupId and hasGroup track the run currently being collected; -1 means no run is open.
        var groupId = -1
        var hasGroup = false
        var currentGroup = mutableListOf<QueryParams>()
        // Trace: rows [A, B(expanded, limit 5), C(expanded, limit 7), D] give items [A, D],
        // groupedItems {5: [B, C]} and groupPositions {5: -1}. The run's id comes from its first
        // row only.
        newItems.forEachIndexed { _, item ->
            when {
                item.expanded -> {
                    if (!hasGroup) {
                        hasGroup = true
                        groupId = item.limit
                        currentGroup = mutableListOf()
                    }

                    currentGroup.add(item)
                }

                else -> {
                    // A non-expanded row closes any open run before it is added to the visible
                    // rows itself.
                    if (hasGroup) {
                        groupedItems[groupId] = currentGroup
                        groupPositions[groupId] = INVALID_POSITION
                        hasGroup = false
                        groupId = -1
                    }

                    items.add(item)
                }
            }
        }
        // Closes a run that reaches the end of the input.
        if (hasGroup) {
            groupedItems[groupId] = currentGroup
            groupPositions[groupId] = INVALID_POSITION
        }

        notifyDataSetChanged()
    }

    private val innerListener: InnerClickListener = object : InnerClickListener {

        override fun onInnerClick(position: Int, item: QueryParams) {
            val isExpanded = isGroupExpanded(item.limit)

            // The payload carries the group id and the row's offset, so the partial bind can show
            // the count again after collapsing.
            val changePayload = ChangePayload(item.limit, item.offset)
            when {
                isExpanded -> {
                    // groupPositions is reset only after removeGroup, because removeGroup still
                    // needs the stored insert index to report the removed range.
                    removeGroup(item.limit, changePayload)
                    groupPositions[item.limit] = INVALID_POSITION
                }

                else -> {
                    // position is the group row's index; the run goes in front of it and pushes
                    // the group row down by the run's size.
                    insertGroup(position, item.limit, changePayload)
                    groupPositions[item.limit] = position
                }
            }
        }
    }

    interface InnerClickListener {

        fun onInnerClick(position: Int, item: QueryParams)
    }

    private fun insertGroup(position: Int, groupId: Int, changePayload: ChangePayload) {
        // Returns without any change if no run is stored for this id.
        val items = groupedItems[groupId] ?: return
        this.items.addAll(position, items)
        val size = items.size
        // Example: a 2-row run inserted at 4 occupies 4 and 5, and the group row moves from 4 to
        // 6, which is the index refreshed with the payload.
        notifyItemRangeInserted(position, size)
        notifyItemChanged(position + size, changePayload)
    }

    private fun removeGroup(groupId: Int, changePayload: ChangePayload) {
        val items = groupedItems[groupId] ?: return
        val position = groupPositions[groupId] ?: return
        // Rows are matched as the run's own objects, not by position.
        this.items.removeAll { row -> items.any { it === row } }
        // The removed range starts at the recorded insert index; the group row then moves back to
        // that index and is refreshed there.
        notifyItemRangeRemoved(position, items.size)
        notifyItemChanged(position, changePayload)
    }

    /**
     * Missing ids fall back to NO_POSITION, so unknown groups count as collapsed.
     */
    private fun isGroupExpanded(groupId: Int): Boolean =
        (groupPositions[groupId] ?: RecyclerView.NO_POSITION) >= 0

    /**
     * Returns the index of the first shown CARD row whose maxValue equals the id, or -1 if there
     * is none.
     */
    fun findGroupHeaderIndex(groupId: Int): Int =
        items.indexOfFirst { it.type == CARD && it.maxValue == groupId }

    companion object {

        private const val INVALID_POSITION = -1

        /**
         * View-type codes compared against QueryParams.type.
         */
        private const val HEADER = 0
        private const val CARD = 1
        private const val ARTICLE = 2
        private const val GROUP = 3
    }
}
