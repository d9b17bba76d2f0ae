/*
 * Decides how a descriptor is written. Contextual and inline descriptors are first unwrapped to
 * the descriptor actually serialized, and map keys are checked, so only primitive or enum keys
 * give MAP mode.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.modules.SerializersModule

public fun SerialDescriptor.resolve(module: SerializersModule): SerialDescriptor {
    return if (this.kind == SerialKind.CONTEXTUAL) {
        // A contextual descriptor found in the module is resolved again, in case it is itself
        // contextual or inline; if none is registered, the contextual descriptor itself is kept.
        module.findContextual(this)?.resolve(module) ?: this
    } else if (this.isInline) {
        // An inline descriptor is replaced by its single element at index 0, resolved the same
        // way.
        this.getElementDescriptor(0).resolve(module)
    } else {
        this
    }
}

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
internal fun getKind(format: Encoder2, desc: SerialDescriptor): WriteMode = when (desc.kind) {
    is PolymorphicKind -> WriteMode.POLY_OBJ
    StructureKind.LIST -> WriteMode.LIST
    StructureKind.MAP -> {
        val keyDescriptor = desc.getElementDescriptor(0).resolve(format.serializersModule)
        when (keyDescriptor.kind) {
            is PrimitiveKind,
            SerialKind.ENUM -> WriteMode.MAP
            else -> {
                // Structured keys are rejected unless allowStructuredMapKeys is set, in which case
                // the map is written in LIST mode.
                if (!format.configuration.allowStructuredMapKeys) {
                    throw InvalidKeyKindException(keyDescriptor)
                }
                WriteMode.LIST
            }
        }
    }
    else -> WriteMode.OBJ
}
