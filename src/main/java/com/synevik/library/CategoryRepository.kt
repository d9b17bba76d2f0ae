package com.synevik.library

/**
 * Loads the map objects around a point from the backend into the shared cache.
 */
class CategoryRepository(private val mapRepository: RemoteApi) {

    /**
     * Of two objects with the same id, only the last is cached. The list is returned as loaded,
     * duplicates included.
     */
    suspend fun fetchMapObjects(latitude: Double, longitude: Double): List<MapObject> =
        mapRepository.getMapObjectsList(latitude, longitude).also { objects ->
            mapRepository.addMapObjects(objects.associateBy { it.id })
        }
}
