/*
 * An open, internal subclass of ComponentBase that declares no members of its own.
 */
package com.synevik.library

internal open class ComponentImpl : ComponentBase()
