/*
 * Holds a decoded response: groups, each with an id, a name and a list of attributes.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class MapAttrsApi(val data: List<Data>) {
    @Serializable
    data class Data(
        val attrs: List<MapAttr>,
        val id: Int,
        val name: String
    ) {
        /**
         * Only name is mutable after decoding.
         */
        @Serializable
        data class MapAttr(val id: Int, var name: String)
    }
}
