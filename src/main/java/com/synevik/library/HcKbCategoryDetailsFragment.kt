/*
 * Shows the cards of one knowledge-base category in a RecyclerView and reports selections, scroll
 * offset and title changes to a Listener. newInstance puts the category id, section id and title
 * into the arguments; onCreate reads the section id, onViewCreated asks the view model to load the
 * category, and the observers registered in setupViews render the result. Rendering ends the
 * loading state, replaces the title with the first category's title, and scrolls to the section
 * header when a section id above zero was given. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access must fall in that window.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class HcKbCategoryDetailsFragment : BaseFragment() {

    private var binding: KbCategoryDetailsBinding? = null

    /**
     * -1 means no section; renderCategories scrolls only for values above zero.
     */
    private var sectionId: Int = -1

    private val viewModel: KbCategoryDetailsViewModel by viewModel()

    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = KbCategoryDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The parent fragment is checked after the host context, so when both implement Listener the
     * parent fragment is used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context
        }

        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so later listener?. calls do nothing after detach.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no views are held after destruction; any binding!! access after this throws.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the default -1 when the argument is missing or not an Int.
        sectionId = arguments?.get(KEY_SECTION_ID).let { if (it is Int) it else sectionId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or non-Int category id is loaded as -1.
        val categoryId = arguments?.get(KEY_CATEGORY_ID).let { if (it is Int) it else -1 }
        viewModel.loadCategoryDetails(categoryId)
    }

    override fun initViews() {
        val context = requireContext()
        val widgetTheme = viewModel.options.theme

        val rvCategories = binding!!.recyclerView
        with(rvCategories) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)

            val isCompact = viewModel.isCompact
            val theme = viewModel
                .options
                .theme
                .createCardTitleDescriptionTheme(requireContext())

            val adapter = CardListAdapter(
                context,
                isCompact,
                theme,
                object : CardListAdapter.ItemClickListener {
                    override fun onItemClick(item: QueryParams) {
                        // The clicked item's minValue is reported as the selected category id.
                        listener?.onCategoryIdSelected(item.minValue)
                    }
                }
            )
            this.adapter = adapter

            val spaceHeight = context.resources.getDimensionPixelSize(R.dimen.hc_category_divider_spacing)

            addItemDecoration(
                AdapterTypeProvider(
                    adapter = adapter,
                    box = true,
                    row = true
                )
            )

            // Every scroll offset is forwarded to the listener, if one is attached.
            RecyclerViewUtils.observeScrollOffset(this) { offset ->
                listener?.onScrolled(offset)
            }

            addDivider(
                startOffset = spaceHeight,
                endOffset = spaceHeight,
                colorTint = Color.parseColor("#dcdcdc"),
                dividerFilter = adapter
            )
        }

        val mainColor = context.getColorCompat(widgetTheme.chatArea.backgroundColor)
        binding!!.container.setBackgroundColor(mainColor)

        // The placeholder shows loading until renderCategories turns it off.
        binding!!.placeholder.setLoadingState(loading = true)

        // This title from the arguments is overwritten by renderCategories once data arrives.
        listener?.onTitleChanged(
            arguments?.getString(KEY_CATEGORY_TITLE).orEmpty()
        )
    }

    override fun initData() {
        val context = requireContext()
        val widgetTheme = viewModel.options.theme

        val contrastColor = context.getColorCompat(widgetTheme.messageArea.backgroundColor).getDarkOrLightColor()
        val placeholder = binding!!.placeholder
        placeholder.setProgressColor(
            color = context.getColorCompat(widgetTheme.chatArea.progressViewsColor)
        )
        placeholder.setPlaceholderColor(contrastColor)
    }

    private fun renderCategories(categories: List<QueryParams>) {
        binding!!.placeholder.setLoadingState(loading = false)
        // Empty when the list is empty, replacing the title from the arguments.
        listener?.onTitleChanged(
            categories.firstOrNull()?.title.orEmpty()
        )

        binding!!.recyclerView
            .apply {
                // The cast holds only because initViews installed a CardListAdapter, so initViews
                // must run before any categories are rendered.
                val categoriesAdapter = adapter as CardListAdapter

                categoriesAdapter.setItems(categories)

                if (sectionId > 0) {
                    // The scroll target is the index of the group header whose id matches
                    // sectionId.
                    val sectionPosition = categoriesAdapter.findGroupHeaderIndex(sectionId)
                    scrollToPosition(sectionPosition)
                }
            }
    }

    private fun renderState(state: ScreenState2) {
        when (state) {
            ScreenState2.DoneState -> {
            }

            ScreenState2.ErrorState -> {
            }

            ScreenState2.LoadingState -> {
            }

            ScreenState2.EmptyState -> {
            }

            else -> {
            }
        }
    }

    override fun setupViews() {
        viewModel.categories.observe(viewLifecycleOwner) { list ->
            renderCategories(list)
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    internal interface Listener : ArticleListener {
        fun onCategoryIdSelected(categoryId: Int)
    }

    companion object {
        private const val KEY_CATEGORY_ID = "category_id"
        private const val KEY_SECTION_ID = "section_id"
        private const val KEY_CATEGORY_TITLE = "category_title"

        /**
         * categoryTitle may be null; initViews then shows an empty title.
         */
        fun newInstance(
            categoryId: Int,
            sectionId: Int,
            categoryTitle: String?
        ): HcKbCategoryDetailsFragment {
            val fragment = HcKbCategoryDetailsFragment()

            fragment.arguments = BundleUtils.bundleOf(
                KEY_CATEGORY_ID to categoryId,
                KEY_SECTION_ID to sectionId,
                KEY_CATEGORY_TITLE to categoryTitle
            )
            return fragment
        }
    }
}
