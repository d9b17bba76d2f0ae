package com.synevik.library

/**
 * Kind of a typed list item (its name is parcelled, so keep the names stable).
 */
enum class ItemType {
    CARD,
    USER_PHOTO,
}
