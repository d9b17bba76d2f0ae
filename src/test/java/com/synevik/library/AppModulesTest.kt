/*
 * Starts Koin with the library's module and shellModule on a plain Application and checks what
 * they provide: the settings store, Crashlytics and the ItemStore. Koin starts in the field
 * initializer, once per test instance, and stops after each test, because calling startKoin while
 * a container is already running throws.
 */
package com.synevik.library

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {

    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(module, shellModule)
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appModulesGiveTheSettingsStoreCrashlyticsAndTheLocationStore() = runBlocking {
        val settings = koin.get<AppPreferences>()
        // -1 is the theme mode before anything is stored.
        assertEquals(-1, settings.getThemeMode())
        settings.setLatitude(50.45)
        // A second get sees the write, so both lookups read the same stored settings.
        assertEquals(50.45, koin.get<AppPreferences>().getLatitude(), 0.0)
        assertNotNull(koin.get<FirebaseCrashlytics>())

        val store = koin.get<ItemStore>()
        val first = store.insert(SearchParams(50.0, 30.0))
        // insert returns the new row's id, and ids follow one another: the second is the first
        // plus one.
        assertEquals(first + 1, store.insert(SearchParams(51.0, 31.0)))
        // getAll lists the newest row first.
        assertEquals(listOf(51.0, 50.0), store.getAll().map { it.latitude })
        store.clear()
        assertEquals(emptyList<SearchParams>(), store.getAll())
    }
}
