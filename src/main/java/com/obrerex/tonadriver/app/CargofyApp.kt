package com.obrerex.tonadriver.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.synevik.library.b22
import com.synevik.library.c22
import com.synevik.library.d22
import com.synevik.library.e32
import com.synevik.library.i32
import com.synevik.library.i9
import com.synevik.library.if0
import com.synevik.library.jc0
import com.synevik.library.kr4
import com.synevik.library.mz1
import com.synevik.library.n01
import com.synevik.library.n14
import com.synevik.library.oi3
import com.synevik.library.oz1
import com.synevik.library.tb
import com.synevik.library.w22
import com.synevik.library.yn2
import com.synevik.library.z22
import java.util.Locale

/**
 * WorkManager reads its configuration from this class, so workers are built with the factory
 * supplied by component.
 */
open class CargofyApp : Application(), androidx.work.Configuration.Provider, oz1 {

    // Resolved from the Koin scope on first access
    private val crashlyticsLazy: w22<FirebaseCrashlytics> = z22.b(c22.a.b()) {
        val koinComponent: oz1 = this@CargofyApp
        val scope = if (koinComponent is d22) koinComponent.m() else koinComponent.U().d().b()
        scope.c(oi3.b(FirebaseCrashlytics::class.java), null, null)
    }

    val crashlytics: FirebaseCrashlytics
        get() = crashlyticsLazy.value

    // Resolved from the Koin scope on first access
    private val settingsLazy: w22<yn2> = z22.b(c22.a.b()) {
        val koinComponent: oz1 = this@CargofyApp
        val scope = if (koinComponent is d22) koinComponent.m() else koinComponent.U().d().b()
        scope.c(oi3.b(yn2::class.java), null, null)
    }

    val settings: yn2
        get() = settingsLazy.value

    /**
     * Built on first access, either from onCreate or from WorkManager asking for its
     * configuration, whichever comes first.
     */
    private val componentLazy: w22<tb> = z22.b(e32.NONE) { createComponent() }

    val component: tb
        get() = componentLazy.value

    /**
     * Reading component here can create it before onCreate has run, so createComponent must not
     * depend on onCreate having finished.
     */
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder()
        .setWorkerFactory(component.m())
        .build()

    override fun onCreate() {
        super.onCreate()
        // Runs before Koin is started below. crashlytics and settings resolve from the Koin scope,
        // so nothing may read them before that block completes.
        component.X(this)
        if0.a { koinApplication: mz1 ->
            b22.a(koinApplication, this@CargofyApp)
            b22.b(koinApplication, i32.ERROR)
            koinApplication.f(i9.a(), n14.a())
            kr4.a
        }
        // Theme, Crashlytics and locale all need Koin-provided objects, so they must stay after
        // the Koin start.
        applyTheme(settings)
        initCrashlytics(crashlytics)
        applyLocale()
    }

    /**
     * Open so a subclass can supply a different component. The application context and this
     * instance are passed to the builder.
     */
    open fun createComponent(): tb {
        return jc0.a()
            .a(this.applicationContext)
            .b(this)
            .build()
    }

    private fun initCrashlytics(crashlytics: FirebaseCrashlytics) {
        n01.q(applicationContext)
        crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    private fun applyLocale() {
        // The three-letter code is cut to its first two letters, e.g. "ukr" to "uk", "rus" to
        // "ru", "eng" to "en".
        val languageCode = Locale.getDefault().isO3Language
        val deviceLocale = languageCode.substring(0, 2)
        // Any language other than Ukrainian or Russian gets the "en_US" country part.
        val countryCode = when (deviceLocale) {
            "uk" -> "uk_UA"
            "ru" -> "RU"
            else -> "en_US"
        }
        val currentLocale = ConfigurationCompat.getLocales(resources.configuration).get(0)
        // The locale is only rebuilt when the first configured locale's language differs from the
        // device language.
        if (deviceLocale != "" && currentLocale?.language != deviceLocale) {
            val locale = Locale(deviceLocale, countryCode)
            val configuration = Configuration()
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            createConfigurationContext(configuration)
        }
    }

    /**
     * setDefaultNightMode expects one of its MODE_NIGHT constants. The stored value is a plain
     * Int, so the lint check is suppressed.
     */
    @SuppressLint("WrongConstant")
    private fun applyTheme(settings: yn2) {
        val theme = settings.x()
        AppCompatDelegate.setDefaultNightMode(theme)
    }
}
