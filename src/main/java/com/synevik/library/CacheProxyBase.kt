package com.synevik.library

/**
 * Base of CacheProxy; it brings no behaviour of its own.
 */
internal open class CacheProxyBase
