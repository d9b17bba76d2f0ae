/*
 * Shows a paged list of bids with pull-to-refresh and an empty state driven by a bid count. The
 * injected factory builds both view models: the bids one is scoped to the activity and the count
 * one to this fragment. onAttach must inject before anything reads `factory`. onCreate starts
 * collecting the count and the paging stream, and onViewCreated attaches the adapter and the
 * refresh listener. onDestroyView detaches the adapter again.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obrerex.tonadriver.R
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.databinding.BidsListFragmentBinding
import javax.inject.Inject

class BidsFragment : BaseFragment2(R.layout.bids_list_fragment) {

    @Inject
    lateinit var factory: ViewModelFactory2

    private val binding by viewBinding(BidsListFragmentBinding::bind)
    /**
     * Activity-scoped, so fragments of the same activity share this instance and its pager; first
     * access needs `factory` to be injected already.
     */
    private val bidsListViewModel: BidsViewModel by activityViewModels { factory }
    /**
     * Scoped to this fragment instance, not to the activity.
     */
    private val sharedViewModel: LoadsTabContainerViewModel by viewModels { factory }

    // Night mode is read from the current UI configuration
    private val isNightMode by lazy(LazyThreadSafetyMode.NONE) {
        // Masks the night bits of uiMode; it is false when no context is attached at first access,
        // and lazy keeps that first answer for the fragment's life.
        context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Created once and kept across view recreations; a tapped bid is forwarded to openBidDetails.
     */
    private val adapter: BidListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BidListAdapter(isNightMode, bidsListViewModel::openBidDetails)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so `factory` is set before any view model delegate
        // can be read.
        context.appContainer.injectBidsListFragment(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedViewModel.loadsAndBidsCount.collectFlowData(::bidsDataUpdated, lifecycle)
        // Collects the paged bids for as long as the fragment's lifecycle scope runs
        lifecycleScope.launchWhenStarted {
            // Each emission replaces the adapter's data and stops the refresh spinner, including
            // the new stream that recreatePager produces after a swipe.
            bidsListViewModel.pagingFlow.collect { pagingData ->
                adapter.submitData(lifecycle, pagingData)
                binding.bidListRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * A count of zero hides the list and shows the empty container; any other count does the
     * reverse.
     */
    private fun bidsDataUpdated(tripsViewData: LoadsAndBidsCount) {
        val counter = tripsViewData.bidCount
        applyEmptyState(binding.containerAllTrips, counter == 0)
        binding.recyclerRV.isGone = counter == 0
        binding.containerEmptyState.isVisible = counter == 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerRV.adapter = adapter

        // A swipe only rebuilds the pager; the spinner is cleared by the pagingFlow collector in
        // onCreate.
        binding.bidListRefreshLayout.setOnRefreshListener { bidsListViewModel.recreatePager() }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the RecyclerView is cut loose from it before the view
        // goes.
        binding.recyclerRV.adapter = null
        super.onDestroyView()
    }
}
