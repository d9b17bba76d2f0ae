/*
 * A source whose pages load through a suspend call that takes an Int.
 */
package com.synevik.library

interface SuspendSource : BaseSource {

	suspend fun loadPage(loadParams: Int)
}
