package com.synevik.library

/**
 * The full object (contacts, rating) from the backend; it replaces the cached list entry.
 */
class GetMapObjectDetailUseCase(private val mapRepository: RemoteApi) {

    /**
     * A null result leaves the cache untouched; a found object is stored before it is returned.
     */
    suspend fun getDetail(id: Int): MapObject? =
        mapRepository.getMapObjectDetail(id)?.also { mapRepository.addMapObject(it) }
}
