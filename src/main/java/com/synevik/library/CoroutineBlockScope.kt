package com.synevik.library

/** The receiver a [CoroutineBlock] runs in, taking a T and giving an R. */
internal interface CoroutineBlockScope<T, R>
