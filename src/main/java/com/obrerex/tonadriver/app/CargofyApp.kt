/*
 * Sets up the application process in onCreate: it builds an AppComponent, injects the app, starts
 * Koin with two modules, then applies the saved night mode, enables Crashlytics collection and
 * adjusts the locale. The FirebaseCrashlytics and AppPreferences properties resolve lazily through
 * Koin, so reading them only works after the startKoin block has run. The component is also lazy
 * and backs both the injection step and the WorkManager configuration. createComponent is open, so
 * a subclass can supply a different component.
 */
package com.obrerex.tonadriver.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.FirebaseApp
import com.synevik.library.AppComponent
import com.synevik.library.AppComponents
import com.synevik.library.AppPreferences
import com.synevik.library.module
import com.synevik.library.shellModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatformTools
import java.util.Locale

@OptIn(KoinInternalApi::class)
open class CargofyApp : Application(), androidx.work.Configuration.Provider, KoinComponent {

    // Resolved from the Koin scope on first access
    private val crashlyticsLazy: Lazy<FirebaseCrashlytics> = lazy(KoinPlatformTools.defaultLazyMode()) {
        val koinComponent: KoinComponent = this@CargofyApp
        // Uses the instance's own scope only when it is a KoinScopeComponent, otherwise the global
        // root scope.
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        scope.get<FirebaseCrashlytics>(FirebaseCrashlytics::class, null, null)
    }

    val crashlytics: FirebaseCrashlytics
        get() = crashlyticsLazy.value

    // Resolved from the Koin scope on first access
    private val settingsLazy: Lazy<AppPreferences> = lazy(KoinPlatformTools.defaultLazyMode()) {
        val koinComponent: KoinComponent = this@CargofyApp
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        scope.get<AppPreferences>(AppPreferences::class, null, null)
    }

    val settings: AppPreferences
        get() = settingsLazy.value

    /**
     * Built without locking; the first read, from onCreate or workManagerConfiguration, creates
     * it, and later reads reuse it.
     */
    private val componentLazy: Lazy<AppComponent> = lazy(LazyThreadSafetyMode.NONE) { createComponent() }

    internal val component: AppComponent
        get() = componentLazy.value

    /**
     * The getter builds a new Configuration on every access, each time taking the worker factory
     * from the shared component.
     */
    override val workManagerConfiguration get() = androidx.work.Configuration.Builder()
        .setWorkerFactory(component.getWorkerFactory())
        .build()

    override fun onCreate() {
        super.onCreate()
        // Injection runs before startKoin, so it depends only on the component and not on Koin
        // definitions.
        component.injectCargofyApp(this)
        startKoin {
            val koinApplication: KoinApplication = this
            koinApplication.androidContext(this@CargofyApp)
            koinApplication.androidLogger(Level.ERROR)
            // settings and crashlytics are read below through Koin, so these calls have to stay
            // after this block.
            koinApplication.modules(module, shellModule)
            Unit
        }
        applyTheme(settings)
        initCrashlytics(crashlytics)
        applyLocale()
    }

    internal open fun createComponent(): AppComponent {
        return AppComponents.builder()
            .setContext(this.applicationContext)
            .setApplication(this)
            .build()
    }

    private fun initCrashlytics(crashlytics: FirebaseCrashlytics) {
        FirebaseApp.initializeApp(applicationContext)
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    private fun applyLocale() {
        // The device's language code is used as is, e.g. "uk", "ru", "en".
        val deviceLocale = Locale.getDefault().language
        // Maps the language to the second Locale argument, e.g. "uk" gives Locale("uk", "uk_UA"),
        // "ru" gives Locale("ru", "RU"), and "de" gives Locale("de", "en_US").
        val countryCode = when (deviceLocale) {
            "uk" -> "uk_UA"
            "ru" -> "RU"
            else -> "en_US"
        }
        val currentLocale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        // Changes nothing when the resources' first configured locale already has the default
        // locale's language.
        if (deviceLocale != "" && currentLocale?.language != deviceLocale) {
            val locale = Locale(deviceLocale, countryCode)
            val configuration = Configuration()
            // Also sets the process default, so later Locale.getDefault calls return this locale.
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    @SuppressLint("WrongConstant")
    private fun applyTheme(settings: AppPreferences) {
        // The stored mode is passed straight to AppCompatDelegate, and the WrongConstant
        // suppression covers this plain int not matching the annotated night-mode constants.
        val theme = settings.getThemeMode()
        AppCompatDelegate.setDefaultNightMode(theme)
    }
}
