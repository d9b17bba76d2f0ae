package com.synevik.library

import kotlin.Unit
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.obrerex.tonadriver.R

/**
 * Asks how to invite friends, by a link or from the contacts, and reports the choice.
 */
fun Context.showInviteFriendsDialog(onAction: (ContactAction) -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(R.string.invite_friends_dialog_title)
        .setItems(arrayOf(getString(R.string.invite_friends_by_link), getString(R.string.invite_friends_from_contacts))) { _, which ->
            onAction(if (which == 0) ContactAction.INVITE_LINK else ContactAction.INVITE_CONTACTS)
        }
        .show()
}
