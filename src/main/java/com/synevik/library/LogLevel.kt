package com.synevik.library

/**
 * The log levels of the Koin copies (AbstractLogger, KoinLogcatLogger): Koin's own Level.
 */
typealias LogLevel = org.koin.core.logger.Level
