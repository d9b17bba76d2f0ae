package com.synevik.library

/** What [ResultDispatcher.subscribe] hands back: the listener under [key] in [dispatcher]. */
class ResultSubscription(val dispatcher: ResultDispatcher, val key: String) : Marker5
