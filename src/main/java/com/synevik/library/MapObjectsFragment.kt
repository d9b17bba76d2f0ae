/*
 * Shows the map objects of one type as a list sorted by distance and filtered by attribute ids
 * picked in a filter sheet. In onCreate the fragment starts collecting the view model's flows.
 * Each cached list goes to setAdapter, which sorts it, rebuilds the adapter and reapplies the last
 * filter ids. Each filter selection goes through showFilteredMarkers, which updates the count
 * badge and filters the current list. A result from the filter sheet makes the view model apply
 * the selection for this typeId, and each new country id sets up place autocomplete.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class MapObjectsFragment : MapFragmentBase(R.layout.map_objects), BackPressHandler {

    private val typeId: Int by Argument { thisRef: Fragment ->
        val value = thisRef.arguments?.get("TYPE_ID")
        if (value != null && value !is Int) {
            throw ClassCastException("Property TYPE_ID has different class type")
        }
        // A missing argument also fails this cast, so the fragment has to be built through
        // newInstance.
        value as Int
    }

    private val binding by viewBinding(MapObjectsBinding::bind)

    private val viewModel: MapObjectListViewModel by viewModels { factory }

    /**
     * Full sorted list from the last cache emission; every filter pass starts from it, not from
     * the adapter's current items.
     */
    private var mapObjects: List<MapObject> = emptyList()

    /**
     * Stays null until the first cached list arrives, and is replaced with each later list.
     */
    private var adapter: MapObjectListAdapter? = null

    /** The filter ids last applied, applied again to objects that arrive after them. */
    private var shownFilterIds: Set<Int> = emptySet()

    lateinit var factory: ViewModelFactory

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs first, so factory is set before onCreate reads the lazily created
        // viewModel.
        context.appContainer.injectMapObjectsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collecting starts in onCreate, once per fragment instance, rather than once for each
        // created view.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupFilterResult()
        // Asks the view model to publish its cached objects, which then reach setAdapter through
        // cachedMapObjects.
        viewModel.setCachedMapObjects()
    }

    @StringRes
    private fun getFilterTitleRes(typeId: Int): Int =
        when (typeId) {
            1 -> R.string.map_objects_filter_gas_station_title
            2 -> R.string.map_objects_filter_eat_title
            3 -> R.string.map_objects_filter_tires_title
            4 -> R.string.map_objects_filter_repair_title
            5 -> R.string.map_objects_filter_parking_title
            6 -> R.string.map_objects_filter_motel_title
            7 -> R.string.map_objects_filter_wash_title
            8 -> R.string.map_objects_filter_rest_title
            9 -> R.string.map_objects_filter_store_title
            10 -> R.string.map_objects_filter_dealer_title
            else -> throw IllegalArgumentException("There is no type with id $typeId")
        }

    /**
     * Set map objects and sort them with comparator.
     */
    private fun setAdapter(objects: List<MapObject>) {
        // Ascending by distance, smallest first.
        val sortedObjects = objects.sortedWith(MapObjectComparator())

        mapObjects = sortedObjects

        // A new adapter is built for each list; a row click passes the object to the view model.
        adapter = MapObjectListAdapter(sortedObjects) {
            viewModel.selectMapObject(it)
        }
        // Filters chosen before the objects loaded are applied here, e.g. ids {7} kept in
        // shownFilterIds hide every object without attribute 7.
        filterMapObjects(shownFilterIds)

        // The adapter is attached only after filtering, so the list first appears already
        // filtered.
        binding.resultsList.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.filterAttrsSelected.collectFlowData(::showFilteredMarkers, lifecycle)
        viewModel.selectedAttributesFlow.collectFlowData(::showFilteredMarkers, lifecycle)
        viewModel.cachedMapObjects.collectFlowData(::setAdapter, lifecycle)
        // Autocomplete is set up again only when the country id changes to a new non-null value,
        // not on repeated emissions.
        viewModel.countryId
            .filterNotNull()
            .distinctUntilChanged()
            .collectFlowData(::setGooglePlacesApi, lifecycle)
    }

    private fun setGooglePlacesApi(key: String) {
        setupPlacesAutocomplete(key, binding.whereToGoInput, binding.whereToGoContainer.id, object : AddressSelectedListener {
            override fun onAddressSelected(address: Address2) {
                viewModel.selectAddress(address)
            }
        })
    }

    private fun filterMapObjects(selectedFilterIds: Set<Int>) {
        // Kept so that a later setAdapter can apply the same filters to new objects.
        shownFilterIds = selectedFilterIds
        val filteredObjects = mapObjects.filter { mapObject ->
            var shouldDisplay = true

            // With no filter ids selected, every object is shown.
            if (selectedFilterIds.isNotEmpty()) {
                val mapOptionsOptions = mapObject.attributes
                val displayingOptions = mapOptionsOptions.map { it.id }

                // One shared id is enough: attributes {2, 5} with selection {5, 9} give {5} and
                // are shown, with selection {9} they are hidden.
                val foundIntersection = displayingOptions.intersect(selectedFilterIds)

                if (foundIntersection.isEmpty()) {
                    shouldDisplay = false
                }
            }

            shouldDisplay
        }

        // Does nothing until setAdapter has created the adapter, which applies the filters kept
        // in shownFilterIds to the objects when they load.
        adapter?.items = filteredObjects
        // The whole list is replaced, so the adapter is told that all data changed.
        adapter?.notifyDataSetChanged()
    }

    private fun setupViews() {
        binding.titleText.setText(getFilterTitleRes(typeId))

        val filterButtonsClickListener = View.OnClickListener { onFilterClick(it) }
        // The back and close buttons share one listener, and both leave through onBackPressed and
        // viewModel.goBack.
        binding.backToMapButton.setOnClickListener(filterButtonsClickListener)
        binding.closeButton.setOnClickListener(filterButtonsClickListener)

        val filterSheetClickListener = View.OnClickListener { onFilterSheetClick(it) }
        // The filter button and the count badge both open the filter sheet.
        binding.filterButton.setOnClickListener(filterSheetClickListener)
        binding.filterCountText.setOnClickListener(filterSheetClickListener)
    }

    private fun onFilterClick(view: View) {
        onBackPressed()
    }

    private fun onFilterSheetClick(view: View) {
        val bottomSheet = FilterBottomSheet()
        // The sheet is shown in the parent manager, the same manager that
        // setFragmentResultListener registers on, so its result reaches this fragment.
        bottomSheet.show(parentFragmentManager, "FilterBottomSheet")
    }

    private fun setupFilterResult() {
        // The listener is cleared and set again each time the view is created; the result bundle
        // is ignored, and the view model reapplies the selection for this typeId.
        clearFragmentResultListener("REQUEST_KEY")
        setFragmentResultListener("REQUEST_KEY") { _: String, _: Bundle ->
            viewModel.applyFilterSelection(typeId)
        }
    }

    private fun showFilteredMarkers(filters: Map<String, Set<Int>>) {
        // The count is the number of filter keys, not ids: keys a to {1, 2} and b to {5} give
        // count 2 and ids {1, 2, 5}.
        val filterCount = filters.keys.size
        // Flatten collection of Set<Int>
        val selectedFilterIds = filters.values.flatten().toSet()

        updateFilterCount(filterCount)
        filterMapObjects(selectedFilterIds)
    }

    private fun updateFilterCount(filterCount: Int) {
        // The badge is hidden when the count is zero.
        binding.filterCountText.isVisible = filterCount != 0
        binding.filterCountText.text = filterCount.toString()
    }

    interface AddressSelectedListener : MapFragmentBase.PlacesListener {
        fun onAddressSelected(address: Address2)
    }

    private class MapObjectComparator : Comparator<MapObject> {
        override fun compare(firstObject: MapObject, secondObject: MapObject): Int =
            compareValues(firstObject.distance, secondObject.distance)
    }

    companion object {
        /**
         * The TYPE_ID written here is what the typeId delegate reads back.
         */
        fun newInstance(typeId: Int): MapObjectsFragment =
            MapObjectsFragment().apply {
                arguments = Bundle(1).apply {
                    putInt("TYPE_ID", typeId)
                }
            }
    }
}
