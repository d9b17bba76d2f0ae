package com.synevik.library

/**
 * Where an invitation of friends starts: the drawer item, an invite link or the contact list.
 */
enum class ContactAction {
    MENU_CLICK,
    INVITE_LINK,
    INVITE_CONTACTS
}
