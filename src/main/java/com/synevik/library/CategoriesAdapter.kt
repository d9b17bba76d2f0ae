/*
 * Shows the knowledge base's categories as themed cards in a RecyclerView. setCategories replaces
 * the adapter's own list and redraws everything. Each bind applies the theme colours, fills in the
 * title, shows the description only when it has text, and wires a click that reports that card's
 * category to the listener. As an OffsetProvider callback, it gives every item the same bottom
 * spacing taken from the default padding dimension.
 */
package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.core.options.design.HCTheme

/**
 * The knowledge base's categories as cards (title and description); a click opens the category.
 */
internal class CategoriesAdapter(
    context: Context,
    private val isNightTheme: Boolean,
    private val itemTheme: HCTheme.CardTitleDescriptionTheme,
    private val itemListener: Listener
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>(), OffsetProvider.Callbacks {

    interface Listener {
        fun onCategoryClick(item: ArticleCollection)
    }

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.defaultPaddingSize)
    /**
     * The adapter keeps its own list, so later changes to the caller's list have no effect until
     * setCategories is called again.
     */
    private val categories = mutableListOf<ArticleCollection>()

    fun setCategories(items: List<ArticleCollection>) {
        categories.clear()
        categories.addAll(items)
        // Every row is rebound, since no finer change notification is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    /**
     * Every position, the last one included, gets the same bottom spacing.
     */
    override fun getBottomOffset(position: Int) = spacing

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        HcKbCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        with(holder.binding) {
            cardRoot.setCardBackgroundColor(itemTheme.backgroundColor)
            textViewTitle.text = category.title
            textViewTitle.setTextColor(itemTheme.titleAccentColor)
            textViewDescription.text = category.description
            // Visibility is set both ways on every bind because holders are recycled. Otherwise a
            // hidden description could stay hidden on a category that has one.
            textViewDescription.isVisible = !category.description.isNullOrBlank()
            textViewDescription.setTextColor(itemTheme.descriptionColor)
            // The click captures the category bound here, so a recycled holder reports its current
            // item.
            root.setOnClickListener { itemListener.onCategoryClick(category) }
        }
    }

    class CategoryViewHolder(val binding: HcKbCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
