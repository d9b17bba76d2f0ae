/*
 * Collects HTTP client plugin installers, their configuration lambdas and named hooks, then
 * applies them to an HttpClient in installTo. Repeated install calls for one plugin chain their
 * configure blocks in call order. The installer itself is registered only once, and when it runs
 * it reads the chained configuration from the client's own config.
 */
package com.synevik.library

class PluginConfigBuilder<T : Identifiable> {

    var isLoggingEnabled: Boolean = PlatformSupport.isDebugMode

    var configureBlock: T.() -> Unit = {}

    var isEnabledByDefault = true
        private set

    var isEnabledOnInit = true
        private set

    var isIgnored = false
        private set

    private val pluginInstallers =
        mutableMapOf<AttributeKey<*>, HttpClient.() -> Unit>()
    private val pluginConfigs = mutableMapOf<AttributeKey<*>, Any.() -> Unit>()

    private val clientHooks = mutableMapOf<String, HttpClient.() -> Unit>()

    fun installTo(client: HttpClient) {
        // Plugins run before hooks, and each group runs in insertion order because mutableMapOf
        // keeps that order.
        pluginInstallers.forEach { it.value.invoke(client) }
        clientHooks.forEach { it.value.invoke(client) }
    }

    fun <TBuilder : Any, TPlugin : Any> install(
        plugin: HttpClientPlugin<TBuilder, TPlugin>,
        configure: TBuilder.() -> Unit = {}
    ) {
        val old = pluginConfigs[plugin.key]
        pluginConfigs[plugin.key] = {
            old?.invoke(this)
            configure(this as TBuilder)
        }

        // A second install with the same key only extends the configuration; the first registered
        // installer stays in place.
        if (pluginInstallers.containsKey(plugin.key)) return

        pluginInstallers[plugin.key] = {
            val scope = this
            val attr = attributes.computeIfAbsent(PluginAttributes.installedPluginsKey()) { AttributesFactory.create(true) }
            val config = scope.config.pluginConfigs[plugin.key]!!
            val pluginConfig = plugin.configure(config)
            plugin.install(pluginConfig, scope)
            attr.add(plugin.key, pluginConfig)
        }
    }

    fun addHook(key: String, block: HttpClient.() -> Unit) {
        clientHooks[key] = block
    }

    fun merge(other: PluginConfigBuilder<out T>) {
        isEnabledByDefault = other.isEnabledByDefault
        isEnabledOnInit = other.isEnabledOnInit
        isIgnored = other.isIgnored

        // For shared keys, the other builder's entries overwrite these instead of chaining with
        // them.
        pluginInstallers.putAll(other.pluginInstallers)
        pluginConfigs.putAll(other.pluginConfigs)
        clientHooks.putAll(other.clientHooks)
    }
}
