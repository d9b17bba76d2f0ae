/*
 * Declares a SharingStrategy implementation that adds no members of its own.
 */
package com.synevik.library

class DefaultSharingStrategy : SharingStrategy
