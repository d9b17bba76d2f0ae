package com.synevik.library

internal object PlaceholderSingleton
