/*
 * Serves map objects and their attribute categories, either from an in-memory cache or from
 * cargofyApi. The setters and getters only read and write the local map and list and make no
 * network calls. The suspend methods call the API and convert its DTOs through mapper. A failed or
 * empty response becomes null or an empty list. Create and update pass the API error along inside
 * ApiResult.
 */
package com.synevik.library

import com.obrerex.shared.data.api.request.CreateOrUpdateMapObject

class MapRepositoryImpl(

    private val mapper: Metrics,
    private val cargofyApi: CargofyApi
) : RemoteApi {

    /**
     * Keyed by MapObject.id. Adding an object with an id already present replaces the earlier
     * entry.
     */
    private val mapObjects: MutableMap<Int, MapObject> = mutableMapOf()
    private var attributes: List<MapCategory>? = null

    override fun setAttributes(newList: List<MapCategory>) {
        attributes = newList
    }

    override fun getAttributes(): List<MapCategory>? = attributes

    override fun addMapObject(mapObject: MapObject) {
        mapObjects[mapObject.id] = mapObject
    }

    override fun addMapObjects(map: Map<Int, MapObject>) {
        mapObjects.putAll(map)
    }

    override fun getMapObject(id: Int): MapObject? = mapObjects[id]

    /**
     * Hands out the live cache behind a read-only type, so callers see later additions.
     */
    override fun getMapObjects(): Map<Int, MapObject> = mapObjects

    override suspend fun getMapObjectAttributes(): List<MapCategory> {
        // Returns an empty list when the response has no value or no data, so callers cannot tell
        // a failure from an empty result.
        return cargofyApi.getMapObjectAttributes().value?.data?.map { mapper.toAttributeGroup(it) } ?: emptyList()
    }

    override suspend fun getMapObjectDetail(id: Int): MapObject? {
        // Passes true for detail calls. List results below pass false, which is the parameter that
        // create and update name includeReviews.
        return cargofyApi.getMapObjectDetail(id).value?.data?.let { mapper.toMapObject(it, true) }
    }

    override suspend fun getMapObjectsList(lat: Double, lng: Double): List<MapObject> {
        // The query uses a fixed radius of 50 and empty attribute and category filters, so only
        // the coordinates vary between calls.
        val listRequest = MapLocationQuery(
            lat = lat,
            lng = lng,
            radius = 50,
            attributes = listOf(),
            categories = listOf()
        )
        val listResponse = cargofyApi.getMapObjectsList(listRequest) 
        return listResponse.value?.data?.map { mapper.toMapObject(it, false) } ?: emptyList()
    }

    /**
     * Copies the fields of the request one to one. Create and update share this method, so both
     * send the same body shape.
     */
    private fun toCreateRequest(db: MapObjectRequest): CreateOrUpdateMapObject{
        return CreateOrUpdateMapObject(
            lat = db.lat,
            lng = db.lng,
            address = db.address,
            name = db.name,
            phone = db.phone,
            website = db.website,
            email = db.email,
            workHours = db.workHours,
            categoryId = db.categoryId,
            attrIds = db.attrIds,
        )
    }

    /**
     * value is null whenever the response carries no data. The error field is copied unchanged, so
     * callers must check it on their own.
     */
    override suspend fun createMapObject(db: MapObjectRequest): ApiResult<MapObject?> {
        val dtoRequest = toCreateRequest(db)
        val response = cargofyApi.createMapObject(dtoRequest)
        return ApiResult(
            value = response.value?.data?.let {
                mapper.toMapObject(it, includeReviews = true)
            },
            error = response.error
        )
    }

    override suspend fun updateMapObject(
        id: Int,
        db: MapObjectRequest
    ): ApiResult<MapObject?> {
        val dtoRequest = toCreateRequest(db)
        val response = cargofyApi.updateMapObject(id, dtoRequest)
        return ApiResult(
            value = response.value?.data?.let {
                mapper.toMapObject(it, includeReviews = true)
            },
            error = response.error
        )
    }
}
