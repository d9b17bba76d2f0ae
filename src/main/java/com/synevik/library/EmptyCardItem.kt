/*
 * A shared singleton card item, built by passing 6 to CardItem.
 */
package com.synevik.library

internal object EmptyCardItem : CardItem(6)
