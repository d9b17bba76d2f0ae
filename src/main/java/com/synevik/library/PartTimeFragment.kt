/*
 * Drives a part-time load search screen with origin and destination city fields backed by Places
 * autocomplete, two radius pickers, a row of day toggles and animated counters for loads and
 * drivers online. onCreate subscribes to view-model flows. Each RequestData emission runs
 * daysDataLoaded, which fills the radius labels, wires the bottom-sheet result listeners, rebuilds
 * the day buttons with the submit handler and sets up both autocomplete fields. The device
 * location comes from a bound LocationService and from a broadcast receiver. Both are set up in
 * onViewCreated and released in onDestroyView. Submit sends the geocoded location and the first
 * item of each adapter to updateSearchData.
 */
package com.synevik.library

import kotlin.Unit
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.content.res.Resources
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.services.LocationService
import java.util.Locale
import javax.inject.Inject

/**
 * Implements BackPressHandler so the host can route back presses here, where they go through the
 * double-back-exit check.
 */
class PartTimeFragment : BaseFragment2(R.layout.part_time), BackPressHandler {

    private val binding by viewBinding(PartTimeBinding::bind)
    /**
     * Scoped to this fragment, while sharedViewModel is scoped to the activity; both are built
     * from factory, so neither may be touched before onAttach injects it.
     */
    private val partTimeViewModel: PartTimeHomeViewModel by viewModels { factory }
    private val sharedViewModel: LoadsListViewModel by activityViewModels { factory }
    /**
     * Loaded on first use from formatLoadCount; only its style value is read, to build a
     * StyleSpan.
     */
    private val typeface by lazy(LazyThreadSafetyMode.NONE) {
        ResourcesCompat.getFont(requireContext(), R.font.futura_new_bold)
    }
    /**
     * Holds the bound service between onServiceConnected and onServiceDisconnected; every reader
     * checks it for null.
     */
    private var locationService: LocationService? = null

    // Maps a radius value to its index in the radius options
    private val loadCountFormatter: (Int) -> Int = { data ->
        when (data) {
            100 -> 1
            150 -> 2
            else -> 0
        }
    }

    /**
     * Set in onAttach before super.onAttach, so the view-model delegates can use it.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /*
     * Last displayed values, used as animation start
     */
    private var displayedLoads = 0
    /**
     * Each setter stores its new target here as soon as its animation starts. A later update
     * therefore starts from the previous target, not from the number on screen: 10 to 40, then a
     * quick 20, animates from 40.
     */
    private var displayedDrivers = 0

    /*
     * Adapters
     */
    private var fromAdapter: PlacesAutocompleteAdapter? = null
    /**
     * Assigned in setupAutocomplete by view id; locate and submit read their current items as the
     * chosen addresses.
     */
    private var toAdapter: PlacesAutocompleteAdapter? = null

    override fun onBackPressed(): Boolean {
        return handleDoubleBackExit()
    }

    override fun onAttach(context: Context) {
        // Injection runs first so that factory is ready when any view-model delegate resolves.
        context.appContainer.injectPartTimeFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        partTimeViewModel.requestData.collectFlowData(::daysDataLoaded, lifecycle)
        partTimeViewModel.statisticB.collectFlowData(::setAvailableLoads, lifecycle)
        partTimeViewModel.statisticA.collectFlowData(::setDriversOnline, lifecycle)
        partTimeViewModel.locationPermission.collectFlowData(::checkLocationPermission, lifecycle)
        // The event payload is ignored; every navigation event only asks the shared view model to
        // format the route text.
        partTimeViewModel.navigationEvents.collectFlowData({
            sharedViewModel.formatRouteText()
        }, lifecycle)
        partTimeViewModel.errorEventsFlow.collectFlowData({ uiText ->
            showToast(uiText.asString(requireContext()))
        }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        registerLocationReceiver()
        // Binding last means the service can still be unbound when the first RequestData arrives;
        // populateLocations then leaves the "from" field unset.
        bindLocationService()
    }

    /**
     * Reacts only to LOCATION_PERMISSION_GRANTED. If the intent carries no Location under the
     * "location" key, nothing happens; otherwise the location is reverse-geocoded and written into
     * the "from" field.
     */
    private var locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                LOCATION_PERMISSION_GRANTED -> {
                    (intent.extras?.get(LOCATION) as Location?)?.let { location ->
                        val unableToProcess = getString(R.string.trip_details_searching_city_unknown)
                        val locationUnknown = getString(R.string.location_unknown)
                        geocodeLocation(location, unableToProcess, locationUnknown).also {
                            setFromAddressText(it)
                        }
                    }
                }
            }
        }
    }

    private val locationConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The service is usable only after this callback; until then locationService stays
            // null, the locate and submit lookups return early and the initial "from" field stays empty.
            locationService = (binder as LocationService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            locationService = null
        }
    }

    override fun onDestroyView() {
        // Releases the receiver and service connection set up in onViewCreated, and drops any
        // pending radius results so a new view does not receive them.
        context?.unregisterReceiver(locationReceiver)
        context?.unbindService(locationConnection)
        clearFragmentResult(POSITION_FROM_KEY)
        clearFragmentResult(POSITION_TO_KEY)
        super.onDestroyView()
    }

    override fun onPause() {
        hideKeyboardFromView(binding.autocompleteLocationFrom) // hide keyboard when leaving fragment
        hideKeyboardFromView(binding.autocompleteLocationTo) // hide keyboard when leaving fragment
        super.onPause()
    }

    private fun bindLocationService() {
        val intent = Intent(requireContext(), LocationService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callbacks then
        // fill or clear locationService.
        context?.bindService(intent, locationConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Sends a broadcast asking for location permission when it is not granted
     */
    private fun checkLocationPermission(locationGranted: Boolean) {
        // With no context the check counts as false, and the safe-call send below is then skipped
        // as well.
        val hasPermission = context?.hasLocationPermission(locationGranted) == true

        if (!hasPermission) {
            context?.sendBroadcast(Intent(ASK_LOCATION_PERMISSION))
        }
    }

    /**
     * The order matters: result listeners and radius labels come first, then the day buttons
     * (which also bind submit to this request), then the autocomplete fields.
     */
    private fun daysDataLoaded(data: RequestData) {
        populateFields(data)
        showOriginLocation(data)
        renderDayButtons(data)
        populateLocations(data)
    }

    /**
     * Creates a new Geocoder in the device's default locale for each call. The two strings are
     * handed to reverseGeocode as its fallback texts.
     */
    private fun geocodeLocation(
        location: Location,
        unableToProcess: String,
        locationUnknown: String
    ): Address2 {
        return reverseGeocode(
            Geocoder(requireContext(), Locale.getDefault()),
            location,
            unableToProcess,
            locationUnknown
        )
    }

    private fun renderDayButtons(request: RequestData) {
        with(binding) {
            // Clearing first keeps a repeated emission from appending a second set of buttons.
            layoutDays.removeAllViews()

            // Each button is one sixth of the system display width, for example 180 px on a 1080
            // px screen, so more than six days overflow the row.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            request.dayDataList.forEachIndexed { index, data ->
                val dateText = getString(R.string.job_part_date_format, data.dayName, data.shortDate)
                val ctx = ContextThemeWrapper(context, R.style.ReversedBlack)

                val textView = AppCompatTextView(ctx).apply {
                    id = View.generateViewId()
                    text = dateText
                    layoutParams = LinearLayout.LayoutParams(screenWidth / 6, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // The outer edges get 16 dp, and each later button gets an 8 dp start with
                        // no end margin, which leaves an 8 dp gap between buttons.
                        val start = if (index == 0) 16 else 8
                        val end = if (index == request.dayDataList.lastIndex) 16 else 0
                        setMargins(dpToPx(start), dpToPx(12), dpToPx(end), dpToPx(8))
                    }
                    minHeight = dpToPx(60)
                    elevation = 6f
                    gravity = Gravity.CENTER
                    textSize = 16f
                    setDayFilterStyle(this, data.isSelected)

                    setOnClickListener {
                        // Toggles the flag on the RequestData item in place; it reaches the view
                        // model only when submit passes this same request object.
                        data.isSelected = !data.isSelected

                        setDayFilterStyle(this, data.isSelected)
                    }
                }

                layoutDays.addView(textView)
            }

            // The submit listener captures this request, so day toggles and radius changes made on
            // it are included.
            bindSubmitButton(request)
        }
    }

    private fun formatLoadCount(loads: Int): SpannableString {
        // The count is passed both as the plural quantity and as the format argument.
        val text = resources.getQuantityString(R.plurals.part_time_home_loads_count, loads, loads)
        // Example: for "25 loads" the span covers 0..2, so only "25" is styled. With no space the
        // span is 0..0 and styles nothing, and with no font no span is added.
        val index = text.indexOfFirst { it == ' ' }

        return SpannableString(text).apply {
            typeface?.style?.let { setSpan(StyleSpan(it), 0, if (index == -1) 0 else index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    private fun getRadiusOptions(countryCode: String): Array<String> {
        // Only the exact lowercase code "us" selects the miles array; every other country uses
        // kilometres.
        val resId = if (countryCode == "us") R.array.load_search_radius_mi else R.array.load_search_radius_km
        return resources.getStringArray(resId)
    }

    private fun registerLocationReceiver() {
        val filter = IntentFilter().apply {
            addAction(LOCATION_PERMISSION_GRANTED)
        }
        context?.let {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
            ContextCompat.registerReceiver(it, locationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun setFromAddressText(address: Address2) {
        // Falls back to the description when the geocoded city is empty.
        binding.autocompleteLocationFrom.setText(address.city.ifEmpty { address.description })
        hideKeyboardFromView(binding.autocompleteLocationFrom) // hide keyboard
        binding.autocompleteLocationFrom.clearFocus()
    }

    private fun setupAutocomplete(
        view: AppCompatAutoCompleteTextView,
        data: List<Address2>,
        countryCode: String
    ) {
        // Each call creates its own client and session token. The request builder is shared by
        // every text change of this view, which only swaps the query.
        val placesClient = Places.createClient(requireContext())
        val token = AutocompleteSessionToken.newInstance()
        val builder = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.CITIES)
            .setCountry(countryCode)
            .setSessionToken(token)
        val adapter = PlacesAutocompleteAdapter(requireContext(), data)

        // Any view other than the "from" field is treated as the "to" field.
        if (view.id == binding.autocompleteLocationFrom.id) {
            fromAdapter = adapter
        } else {
            toAdapter = adapter
        }

        view.setAdapter(adapter)
        // The dropdown appears from two characters on, but the watcher below sends a prediction
        // request on every text change, programmatic ones included.
        view.threshold = 2 // min 2 chars
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                builder.setQuery(editable.toString())
                val request = builder.build()

                placesClient.findAutocompletePredictions(request)
                    .addOnFailureListener { System.out.println(it) }
                    .addOnSuccessListener {
                        // Programmatic setText calls on an unfocused field also trigger requests;
                        // this check drops those results so the current items are not replaced.
                        if (!view.hasFocus()) {
                            return@addOnSuccessListener
                        }

                        // Predictions become the adapter's item type, so an item click can read
                        // placeId from them.
                        val places = it.autocompletePredictions.map { prediction -> prediction.predictionToPlace() }
                        adapter.items = places
                        adapter.notifyDataSetChanged()
                    }
            }
        })

        view.setOnItemClickListener { _, _, position, _ ->
            val selectedAddress = adapter.items[position]
            view.clearFocus()
            hideKeyboardFromView(view)
            view.setText("")

            val request = FetchPlaceRequest.builder(
                selectedAddress.placeId,
                listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME)
            ).build()

            val placeTask = placesClient.fetchPlace(request)

            placeTask.addOnSuccessListener { response ->
                val place = response.place
                selectedAddress.address = place.address.orEmpty()

                // Example: a locality "Springfield" and a region "Ohio" give the city
                // "Springfield(Ohio)". The region is appended to whatever city has been set when
                // that component is reached.
                place.addressComponents?.asList()?.forEach { comp ->
                    if (comp.types.contains("street_number")) {
                        selectedAddress.streetNumber = comp.name
                    }

                    if (comp.types.contains("route")) {
                        selectedAddress.route = comp.name
                    }

                    if (comp.types.contains("locality")) {
                        selectedAddress.city = comp.name
                    }

                    if (comp.types.contains("administrative_area_level_1")) {
                        selectedAddress.city = "${selectedAddress.city}(${comp.name})"
                    }
                }

                // A place without coordinates ends up at 0.0, 0.0.
                selectedAddress.latitude = place.latLng?.latitude ?: 0.0
                selectedAddress.longitude = place.latLng?.longitude ?: 0.0

                // The list is narrowed to the one resolved address, so locate and submit read it
                // through firstOrNull; the text then fades in over 500 ms.
                adapter.items = listOf(selectedAddress)
                view.alpha = 0f
                view.setText(selectedAddress.formatAddress())
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f).apply {
                    duration = 500
                    start()
                }
            }

            // Failures of this fetch are logged with the request; success is handled on placeTask
            // above.
            placesClient.fetchPlace(request).addOnFailureListener {
                logd("Api Places exception:: %s", request)
            }
        }
    }

    private fun populateLocations(request: RequestData) {
        // A non-empty saved title is used as both city and description, with its stored
        // coordinates. Otherwise the service's fallback location is geocoded, and an unbound
        // service leaves the result null.
        val fromLocation = request.addressFrom.let {
            if (it.title.isNotEmpty())
                Address2("", it.title, "", "", it.title, 0, it.lat, it.lng)
            else
                locationService?.fallbackLocation?.let { location ->
                    geocodeLocation(
                        location,
                        getString(R.string.trip_details_searching_city_unknown),
                        getString(R.string.location_unknown)
                    )
                }
        }?.also { setFromAddressText(it) }
        // A saved destination fills the field and becomes the adapter's only item; with none, the
        // adapter starts empty.
        val toLocation = request.addressTo.let { addressTo ->
            addressTo?.title?.let {
                binding.autocompleteLocationTo.setText(it)
            }
            addressTo?.let { arrayListOf(Address2("", it.title, "", "", it.title, 0, it.lat, it.lng)) }
        } ?: mutableListOf<Address2>()

        // listOfNotNull gives the "from" adapter an empty list when no origin could be resolved.
        setupAutocomplete(binding.autocompleteLocationFrom, listOfNotNull(fromLocation), request.countryId)
        setupAutocomplete(binding.autocompleteLocationTo, toLocation, request.countryId)
    }

    private fun setAvailableLoads(loads: Int) {
        // Animates from the last target to the new value over one second, for example 0 to 120.
        val animator = ValueAnimator.ofInt(displayedLoads, loads)
        animator.duration = 1000

        animator.addUpdateListener { animation ->
            if (isAdded && view != null) {
                binding.loadCount.text = formatLoadCount(animation.animatedValue as Int)
            }
        }

        animator.start()
        displayedLoads = loads
    }

    private fun isNightMode(): Boolean {
        // Without a context this yields null, which counts as day mode.
        val currentNightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    private fun setDayFilterStyle(view: TextView, enabled: Boolean) {
        val bgRes = if (enabled) R.drawable.bg_load_filter_selected else R.drawable.bg_load_filter_unselected
        // Text colors are swapped between modes: a selected day gets dark text at night and white
        // text by day.
        val colorRes = when {
            isNightMode() -> {
                if (enabled) R.color.FF121212 else R.color.FFFFFFFF
            }
            else -> {
                if (enabled) R.color.FFFFFFFF else R.color.FF121212
            }
        }
        view.background = getDrawableCompat(bgRes)
        view.setTextColor(getColorCompat(colorRes))
    }

    private fun setDriversOnline(drivers: Int) {
        // Works the same way as setAvailableLoads, but formats each frame with the driver_online
        // plural.
        val animator = ValueAnimator.ofInt(displayedDrivers, drivers)
        animator.duration = 1000

        animator.addUpdateListener { animation ->
            if (isAdded && view != null) {
                val animatedValue = animation.animatedValue as Int
                val text = resources.getQuantityString(R.plurals.driver_online, animatedValue, animatedValue)
                binding.driversOnline.text = text
            }
        }

        animator.start()
        displayedDrivers = drivers
    }

    private fun bindClickListeners() {
        with(binding) {
            back.setOnClickListener { partTimeViewModel.goBack() }
            locate.setOnClickListener { onLocateClicked() }
        }
    }

    private fun onLocateClicked() {
        // Does nothing until the service is bound and has a fallback location.
        val location = locationService?.fallbackLocation ?: return
        val address = geocodeLocation(
            location,
            getString(R.string.trip_details_searching_city_unknown),
            getString(R.string.location_unknown)
        )

        setFromAddressText(address)
        // Replacing the items makes this address the one submit reads for the "from" side.
        fromAdapter?.items = arrayListOf(address)
    }

    private fun populateFields(request: RequestData) {
        // Example: radiusFrom 50 with unit "km" shows "50 km".
        setFromText("${request.radiusFrom} ${request.distanceMeasurementUnits}")
        setToText("${request.radiusTo} ${request.distanceMeasurementUnits}")
    }

    private fun bindSubmitButton(request: RequestData) {
        binding.submit.setOnClickListener {
            // Submit does nothing while no fallback location is available.
            val location = locationService?.fallbackLocation ?: return@setOnClickListener
            // The first address is always geocoded from the device location, whatever the "from"
            // field shows.
            val fromResolved = geocodeLocation(
                location,
                getString(R.string.trip_details_searching_city_unknown),
                getString(R.string.location_unknown)
            )
            val fromAddr = RequestData.AddressData(
                fromResolved.city,
                fromResolved.latitude,
                fromResolved.longitude
            )
            // Built from the first "from" adapter item, or null when that adapter is unset or
            // empty; finalAddr below does the same with the "to" adapter.
            val toAddr = fromAdapter?.items?.firstOrNull()?.let {
                RequestData.AddressData(it.city, it.latitude, it.longitude)
            }
            val finalAddr = toAdapter?.items?.firstOrNull()?.let {
                RequestData.AddressData(it.city, it.latitude, it.longitude)
            }
            partTimeViewModel.updateSearchData(
                fromAddr,
                toAddr,
                finalAddr,
                request
            )
        }
    }

    private fun setFromText(text: String): Unit = with(binding) {
        fromRadius.text = text
    }

    private fun setToText(text: String): Unit = with(binding) {
        toRadius.text = text
    }

    private fun showOriginLocation(request: RequestData) {
        // Maps a radius option index to its radius value
        val mapRadius = { selection: Int ->
            when (selection) {
                1 -> 100
                2 -> 150
                else -> 50
            }
        }

        // Clearing before registering drops any stored result, so an earlier selection is not
        // delivered to the new listener.
        clearFragmentResult(POSITION_FROM_KEY)
        setFragmentResultListener(POSITION_FROM_KEY) { _, bundle ->
            val text = bundle.getString("text").orEmpty()
            // The index defaults to 0, which mapRadius turns into 50. Example: index 1 stores 100
            // in request.radiusFrom, and the label shows the sheet's text unchanged.
            val selection = bundle.getInt("index", 0)

            request.radiusFrom = mapRadius(selection)
            setFromText(text)
        }
        clearFragmentResult(POSITION_TO_KEY)
        setFragmentResultListener(POSITION_TO_KEY) { _, bundle ->
            val text = bundle.getString("text").orEmpty()
            val selection = bundle.getInt("index", 0)

            request.radiusTo = mapRadius(selection)
            setToText(text)
        }
        binding.fromRadius.setOnClickListener {
            // The sheet opens on the index of the current radius and reports back under the same
            // key the listener above uses.
            val sheet = SimpleBottomSheet.newInstance(
                POSITION_FROM_KEY,
                R.string.job_part_time_radius,
                loadCountFormatter(request.radiusFrom),
                getRadiusOptions(request.countryId)
            )
            sheet.show(parentFragmentManager, "SimpleBottomSheet")
        }
        binding.toRadius.setOnClickListener {
            val sheet = SimpleBottomSheet.newInstance(
                POSITION_TO_KEY,
                R.string.job_part_time_radius,
                loadCountFormatter(request.radiusTo),
                getRadiusOptions(request.countryId)
            )
            sheet.show(parentFragmentManager, "SimpleBottomSheet")
        }
    }

    private companion object {
        /**
         * Both action strings must match the ones used by the other end of the permission
         * broadcast exchange; LOCATION is the extra key read for the Location.
         */
        private const val LOCATION_PERMISSION_GRANTED = "LOCATION_PERMISSION_GRANTED"
        private const val ASK_LOCATION_PERMISSION = "ASK_LOCATION_PERMISSION"
        private const val LOCATION = "location"
        private const val POSITION_FROM_KEY = "POSITION_FROM_KEY"
        private const val POSITION_TO_KEY = "POSITION_TO_KEY"
    }
}
