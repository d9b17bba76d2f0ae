/*
 * Supplies a ChatClient, exposed under the name scope, to implementers.
 */
package com.synevik.library

interface ScopeProvider {

    val scope: ChatClient

}
