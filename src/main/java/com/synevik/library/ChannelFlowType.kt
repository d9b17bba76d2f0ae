package com.synevik.library

/**
 * The collector that sends into a channel; a flow collected by it runs in the channel's context.
 */
typealias ChannelFlowType = ChannelFlowCollector<*>
