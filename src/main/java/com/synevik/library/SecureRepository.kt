package com.synevik.library

/**
 * The application the SDK was initialized with (organization, id and secret).
 */
interface SecureRepository {
    fun credentials(): InitModel?

    fun getApplication(): InitModel?

    fun saveApplication(application: InitModel)

    fun clearDomain(domain: String?)

    fun clear()
}
