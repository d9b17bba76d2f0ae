/*
 * Holds a customer's profile fields, with a Gson serialized name on each field. Callers create
 * users through the Builder or fromStringMap, which set only name, email, phone, company, user ID
 * and custom data; the other fields get values only through deserialization or direct assignment.
 * merge overlays another user's non-null values onto this instance. toHashMap wraps the attributes
 * in a data/attributes envelope, which getAttributesMap unwraps again.
 */
package com.synevik.library.core.models.user

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
class HCUser private constructor(
    @SerializedName("company")
    var company: String?,
    @SerializedName("custom_data")
    var customData: Map<String, Any>?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("firedTriggers")
    var firedTriggers: List<String>?,
    @SerializedName("first_seen")
    var firstSeen: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("referrer")
    var referrer: String?,
    @SerializedName("source")
    var source: String?,
    @SerializedName("user_id")
    var userId: String?,
    @SerializedName("blocked")
    var blocked: Boolean? = false
) {

    /**
     * Fields the Builder does not carry start as null, and blocked keeps its default of false.
     */
    private constructor(builder: Builder) : this(
        company = builder.company,
        customData = builder.customData,
        email = builder.email,
        firedTriggers = null,
        firstSeen = null,
        name = builder.name,
        phone = builder.phone,
        referrer = null,
        source = null,
        userId = builder.userId
    )

    /**
     * Stays -1 unless set after construction, since no constructor takes it.
     */
    @SerializedName("id")
    var serverId: Int = -1

    companion object {
        @JvmStatic
        fun createEmpty(): HCUser = Builder().build()

        /**
         * Mutates the caller's map: the four known keys are removed and every remaining entry
         * becomes custom data. For example, {name=Ann, plan=pro} yields name Ann and customData
         * {plan=pro}, and leaves {plan=pro} in the caller's map. Custom data is always set, even
         * when empty, so the result is never isEmpty.
         */
        fun fromStringMap(data: MutableMap<String, String>): HCUser {
            val name = data["name"]
            data.remove("name")

            val email = data["email"]
            data.remove("email")

            val phone = data["phone"]
            data.remove("phone")

            val company = data["company"]
            data.remove("company")

            val customData: HashMap<String, Any> = HashMap()
            data.keys.forEach { customData[it] = data.getValue(it) }

            val builder = Builder()

            name?.let { builder.withName(it) }
            email?.let { builder.withEmail(it) }
            phone?.let { builder.withPhone(it) }
            company?.let { builder.withCompany(it) }

            builder.withCustomData(customData)

            return builder.build()
        }
    }

    @Keep
    class Builder(val user: HCUser? = null) {

        var customData: Map<String, Any>? = null
        var email: String? = null
        var name: String? = null
        var phone: String? = null
        var company: String? = null
        var userId: String? = null

        init {
            if (user != null) {
                customData = user.customData
                email = user.email
                name = user.name
                phone = user.phone
                company = user.company
                userId = user.userId
            }
        }

        fun build(): HCUser = HCUser(this)

        fun withCompany(value: String): Builder {
            company = value
            return this
        }

        fun withCustomData(map: Map<String, Any>?): Builder {
            customData = map
            return this
        }

        fun withEmail(value: String): Builder {
            email = value
            return this
        }

        fun withName(value: String): Builder {
            name = value
            return this
        }

        fun withPhone(value: String): Builder {
            phone = value
            return this
        }

        fun withUserId(value: String): Builder {
            userId = value
            return this
        }

    }

    /**
     * Unchecked cast of the inner attributes map built by toHashMap, so it always holds user_id,
     * name, email and company, possibly with null values.
     */
    fun getAttributesMap(): Map<String, Any>? = ((this.toHashMap()["data"]
            as? Map<*, *>)?.get("attributes")) as? Map<String, Any>

    fun isEmpty(): Boolean {
        // A null or false blocked still counts as empty, and serverId is ignored.
        return company == null &&
                email == null &&
                customData == null &&
                firedTriggers == null &&
                firstSeen == null &&
                name == null &&
                phone == null &&
                referrer == null &&
                source == null &&
                userId == null &&
                blocked != true
    }

    /**
     * Only the other user's non-null values overwrite this one, and userId, blocked and serverId
     * are left untouched. Custom data is merged key by key with the other user's entries winning,
     * e.g. {a=1, b=2} merged with {b=3} gives {a=1, b=3}. Returns this same, modified instance.
     */
    fun merge(user: HCUser): HCUser {
        user.name?.let { this.name = it }
        user.email?.let { this.email = it }
        user.phone?.let { this.phone = it }
        user.company?.let { this.company = it }

        user.customData?.also {
            if (this.customData == null) {
                this.customData = it
            } else {
                val mutableCustomData = this.customData?.toMutableMap()
                mutableCustomData?.putAll(it)
                this.customData = mutableCustomData
            }
        }

        return this
    }

    fun toHashMap(): HashMap<String, Any?> {
        val attributesMap = hashMapOf<String, Any?>(
            "user_id" to userId,
            "name" to name,
            "email" to email,
            "company" to company
        )
        // Phone and custom data appear only when non-null, while the four keys above are always
        // present.
        phone?.let {
            attributesMap["phone"] = it
        }
        customData?.let {
            attributesMap["custom_data"] = it
        }
        return hashMapOf(Pair(
            "data",
            hashMapOf(
                Pair("attributes", attributesMap),
                Pair("type", "customer")
            )
        ))
    }

    /**
     * blocked and serverId are left out of the text.
     */
    override fun toString(): String {
        return "HCUser(company=$company, customData=$customData, email=$email, firedTriggers=$firedTriggers, firstSeen=$firstSeen, name=$name, phone=$phone, referrer=$referrer, source=$source, userId=$userId)"
    }

}
