package com.synevik.library

/**
 * The serializers module a StructuredDecoder decodes with.
 */
internal interface ModuleDescriptor
