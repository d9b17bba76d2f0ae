package com.synevik.library

/**
 * Named only by AppComponents, which provides it to nothing (the contacts screen's view model
 * takes none): the least that keeps that line compiling.
 */
interface ContactRepository
