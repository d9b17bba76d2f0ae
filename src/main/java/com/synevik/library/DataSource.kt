/*
 * Declares a scope-holding source that hands out a ChannelWriter result.
 */
package com.synevik.library

interface DataSource : CoroutineScopeHolder {
    fun getResult(): ChannelWriter
}
