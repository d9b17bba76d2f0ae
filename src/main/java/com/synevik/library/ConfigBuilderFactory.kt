/*
 * Runs the handler once on a fresh ConfigBuilder and returns that builder wrapped in a
 * ConfigSubscription.
 */
package com.synevik.library

object ConfigBuilderFactory : Subscribable<ConfigBuilder> {
    override fun subscribe(handler: ConfigBuilder.() -> Unit): Subscription {
        val builder = ConfigBuilder()
        handler.invoke(builder)
        return ConfigSubscription(builder)
    }
}
