/*
 * Declares the client interface and the builder that assembles its default implementation. The
 * builder holds optional overrides in mutable fields. build() reads those fields once and fills
 * any that are null with defaults: a memory cache built from a size budget, a lazily made HTTP
 * call factory, a new component registry and a no-op event listener factory. The cache's own pool
 * is passed to DefaultChatClient next to the cache, so both share one pool.
 */
package com.synevik.library

import android.content.Context

interface ChatClient {

    /**
     * Builds a [ChatClient] backed by a [DefaultChatClient].
     * @param context A [Context]. This will be converted to the application context internally.
     */
    class Builder(context: Context) {

        private val applicationContext: Context = context.applicationContext
        private var defaults = RequestDefaults.DEFAULT
        private var callFactory: HttpCall.Factory? = null
        private var eventListenerFactory: LoadEventListener.Factory? = null
        private var registry: ComponentRegistry? = null
        private var options = LoaderOptions()
        private var logger: Logger? = null
        private var memoryCache: MemoryCache? = null
        /**
         * Computed from applicationContext at construction. It must stay below that property
         * because Kotlin runs property initializers in declaration order.
         */
        private var memoryPercentage = MemoryUtils.defaultMemoryPercentage(applicationContext)
        private var poolPercentage = MemoryUtils.defaultPoolPercentage()
        private var poolingEnabled = true
        private var trackWeakReferences = true

        fun build(): ChatClient {
            // A cache given through memoryCache is used as is. Otherwise one is built from the
            // current pooling and weak-reference settings.
            val memoryCache = memoryCache ?: buildDefaultMemoryCache()
            return DefaultChatClient(
                applicationContext,
                defaults,
                memoryCache.pool,
                memoryCache,
                callFactory ?: buildDefaultCallFactory(),
                eventListenerFactory ?: LoadEventListener.Factory.NONE,
                registry ?: ComponentRegistry(),
                options,
                logger
            )
        }

        fun componentRegistry(registry: ComponentRegistry): Builder {
            this.registry = registry
            return this
        }

        /** A duration of 0 or less disables the fade. */
        fun crossfadeMillis(durationMillis: Int): Builder =
            transition(if (durationMillis > 0) FadeTransition(durationMillis) else ImageTransition.NONE)

        /**
         * true gives a 100 ms fade. false passes 0, which turns the transition off.
         */
        fun crossfade(enable: Boolean): Builder = crossfadeMillis(if (enable) 100 else 0)

        fun transition(transition: ImageTransition): Builder {
            // Copies the defaults so that only the transition changes, and a later call replaces
            // an earlier one.
            defaults = defaults.copy(transition = transition)
            return this
        }

        private fun buildDefaultCallFactory(): HttpCall.Factory = lazyCallFactory {
            HttpClient.Builder()
                .cache(CacheUtils.createDefaultCache(applicationContext))
                .build()
        }

        private fun buildDefaultMemoryCache(): MemoryCache {
            val maxSize = MemoryUtils.calculateCacheSize(applicationContext, memoryPercentage)
            // Part of the budget goes to the pool when pooling is on; the rest is the strong cache.
            val poolSize = ((if (poolingEnabled) poolPercentage else 0.0) * maxSize).toInt()
            // Say maxSize is 1000 and poolPercentage is 0.25. Then poolSize is 250 and cacheSize
            // is 750. With pooling off, poolSize is 0 and cacheSize is 1000.
            val cacheSize = (maxSize - poolSize).toInt()
            // A pool size of zero, from pooling being off or a tiny budget, gets EmptyObjectPool
            // instead of a sized pool.
            val pool: ObjectPool = if (poolSize == 0) {
                EmptyObjectPool()
            } else {
                SizedObjectPool(poolSize, logger = logger)
            }
            val weakCache: WeakRefCache = if (trackWeakReferences) {
                TrackingWeakRefCache(logger)
            } else {
                NoWeakRefCache
            }
            // Without pooling no reference counting happens, so NoRefCounter is used.
            val counter: RefCounter = if (poolingEnabled) {
                PoolRefCounter(weakCache, pool, logger)
            } else {
                NoRefCounter
            }
            val strongCache = StrongCache.create(weakCache, counter, cacheSize, logger)
            return MemoryCache(strongCache, weakCache, counter, pool)
        }
    }

    /**
     * Starts [request] and returns a handle to it.
     */
    fun observe(request: ImageRequest): RequestHandle

    /**
     * Executes [request], suspending until it is complete.
     */
    suspend fun fetch(request: ImageRequest): ImageResult

    /**
     * Because the companion is named Factory, ChatClient.create(context) is shorthand for
     * Builder(context).build().
     */
    companion object Factory {

        /**
         * Create a new [ChatClient] instance with default dependencies.
         */
        fun create(context: Context): ChatClient = Builder(context).build()
    }
}
