package com.synevik.library

/**
 * A feature that AppComponent injects through its one injectInjectableFeature entry.
 */
interface InjectableFeature
