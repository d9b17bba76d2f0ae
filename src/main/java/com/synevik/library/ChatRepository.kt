package com.synevik.library

/**
 * The SDK repository as the view models name it (HcRepository).
 */
typealias ChatRepository = HcRepository
