/*
 * Open internal subclass of CacheProxyBase that adds no members.
 */
package com.synevik.library

internal open class CacheProxy : CacheProxyBase()
