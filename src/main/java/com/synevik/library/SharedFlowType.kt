package com.synevik.library

/**
 * The collector that drops every value; it needs no context of its own.
 */
internal typealias SharedFlowType = NoOpCollector
