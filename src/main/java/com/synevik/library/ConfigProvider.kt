/*
 * Declares the single source from which the client configuration is read.
 */
package com.synevik.library

interface ConfigProvider {
    fun getConfig(): ClientConfig
}
