/*
 * Exposes one shared DefaultConfigHolder, typed as a ConfigHolder of PooledBuffer.
 */
package com.synevik.library

val configFlow: ConfigHolder<PooledBuffer> = DefaultConfigHolder()
