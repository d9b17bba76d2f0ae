package com.synevik.library

/**
 * What SessionSource.loadSession answers.
 */
interface SessionResult
