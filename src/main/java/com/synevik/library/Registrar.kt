/*
 * Declares a single method for registering a text codec under an encoding.
 */
package com.synevik.library

public interface Registrar {

  /**
   * Registers [codec] for [encoding].
   */
  public fun <T : TextCodec> register(
    encoding: Encoding,
    codec: T,
    onPrimaryConstructorMissing: T.() -> kotlin.Unit = {}
  )

}
