package com.synevik.library

/**
 * The contacts screen (SRC_CONTACT_LIST) is FriendsListFragment.
 */
typealias ContactListFragment = FriendsListFragment
