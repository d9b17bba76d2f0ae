package com.synevik.library

/**
 * The categories with their attributes, loaded once and then shared, so selections made on one screen are seen by
 * the others.
 */
class GetMapAttributesUseCase(private val mapRepository: RemoteApi) {

    suspend fun getAttributes(): List<MapCategory> =
        mapRepository.getAttributes() ?: mapRepository.getMapObjectAttributes().also {
            // An empty result is not stored, so the next call fetches again.
            if (it.isNotEmpty()) mapRepository.setAttributes(it)
        }
}
