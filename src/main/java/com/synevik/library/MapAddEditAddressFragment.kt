/*
 * Runs the screen for adding or editing a map object: its name, its category and selected
 * attributes, an address picked through Places autocomplete, working hours, phone and email. The
 * view model is built from the MAP_OBJECT_ID argument, and its flows drive the fragment. The
 * loaded object fills the text fields, the category list plus the object's attribute ids sets
 * which options are selected, and the country id starts address autocomplete. User choices go back
 * through view model calls: a fetched place goes to setMapObjectAddress, and the save button sends
 * the field texts with the current category and loaded object. The selectedCategory and
 * selectedMapObject fields carry state between these paths.
 */
package com.synevik.library

import kotlin.Unit
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import br.com.sapereaude.maskedEditText.MaskedEditText
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.material.textfield.TextInputLayout
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject

class MapAddEditAddressFragment :
    BaseFragment2(R.layout.map_add_edit_address),
    BackPressHandler {

    /**
     * Holds the last category picked by the user or found for the loaded object; once it is set,
     * bindCategoryList keeps it instead of looking it up again.
     */
    private var selectedCategory: MapCategory? = null

    private val binding by viewBinding(MapAddEditAddressBinding::bind)

    /**
     * Read from the fragment arguments under the same key that newInstance writes.
     */
    private val mapObjectId: Int by ArgumentDelegate("MAP_OBJECT_ID")

    /**
     * Set by mapObjectLoaded; while it is null, setFilterBottomSheet marks no attributes and
     * saveMapObject gets no old object.
     */
    private var selectedMapObject: MapObject? = null

    @Inject
    lateinit var factory: MapAddEditModule.ViewModelFactory

    /**
     * Created lazily with the factory on first access, so injection in onAttach must run before
     * anything reads viewModel.
     */
    private val viewModel: MapAddEditObjectViewModel by viewModels {
        factory.create(mapObjectId)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set by the time onCreate reaches
        // viewModel.
        context.appContainer.injectMapAddEditAddressFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These collectors use the fragment lifecycle rather than the view lifecycle, so they are
        // registered once per fragment instance; errors appear as toasts and thanks events open
        // the dialog.
        viewModel.errorEventsFlow.collectFlowData({ showToast(it.asString(requireContext())) }, lifecycle)

        viewModel.thanksEvents.collectFlowData({ showThanksDialog() }, lifecycle)

        // Each emitted address replaces the address field text, and category state from the view
        // model takes the same selectCategory path as a user pick.
        viewModel.selectedObjectState.collectFlowData(::setSelectedAddress, lifecycle)

        viewModel.displayedCategoryState.collectFlowData(::selectCategory, lifecycle)

        viewModel.errorMessages.collectFlowData(::showEmailError, lifecycle)
    }

    override fun onPause() {
        // Hides the keyboard from each input field before the fragment pauses.
        resetFieldErrors()
        super.onPause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // View-lifecycle flows are registered first, then required hints, listeners, and a save
        // listener for the category known at this point, which is null until one is selected.
        observeViewModel()
        clearErrors()
        setupListeners()
        setupSaveButton(selectedCategory)
        setupEmailInput()
    }

    /**
     * Navigation is left to the view model, and the method returns false whatever goBack does.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    /**
     * Swaps the hint for the message and sets a one-space error, which puts the layout into its
     * error state with no visible error text under the field.
     */
    private fun showFieldError(
        message: String,
        fieldLayout: TextInputLayout,
        errorView: View,
    ) {
        errorView.visibility = View.VISIBLE
        fieldLayout.hint = message
        fieldLayout.error = " "
    }

    /**
     * Applies markHintRequired to the name, category and address layouts only; the email layout's
     * hint is restored by hideFieldError instead.
     */
    private fun clearErrors() {
        binding.objectNameTIL.markHintRequired()
        binding.categoryTIL.markHintRequired()
        binding.objectAddressTIL.markHintRequired()
    }

    /**
     * Rebuilds the attribute dialog and its click targets for the given category. The field is
     * enabled only when the category has at least one attribute, and a null category disables it
     * and creates the dialog with no callback. The callback reruns showSubcategoryNames on the
     * same category object, so it reads the current isSelected flags.
     */
    private fun setupCategoryPicker(category: MapCategory?) {
        category?.let(::showSubcategoryNames)

        binding.categoryField.isEnabled = category?.attributes?.isNotEmpty() == true

        val categorySelectedCallback: ActionCallback2? =
            if (category != null) {
                ActionCallback2 { showSubcategoryNames(category) }
            } else {
                null
            }

        // The dialog is null when the fragment has no context, and the three click listeners then
        // do nothing.
        val dialog =
            getContext()?.let { context ->
                createCategoryDialog(
                    context = context,
                    category = category,
                    onCategorySelected = categorySelectedCallback,
                )
            }
        binding.categoryField.setOnClickListener { dialog?.showFullHeightDialog() }
        binding.filterField.setOnClickListener { dialog?.showFullHeightDialog() }
        binding.pickerField.setOnClickListener { dialog?.showFullHeightDialog() }
    }

    /**
     * Window attributes are set after show(). The height is the screen height in raw pixels minus
     * dpToPx(140); for example, a 2400 px screen where dpToPx(140) is 420 gives 1980 px.
     */
    private fun Dialog.showFullHeightDialog() {
        this.show()
        this.window?.attributes =
            this.window?.attributes?.apply {
                height =
                    Resources.getSystem().displayMetrics.heightPixels -
                    dpToPx(140)
            }
    }

    /**
     * The picker shows the list sorted by name, but the first selection looks up the loaded
     * object's categoryId. With no object or no match, selectedCategory stays null, and
     * selectCategory still refreshes the text, the picker and the save listener.
     */
    private fun bindCategoryList(categories: List<MapCategory>) {
        val comparator = compareBy(MapCategory::name)
        val sortedCategories = categories.sortedWith(comparator)
        if(selectedCategory==null) {
            selectedCategory = categories.firstOrNull { it.id == selectedMapObject?.categoryId }
        }
        selectCategory(selectedCategory)
        // Each tap opens a new CategoryListDialog, and a chosen item goes through selectCategory.
        val openCategories: (View) -> Unit = {
            getContext()?.let { context ->
                CategoryListDialog.show(
                    context = context,
                    items = sortedCategories,
                    onSelect = ::selectCategory,
                )
            }
        }
        binding.categoryTIL.setOnClickListener(openCategories)
        binding.categoryText.setOnClickListener(openCategories)
        binding.categoryPickerButton.setOnClickListener(openCategories)
    }

    /**
     * The reverse of showFieldError: it restores the hint from a resource, clears the error state
     * and hides errorView.
     */
    private fun hideFieldError(
        stringResource: Int,
        fieldLayout: TextInputLayout,
        errorView: View,
    ) {
        errorView.visibility = View.GONE
        fieldLayout.setHint(stringResource)
        fieldLayout.error = null
    }

    /**
     * Hides the keyboard from each listed field and changes no error state.
     */
    private fun resetFieldErrors() {
        binding.objectNameTIL.hideKeyboardFromView()
        binding.objectAddressTIL.hideKeyboardFromView()
        binding.workingHourTIL.hideKeyboardFromView()
        binding.phoneNumberTIL.hideKeyboardFromView()
        binding.emailACET.hideKeyboardFromView()
    }

    /**
     * Stores the object before filling the fields, so later setFilterBottomSheet and save calls
     * can see it.
     */
    private fun mapObjectLoaded(mapObject: MapObject) {
        selectedMapObject = mapObject
        fillMapObject(mapObject)
    }

    /**
     * Every category change comes through here: from the view model, the list dialog and
     * bindCategoryList. A null category clears the text, and the picker and save listener are
     * rebuilt to act on the new category.
     */
    private fun selectCategory(category: MapCategory?) {
        selectedCategory = category
        binding.categoryText.setText(category?.name ?: "")
        setupCategoryPicker(category)
        setupSaveButton(category)
        category?.let { showSubcategoryNames(it) }
    }

    /**
     * Lists only the options with isSelected set, joined by a comma and a space. For example,
     * selected "Wi-Fi" and "Parking" give "Wi-Fi, Parking", and no selection gives an empty field.
     */
    private fun showSubcategoryNames(category: MapCategory) {
        val subcategories =
            category.attributes
                .filter(MapCategory.CategoryOption::isSelected)
                .joinToString(separator = ", ", transform = MapCategory.CategoryOption::name)
        binding.filterField.setText(subcategories)
    }

    private fun setupEmailInput() {
        binding.emailTIL.setHint(R.string.auth_hint_email)
        binding.emailACET.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.emailACET.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    /**
     * The set in the pair is ignored. When an object is loaded, each option of its category
     * becomes selected exactly when the object has an attribute with the same id. This changes the
     * received category objects in place.
     */
    private fun setFilterBottomSheet(pair: Pair<List<MapCategory>, Set<Int>>) {
        val (categories, _) = pair
        selectedMapObject?.run {
            val category = categories.firstOrNull { it.id == categoryId }
            category?.let {
                it.attributes.forEach { option ->
                    option.isSelected = selectedMapObject?.attributes?.map { it.id }?.contains(option.id) == true
                }
            }
        }
        bindCategoryList(categories)
    }

    private fun observeViewModel() {
        // These are bound to the view lifecycle, so they are attached again each time the view is
        // recreated, and null object and country values never reach the handlers.
        viewModel.attributesFlow.collectFlowData(::setFilterBottomSheet, viewLifecycleOwner.lifecycle)

        viewModel.mapObjectFlow.filterNotNull().collectFlowData(::mapObjectLoaded, viewLifecycleOwner.lifecycle)

        viewModel.countryIdFlow.filterNotNull().collectFlowData(::setGooglePlacesApi, viewLifecycleOwner.lifecycle)
    }

    /**
     * Sets up address autocomplete limited to one country. Each emitted country creates a new
     * client, adapter and watcher, and every query then shares that one builder and session token.
     */
    private fun setGooglePlacesApi(country:String) {
        val client = Places.createClient(requireContext())

        val builder =
            FindAutocompletePredictionsRequest
                .builder()
                .setCountry(country)
                .setSessionToken(AutocompleteSessionToken.newInstance())

        val adapter = PlacesAutocompleteAdapter(requireContext(), mutableListOf())

        binding.objectAddressACACTV.setAdapter(adapter)

        // The suggestion list opens from the second character typed.
        binding.objectAddressACACTV.threshold = 2

        val formListener =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Any text change, including setText from setSelectedAddress, sends a
                    // prediction request. Results apply only while the field has focus, so a
                    // response that arrives after a pick, which clears focus, does not refill the
                    // list.
                    builder.setQuery(s.toString())

                    val task = client.findAutocompletePredictions(builder.build())

                    task.addOnSuccessListener { response ->
                        if (binding.objectAddressACACTV.hasFocus()) {
                            adapter.items = response.autocompletePredictions.map { it.predictionToPlace() }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // Clearing the field sets the view model address to null; otherwise the
                    // address changes only when a suggestion is picked.
                    if (s.isEmpty()) {
                        viewModel.setMapObjectAddress(null)
                    }
                }
            }

        binding.objectAddressACACTV.addTextChangedListener(formListener)

        // A picked item is completed by fetching its coordinates, address, components and name.
        // Focus is cleared first, so late prediction responses are ignored.
        val placeLocationFromAdapter: (
            parent: AdapterView<*>, view: View, position: Int, id: Long
        ) -> Unit =
            { _, _, position, _ ->
                val place = adapter.items[position]
                binding.objectAddressACACTV.clearFocus()
                binding.objectAddressACACTV.hideKeyboardFromView()
                val placeRequest =
                    FetchPlaceRequest.builder(
                        place.placeId,
                        listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME)
                    ).build()

                client
                    .fetchPlace(placeRequest)
                    .addOnSuccessListener { response ->
                        val fetchedPlace = response.place
                        // A missing address is stored as an empty string.
                        place.address = fetchedPlace.address.orEmpty()
                        val components = fetchedPlace.addressComponents
                        if (components != null) {
                            // Components are matched by type, so when several share a type the
                            // last one wins; components of other types are skipped.
                            val iterator = components.asList().iterator()
                            while (iterator.hasNext()) {
                                val component = iterator.next()
                                if (component.types.contains("street_number")) {
                                    val streetNumber = component.name
                                    place.streetNumber = streetNumber
                                }
                                if (component.types.contains("route")) {
                                    val route = component.name
                                    place.route = route
                                }
                                if (component.types.contains("locality")) {
                                    val city = component.name
                                    place.city = city
                                }
                            }
                        }
                        // When coordinates are missing, the item keeps the latitude and longitude
                        // it already had.
                        place.latitude = fetchedPlace.latLng?.latitude ?: place.latitude
                        place.longitude = fetchedPlace.latLng?.longitude ?: place.longitude
                        // Moves the cursor to the end of the text, then hands the completed place
                        // to the view model.
                        binding.objectAddressACACTV.setSelection(binding.objectAddressACACTV.text.length)
                        binding.objectAddressACACTV.hideKeyboardFromView()
                        viewModel.setMapObjectAddress(place)
                    }

                client
                    .fetchPlace(placeRequest)
                    .addOnFailureListener {
                        // A failure is only logged, and the view model address stays unchanged.
                        logd("Api Places exception:: %s", placeRequest)
                    }
            }

        binding.objectAddressACACTV.onItemClickListener =
            AdapterView.OnItemClickListener(placeLocationFromAdapter)
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.filterButton.setOnClickListener {
            viewModel.openMapPicker()
        }

        // Hides the keyboard before the view model opens address selection.
        binding.submitButton.setOnClickListener {
            resetFieldErrors()
            viewModel.openAddressSelection()
        }

        // Done hides the keyboard and returns true, even for a null view; any other action returns
        // false, so default handling runs.
        val formListener =
            TextView.OnEditorActionListener { view, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        view?.hideKeyboardFromView().let { true }
                    }
                    else -> return@OnEditorActionListener false
                }
            }

        binding.workingHoursEdit.setOnEditorActionListener(formListener)
        binding.phoneEdit.setOnEditorActionListener(formListener)
        binding.emailACET.setOnEditorActionListener(formListener)

        // The cast requires phoneEdit to be a MaskedEditText. On focus with no raw digits, a fixed
        // pattern is applied, while a filled field keeps its mask, such as the one fillMapObject
        // set.
        binding.phoneEdit.setOnFocusChangeListener { view, hasFocus ->
            val phoneInput = view as MaskedEditText
            if (hasFocus && phoneInput.rawText.isEmpty()) {
                phoneInput.hint = "0000000000"

                phoneInput.mask = "+38(###) ###-##-##"
            }
            if (hasFocus) {
                getContext()?.toggleKeyboard()
            }
        }

        // The placeholder hint appears only while the field is focused and empty, and is cleared
        // when focus leaves.
        binding.workingHoursEdit.setOnFocusChangeListener { view, hasFocus ->
            val workingHoursInput = view as AppCompatEditText
            if (hasFocus && workingHoursInput.text.isNullOrEmpty()) {
                workingHoursInput.hint = "08:00-22:30"
            }
            if (!hasFocus) {
                workingHoursInput.hint = ""
            }

            if (hasFocus) {
                getContext()?.toggleKeyboard()
            }
        }

        // Formats working hours as HH:MM-HH:MM while typing and rejects invalid digits
        binding.workingHoursEdit.addTextChangedListener(
            object : TextWatcher {
                // This is true when the pending edit leaves no new characters, as a deletion does;
                // afterTextChanged then adds no separators, so backspacing over a ':' or '-' is
                // not undone at once.
                private var lastLengthIsOne = false

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    lastLengthIsOne = after == 0
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                // Returns -1 for a position past the end or a non-digit character, so separators
                // and short text pass the range checks below.
                fun Editable.digitAt(position: Int): Int =
                    try {
                        this[position].toString().toInt()
                    } catch (e: Exception) {
                        -1
                    }

                override fun afterTextChanged(s: Editable) {
                    // Digits 0-1 and 6-7 are the two hours, and 3 and 9 are the first minute
                    // digits, following HH:MM-HH:MM. For example, typing "2" then "5" gives
                    // digitAt(0)=2 and digitAt(1)=5, so startHourAbove23 is true.
                    val startHourAbove23 = s.digitAt(0) == 2 && s.digitAt(1) > 3

                    val endHourAbove23 = s.digitAt(6) == 2 && s.digitAt(7) > 3

                    if (s.digitAt(0) > 2 || startHourAbove23 || s.digitAt(3) > 5 ||
                        s.digitAt(6) > 2 || endHourAbove23 || s.digitAt(9) > 5
                    ) {
                        // Drops the last character, which is the digit just typed when typing at
                        // the end; setText runs this watcher again on the shorter text.
                        binding.workingHoursEdit.setText(s.toString().dropLast(1))
                    } else {
                        // Adds a colon after 2 or 8 characters and a dash after 5, so "12" becomes
                        // "12:" and "12:30" becomes "12:30-"; this is skipped after a deletion.
                        if ((s.length == 2 || s.length == 8) && !lastLengthIsOne) {
                            binding.workingHoursEdit.setText("$s:")
                        }
                        if (s.length == 5 && !lastLengthIsOne) {
                            binding.workingHoursEdit.setText("$s-")
                        }
                    }
                    try {
                        // Moves the cursor to the end after any rewrite; failures are ignored.
                        binding.workingHoursEdit.setSelection(binding.workingHoursEdit.text?.length ?: s.length)
                    } catch (e: Exception) {}
                }
            },
        )
    }

    /**
     * Fills only name, email and phone, since category comes through setFilterBottomSheet and
     * address through selectedObjectState. An empty stored phone leaves the phone field and its
     * mask unchanged; otherwise the mask is set before the normalized text.
     */
    private fun fillMapObject(mapObject: MapObject) {
        binding.nameEdit.setText(mapObject.name)
        val email = mapObject.email
        binding.emailACET.setText(email)
        val phone = normalizePhone(mapObject.phone)
        val phoneLength = mapObject.phone.length
        if (phoneLength > 0) {
            binding.phoneEdit.mask = "+##(###) ###-##-##"
            binding.phoneEdit.setText(phone)
        }
    }

    /**
     * The listener keeps the category it was built with, so selectCategory must rebuild it for a
     * new pick to be saved. Each press clears the email error first, then sends the trimmed email
     * and the other fields untrimmed.
     */
    private fun setupSaveButton(category: MapCategory?) {
        binding.saveButton.setOnClickListener {
            hideFieldError(
                R.string.auth_hint_email,
                binding.emailTIL,
                binding.viewError,
            )
            viewModel.saveMapObject(
                name = binding.nameEdit.text.toString(),
                workingHour = binding.workingHoursEdit.text.toString(),
                phoneNumber = binding.phoneEdit.text.toString(),
                email = binding.emailACET.text.toString().trim(),
                category = category,
                oldObject = selectedMapObject,
            )
        }
    }

    private fun setSelectedAddress(address: Address2) {
        val streetAddress = address.formatAddress()
        binding.objectAddressACACTV.setText(streetAddress)
    }

    /**
     * Every message from errorMessages is shown on the email layout.
     */
    private fun showEmailError(error: UiText) {
        val message = error.asString(requireContext())
        showFieldError(
            message = message,
            fieldLayout = binding.emailTIL,
            errorView = binding.viewError,
        )
    }

    /** The object is saved: the driver is thanked, then the screen closes. */
    private fun showThanksDialog() {
        // Any dismissal, including the OK button, calls goBack.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.map_add_edit_object_thanks)
            .setMessage(R.string.map_add_edit_object_thanks_description)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { viewModel.goBack() }
            .show()
    }

    companion object {
        /**
         * Stores the id under the key ArgumentDelegate reads; because it is in the arguments
         * bundle, the id survives fragment recreation.
         */
        fun newInstance(mapObjectId:Int): MapAddEditAddressFragment =
            MapAddEditAddressFragment().apply {
                arguments =
                    Bundle(1).also {
                        it.putInt("MAP_OBJECT_ID", mapObjectId)
                    }
            }
    }
}
