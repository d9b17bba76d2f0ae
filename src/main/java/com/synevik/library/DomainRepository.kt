package com.synevik.library

/**
 * The organization domain that the SDK talks to (it replaces "_dps_" in the API hosts).
 */
interface DomainRepository {
    /**
     * Null is allowed both as a result and as the value set.
     */
    fun currentDomain(): String?

    fun getDomain(): String?

    fun setDomain(domain: String?)
}
