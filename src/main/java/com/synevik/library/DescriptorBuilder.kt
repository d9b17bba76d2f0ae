package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The parts of a class descriptor, collected element by element, that a GeneratedSerialDescriptor
 * is built from.
 */
class DescriptorBuilder {
    var annotations: List<Annotation> = emptyList()
    /**
     * The four element lists run in parallel, with index i of each describing the same element.
     * Add to all four together or they fall out of step.
     */
    val elementNames: MutableList<String> = ArrayList()
    val elementDescriptors: MutableList<SerialDescriptor> = ArrayList()
    val elementAnnotations: MutableList<List<Annotation>> = ArrayList()
    val elementOptionals: MutableList<Boolean> = ArrayList()
}
