/*
 * Empty open internal class with no members.
 */
package com.synevik.library

internal open class Helper
