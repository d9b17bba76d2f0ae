package com.synevik.library

fun throwAlreadyDefined(factory: InstanceFactory<*>, mapping: String) {
    // Always throws; the message names the existing definition and the mapping key that collided.
    throw DuplicateDefinitionException("Already existing definition for ${factory.definition} at $mapping")
}
