/*
 * Declares an internal, subclassable type that adds no members to ComponentRoot.
 */
package com.synevik.library

internal open class ComponentBase : ComponentRoot()
