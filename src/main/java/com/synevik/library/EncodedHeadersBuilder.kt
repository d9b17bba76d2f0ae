/*
 * Wraps another values builder so callers work with plain names and values while the delegate
 * holds URL-encoded forms. Writes encode names with encodeUrlParameter and values with
 * encodeUrlParameterValue. Reads encode the requested name before lookup and decode what comes
 * back. entries and build skip this decoding and return whatever the delegate's buildQueryParams
 * produces.
 */
package com.synevik.library

class EncodedHeadersBuilder(encodedParametersBuilder: StringValuesBuilder) : StringValuesBuilder {

    private val delegate: StringValuesBuilder = encodedParametersBuilder

    override val encodedNames: Boolean = encodedParametersBuilder.encodedNames

    override fun append(name: String, value: String) {
        val nameEncoded = name.encodeUrlParameter()
        delegate.append(nameEncoded, value.encodeUrlParameterValue())
    }

    override fun appendAll(name: String, values: Iterable<String>) {
        delegate.appendAll(name.encodeUrlParameter(), values.map { it.encodeUrlParameterValue() })
    }

    override fun appendAllFrom(stringValues: Headers3) {
        appendParameters(delegate, stringValues)
    }

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun names(): Set<String> {
        // Decoded names go into a set, so two encoded names that decode to the same text appear
        // once.
        return delegate.names().map { it.decodeUrlPart() }.toSet()
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> = delegate.buildQueryParams().entries

    override fun build(): Headers2 = delegate.buildQueryParams()

    override fun getAll(name: String): List<String>? =
        delegate.getAll(name.encodeUrlParameter())?.map { it.decodeUrlPart(plusIsSpace = true) }

    override fun contains(name: String): Boolean = delegate.contains(name.encodeUrlParameter())

    override fun clear() {
        delegate.clear()
    }

}
