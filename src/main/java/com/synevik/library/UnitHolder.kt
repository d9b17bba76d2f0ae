package com.synevik.library

/**
 * Stateless singleton with no members; its single instance is its only value.
 */
object UnitHolder
