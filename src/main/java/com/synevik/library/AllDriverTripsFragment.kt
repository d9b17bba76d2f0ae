/*
 * Shows trips from AllDriverTripsViewModel in a RecyclerView with pull-to-refresh, and asks the
 * view model to reload them when an "UPDATE_TRIP" broadcast arrives. Dependencies are injected in
 * onAttach and the trips flow is collected from onCreate into updateList. The receiver and list
 * adapter are attached in onViewCreated and released in onDestroyView, so each view instance
 * registers the receiver once.
 */
package com.synevik.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AllDriverTripsFragment: BaseFragment2(com.obrerex.tonadriver.R.layout.container_trips), BackPressHandler {
    private val binding by viewBinding({ fragment: Fragment -> ContainerTripsBinding.bind(fragment.requireView()) }, ViewBindingUtils.emptyCallback())

    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel by viewModels<AllDriverTripsViewModel> { factory }

    private var tripUpdateReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "UPDATE_TRIP" -> viewModel.updateTrips(false)
            }
        }
    }

    override fun onBackPressed(): Boolean = handleDoubleBackExit()


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before onCreate, so factory is already set when
        // the viewModels delegate first builds the view model.
        context.appContainer.injectAllDriverTripsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection follows the fragment's lifecycle, not the view's; each emission updates the
        // active count, the spinner and the list through updateList.
        viewModel.trips.collectFlowData(this::updateList, lifecycle)
    }

    override fun onDestroyView() {
        binding.tripsList.adapter = null
        // Paired with registerTripsReceiver in onViewCreated; after this, a broadcast no longer
        // reloads trips.
        context?.unregisterReceiver(tripUpdateReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerTripsReceiver()
        setupViews()
    }

    private fun registerTripsReceiver() {
        val filter = IntentFilter()
        filter.addAction("UPDATE_TRIP")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        context?.let { ContextCompat.registerReceiver(it, tripUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    private fun setupViews(){
        binding.tripsList.adapter = adapter

        binding.actionButton.setOnClickListener {
            callOpenMenu()
        }

        binding.swipeRefresh.setOnRefreshListener(refreshListener)
    }

    private fun setRefreshing(refreshing: Boolean){
        with(binding){
            swipeRefresh.isRefreshing = refreshing
        }
    }

    /**
     * Created once per fragment and kept across view recreation, which is why onDestroyView
     * detaches it from the list.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        TripListAdapter(clickListener = viewModel::openTripDetails)
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        viewModel.updateTrips(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // The spinner is cleared after 3 seconds even if no new data arrives; the job runs in
            // the view's scope, so it is cancelled if the view is destroyed first.
            delay(3000)
            setRefreshing(false)
        }
    }

    private fun updateList(tripsData: AllTripsListData){
        callUpdateActiveTripsCount(tripsData.activeTripsCount)
        setRefreshing(false)
        adapter.items = tripsData.allTrips
        // The item list is replaced wholesale, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }
}
