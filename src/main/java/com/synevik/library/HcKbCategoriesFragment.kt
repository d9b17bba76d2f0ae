/*
 * Shows a themed list of help-center categories with a search field that, once non-blank text is
 * typed, switches the same RecyclerView to search results. onCreateView builds the binding and the
 * RecyclerAdapterSwitcher, onViewCreated asks SearchViewModel to load categories, and the LiveData
 * observers in setupViews push categories and results into their adapters. Taps on items are
 * forwarded to a Listener taken from the host activity or parent fragment. The binding exists only
 * between onCreateView and onDestroyView, so every getBinding call must fall in that window.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class HcKbCategoriesFragment : BaseFragment() {

    /**
     * When both the activity and the parent fragment implement this, onAttach keeps the parent
     * fragment.
     */
    interface Listener: ArticleListener {
        fun onItemSelected(item: ArticleCollection)
        fun onCategoryIdSelected(id: Int)
        fun onArticleSelected(item: KbSection)
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentHckbCategoriesBinding? = null

    private var listener: Listener? = null

    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * First built when onCreateView passes it to the switcher; the same instance then lasts as
     * long as the fragment, across view recreation.
     */
    private val categoriesAdapter: CategoriesAdapter by lazy { createCategoriesAdapter() }

    private val searchAdapter: TitleCardAdapter by lazy { createSearchAdapter() }

    /**
     * Built in onCreateView from that view's binding and the context, so it must be used only after
     * onCreateView, and it switches the list of the current view.
     */
    private lateinit var itemDecorator: RecyclerAdapterSwitcher

    private fun createCategoriesAdapter(): CategoriesAdapter = CategoriesAdapter(
        context = requireContext(),
        isNightTheme = searchViewModel.isNightTheme(),
        itemTheme = searchViewModel.options.theme.createCardTitleDescriptionTheme(requireContext()),
        itemListener = object : CategoriesAdapter.Listener {
            override fun onCategoryClick(item: ArticleCollection) {
                listener?.onItemSelected(item)
            }
        }
    )

    private fun createSearchAdapter() = TitleCardAdapter(
        requireContext(),
        searchViewModel.isNightTheme(),
        searchViewModel.options.theme.createCardTitleDescriptionTheme(requireContext()),
        object : TitleCardAdapter.OnItemClickListener {
            override fun onItemClick(item: HelpCenterItem) = handleSearchResult(item)
        }
    )

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    /**
     * Returns to the categories list when the query is cleared or blank; the categories adapter
     * still holds its last items, so nothing is reloaded.
     */
    private fun resetViews() {
        itemDecorator.showCategories()
        getBinding().placeholder.hide()
        context?.let { it.hideKeyboard() }
    }

    /**
     * Keyboard and focus are dropped before navigating; each of the three result kinds maps to one
     * Listener callback and any other kind is ignored.
     */
    private fun handleSearchResult(item: HelpCenterItem) {
        context?.let { it.hideKeyboard() }
        getBinding().searchField.clearFocus()
        when (item) {
            is HelpCenterItem.ArticleItem -> listener?.onCategoryIdSelected(item.article.id)
            is HelpCenterItem.CategoryItem -> listener?.onItemSelected(item.category)
            is HelpCenterItem.SectionItem -> listener?.onArticleSelected(item.section)
            else -> {}
        }
    }

    /**
     * The loading indicator shown in initViews is turned off here once the first categories
     * arrive.
     */
    private fun showCategories(items: List<ArticleCollection>) = with(getBinding()) {
        placeholder.showLoadingIndicator(false)
        categoriesAdapter.setCategories(items)
        itemDecorator.showCategories()
    }

    private fun showSearchResults(items: List<HelpCenterItem>) = with(getBinding()) {
        // An empty result keeps the search list visible but covers it with the no-results message.
        if (items.isEmpty()) {
            placeholder.showTitleRes(StringRes.hckb_search_no_results_title,
                StringRes.hckb_search_no_results_message, HcDrawableRes.hc_ic_search_empty)
        } else {
            placeholder.hide()
        }
        searchAdapter.setItems(items)
        itemDecorator.showSearch()
    }

    override fun initViews() {
        val context = requireContext()
        with(getBinding()) {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                // Returning false lets the touch still reach the list, so scrolling works while
                // the keyboard is hidden.
                setOnTouchListener { _, _ ->
                    requireContext().hideKeyboard()
                    false
                }
                RecyclerViewUtils.observeScrollOffset(this) {
                    listener?.onScrolled(it)
                }
            }
            placeholder.showLoadingIndicator(true)
            searchField.apply {
                setIconLeft(HcDrawableRes.hc_ic_search)
                // A whitespace-only query such as "  " counts as blank and goes back to
                // categories; any other text starts a search and shows loading until results
                // arrive.
                afterTextChangedListener = { text ->
                    when (!text.isBlank()) {
                        true -> {
                            searchViewModel.search(text)
                            this@with.placeholder.setLoading(true)
                        }
                        false -> resetViews()
                    }
                }
                editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
                    when (actionId == EditorInfo.IME_ACTION_DONE) {
                        true -> {
                            context.hideKeyboard()
                            true
                        }
                        false -> false
                    }
                }
                onInputClickListener = {

                }
                onFocusChangedListener = { hasFocus ->

                }
                onClearIconClick = {
                    resetViews()
                }
                attachToRecyclerView(this@with.recyclerView)
            }
            listener?.onTitleChanged(getString(StringRes.hckb_categories_title))
        }
    }

    override fun setupViews() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch the nulled binding.
        searchViewModel.getCategories().observe(viewLifecycleOwner) {
            showCategories(it)
        }
        searchViewModel.getSearchResults().observe(viewLifecycleOwner) {
            showSearchResults(it)
        }
    }

    override fun initData() {
        val context = requireContext()
        val theme = searchViewModel.options.theme
        // Text color is picked dark or light against the message area background, and the icon
        // tint is a grey derived from that same background.
        val textColor = context.getColorCompat(theme.messageArea.backgroundColor).getDarkOrLightColor()
        val tintColor = context.getColorCompat(theme.messageArea.backgroundColor).toGreyColorTint()
        val backgroundColor = context.getColorCompat(theme.chatArea.backgroundColor)
        // Only used when the theme has no custom main color; otherwise searchBackgroundColor falls
        // back to -1.
        val mainBackgroundColor = theme
            .takeIf { it.usesCustomMainColor().not() }
            ?.toolbarArea?.backgroundColor
        val searchBackgroundColor = mainBackgroundColor?.let { context.getColorCompat(it) } ?: -1
        with(getBinding()) {
            container.setBackgroundColor(backgroundColor)
            placeholder.apply {
                setProgressColor(context.getColorCompat(theme.chatArea.progressViewsColor))
                setProgressColor(context.getColorCompat(theme.chatArea.progressViewsColor))
                setPlaceholderColor(textColor)
            }
            searchField.apply {
                setIconTint(tintColor)
                setIconClearTint(tintColor)
                setTextColor(textColor)
                // 0.6 of 255 gives alpha 153, so the hint is a faded version of the text color.
                setHintColor(textColor.withAlpha((0.6F * 255).toInt()))
                setInputBackgroundColor(searchBackgroundColor)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) listener = context
        // Checked after the activity, so a listening parent fragment overrides it.
        if (parentFragment is Listener) listener = parentFragment as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentHckbCategoriesBinding.inflate(inflater, container, false)
        // Needs the fresh binding and the context, so it cannot be created earlier than this.
        itemDecorator = RecyclerAdapterSwitcher(
            recycler = getBinding().recyclerView,
            theme = searchViewModel.options.theme.createCardTitleDescriptionTheme(requireContext()),
            categoriesAdapter = categoriesAdapter,
            searchAdapter = searchAdapter,
        )
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; the loaded categories reach showCategories through the
        // observer set in setupViews.
        searchViewModel.loadCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment and its adapters do not keep views after they are destroyed.
        getBinding().recyclerView.adapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so callbacks arriving after detach do nothing.
        listener = null
    }

    companion object {

        fun newInstance() = HcKbCategoriesFragment()
    }
}
