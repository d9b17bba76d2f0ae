/*
 * Singleton marker whose string form is a fixed qualified name.
 */
package com.synevik.library

object NullRequestData {

    override fun toString(): String = "coil.request.NullRequestData"
}
