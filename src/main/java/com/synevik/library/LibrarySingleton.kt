/*
 * Declares an internal singleton object that has no members.
 */
package com.synevik.library

internal object LibrarySingleton {

}
