package com.synevik.library

/**
 * What an ActionHolder's action hands back.
 */
internal interface ActionResult
