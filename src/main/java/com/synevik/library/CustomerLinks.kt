package com.synevik.library

/**
 * The "links" object of a customer; no link is read by the SDK.
 */
class CustomerLinks
