package com.synevik.library

/**
 * A screen that AppComponent injects through its one injectInjectableScreen entry.
 */
interface InjectableScreen
