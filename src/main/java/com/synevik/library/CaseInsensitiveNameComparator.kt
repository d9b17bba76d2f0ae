package com.synevik.library

import java.util.Comparator

internal class CaseInsensitiveNameComparator : Comparator<ChatItem> {

    override fun compare(firstDialog: ChatItem, secondDialog: ChatItem): Int {
        val firstName = firstDialog.name
        val secondName = secondDialog.name
        // A null name on either side sorts first; this is not symmetric, so two nulls both compare
        // as less.
        if (firstName == null || secondName == null) {
            return -1
        }
        return firstName.lowercase().compareTo(secondName.lowercase())
    }
}
