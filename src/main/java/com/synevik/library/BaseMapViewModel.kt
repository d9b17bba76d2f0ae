/*
 * Filters cached map objects by an optional category and by the attributes the user has selected,
 * then publishes the results through shared flows. Selected attributes come from
 * getMapAttributesUseCase grouped by name, and getFilteredMapObjectList combines them with a
 * category id. loadMapObjects fetches through the API before filtering, while setCachedMapObjects
 * filters without fetching.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseMapViewModel(
  router: Router,
  private val getMapAttributesUseCase: GetMapAttributesUseCase,
  private val getMapObjectsListCachedUseCase: MarkerListProvider,
  private val getMapObjectsListApiUseCase: CategoryRepository,
) : BaseViewModel3(router) {

  protected var filterId: Int? = null

  /**
   * With no replay or buffer, emit suspends until current collectors take the list, and a list
   * emitted while nothing collects is lost.
   */
  protected val mapObjectsChannel = MutableSharedFlow<List<MapObject>>()
  val mapObjectsFlow: SharedFlow<List<MapObject>> = mapObjectsChannel.asSharedFlow()

  private val selectedAttributesChannel = MutableSharedFlow<Map<String, Set<Int>>>()
  val selectedAttributesFlow: SharedFlow<Map<String, Set<Int>>> = selectedAttributesChannel.asSharedFlow()

  protected val latLngsChannel = MutableSharedFlow<List<LatLng>>()
  val latLngs: SharedFlow<List<LatLng>> = latLngsChannel.asSharedFlow()

  /**
   * A replay of one with DROP_OLDEST keeps only the latest value for new collectors, so emit never
   * suspends.
   */
  private val mutableSelectedCount =
    MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val selectedCount: SharedFlow<Int> = mutableSelectedCount.asSharedFlow()

  private val mutableHasMarkers =
    MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val hasMarkers: SharedFlow<Boolean> = mutableHasMarkers.asSharedFlow()

  fun applyFilterSelection(categoryId: Int?): Job =
    viewModelScope.launch {
      selectedAttributesChannel.emit(getSelectedAttributes())
      setFilteredMarkers(categoryId)
    }

  protected suspend fun getFilteredMapObjectList(categoryId: Int?): List<MapObject> {
    val allObjects = getMapObjectsListCachedUseCase.getMarkers()
    val selectedAttributes = getSelectedAttributes()
    val selectedAttributesInverted =
      selectedAttributes.values.flatten().distinct()
    return when {
      // With no category and no attributes selected, nothing is filtered out; a category alone
      // matches by categoryId only.
      categoryId == null && selectedAttributes.isEmpty() -> allObjects
      categoryId != null && selectedAttributes.isEmpty() ->
        allObjects.filter { mapObject -> mapObject.categoryId == categoryId }
      else -> {
        val filteredByJustCategory: List<MapObject> = allObjects.filter { mapObject ->
          categoryId == null || mapObject.categoryId == categoryId
        }
        // An object passes if any of its attribute ids is among all selected ids, whatever name
        // they were grouped under: with {a:{1,2}, b:{5}} selected, an object with ids [2,7] is
        // kept.
        filteredByJustCategory.filter { mapObject: MapObject ->
          mapObject.attributes.map { it.id }
            .intersect(selectedAttributesInverted)
            .isNotEmpty()
        }
      }
    }
  }

  protected suspend fun getSelectedAttributes(): Map<String, Set<Int>> {
    val selectedAttributes = getMapAttributesUseCase.getAttributes()
      .filter { it.attributes.any { item -> item.isSelected } }
      .flatMap { it.attributes }
      .filter { it.isSelected }
    // Groups the selected ids by attribute name: selected (a,1), (a,3) and (b,5) give {a:{1,3},
    // b:{5}}.
    return selectedAttributes
      .map { it.name }
      .distinct()
      .associateWith { key ->
        selectedAttributes
          .filter { attribute -> key == attribute.name }
          .map { it.id }
          .toSet()
      }
  }

  /**
   * The list is filtered with filterId; latitude and longitude go only to fetchMapObjects.
   */
  fun loadMapObjects(latitude: Double, longitude: Double): Job =
    viewModelScope.launch {
      getMapObjectsListApiUseCase.fetchMapObjects(latitude, longitude)
      mapObjectsChannel.emit(getFilteredMapObjectList(filterId))
    }

  fun setCachedMapObjects(): Job =
    viewModelScope.launch {
      mapObjectsChannel.emit(getFilteredMapObjectList(filterId))
    }

  protected suspend fun setFilteredMarkers(categoryId: Int?) {
    val selectedAttributesCount = getSelectedAttributes().keys.size
    val filteredList = getFilteredMapObjectList(categoryId)
    latLngsChannel.emit(filteredList.map { LatLng(it.latitude, it.longitude) })
    mapObjectsChannel.emit(filteredList)
    // The count is of distinct attribute names, not ids, and hasMarkers is true when at least one
    // name is selected.
    mutableSelectedCount.emit(selectedAttributesCount)
    mutableHasMarkers.emit(selectedAttributesCount > 0)
  }
}
