package com.synevik.library

import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.core.options.design.HCTheme

/**
 * Switches the [RecyclerView] between the categories and the search adapter,
 * replacing the item decorations that belong to each of them.
 */
internal class RecyclerAdapterSwitcher(
    private val recycler: RecyclerView,
    private val theme: HCTheme.CardTitleDescriptionTheme,
    private val categoriesAdapter: CategoriesAdapter,
    private val searchAdapter: TitleCardAdapter,
) {

    /**
     * Both configs are built once and reused on every switch, so their decorator instances stay
     * the same and can be removed later.
     */
    private val categoriesConfig = createCategoriesConfig()
    private val searchConfig = createSearchConfig()
    private var currentConfig: DecorationConfig? = null

    /**
     * Decorations are swapped before the adapter is set, so the new adapter is laid out with its
     * own decorations.
     */
    fun showSearch() {
        applyConfig(searchConfig)
        recycler.adapter = searchAdapter
    }

    fun showCategories() {
        applyConfig(categoriesConfig)
        recycler.adapter = categoriesAdapter
    }

    /**
     * Holds the decorations to add to the [RecyclerView] for one adapter.
     */
    class DecorationConfig(
        private val recycler: RecyclerView,
        private val theme: HCTheme.CardTitleDescriptionTheme,
        private val decoratorListener: OffsetProvider.Callbacks,
        val isCategory: Boolean,
    ) {
        /**
         * Only readable from outside; nothing shown assigns it, so it stays null and the extra
         * decoration is skipped.
         */
        var itemDecoration: RecyclerView.ItemDecoration? = null
            private set

        init {
            // Both results are discarded; these calls have no effect on the config.
            ColorUtils.shade(theme.backgroundColor)
            recycler.context.resources.getDimensionPixelSize(R.dimen.defaultPaddingSize)
        }

        /**
         * The decorator takes the adapter as its listener, so each config's cards are drawn for
         * its own adapter.
         */
        val decorator = OffsetProvider(decoratorListener, true, true)
    }

    private fun createCategoriesConfig(): DecorationConfig {
        return DecorationConfig(recycler, theme, categoriesAdapter, true)
    }

    private fun createSearchConfig(): DecorationConfig {
        return DecorationConfig(recycler, theme, searchAdapter, false)
    }

    private fun applyConfig(config: DecorationConfig) = recycler.run {
        // remove the decorations of the previous config
        currentConfig?.run {
            removeItemDecoration(decorator)
            // Returns from the run block when there is no extra decoration, after the decorator
            // was already removed.
            removeItemDecoration(itemDecoration ?: return@run)
        }
        // add the decorations of the passed config
        addItemDecoration(config.decorator)
        // The extra decoration is added only for the categories config.
        if (config.isCategory) config.itemDecoration?.let { dec ->
            addItemDecoration(dec)
        }

        // kept to be able to remove its decorations later
        currentConfig = config
    }
}
