package com.synevik.library

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Keeps the application in the "hc.sdk.sp" preferences as JSON, under its organization domain.
 */
internal class SharedPrefsSecureRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : SecureRepository {
    override fun credentials(): InitModel? = getApplication()

    /**
     * Null when nothing is stored under the key.
     */
    override fun getApplication(): InitModel? =
        prefs.getString(KEY_APPLICATION, null)?.let { gson.fromJson(it, InitModel::class.java) }

    override fun saveApplication(application: InitModel) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        prefs.edit().putString(KEY_APPLICATION, gson.toJson(application)).apply()
    }

    /** Forgets the stored application when it belongs to that domain. */
    override fun clearDomain(domain: String?) {
        // A null domain, nothing stored, or an application of another organization leaves the
        // store untouched.
        if (domain != null && getApplication()?.organization == domain) {
            prefs.edit().remove(KEY_APPLICATION).apply()
        }
    }

    /**
     * Called for a new user (HcRepository.updateUser), just before the device is registered with the application's
     * credentials; the application stays, and nothing of the user is kept in this store.
     */
    override fun clear() {
    }

    private companion object {
        const val KEY_APPLICATION = "application"
    }
}
