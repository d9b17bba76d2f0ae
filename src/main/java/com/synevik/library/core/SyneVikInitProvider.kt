/*
 * Starts the SDK automatically, because Android creates registered content providers as the app
 * process starts. The provider serves no data, since every query and write method returns null or
 * zero. attachInfo first rejects a bad authority. onCreate then hands the context to init, which
 * sets the debug flag and host globals and only after that starts the service.
 */
package com.synevik.library.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import com.synevik.library.DebugHelper
import com.synevik.library.crunchDomain
import com.synevik.library.domain
import com.synevik.library.logInfo

internal class SyneVikInitProvider : ContentProvider() {

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        if (info == null) {
            throw NullPointerException("SyneVikInitProvider ProviderInfo cannot be null.")
        }
        // Matching this fixed authority means the manifest placeholder was not replaced with the
        // app's own id, so startup is aborted.
        if ("com.synevik.library.helpcrunchinitprovider" == info.authority) {
            throw IllegalStateException(
                "Incorrect provider authority in manifest. Most likely due to a " +
                        "missing applicationId variable in application's build.gradle."
            )
        }
        super.attachInfo(context, info)
    }

    override fun onCreate(): Boolean {
        // Without a context nothing is initialized and the provider reports failure.
        init(context ?: return false)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    companion object {

        /**
         * The manifest meta-data value wins; only a missing or blank one falls back to the stored
         * preference, and then to "com".
         */
        private fun resolveHost(context: Context) {
            val packageName = context.packageName
            @Suppress("DEPRECATION")
            val apInfo: ApplicationInfo =
                context.packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            DebugHelper.debuggable = apInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

            var setting: String? = apInfo.metaData?.getString("com.synevik.sdk.HOST")

            if (setting.isNullOrBlank()) {
                val preferences: SharedPreferences =
                    context.getSharedPreferences("hc.sdk.sp", Context.MODE_PRIVATE)
                setting = preferences.getString("com.synevik.sdk.HOST", "com") ?: "com"
            }

            domain = setting
            // For example, "com" gives domain "com" and crunchDomain "help", while any other value
            // such as "abc" is used for both.
            crunchDomain = if (setting == "com") "help" else setting
        }

        fun init(context: Context) {
            // Host resolution must come first so the globals are set before the service starts.
            resolveHost(context)
            SyneVik.initService(context.applicationContext)
            logInfo(HELP_CRUNCH_LOG, "SyneVik initialization successful")
        }

    }

}
