package com.synevik.library

/**
 * Sends the changed fields of an existing map object; the updated one replaces it in the cache.
 */
class EditMapObjectUseCase(private val mapRepository: RemoteApi) {

    /**
     * The cache is updated only when the result carries a value. The result is returned unchanged
     * either way.
     */
    suspend fun execute(id: Int, body: MapObjectRequest): ApiResult<MapObject?> =
        mapRepository.updateMapObject(id, body).also { result -> result.value?.let { mapRepository.addMapObject(it) } }
}
