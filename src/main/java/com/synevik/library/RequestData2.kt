/*
 * Describes a request's call, method, URL and attributes, taking its coroutine context from the
 * call.
 */
package com.synevik.library

internal interface RequestData : RequestBase, CoroutineScopeHolder {

	val call: ApiCall
	val method: RequestMethod
	val url: RequestUrl
	val attributes: AttributeHolder

	override fun getCoroutineContext(): CoroutineContextProvider =
		call.coroutineContext
}
