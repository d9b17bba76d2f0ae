package com.synevik.library

/**
 * The map objects source: backend calls plus the in-memory cache of objects and attributes that the screens share.
 */
interface RemoteApi {
    fun setAttributes(newList: List<MapCategory>)

    /**
     * Null means no attributes have been set yet, which is not the same as an empty list.
     */
    fun getAttributes(): List<MapCategory>?

    fun addMapObject(mapObject: MapObject)

    fun addMapObjects(map: Map<Int, MapObject>)

    fun getMapObject(id: Int): MapObject?

    fun getMapObjects(): Map<Int, MapObject>

    suspend fun getMapObjectAttributes(): List<MapCategory>

    suspend fun getMapObjectDetail(id: Int): MapObject?

    suspend fun getMapObjectsList(lat: Double, lng: Double): List<MapObject>

    /**
     * Even a result that succeeds may carry a null map object.
     */
    suspend fun createMapObject(db: MapObjectRequest): ApiResult<MapObject?>

    suspend fun updateMapObject(id: Int, db: MapObjectRequest): ApiResult<MapObject?>
}
