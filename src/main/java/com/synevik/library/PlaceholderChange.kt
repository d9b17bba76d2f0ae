/*
 * Names the three ways an item or placeholder can change in a list.
 */
package com.synevik.library

enum class PlaceholderChange {
  ITEM_TO_PLACEHOLDER,
  PLACEHOLDER_TO_ITEM,
  PLACEHOLDER_POSITION_CHANGE
}
