package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager

internal class HcKbCategoriesFragment : BaseFragment() {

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

    /**
     * Lazy without locking, so it must be accessed only from the main thread.
     */
    private val viewModel4: HcKbCategoriesViewModel by viewModel(mode = LazyThreadSafetyMode.NONE)

    private val categoriesAdapter: CategoriesAdapter by lazy { createCategoriesAdapter() }

    private val searchAdapter: SearchResultsAdapter by lazy { createSearchAdapter() }

    /**
     * Built on first use from the current binding and context, so it must be used only after
     * onCreateView.
     */
    private val itemDecorator: ItemDecorator by lazy {
        ItemDecorator(
            decoratedView = getBinding().recyclerView,
            cardDrawables = viewModel4.getOptions().theme.createCardTitleDescriptionTheme(requireContext()),
            mainAdapter = categoriesAdapter,
            searchAdapter = searchAdapter,
        )
    }

    private fun createCategoriesAdapter(): CategoriesAdapter = CategoriesAdapter(
        context = requireContext(),
        isNightTheme = viewModel4.isNightTheme(),
        itemTheme = viewModel4.getOptions().theme.createCardTitleDescriptionTheme(requireContext()),
        itemListener = object : CategoriesAdapter.Listener {
            override fun onCategoryClick(item: ArticleCollection) {
                listener?.onItemSelected(item)
            }
        }
    )

    private fun createSearchAdapter() = SearchResultsAdapter(
        requireContext(),
        viewModel4.isNightTheme(),
        viewModel4.getOptions().theme.createCardTitleDescriptionTheme(requireContext()),
        object : SearchResultsAdapter.OnItemClickListener {
            override fun onItemClick(item: HelpCenterItem) = handleSearchResult(item)
        }
    )

    /**
     * Throws if called outside the view's lifetime.
     */
    private fun getBinding() = binding!!

    /**
     * Clears the search state and returns to the category list.
     */
    private fun resetViews() {
        itemDecorator.showMainList()
        getBinding().placeholder.hide()
        context?.let { it.hideKeyboard() }
    }

    private fun handleSearchResult(item: HelpCenterItem) {
        // The keyboard and focus are cleared before the listener navigates away.
        context?.let { it.hideKeyboard() }
        getBinding().searchField.clearFocus()
        when (item) {
            is HelpCenterItem.ArticleItem -> listener?.onCategoryIdSelected(item.article.id)
            is HelpCenterItem.CategoryItem -> listener?.onItemSelected(item.category)
            is HelpCenterItem.SectionItem -> listener?.onArticleSelected(item.section)
            else -> {}
        }
    }

    private fun showCategories(items: List<ArticleCollection>) = with(getBinding()) {
        // Hides the initial loader that initViews started.
        placeholder.showLoading(false)
        categoriesAdapter.setCategories(items)
        itemDecorator.showMainList()
    }

    private fun showSearchResults(items: List<HelpCenterItem>) = with(getBinding()) {
        // An empty result shows the no-results placeholder instead of an empty list.
        if (items.isEmpty()) {
            placeholder.showPlaceholder(StringRes.hckb_search_no_results_title,
                StringRes.hckb_search_no_results_message, HcDrawableRes.hc_ic_search_empty)
        } else {
            placeholder.hide()
        }
        searchAdapter.setResults(items)
        itemDecorator.showSearchList()
    }

    override fun initViews() {
        val context = requireContext()
        with(getBinding()) {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                // Returns false so the RecyclerView still handles the touch and scrolls.
                setOnTouchListener { _, _ ->
                    requireContext().hideKeyboard()
                    false
                }
                RecyclerViewUtils.observeScrollOffset(this) {
                    listener?.onContentScrolled(it)
                }
            }
            placeholder.showLoading(true)
            searchField.apply {
                setIconLeft(HcDrawableRes.hc_ic_search)
                setAfterTextChangedListener { text ->
                    when (!text.isBlank()) {
                        true -> {
                            viewModel4.search(text)
                            this@with.placeholder.showSearchLoading(true)
                        }
                        false -> resetViews()
                    }
                }
                setEditorActionListener { v, actionId, event ->
                    when (actionId == EditorInfo.IME_ACTION_DONE) {
                        true -> {
                            context.hideKeyboard()
                            true
                        }
                        false -> false
                    }
                }
                setOnInputClickListener {

                }
                setOnFocusChangedListener { hasFocus ->

                }
                setOnClearIconClick {
                    resetViews()
                }
                attachToRecyclerView(this@with.recyclerView)
            }
            listener?.setTitle(getString(StringRes.hckb_categories_title))
        }
    }

    override fun setupViews() {
        // Observing with viewLifecycleOwner drops these observers at onDestroyView, before the
        // binding is cleared.
        viewModel4.getCategories().observe(viewLifecycleOwner) {
            showCategories(it)
        }
        viewModel4.getSearchResults().observe(viewLifecycleOwner) {
            showSearchResults(it)
        }
    }

    override fun initData() {
        val context = requireContext()
        val theme = viewModel4.getOptions().theme
        // Text and icon colors are derived from the message area background to contrast with it.
        val textColor = context.getColorCompat(theme.messageArea.backgroundColor).getDarkOrLightColor()
        val tintColor = context.getColorCompat(theme.messageArea.backgroundColor).toGreyColorTint()
        val backgroundColor = context.getColorCompat(theme.chatArea.backgroundColor)
        // The toolbar color is used only when the theme has no custom main color; otherwise -1 is
        // passed.
        val mainBackgroundColor = theme
            .takeIf { it.usesCustomMainColor().not() }
            ?.toolbarArea?.backgroundColor
        val searchBackgroundColor = mainBackgroundColor?.let { context.getColorCompat(it) } ?: -1
        with(getBinding()) {
            container.setBackgroundColor(backgroundColor)
            placeholder.apply {
                setProgressColor(context.getColorCompat(theme.chatArea.progressViewsColor))
                setLoaderColor(context.getColorCompat(theme.chatArea.progressViewsColor))
                setPlaceholderColor(textColor)
            }
            searchField.apply {
                setIconTint(tintColor)
                setIconClearTint(tintColor)
                setTextColor(textColor)
                // The hint is the text color at 60% opacity.
                setHintColor(textColor.withAlpha((0.6F * 255).toInt()))
                setInputBackgroundColor(searchBackgroundColor)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) listener = context
        // Assigned after the context check, so a parent fragment listener wins over the activity.
        if (parentFragment is Listener) listener = parentFragment as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view.
        binding = FragmentHckbCategoriesBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is recreated, so categories reload.
        viewModel4.loadCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep views after they are destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no callbacks reach a detached host.
        listener = null
    }

    companion object {

        fun newInstance() = HcKbCategoriesFragment()
    }
}
