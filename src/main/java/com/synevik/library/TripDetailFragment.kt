/*
 * Shows one trip's detail screen: a map with route, markers and a moving truck marker under a
 * bottom-sheet list of trip blocks, plus a dispatcher contact panel. The view model pushes state
 * through flows collected in onCreate. Most map-related flows do nothing until setupMap has
 * created mapManager, which happens after the check flow emits. onViewCreated wires the list
 * adapter, a broadcast receiver, a bound location service, the bottom sheet and the click
 * listeners, and onDestroyView releases the receiver and the service. User actions go back to the
 * view model, and the sheet's last state is kept in sheetState so list scrolling can react to it.
 */
package com.synevik.library

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.core.ui.LockableBottomSheetBehavior
import com.obrerex.tonadriver.services.LocationService
import kotlinx.coroutines.delay
import javax.inject.Inject
import kotlin.Unit

class TripDetailFragment :
    BaseFragment2(R.layout.trip_detail), BackPressHandler {

    /**
     * Bound from requireView, so it may only be read while the fragment's view exists.
     */
    private val binding by viewBinding({ fragment: Fragment -> TripDetailBinding.bind(fragment.requireView()) }, ViewBindingUtils.emptyCallback())

    /**
     * Read from the "TRIP_ID" argument, which newInstance writes.
     */
    private val tripId: String by ArgumentDelegate("TRIP_ID")

    /**
     * The injected factory must be set before first access; onAttach injects it, so reading
     * viewModel from onCreate onward is fine.
     */
    private val viewModel: TripDetailViewModel by viewModels {
        factory.createWithTripId(tripId)
    }

    @Inject
    internal lateinit var factory: TripViewModelFactory.Factory

    /**
     * Registered at construction because result launchers must be registered before the fragment
     * is created. A null url in the result is ignored; otherwise it goes to the callback the
     * details adapter stored in onUrlSelected.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(LocationPermissionContract()) { result ->
            result.url?.let { invokeUrlCallback(it) }
        }

    /**
     * Null until setupBottomSheet runs, so callbacks that reach it through ?. do nothing before
     * the view is set up.
     */
    private var bottomSheetBehavior: LockableBottomSheetBehavior<RecyclerView>? =
        null

    private var selectedPosition = 0

    /**
     * Mirrors the sheet's last settled state and is a fragment field, so setupBottomSheet can
     * reapply it when the view is recreated. submitUiBlocks scrolls the list to the top only while
     * this is collapsed.
     */
    private var sheetState = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Created asynchronously once the map is ready; until then, emissions from the map flows are
     * dropped by the ?. calls.
     */
    private var mapManager: MapMarkerManager? = null

    /**
     * Replaced each time the details adapter asks for location permission, and invoked with the
     * url from the permission result.
     */
    private var onUrlSelected: ((String) -> Unit)? = null

    /**
     * Set when the service binds and cleared when it disconnects; the focus-location click and
     * setupMap read its fallbackLocation.
     */
    private var locationService: LocationService? = null

    /**
     * Removed and recreated on each new location from the new-location flow; the location flow
     * only animates it.
     */
    private var truckMarker: Marker? = null

    /**
     * Lazy with no synchronization, so it must only be touched from the main thread. It forwards
     * checkbox and add-image clicks to the view model.
     */
    private val uiBlocksAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TaskAdapter({ id, checked -> viewModel.onTaskCheckboxClicked(id, checked) }, viewModel::onAddImageClicked)
    }

    private val detailsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Each argument routes a list action to the view model or the fragment. When the navigate
        // callback gets both latLng and point as null, it navigates to the first point instead.
        // The last callback sets the sheet's peek height to the reported height plus peekHeight,
        // for example 120 + 48 = 168 px when the navigation bar is 48 px.
        TripDetailAdapter(
            uiBlocksAdapter,
            { latLng, point -> if (latLng == null && point == null) viewModel.onNavigateFirstPoint() else viewModel.onNavigateButtonClicked(latLng, point) },
            { viewModel.onShowAllFuelDataClicked() },
            { rate, comment -> viewModel.onSendReviewClicked(rate, comment) },
            { viewModel.onChangeStatusClicked() },
            { viewModel.onCloseClicked() },
            { type, code -> viewModel.onSendDocumentsClicked(type, code) },
            { delay -> viewModel.reloadTrip(delay) },
            ::showToastResource,
            { callback ->
                onUrlSelected = callback
                // The permission contract takes no input, so Unit is passed.
                locationPermissionLauncher.launch(Unit)
            },
            { hasFocus -> if (hasFocus) activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) },
            { height -> bottomSheetBehavior?.peekHeight = height + peekHeight }
        )
    }

    /**
     * True only when the configuration's night bits equal UI_MODE_NIGHT_YES, and false when there
     * is no context. The value is fixed at first use.
     */
    private val isDarkTheme by lazy(LazyThreadSafetyMode.NONE) {
        context?.resources?.configuration?.let { configuration ->
            (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        } ?: false

    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so that factory is ready before the view model
        // can be created.
        context.appContainer.injectTripDetailFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These collectors follow the fragment's lifecycle rather than the view's.
        viewModel.getBlocksFlow().collectFlowData(::submitUiBlocks, lifecycle)
        viewModel.getHeaderFlow().collectFlowData(::bindCurrentTrip, lifecycle)
        // Each emission calls setupMap, which asks for the map again and replaces mapManager.
        viewModel.getCheckFlow().collectFlowData({
            setupMap()
        }, lifecycle)
        viewModel.getPriceFlow().collectFlowData(::bindPriceInfo, lifecycle)
        viewModel.getTripSummaryFlow().collectFlowData(::bindUiData, lifecycle)
        viewModel.getLocationFlagFlow().collectFlowData({
            // The same flag unlocks sheet dragging and, when true, clears everything drawn on the
            // map.
            bottomSheetBehavior?.allowDragging = it
            if (it) mapManager?.clear()
        }, lifecycle)
        viewModel.getPointsFlow().collectFlowData({
            mapManager?.zoomToFit(it)
        }, lifecycle)
        viewModel.getFocusPointFlow().collectFlowData({
            mapManager?.moveCamera(it)
        }, lifecycle)
        // Each route emission is decoded with the current dark-theme flag and added as another
        // polyline.
        viewModel.getLabelsFlow().collectFlowData({ route ->
            mapManager?.addPolyline(RouteDecoder(route, isDarkTheme).decode())
        }, lifecycle)
        viewModel.getMarkersFlow().collectFlowData({
            mapManager?.addMarkers(it)
        }, lifecycle)
        viewModel.getNewLocationFlow().collectFlowData({
            mapManager?.updateTruckMarker(LatLng(it.latitude, it.longitude))
        }, lifecycle)
        // Only moves a truck marker that already exists, animating to the new position and
        // bearing; with no marker yet, the location is ignored.
        viewModel.getLocationFlow().collectFlowData({ location ->
            truckMarker?.let { marker ->
                MarkerAnimator.animateMarker(
                    marker,
                    LatLng(location.latitude, location.longitude),
                    location.bearing
                )
            }
        }, lifecycle)
        viewModel.getFocusLocationFlow().collectFlowData({
            // The map is cleared before the camera moves, so earlier markers and routes are
            // removed.
            mapManager?.clear()
            mapManager?.moveCamera(it.toRoutePoint())
        }, lifecycle)
        viewModel.getRoutePointsFlow().collectFlowData({
            // Each emission launches an external navigator with the given route points.
            MapNavigatorLauncher(requireActivity()).launchNavigator(it)
        }, lifecycle)
        viewModel.errorEventsFlow.collectFlowData({
            showToastUiText(it)
        }, lifecycle)
        // Only when the permission is missing does it broadcast "ASK_LOCATION_PERMISSION". The
        // grant comes back through the receiver's LOCATION_PERMISSION_GRANTED action.
        viewModel.permissionFlow.collectFlowData({ permission ->
            context?.let { ctx ->
                if (!ctx.hasPermissions(permission))
                    context?.sendBroadcast(Intent("ASK_LOCATION_PERMISSION"))
            }
        }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected on the view lifecycle because the handler touches the shimmer views.
        viewModel.getMapFlagFlow().collectFlowData(::setShimmerVisible, viewLifecycleOwner.lifecycle)
        binding.tripContainerRV.adapter = detailsAdapter
        registerUpdateReceiver()
        bindLocationService()
        setupBottomSheet()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a permission granted in settings is seen when the user
        // returns.
        viewModel.checkLocationPermission()
    }

    /**
     * Informs the view model and returns false.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onCloseClicked()
        return false
    }

    override fun onPause() {
        // Restores pan mode; the details adapter switches to resize mode when a field gains focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases what onViewCreated set up: the map contents, the update receiver and the
        // location service binding.
        mapManager?.clear()
        context?.unregisterReceiver(tripUpdateReceiver)
        context?.unbindService(locationServiceConnection)
        super.onDestroyView()
    }

    /**
     * The shimmer and its background show together while the two floating buttons hide, and the
     * reverse happens when visible is false.
     */
    private fun setShimmerVisible(visible: Boolean) = with(binding) {
        if (visible) {
            includedShimmer.shimmer.startShimmer()
        } else {
            includedShimmer.shimmer.stopShimmer()
        }
        viewShimmerBackground.isVisible = visible
        includedShimmer.shimmer.isVisible = visible
        focusOnLocationFAB.isVisible = !visible
        fabCreateProblem.isVisible = !visible
    }

    private fun submitUiBlocks(list: List<BaseListItem>) {
        detailsAdapter.submitList(list)
        // The task list comes from the first TopPointDataUi block, or is null if there is none. It
        // is resubmitted to the task adapter when that adapter is empty or holds a different list.
        val taskList = list.filterIsInstance<TopPointDataUi>().firstOrNull()?.tasks
        if (uiBlocksAdapter.currentList.isEmpty() || uiBlocksAdapter.currentList != taskList)
            uiBlocksAdapter.submitList(taskList)
        if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            // Waits 400 ms after the fragment is started, then posts a smooth scroll to the top so
            // it runs after the list has laid out the new items.
            lifecycleScope.launchWhenStarted {
                delay(400L)
                val recyclerView = binding.tripContainerRV
                recyclerView.post {
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    private fun setupClickListeners() {
        // The title is built from a format string and the trip id.
        binding.textTitle.text = getString(
            R.string.trip_details_common_trip_id,
            tripId
        )
        binding.back.setOnClickListener(::onBackClick)
        binding.containerCurrentTrip.setOnClickListener { viewModel.onCurrentTripClicked() }
        binding.createProblem.setOnClickListener { viewModel.onCreateProblemClicked() }
        binding.focusOnLocationFAB.setOnClickListener(::onFocusLocationClick)
        binding.fabCreateProblem.setOnClickListener(::onRecenterClick)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onFocusLocationClick(view: View) {
        // Does nothing until the service is bound and has a fallback location.
        locationService?.fallbackLocation?.let(viewModel::onFocusOnLocationClicked)
    }

    private fun onRecenterClick(view: View) {
        // Resets the selection and asks the view model to reopen this trip, passing false.
        selectedPosition = 0
        viewModel.openTrip(tripId, false)
    }

    private fun slideInView(view: View) {
        // Cancelling first stops a running slide-out, so its end listener cannot hide the view
        // after this slide-in.
        view.animate().cancel()
        // Shows the view when the animation starts, then moves it to its resting position over 200
        // ms.
        view.animate()
            .translationY(0f)
            .setInterpolator(SlideInterpolator())
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.isVisible = true
                }
            })
    }

    private fun slideOutView(view: View) {
        view.animate().cancel()
        // Moves the view down by its own height over 200 ms and hides it only when the animation
        // ends.
        view.animate()
            .translationY(view.height.toFloat())
            .setInterpolator(SlideInterpolator())
            .setDuration(200L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.isVisible = false
                }
            })
    }

    private fun invokeUrlCallback(url: String) {
        onUrlSelected?.invoke(url)
    }

    private fun bindLocationService() {
        val intent = Intent(requireContext(), LocationService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; the result arrives later through
        // locationServiceConnection.
        context?.bindService(intent, locationServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun registerUpdateReceiver() {
        val filter = IntentFilter()
        filter.addAction("UPDATE_TRIP")
        filter.addAction("LOCATION_PERMISSION_GRANTED")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        context?.let { ctx ->
            ContextCompat.registerReceiver(
                ctx,
                tripUpdateReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    private val locationServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The map centre is sent only once the fragment is started, and the service is stored
            // for later clicks and map setup.
            val locationService = (binder as LocationService.LocalBinder).getService()
            lifecycleScope.launchWhenStarted {
                viewModel.setMapCenter(locationService.fallbackLocation)
            }
            this@TripDetailFragment.locationService = locationService
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Cleared so later reads of fallbackLocation are skipped instead of using a
            // disconnected service.
            locationService = null
        }
    }

    private var tripUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing trip_id extra becomes an empty string. A missing or null location extra is
            // skipped.
            when (intent.action) {
                "UPDATE_TRIP" -> viewModel.onTripUpdated(intent.getStringExtra("trip_id").orEmpty())
                "LOCATION_PERMISSION_GRANTED" -> {
                    (intent.extras?.get("location") as Location?)?.let(viewModel::locationUpdated)
                }
            }
        }
    }

    private fun setupMap() {
        // The map fragment must be in the layout as a child; getMapAsync returns later, and the
        // callback ignores the result if the fragment has lost its context.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.google_map_fragment) as SupportMapFragment
        mapFragment.getMapAsync { googleMap ->
            val ctx = context ?: return@getMapAsync
            val manager = MapMarkerManager(ctx, googleMap)
            mapManager = manager
            manager.applyMapStyle()
            // The view model learns the map is ready only if the service has already connected
            // with a fallback location.
            locationService?.fallbackLocation?.let(viewModel::mapLoaded)
        }
    }

    private fun openSocialApp(packageStr: String, url: String) {
        // Tries to open the url in the given app package. If no activity can handle it, the store
        // page for that package is opened instead.
        try {
            activity?.let { openNavigator(it, Uri.parse(url), packageStr) }
        } catch (e: ActivityNotFoundException) {
            activity?.let { openMarketPage(it, packageStr) }
        }
    }

    private val peekHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the navigation bar height when the device has one, otherwise 40 dp; this is added
        // to the height the list reports.
        if (NavigationBarUtil.isNavigationBarAvailable(context))
            NavigationBarUtil.getNavigationBarHeight(context)
        else dpToPx(40)
    }

    private fun setupBottomSheet() {
        // The sheet does not fit its contents and cannot be hidden, and it starts in the last
        // remembered state.
        bottomSheetBehavior = LockableBottomSheetBehavior.from(binding.tripContainerRV)
        bottomSheetBehavior?.apply {
            isFitToContents = false
            isHideable = false
            halfExpandedRatio = 0.01f // Don't set 0 here, it does not work
            state = sheetState
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                @SuppressLint("SwitchIntDef")
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Collapsing the sheet also slides the dispatcher panel out if it is showing.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED &&
                        binding.containerDispatcher.isVisible
                    ) slideOutView(binding.containerDispatcher)
                    // The half-expanded state is not used, fall back to collapsed
                    if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        // For example, a drag that settles at the 0.01 ratio becomes collapsed,
                        // and that collapsed state is what gets remembered.
                        sheetState = BottomSheetBehavior.STATE_COLLAPSED
                        bottomSheetBehavior?.state = sheetState
                    }
                    else sheetState = newState
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }

    private fun bindUiData(data: DispatcherData) = with(binding) {
        // Index 1 of compoundDrawables is the top drawable. A saturation of 0 makes it grey and 1
        // leaves it unchanged.
        textViewTelegram.compoundDrawables.getOrNull(1).applyGrayscale(data.saturationTelegram)
        textViewViber.compoundDrawables.getOrNull(1).applyGrayscale(data.saturationViber)
        textViewFacebook.compoundDrawables.getOrNull(1).applyGrayscale(data.saturationFacebook)
        messengersContainerLL.isVisible = data.isMessengerContainerVisible
        callManagerACIV.isVisible = data.isCallManagerVisible
        callManagerButton.isEnabled = data.isCallManagerVisible
        textViewTelegram.isEnabled = data.isTelegramVisible
        textViewViber.isEnabled = data.isViberVisible
        textViewFacebook.isEnabled = data.isFacebookVisible
        nameTextView.text = data.name
        descriptionTextView.text = data.description.asString(requireContext())
        imageCircleDispatcher.loadUrl(data.imageUrl, R.drawable.company_logo_empty)
        callManagerButton.setOnClickListener { onShareClick(data) }
        messengerButton.setOnClickListener(::onCallManagerClick)
        // One listener serves all three messenger views; onMessengerClick tells them apart by view
        // id.
        with(View.OnClickListener { onMessengerClick(it, data) }) {
            textViewTelegram.setOnClickListener(this)
            textViewViber.setOnClickListener(this)
            textViewFacebook.setOnClickListener(this)
        }
        with(View.OnClickListener {
            // Toggles the bubble. When it was visible, the panel shrinks to wrap its content with
            // a transparent background; otherwise it fills the parent with the bubble background.
            val isBubbleVisible = bubbleLayout.isVisible
            bubbleLayout.isVisible = !isBubbleVisible
            val params = containerDispatcher.layoutParams as CoordinatorLayout.LayoutParams
            params.height = if (isBubbleVisible) ViewGroup.LayoutParams.WRAP_CONTENT
            else ViewGroup.LayoutParams.MATCH_PARENT
            containerDispatcher.setBackgroundColor(
                if (isBubbleVisible) 0 else getColorCompat(R.color.bubble_bg)
            )
            containerDispatcher.layoutParams = params
        }) {
            dispatcherHeader.setOnClickListener(this)
            containerDispatcher.setOnClickListener(this)
        }
        // Slides the dispatcher panel in when the list cannot scroll further down, and out when it
        // can again. Both are skipped entirely while the list holds a TopConfirmByManagerUi item.
        binding.tripContainerRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerRV: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerRV, newState)
                if (detailsAdapter.currentList.any { it is TopConfirmByManagerUi })
                    return
                val isContainerDispatcherVisible = containerDispatcher.isVisible
                if (!recyclerRV.canScrollVertically(1) && !isContainerDispatcherVisible) {
                    slideInView(containerDispatcher)
                } else if (recyclerRV.canScrollVertically(1) && isContainerDispatcherVisible) {
                    slideOutView(containerDispatcher)
                }
            }
        })
    }

    private fun onShareClick(data: DispatcherData) {
        // Starts a phone dial to the dispatcher's number.
        context?.dialPhone(data.phone)
    }

    private fun onMessengerClick(view: View, data: DispatcherData) {
        // Each view id picks the app package and the url from the dispatcher data; any other id
        // does nothing.
        when (view.id) {
            R.id.text_view_telegram -> openSocialApp("org.telegram.messenger", data.telegram)
            R.id.text_view_viber -> openSocialApp("com.viber.voip", data.viber)
            R.id.text_view_facebook -> openSocialApp("com.facebook.orca", data.facebook)
        }
    }

    private fun onCallManagerClick(ignore: View) {
        viewModel.onManagerClicked()
    }

    private fun Drawable?.applyGrayscale(saturation: Float) {
        // A null drawable, meaning no top icon, is left alone.
        this?.let {
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(saturation)
            this.colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
    }

    private fun bindPriceInfo(data: StatusData) = with(binding) {
        priceTextView.text = data.price.asString(requireContext())
        // Invisible rather than gone, so the layout keeps its space.
        pricePerDistanceACTV.isInvisible = data.isPricePerDistanceInvisible
        pricePerDistanceACTV.text = data.pricePerDistance?.asString(requireContext())
        sizeAndWeightTextView.text = data.sizeAndWeight.asString(requireContext())
        colorTextView.text = data.name
        statusContainerCL.setBackgroundColor(getColorCompat(data.colorId))
    }

    private fun bindCurrentTrip(data: TripHeaderUi) = with(binding) {
        // Treated as not expanded when the sheet is not set up yet; the current-trip bar is hidden
        // when the sheet is expanded or the data asks for it.
        val isExpanded = bottomSheetBehavior?.let {
            it.state == BottomSheetBehavior.STATE_EXPANDED
        } ?: false
        containerCurrentTrip.isVisible = !isExpanded && !data.hideActiveTripView
        imageViewArrowRight.isVisible = !data.hideViewInToolbar
        containerCurrentTrip.setBackgroundResource(data.arrowDrawableId)
        tripTitleTextView.text = data.headerText.asString(requireContext())
    }

    private fun MapMarkerManager.updateTruckMarker(latLng: LatLng) {
        val truckDrawable = this@TripDetailFragment.getDrawableCompat(R.drawable.truck)
        // The old marker is removed first, so at most one truck marker is on the map.
        truckMarker?.remove()
        truckMarker = addMarker(latLng, truckDrawable)
    }

    companion object {
        fun newInstance(
            tripId: String,
        ) = TripDetailFragment().also {
            // Stores the trip id under the same "TRIP_ID" key that tripId's delegate reads.
            it.arguments = Bundle(1).also { bundle ->
                bundle.putString("TRIP_ID", tripId)
            }
        }
    }
}
