/*
 * Unchecked exception, built either with no message or with one.
 */
package com.synevik.library

class SdkException: RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
}
