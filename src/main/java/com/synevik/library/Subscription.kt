package com.synevik.library

import io.ktor.client.engine.HttpClientEngine

/** The name the client copies give to ktor's HttpClientEngine: a factory hands it out, a call's context is made from it. */
typealias Subscription = HttpClientEngine
