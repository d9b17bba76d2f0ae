/*
 * Registers the two singletons the application takes from Koin; each is created on its first
 * request and then reused.
 */
@file:JvmName("AppShellModule")

package com.synevik.library

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What the application itself reads from Koin: the settings store and Crashlytics.
 */
val shellModule: Module = module {
    single<AppPreferences> {
        UserPreferencesStore(PreferenceStore(androidContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)))
    }
    single {
        // Firebase is initialised first, since the Crashlytics instance needs the default
        // FirebaseApp.
        FirebaseApp.initializeApp(androidContext())
        FirebaseCrashlytics.getInstance()
    }
}
