/*
 * Copies the values of the API's map objects into a new list.
 */
package com.synevik.library

class MarkerListProvider(private val mapRepository: RemoteApi) {
    fun getMarkers(): List<MapObject> {
        return mapRepository.getMapObjects().values.toList()
    }
}
