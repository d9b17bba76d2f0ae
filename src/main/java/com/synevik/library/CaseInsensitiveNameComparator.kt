package com.synevik.library

import java.util.Comparator

internal class CaseInsensitiveNameComparator : Comparator<ChatItem> {

    override fun compare(firstDialog: ChatItem, secondDialog: ChatItem): Int {
        val firstName = firstDialog.name
        val secondName = secondDialog.name
        // A null name sorts first; two null names compare as equal.
        if (firstName == null || secondName == null) {
            return if (firstName == null) (if (secondName == null) 0 else -1) else 1
        }
        return firstName.lowercase().compareTo(secondName.lowercase())
    }
}
