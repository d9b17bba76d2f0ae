/*
 * A RecyclerView adapter that shows a result-count header row followed by cards for help-center
 * categories, sections and articles. setItems puts an EmptyItem at index 0. getItemViewType makes
 * position 0 the header, and each later position becomes a card. The header's count is the list's
 * lastIndex, which is the number of real results. Through OffsetProvider.Callbacks it supplies
 * each row's bottom spacing. showHeader only changes the spacing of the last row; the header row
 * is added either way. Theme colours and the click listener are applied again on every card bind.
 */
package com.synevik.library

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.core.options.design.HCTheme

internal class TitleCardAdapter(
    private val context: Context,
    private val showHeader: Boolean,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    OffsetProvider.Callbacks {

    /**
     * The pixel spacing is read once at construction and is the default bottom offset for every
     * row.
     */
    private val dividerHeight = context.resources.getDimensionPixelSize(DimenRes.item_spacing)

    private val items = arrayListOf<HelpCenterItem>()

    /**
     * Replaces the contents wholesale and rebinds every row. E.g. 3 results become 4 rows, and the
     * header reads 3.
     */
    fun setItems(data: List<HelpCenterItem>) {
        items.clear()
        items.addAll(data)
        // Placeholder for the header row
        items.add(0, HelpCenterItem.EmptyItem)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * E.g. with 3 results (itemCount 4) and showHeader set, position 3 gets 26dp converted to
     * pixels and every other row gets dividerHeight.
     */
    override fun getBottomOffset(position: Int) = if (showHeader && position == itemCount - 1) {
        context.dpToPx(26f)
    } else {
        dividerHeight
    }

    /**
     * Every type but VIEW_TYPE_CONTENT is treated as the header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = if (holder.itemViewType == VIEW_TYPE_CONTENT) {
        (holder as CardViewHolder).bind(items[position], theme, listener)
    } else {
        (holder as HeaderViewHolder).bindHeader(items.lastIndex, theme)
    }

    /**
     * Any viewType other than VIEW_TYPE_CONTENT inflates the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_CONTENT) {
            val view = inflater.inflate(LayoutRes.search_item, parent, false)
            CardViewHolder(view)
        } else {
            val view = inflater.inflate(LayoutRes.search_header, parent, false)
            HeaderViewHolder(view)
        }
    }

    /**
     * The type depends only on position, so this relies on setItems keeping the header placeholder
     * at index 0.
     */
    override fun getItemViewType(position: Int) = if (position == 0) {
        VIEW_TYPE_HEADER
    } else {
        VIEW_TYPE_CONTENT
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CONTENT = 1
    }

    interface OnItemClickListener {
        fun onItemClick(item: HelpCenterItem)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * itemsCount both selects the plural form and fills the number into the string.
         */
        fun bindHeader(itemsCount: Int, theme: HCTheme.CardTitleDescriptionTheme) {
            with(ViewCompat.requireViewById<TextView>(itemView, ViewIds.header_title)) {
                text = context.resources.getQuantityString(PluralsRes.results_count, itemsCount, itemsCount)
                setTextColor(theme.titleColor)
            }
        }
    }

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemTitleCardBinding.bind(itemView)

        fun bind(
            item: HelpCenterItem,
            theme: HCTheme.CardTitleDescriptionTheme,
            listener: OnItemClickListener
        ) {
            // EmptyItem sets no text or icon; setItems only puts it at position 0, which is bound
            // as the header.
            when (item) {
                is HelpCenterItem.CategoryItem -> {
                    val category = item.category
                    bindText(category.title, category.description)
                    setIcon(HcDrawableRes.ic_category)
                }
                is HelpCenterItem.SectionItem -> {
                    // Sections carry no description, so the description view is hidden.
                    bindText(item.section.title)
                    setIcon(HcDrawableRes.ic_section)
                }
                is HelpCenterItem.ArticleItem -> {
                    val article = item.article
                    bindText(article.title, article.description)
                    setIcon(HcDrawableRes.ic_article)
                }
                HelpCenterItem.EmptyItem -> Unit
            }

            // Colours and the click target are set again on every bind, so a recycled view does
            // not keep the previous item's listener.
            binding.apply {
                textViewTitle.setTextColor(theme.titleAccentColor)
                textViewDescription.setTextColor(theme.descriptionColor)
                cardRoot.setCardBackgroundColor(theme.backgroundColor)
                // SRC_IN paints the icon's shape entirely in the title colour.
                imageViewIcon.setColorFilter(PorterDuffColorFilter(theme.titleColor, PorterDuff.Mode.SRC_IN))
                root.setOnClickListener { listener.onItemClick(item = item) }
            }
        }

        private fun setIcon(resId: Int) {
            binding.imageViewIcon.setImageResource(resId)
        }

        /**
         * Returns the description view, which is the result of the inner apply. The description
         * shows only when it is non-null and not blank, so "  " is hidden.
         */
        fun bindText(titleText: CharSequence, description: CharSequence? = null): AppCompatTextView = with(binding) {
            textViewTitle.text = titleText
            textViewDescription.apply {
                text = description
                visibility = if (description.isNullOrBlank().not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

    }

}
