/*
 * Declares an empty internal abstract base class with no members.
 */
package com.synevik.library

internal abstract class AbstractCacheBase
