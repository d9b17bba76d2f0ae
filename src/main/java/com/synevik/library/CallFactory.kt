package com.synevik.library

/**
 * Makes the calls a converter's data travels by.
 */
internal interface CallFactory
