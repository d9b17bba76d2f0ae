package com.synevik.library

/**
 * What a DataValidator answers.
 */
internal interface ValidationResult
