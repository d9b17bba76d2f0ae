package com.synevik.library

/**
 * Decoding error; the index constructor builds its message from the field index.
 */
class UnknownFieldException : DecodingException {

    constructor(message: String) : super(message)

    constructor(index: Int) : this(message = "An unknown field for index $index")
}
