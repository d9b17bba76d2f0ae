/*
 * Stores one domain string under a single preferences key. Both getters read it fresh on each call
 * and return null until a domain is set.
 */
package com.synevik.library

import android.content.SharedPreferences

/**
 * Keeps the organization domain in the "hc.sdk.sp" preferences.
 */
internal class SharedPrefsDomainRepository(private val prefs: SharedPreferences) : DomainRepository {
    override fun currentDomain(): String? = getDomain()

    override fun getDomain(): String? = prefs.getString(KEY_DOMAIN, null)

    /**
     * Per SharedPreferences, putting null removes the key, and apply() writes asynchronously.
     */
    override fun setDomain(domain: String?) {
        prefs.edit().putString(KEY_DOMAIN, domain).apply()
    }

    private companion object {
        const val KEY_DOMAIN = "domain"
    }
}
