package com.synevik.library

/**
 * The rest of the validators after a DataValidator.
 */
internal interface ValidationChain
