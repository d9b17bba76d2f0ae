package com.synevik.library

import android.content.Context
import com.synevik.library.core.SyneVik
import org.koin.core.Koin

/**
 * The chat SDK's own Koin container (SyneVik.koinApp) for the classes Android creates itself
 * (services, receivers, workers), and the application context the SDK was started with.
 */
object HcKoinContext {

    lateinit var context: Context
        private set

    /** The 30-second ping of the SDK's view model runs while this is true. */
    @Volatile
    var pingEnabled: Boolean = true

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getKoin(): Koin = SyneVik.koinApp.koin

    fun isPingEnabled(): Boolean = pingEnabled
}
