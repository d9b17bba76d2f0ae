package com.synevik.library

/**
 * A value-coded card (EmptyCardItem carries the cancelled trip status).
 */
abstract class CardItem(val value: Int)
