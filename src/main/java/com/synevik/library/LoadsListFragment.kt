/*
 * Shows a paged, swipeable list of loads, with sorting, filtering, a "new loads" banner and
 * undoable hiding. View-model flows are collected in onCreate, and each new PagingData resets the
 * banner and refresh state. Broadcasts add unseen load ids to newLoadIds, which a refresh, a sort
 * change or a direction toggle hands back to the view model. A scroll listener and an adapter
 * observer move the list down under the banner or back to the top. Receivers, observers and the
 * sort result listener are registered in onViewCreated and released in onDestroyView.
 */
package com.synevik.library

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.databinding.LoadsListBinding
import kotlinx.coroutines.delay
import java.util.Locale
import javax.inject.Inject

class LoadsListFragment : BaseFragment2(R.layout.loads_list) {

    /**
     * Must be injected before any view-model delegate below is first read, because both delegates
     * build their view models through this factory.
     */
    @Inject
    lateinit var factory: ViewModelFactory
    private val binding by viewBinding(LoadsListBinding::bind)
    private val loadsViewModel: LoadsListViewModel by activityViewModels { factory }
    private val sortViewModel: LoadsTabContainerViewModel by viewModels { factory }
    /**
     * True only when the current configuration's night bits equal UI_MODE_NIGHT_YES; with no
     * context it is false.
     */
    private val nightMode by lazy { context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES }
    private val adapter by lazy {
        LoadsAdapter(nightMode, loadsViewModel::onLoadItemClicked)
    }
    private val filterBy by lazy { resources.getStringArray(R.array.filter_spinner_items) }
    /**
     * Ids announced by broadcast that were not yet in the list; it is cleared whenever fresh
     * paging data arrives or an insertion starts at the top.
     */
    private val newLoadIds = mutableSetOf<String>()
    /**
     * Set before a sort change so that the next PagingData collection scrolls the list back to the
     * top once.
     */
    private var isExpanded = false

    /**
     * A primary swipe maps to hiding the load and a secondary swipe to adding it to favourites;
     * non-load rows at that position are ignored.
     */
    private val loadActionListener = object : ItemActionListener {
        override fun onPrimaryAction(position: Int) {
            (adapter.peek(position) as? LoadAdapterItem)?.let { loadsViewModel.onHideLoadSwiped(it, position) }
        }

        override fun onSecondaryAction(position: Int) {
            (adapter.peek(position) as? LoadAdapterItem)?.let { loadsViewModel.onAddToFavSwiped(it, position) }
        }
    }

    private var notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "NEW_LOAD_NOTIFICATION_OFF" -> {
                    addNewLoadId(intent.getStringExtra("load_id").orEmpty())
                }
                "IS_AUTO_OFFER_ENABLED" -> {
                    val isEnable = intent.getBooleanExtra("isEnable", false)
                    // The search informer is looked up at the last position of the list
                    val informerIndex = adapter.snapshot().lastIndex
                    // lastIndex is -1 for an empty snapshot, so this also skips an empty list; a
                    // list of one item is skipped as well.
                    if (informerIndex <= 0) return
                    ((adapter.peek(informerIndex)) as? SearchInformerItem)?.let { informerItem ->
                        loadsViewModel.updateAutoOfferState(isEnable, informerIndex, informerItem)
                    }
                }
            }
        }
    }
    private var swipeHelper: SwipeHelper? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory is set before onCreate reads any
        // view model.
        context.appContainer.injectLoadsListFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sortViewModel.loadsAndBidsCount.collectFlowData(::loadsDataUpdated, lifecycle)
        loadsViewModel.filterSelection.collectFlowData(::requestDataLoaded, lifecycle)
        loadsViewModel.swipeState.collectFlowData(::setSwipeState, lifecycle)
        loadsViewModel.sortSelection.collectFlowData(::showSortByBottomSheet, lifecycle)
        loadsViewModel.hideSwipePosition.collectFlowData(::showHideLoadUi, lifecycle)
        loadsViewModel.favSwipePosition.collectFlowData(adapter::notifyItemChanged, lifecycle)
        loadsViewModel.undoPosition.collectFlowData(adapter::notifyItemChanged, lifecycle)
        loadsViewModel.autoOffer.collectFlowData(adapter::notifyItemChanged, lifecycle)
        loadsViewModel.uiText.collectFlowData({ uiText: UiText ->
            showToast(uiText.asString(requireContext()))
        }, lifecycle)
        // Each emission follows the same steps: drop the pending new-load ids, hide the banner,
        // reset the top margin and stop the refresh spinner. After a sort change it also waits one
        // second and scrolls to the top.
        lifecycleScope.launchWhenStarted {
            loadsViewModel.paging.collect { pagingData ->
                if (!isAdded) return@collect
                // Passing the fragment lifecycle lets the adapter stop consuming this PagingData
                // when that lifecycle is destroyed.
                adapter.submitData(lifecycle, pagingData)
                newLoadIds.clear()
                hideNewLoadsBanner()
                setRefreshTopMarginDelayed(0)
                binding.refreshSFL.isRefreshing = false
                if (!isExpanded) return@collect
                isExpanded = false
                delay(1000)
                binding.recyclerRV.post { scrollToTop() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadsViewModel.searchQuery.collectFlowData(::setSortView, viewLifecycleOwner.lifecycle)
        setupRecyclerView()
        setupClickListeners()
        setupSortResultListener()
        registerNotificationReceiver()
        // Starts the initial search after the receiver and listeners are in place, so none of its
        // first results are missed.
        loadsViewModel.searchLoadData()
    }

    override fun onDestroyView() {
        // Balances registerNotificationReceiver in onViewCreated, so a recreated view never
        // registers the same receiver twice.
        context?.unregisterReceiver(notificationReceiver)
        dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        dataObserver = null
        (binding.recyclerRV.adapter as? ConcatAdapter)?.removeAdapter(adapter)
        binding.recyclerRV.adapter = null
        clearFragmentResultListener("sort_key")
        super.onDestroyView()
    }

    private fun setupSortResultListener() {
        setFragmentResultListener("sort_key") { _, bundle ->
            bundle.getString("text")
            val index = bundle.getInt("index", 0)
            isExpanded = true
            // Empties the list at once so that stale rows in the old order are not shown while the
            // view model re-sorts.
            adapter.submitData(lifecycle, PagingData.empty())
            loadsViewModel.sortByBottomSheetItemSelected(index, newLoadIds)
        }
    }

    private fun requestDataLoaded(text: String) {
        binding.tvTitle.text = text
    }

    private fun setupRecyclerView() {
        binding.recyclerRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerRV: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerRV, dx, dy)
                val scrollOffset = recyclerRV.computeVerticalScrollOffset()
                val isBannerVisible = binding.textViewNewLoadsAvailable.isVisible
                // At the very top, with the banner shown and no margin yet, the refresh layout is
                // pushed down by the banner margin so the banner does not cover the first row.
                if (scrollOffset == 0 && isBannerVisible && ((binding.refreshSFL.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) == 0) {
                    setRefreshTopMarginDelayed(dpToPx(NEW_LOAD_BANNER_TOP_MARGIN))
                    return
                }
                // Once scrolled more than 100 pixels down, the margin is removed again. The gap
                // between 0 and 100 keeps the two branches from flipping back and forth.
                if (scrollOffset > 100 && isBannerVisible && ((binding.refreshSFL.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) > 0) {
                    setRefreshTopMarginDelayed(0)
                }
            }
        })

        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int,
            ) {
                if (!isAdded) return
                // Only insertions starting at position 0 or 25 reset the banner and scroll to the
                // top; insertions at other positions leave it in place.
                if (positionStart == 0 || positionStart == 25) {
                    newLoadIds.clear()
                    hideNewLoadsBanner()
                    setRefreshTopMarginDelayed(0)
                    lifecycleScope.launchWhenStarted {
                        delay(500)
                        binding.recyclerRV.post { scrollToTop() }
                    }
                }
            }
        }
        adapter.registerAdapterDataObserver(observer)
        dataObserver = observer
        binding.recyclerRV.adapter = adapter.withLoadStateHeaderAndFooter(
            LoadStateFooterAdapter(),
            LoadStateFooterAdapter()
        )

        adapter.addLoadStateListener { loadState ->
            if (!isAdded) return@addLoadStateListener
            if (view != null) {
                // The empty state is decided only when refresh and append are both idle and paging
                // has reached its end. For example, a finished load with zero rows shows the empty
                // container.
                if (loadState.refresh is LoadState.NotLoading && loadState.append is LoadState.NotLoading && loadState.append.endOfPaginationReached) {
                    binding.containerEmptyState.isVisible = adapter.itemCount == 0
                }

                // Swipes are off only while a refresh is loading and the end has not been reached.
                // In that state the list is hidden and the three shimmer rows animate in its
                // place.
                val swipesEnabled = !(loadState.refresh == LoadState.Loading && !loadState.append.endOfPaginationReached)
                loadsViewModel.setSwipeState(swipesEnabled)
                binding.recyclerRV.isVisible = swipesEnabled
                binding.includedShimmer.shimmerMainContainer.isVisible = !swipesEnabled
                if (!swipesEnabled) binding.includedShimmer.ll1.startShimmer() else binding.includedShimmer.ll1.stopShimmer()
                if (!swipesEnabled) binding.includedShimmer.ll2.startShimmer() else binding.includedShimmer.ll2.stopShimmer()
                if (!swipesEnabled) binding.includedShimmer.ll3.startShimmer() else binding.includedShimmer.ll3.stopShimmer()
            }
        }
        val swipeHelper = SwipeHelper(requireContext(), loadActionListener)
        ItemTouchHelper(swipeHelper).attachToRecyclerView(binding.recyclerRV)
        this.swipeHelper = swipeHelper
    }

    private fun setupClickListeners() {
        binding.tvTitle.setOnClickListener { loadsViewModel.onFilterClicked() }
        binding.tvSortBy.setOnClickListener { loadsViewModel.onSortByClicked() }
        binding.refreshSFL.setOnRefreshListener {
            // Both the pull-to-refresh and a tap on the banner rebuild the pager with the pending
            // new-load ids.
            loadsViewModel.recreatePager(newLoadIds)
        }
        binding.textViewNewLoadsAvailable.setOnClickListener { loadsViewModel.recreatePager(newLoadIds) }
        binding.tvSortOrderButton.setOnClickListener {
            // Each tap animates from 0 to 180 degrees, starting from 0 every time.
            val arrowAnimator = ObjectAnimator.ofFloat(it, View.ROTATION, 0f, 180f)
            arrowAnimator.duration = ARROW_ANIM_DURATION
            arrowAnimator.start()
            isExpanded = true
            adapter.submitData(lifecycle, PagingData.empty())
            loadsViewModel.onSortDirectionToggled(newLoadIds)
        }
    }

    private fun setNewLoadsBannerVisible(isVisible: Boolean) {
        binding.textViewNewLoadsAvailable.isVisible = isVisible
    }

    private fun setSortLabelDelayed(text: String) {
        binding.tvSortBy.post { updateSortLabel(text) }
    }

    private fun updateSortLabel(sortKey: String) {
        binding.tvSortBy.text = getString(R.string.part_time_sort_by, sortKey.lowercase(Locale.getDefault()))
    }

    private fun setSortView(sortKey: String) {
        val (index, title) = mapSortKeyToFilter(sortKey)
        // The first filter entry, index 0, gives an empty sort label.
        val text = if (index == 0) "" else title
        setSortLabelDelayed(text)
    }

    private fun loadsDataUpdated(loadsAndBidsCount: LoadsAndBidsCount) {
        val hasLoads = loadsAndBidsCount.loadCount != 0
        setSwipeState(hasLoads)
        // The load container is shown or hidden depending on the load count; swipe padding and the
        // sort-order button follow the same flag.
        setVisibleOrInvisible(binding.containerLoad, !hasLoads)
        binding.tvSortOrderButton.isEnabled = hasLoads
    }

    private fun setSwipeState(isEnabled: Boolean) {
        // Passes 48 to the swipe helper when swipes are allowed and 0 when they are not.
        swipeHelper?.setPadding(if (isEnabled) 48 else 0)
    }

    private fun showHideLoadUi(position: Int) {
        adapter.notifyItemChanged(position)
        // The snackbar stays up for 6000 ms. Hiding is committed only when it times out. Undo
        // dismisses it with an action event, so hideLoads is not called then, nor on any other
        // kind of dismissal.
        val snackbar = Snackbar.make(binding.root, R.string.part_time_hide_trip_description, 6000)
        snackbar.setAction(R.string.part_time_hide_trip_button) { loadsViewModel.onUndoClicked(position); snackbar.dismiss() }
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event == DISMISS_EVENT_TIMEOUT) loadsViewModel.hideLoads()
                }
            })
        snackbar.setBackgroundTint(getColorCompat(R.color.FFFF6000))
        snackbar.show()
    }

    private fun registerNotificationReceiver() {
        IntentFilter().apply {
            addAction("IS_AUTO_OFFER_ENABLED")
            addAction("NEW_LOAD_NOTIFICATION_OFF")
        }.also { intentFilter ->
            context?.let { ContextCompat.registerReceiver(it, notificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED) }
        }
    }

    private fun addNewLoadId(loadId: String) {
        val pageLoadIds = adapter.snapshot().filterIsInstance<LoadAdapterItem>().map { pageLoad ->  pageLoad.load.id }
        val isLoadVisible = pageLoadIds.contains(loadId)
        // Duplicates and ids already in the loaded snapshot are ignored. For example, two distinct
        // unseen ids give a banner text formatted with 2.
        if (newLoadIds.contains(loadId) || isLoadVisible) return

        newLoadIds.add(loadId)
        // The fade-in transition starts only when the banner is hidden; later ids just update the
        // count.
        if (binding.textViewNewLoadsAvailable.visibility != View.VISIBLE) showNewLoadsBanner()
        binding.textViewNewLoadsAvailable.text = getString(R.string.load_list_new_loads_count, newLoadIds.size)
    }

    private fun showNewLoadsBanner() {
        if (!isAdded) return
        TransitionManager.beginDelayedTransition(binding.root)
        setNewLoadsBannerVisible(true)
    }

    private fun hideNewLoadsBanner() {
        if (!isAdded) return
        TransitionManager.beginDelayedTransition(binding.root)
        setNewLoadsBannerVisible(false)
    }

    private fun showSortByBottomSheet(sortKey: String) {
        val (index, _) = mapSortKeyToFilter(sortKey)
        // Opens the sheet with the current key's index selected; the choice returns through the
        // "sort_key" result listener.
        SimpleBottomSheet
            .newInstance(
                requestKey = "sort_key",
                titleFilter = R.string.filter_title_sort_by,
                selectedPosition = index,
                list = filterBy
            )
            .show(parentFragmentManager, "SimpleBottomSheet")
    }

    private fun setRefreshTopMarginDelayed(topMargin: Int) {
        // Posting to the list defers the layout change until after the current layout or scroll
        // pass.
        binding.recyclerRV.post { applyRefreshTopMargin(topMargin) }
    }

    private fun applyRefreshTopMargin(topMargin: Int) {
        TransitionManager.beginDelayedTransition(binding.root)
        val layoutParams = binding.refreshSFL.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, topMargin, 0, 0)
        binding.refreshSFL.layoutParams = layoutParams
        // The banner loses its elevation while the list is shifted below it, and gets 4 pixels of
        // elevation back when the margin returns to 0.
        binding.textViewNewLoadsAvailable.elevation = if (topMargin != 0) 0f else 4f
    }

    private fun scrollToTop() {
        binding.recyclerRV.smoothScrollToItem(0)
    }

    /**
     * Maps a sort key to its index and its label in filter_spinner_items. For example, "distance"
     * gives (2, filterBy[2]); any unknown key gives index 0. The array needs at least four
     * entries.
     */
    private fun mapSortKeyToFilter(sortKey: String): Pair<Int, String> {
        val index = when (sortKey) {
            "price" -> {
                1
            }
            "distance" -> {
                2
            }
            "date" -> {
                3
            }
            else -> {
                0
            }
        }
        return index to filterBy[index]
    }

    companion object {
        /**
         * Duration in milliseconds of the sort-direction arrow rotation.
         */
        private const val ARROW_ANIM_DURATION = 600L
        /**
         * Converted with dpToPx before use, so it is in dp.
         */
        private const val NEW_LOAD_BANNER_TOP_MARGIN = 50
    }

    /**
     * Implemented by the swipe helper's listener, which receives the adapter position of the
     * swiped row.
     */
    interface ItemActionListener {
        fun onPrimaryAction(position: Int)
        fun onSecondaryAction(position: Int)
    }
}
