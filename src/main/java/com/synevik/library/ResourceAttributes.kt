package com.synevik.library

/**
 * The "attributes" of the application resource; read through Application2.
 */
class ResourceAttributes
