/*
 * Holds an optional action callback that returns ActionResult, and an optional id; both are
 * readable anywhere but assignable only inside the class.
 */
package com.synevik.library

internal class ActionHolder {
    var onAction: (() -> ActionResult)? = null
        private set
    var id: Long? = null
        private set
}
