/*
 * Contract for mutable session state: selected and pending ids, an enabled flag, title and text, a
 * counter and the current user, plus methods to clear them.
 */
package com.synevik.library

import com.synevik.library.core.models.user.HCUser

interface SessionState {

    var selectedId: Int?

    val targetId: Int?

    fun setPendingId(id: Int?)

    var isEnabled: Boolean

    val title: String?

    var text: String?

    fun setSubtitle(text: String?)

    val count: Int

    fun setCounter(value: Int)

    val counterState: Pair<Int, Boolean>

    var user: HCUser?


    fun clearAll()

    fun clear(isEdit: Boolean = false)

    /**
     * The default reset clears only the pending id and leaves all other state unchanged.
     */
    fun reset() {
        setPendingId(null)
    }
}
