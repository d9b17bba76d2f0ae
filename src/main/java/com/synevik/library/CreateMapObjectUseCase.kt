package com.synevik.library

/**
 * Sends a new map object; the one the backend returns joins the cache.
 */
class CreateMapObjectUseCase(private val mapRepository: RemoteApi) {

    suspend fun execute(body: MapObjectRequest): ApiResult<MapObject?> =
        mapRepository.createMapObject(body).also { result -> result.value?.let { mapRepository.addMapObject(it) } }
}
