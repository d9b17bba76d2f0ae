package com.synevik.library

/**
 * The requested image size under the name the loader copies use: the same type as SizeBase.
 */
typealias SessionRequest = SizeBase
