package com.synevik.library

/** A source of data that lives on the backend. */
interface RemoteSource
