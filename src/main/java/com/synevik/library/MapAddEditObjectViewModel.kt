/*
 * Backs the add/edit screen for a map object: it loads the object with the given id and its
 * category, collects a name, contact fields, selected category attributes and an address,
 * validates them and sends a create or edit request. When collected, mapObjectFlow seeds
 * displayedCategoryState and selectedObjectState. The chosen address lives in selectedMapObject,
 * which setMapObjectAddress also updates. saveMapObject reads that field, so an address must be
 * set by one of these paths before saving. Failures go to errorEvents or errorMessages, and a
 * non-null use case result fires thanksEvents.
 */
package com.synevik.library

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MapAddEditObjectViewModel(
    objectId: Int,
    getMapObjectsListCachedUseCase: MarkerListProvider,
    editMapObjectUseCase: EditMapObjectUseCase,
    createMapObjectUseCase: CreateMapObjectUseCase,
    getMapAttributesUseCase: GetMapAttributesUseCase,
    sp: AppPreferences,
    router: Router,
    screen: ScreenProvider,
    sharingStrategy: SharingStrategy
) : BaseViewModel3(router) {
    /**
     * Holds the address that saveMapObject sends; null means none is chosen yet, and saving is
     * then refused.
     */
    private var selectedMapObject: Address2? = null
    private val objectId: Int = objectId
    private val objectsListUseCase: MarkerListProvider = getMapObjectsListCachedUseCase
    private val editUseCase: EditMapObjectUseCase = editMapObjectUseCase
    private val createUseCase: CreateMapObjectUseCase = createMapObjectUseCase
    private val attributesUseCase: GetMapAttributesUseCase = getMapAttributesUseCase
    private val sharedPrefs: AppPreferences = sp
    private val router: Router = router
    private val screen: ScreenProvider = screen

    /**
     * Reads the country id from preferences once; the state stays null until that read emits.
     */
    val countryIdFlow: StateFlow<String?> = flow<String?> {
        emit(sharedPrefs.getCountryId())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)

    /**
     * The second element is always an empty set here; the first is the category list from the use
     * case.
     */
    val attributesFlow: StateFlow<Pair<List<MapCategory>, Set<Int>>> = flow<Pair<List<MapCategory>, Set<Int>>> {
        emit(attributesUseCase.getAttributes() to emptySet())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), Pair(emptyList(), emptySet()))

    /**
     * Finds the object by objectId in the cached marker list, then its category by categoryId;
     * both are null when nothing matches, and the category state then gets null.
     */
    val mapObjectFlow: StateFlow<MapObject?> = flow<MapObject?> {
        val mapObject = objectsListUseCase.getMarkers().firstOrNull { it.id == objectId }
        val category = attributesUseCase.getAttributes().firstOrNull { mapObject != null && it.id == mapObject.categoryId }
        // Pre-select the category attributes that the edited object already has
        category?.attributes?.forEach { attribute ->
            attribute.isSelected = mapObject?.attributes?.any { it.id == attribute.id } == true
        }
        _categoryState.emit(category)
        // Seeds the address only when none is set, so an address already picked is not replaced by
        // the stored one; the other Address2 fields are left blank.
        if (selectedMapObject == null && mapObject != null) {
            val address = Address2("", "", "", "", mapObject.address, 0, mapObject.latitude, mapObject.longitude)
            _selectedObjectState.emit(address)
            selectedMapObject = address
        }
        emit(mapObject)
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)

    /**
     * Replay 1 with DROP_OLDEST keeps only the latest address for collectors that subscribe later.
     */
    private val _selectedObjectState: MutableSharedFlow<Address2> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val selectedObjectState: SharedFlow<Address2> = _selectedObjectState.asSharedFlow()

    private val _categoryState: MutableSharedFlow<MapCategory?> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val displayedCategoryState: SharedFlow<MapCategory?> = _categoryState.asSharedFlow()

    /**
     * Has no replay or buffer, so an error emitted while nothing collects is dropped.
     */
    private val _errorMessages: MutableSharedFlow<UiText> = MutableSharedFlow()
    val errorMessages: SharedFlow<UiText> = _errorMessages.asSharedFlow()

    fun saveMapObject(
        name: String,
        workingHour: String,
        phoneNumber: String,
        email: String,
        category: MapCategory?,
        oldObject: MapObject?
    ): Job = viewModelScope.launch {
        // Ids of selected attributes are taken before validation; a null category gives an empty
        // list.
        val attributeIds = category?.attributes?.filter { it.isSelected }?.map { it.id } ?: emptyList()
        // Checks run in order: name, category, then address; the first failure emits its message
        // and stops the save.
        if (name.isEmpty()) {
            errorEvents.emit(UiText.StringResources(R.string.map_add_edit_enter_name))
            return@launch
        }
        if (category == null) {
            errorEvents.emit(UiText.StringResources(R.string.map_add_edit_choose_category))
            return@launch
        }
        if (selectedMapObject == null) {
            errorEvents.emit(UiText.StringResources(R.string.map_add_edit_choose_address))
            return@launch
        }
        // An empty email passes; a non-empty one must match the platform email pattern, so "abc"
        // fails and goes to errorMessages instead of errorEvents.
        if (email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            val request = MapObjectRequest(
                selectedMapObject?.latitude ?: 0.0,
                selectedMapObject?.longitude ?: 0.0,
                selectedMapObject?.formatAddress() ?: "",
                name,
                phoneNumber,
                "",
                email,
                workingHour,
                category.id,
                attributeIds
            )
            // A null old object, or one with a null id, creates a new object; otherwise the object
            // is edited by its id.
            val id = oldObject?.id
            if (id == null) {
                createMapObject(request)
            } else {
                updateMapObject(id, request)
            }
            // Clears the selections right after launching the request, without waiting for its
            // result.
            category.attributes.forEach { it.isSelected = false }
        } else {
            _errorMessages.emit(UiText.StringResources(R.string.edit_text_error_email_is_invalid))
        }
    }

    private fun createMapObject(body: MapObjectRequest): Job = viewModelScope.launch {
        // A null value from the use case shows nothing.
        if (createUseCase.execute(body).value != null) {
            showThanksMessage()
        }
    }

    private fun updateMapObject(id: Int, body: MapObjectRequest): Job = viewModelScope.launch {
        if (editUseCase.execute(id, body).value != null) {
            showThanksMessage()
        }
    }

    fun openMapPicker() {
        router.navigateTo(screen.mapSelectAddress())
    }

    fun openAddressSelection() {
        // The listener is registered before navigating, so the returned address reaches
        // setMapObjectAddress; openMapPicker opens the same screen without a listener.
        router.setResultListener("SELECTED_ADDRESS") { data -> setMapObjectAddress(data as Address2); Unit }
        router.navigateTo(screen.mapSelectAddress())
    }

    fun setMapObjectAddress(address: Address2?): Job = viewModelScope.launch {
        // A null address clears the field but emits nothing, so the screen keeps showing the last
        // address while saving is refused.
        selectedMapObject = address
        if (address != null) {
            _selectedObjectState.emit(address)
        }
    }

    /**
     * The screen shows the thanks dialog (R.string.map_add_edit_object_thanks and its description) on this event;
     * replay 1 keeps it for a screen that collects after the save returns.
     */
    private val _thanksEvents: MutableSharedFlow<Unit> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val thanksEvents: SharedFlow<Unit> = _thanksEvents.asSharedFlow()

    private fun showThanksMessage() {
        // With DROP_OLDEST, tryEmit does not fail and needs no coroutine.
        _thanksEvents.tryEmit(Unit)
    }
}
