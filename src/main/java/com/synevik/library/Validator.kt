package com.synevik.library

/**
 * Marker of validators; DependentValidator extends it.
 */
internal interface Validator
