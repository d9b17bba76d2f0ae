/*
 * Holds one JSON resource that Gson fills by reflection under the serialized names; outside code
 * can only read attributes and the secret.
 */
package com.synevik.library

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiResource {

    @SerializedName("type")
    @Expose
    private var type: String? = null

    @SerializedName("id")
    @Expose
    private var id: Int? = null

    @SerializedName("attributes")
    @Expose
    var attributes: ResourceAttributes? = null
        private set

    @SerializedName("customer_authentication_secret")
    @Expose
    var customerAuthenticationSecret: String? = null
        private set

}
