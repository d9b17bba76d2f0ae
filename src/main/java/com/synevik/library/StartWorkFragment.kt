/*
 * Drives a screen where the user picks a start date and time, chooses a city through Places
 * autocomplete and submits a start-work request. The fragment-scoped StartWorkViewModel owns the
 * request and sends state back through flows collected in onCreate: loading state for the button,
 * the formatted date for the date field, a country code that sets up autocomplete, and success,
 * message and error events. The pickers and the chosen address feed their results into that view
 * model. A successful start asks the activity-scoped MainActivityViewModel to refresh its active
 * trips count. Injection in onAttach must run before either view model is first read, since the
 * injected factory builds both.
 */
package com.synevik.library

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import com.google.android.material.textfield.TextInputLayout

class StartWorkFragment :
    BaseFragment2(R.layout.start_work_fragment),
    BackPressHandler {

    /**
     * Binds against requireView(), so binding can only be read while the fragment has a view, from
     * onViewCreated until that view is destroyed.
     */
    private val binding by viewBinding(
        { _: StartWorkFragment -> StartWorkFragmentBinding.bind(requireView()) },
        emptyVbCallback()
    )

    /**
     * Set by injectStartWorkFragment in onAttach; both view model delegates read it lazily on
     * first access.
     */
    @Inject
    lateinit var factory: ViewModelFactory2

    private val startWorkViewModel: StartWorkViewModel by viewModels { factory }

    /**
     * Shared with the host activity, so the trips count refresh reaches state outside this screen.
     */
    private val dateViewModel: MainActivityViewModel by activityViewModels { factory }

    /**
     * Null emissions are filtered out in onCreate, so only explicit true or false values reach
     * here.
     */
    fun buttonState(isLoading: Boolean) {
        val button = binding.startWorkButton
        if (isLoading) button.showLoading() else button.restoreState()
    }

    /**
     * Hands navigation to the view model and returns false; the back button click also goes
     * through here.
     */
    override fun onBackPressed(): Boolean {
        startWorkViewModel.navigateBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so factory is set before anything can touch the view model
        // delegates.
        context.appContainer.injectStartWorkFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance in onCreate, before the view exists; null button
        // states are dropped.
        startWorkViewModel.buttonStateFlow.filterNotNull()
            .collectFlowData(::buttonState, lifecycle)
        startWorkViewModel.autocompleteFlow
            .collectFlowData(::updateStartWorkDate, lifecycle)
        // Each country code emitted runs the autocomplete setup for the location field again.
        startWorkViewModel.autocompleteState
            .collectFlowData(::setAutocompleteView, lifecycle)
        startWorkViewModel.startWorkSuccessFlow
            .collectFlowData({ dateViewModel.updateActiveTripsCount() }, lifecycle)
        startWorkViewModel.messageFlow
            .collectFlowData(::showToastUiText, lifecycle)
        startWorkViewModel.errorFlow
            .collectFlowData(::showServerError, lifecycle)
    }

    override fun onPause() {
        // Hides any soft keyboard opened by the location field before the fragment leaves the
        // foreground.
        hideKeyboardFromView(binding.enterLocationACACTV)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            backButton.setOnClickListener(::handleBackClick)
            // Both the date layout and its edit text open the same date-then-time picker sequence.
            selectDateTIL.setOnClickListener(::handleDateFieldClick)
            selectDateET.setOnClickListener(::handleTimeFieldClick)
            startWorkButton.setOnClickListener(::handleSubmitClick)
            // Sets the starting top padding from whatever text the fields hold when the view is
            // created.
            enterLocationTIL.applyInputLayoutPadding()
            selectDateTIL.applyInputLayoutPadding()
        }
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun handleDateFieldClick(view: View) {
        showPickers()
    }

    private fun handleTimeFieldClick(view: View) {
        showPickers()
    }

    private fun handleSubmitClick(view: View) {
        startWorkViewModel.startWorkRequest()
    }

    /**
     * Each call creates a new Places client, an empty adapter and a new text watcher on the given
     * field; the request builder and its single session token are shared by every query made
     * through this setup.
     */
    private fun setupAutocomplete(autoCompleteTextView: AppCompatAutoCompleteTextView, country: String) {
        val placesClient = Places.createClient(requireContext())
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.CITIES)
            .setCountry(country)
            .setSessionToken(AutocompleteSessionToken.newInstance())
        val adapter = PlacesAutocompleteAdapter(requireContext(), ArrayList())
        with(autoCompleteTextView) {
            setAdapter(adapter)
            // threshold controls only when the dropdown appears (two typed characters); the
            // watcher below sends a query on every text change, including the setText calls made
            // on selection.
            threshold = 2
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Reuses the builder and overwrites the query each time, so each build carries
                    // the latest text.
                    request.setQuery(s.toString())
                    // Failures are only printed, and the adapter keeps its previous suggestions.
                    placesClient.findAutocompletePredictions(request.build())
                        .addOnFailureListener { e: Exception ->
                            println(e)
                        }
                        .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                            val items = response.autocompletePredictions.map { it.predictionToPlace() }
                            // Replaces the suggestions wholesale with the converted predictions
                            // and redraws the dropdown.
                            adapter.items = items
                            adapter.notifyDataSetChanged()
                        }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position: Int, _ ->
                val address = adapter.items[position]
                clearFocus()
                hideKeyboardFromView(this)
                setText("")
                // Requests only coordinates, formatted address, address components and name to
                // fill the picked item.
                val placeFields = listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME)
                val placeRequestProvider = FetchPlaceRequest.builder(address.placeId, placeFields).build()
                placesClient.fetchPlace(placeRequestProvider)
                    .addOnSuccessListener { response: FetchPlaceResponse ->
                        val place = response.place
                        // Uses the place's formatted address only when the picked item's address
                        // is empty; any address already on the item is kept.
                        address.address = if (address.address.isEmpty()) place.address.orEmpty() else address.address
                        // Copies the street number, route and locality by component type; a type
                        // absent from the response leaves that field as it was.
                        place.addressComponents?.asList()?.forEach {
                            if ("street_number" in it.types) address.streetNumber = it.name
                            if ("route" in it.types) address.route = it.name
                            if ("locality" in it.types) address.city = it.name
                        }
                        // Missing coordinates fall back to 0.0 for both latitude and longitude.
                        address.latitude = place.latLng?.latitude ?: 0.0
                        address.longitude = place.latLng?.longitude ?: 0.0
                        // Narrows the adapter to the chosen address so the list matches the
                        // displayed text.
                        adapter.items = listOf(address)
                        // Hides the field, sets the formatted text, then fades it back to full
                        // opacity over 500 ms.
                        alpha = 0f
                        setText(address.formatAddress())
                        binding.enterLocationTIL.applyInputLayoutPadding()
                        ObjectAnimator.ofFloat(this@with, View.ALPHA, 1f).apply {
                            duration = 500
                            start()
                        }
                        // Places the cursor after the text; any exception from setSelection is
                        // swallowed.
                        try {
                            setSelection(this.text.length)
                        } catch (e: Exception) {
                        }
                        // Hands the completed address to the view model only after the fetch
                        // succeeds.
                        startWorkViewModel.setSelectedAddress(address)
                    }
                // Failures of the place fetch are logged together with the request.
                placesClient.fetchPlace(placeRequestProvider).addOnFailureListener { exception: Exception ->
                    logApiPlacesExceptionFields(placeRequestProvider, exception)
                }
            }
        }
    }

    private fun logApiPlacesExceptionFields(it: FetchPlaceRequest, exception: Exception) {
        // Writes the request through Logger.
        Logger.log("Api Places exception:: %s", it)
    }

    private fun setAutocompleteView(countryCode: String) {
        setupAutocomplete(binding.enterLocationACACTV, countryCode)
    }

    private fun showPickers() {
        // Holds the date chosen in the first picker for the time picker's confirm listener; it is
        // set before the time picker is shown.
        var date: Long? = null
        val timePicker = MaterialTimePicker.Builder()
            .setTitleText(R.string.start_work_time_picker_title)
            .setHour(0)
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .build()
        timePicker.addOnPositiveButtonClickListener {
            // Example: confirming a day and then 14:30 passes that day's milliseconds with hour 14
            // and minute 30.
            startWorkViewModel.startWorkDateSelected(date, timePicker.hour, timePicker.minute)
        }

        // Choosing a date opens the time picker
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.start_work_date_picker_title)
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        // The selection is the chosen day's UTC midnight in milliseconds, with today preselected.
        datePicker.addOnPositiveButtonClickListener { selectedDate: Long ->
            date = selectedDate
            timePicker.show(childFragmentManager, null)
        }
        // Only the date picker is shown directly; the time picker follows a confirmed date.
        datePicker.show(childFragmentManager, null)
    }

    private fun showServerError(message: UiText) {
        // Skips the dialog when the fragment has no context; dismissing the dialog notifies the
        // view model through onStartWorkFailureClicked.
        context?.let { context ->
            MessageDialog.showSystemMessage(
                context = context,
                message = message.asString(requireContext()),
                onDismiss = startWorkViewModel::onStartWorkFailureClicked
            )
        }
    }

    private fun updateStartWorkDate(date: String) {
        // Recomputes padding after setting the text, because the padding depends on whether the
        // field is empty.
        binding.selectDateET.setText(date)
        binding.selectDateTIL.applyInputLayoutPadding()
    }

    /** Keeps the field's text clear of the floating hint once it holds text. */
    private fun TextInputLayout.applyInputLayoutPadding() {
        // Example: an empty field gets top padding 0, and once a date is set it gets
        // start_work_field_top_padding; left, right and bottom padding stay unchanged.
        val top = if (editText?.text.isNullOrEmpty()) 0 else resources.getDimensionPixelSize(R.dimen.start_work_field_top_padding)
        editText?.let { it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom) }
    }
}
