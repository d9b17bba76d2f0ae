/*
 * Keeps the one started KoinApplication and its context for the process, refusing a second start
 * and failing lookups made before the first.
 */
package com.synevik.library

internal object KoinStarter : KoinHost {

    private var koinContext: KoinContext? = null
    private var koinApplication: KoinApplication? = null

    private fun registerApplication(koinApplication: KoinApplication) {
        if (koinContext == null) {
            this.koinApplication = koinApplication
            this.koinContext = koinApplication.c()
        } else {
            throw KoinAlreadyStartedException("A Koin Application has already been started")
        }
    }

    /**
     * The application is registered before appDeclaration runs, so a duplicate start throws before
     * any declaration executes; the lock keeps two concurrent starts from both passing the null
     * check.
     */
    override fun startKoin(appDeclaration: KoinAppDeclaration): KoinApplication {
        synchronized(this) {
            val koinApplication = KoinApplication.a()
            registerApplication(koinApplication)
            appDeclaration.invoke(koinApplication)
            koinApplication.b()
            return koinApplication
        }
    }

    override fun get(): KoinContext {
        return koinContext ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
