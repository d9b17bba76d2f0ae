package com.synevik.library

/**
 * A shared holder of one value; SharedHolder keeps the app-wide instance.
 */
class SharedState(var value: Any?)
