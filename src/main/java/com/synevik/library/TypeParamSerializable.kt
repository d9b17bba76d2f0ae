/*
 * Serializer contract that also exposes child serializers; type-parameter serializers default to
 * EMPTY_SERIALIZERS unless overridden.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer

public interface TypeParamSerializable<T> : KSerializer<T> {

    public fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZERS

    public fun childSerializers(): Array<KSerializer<*>>
}
