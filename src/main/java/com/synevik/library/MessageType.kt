/*
 * Names each chat message kind with an integer code and a Gson serialized name, and classifies it
 * by sender and content through boolean properties. Codes pair a customer value with an agent
 * value one higher, for example TEXT_CUSTOMER 10 and TEXT_AGENT 11. The companion turns a code or
 * a role string back into an entry, falling back to NONE or to the agent side. The isPrimary,
 * isSecondary, isForward and isBackward properties build on the simpler flags.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

enum class MessageType(val code: Int) {
    @SerializedName("none") NONE(-1),
    @SerializedName("view_type_system_message") SYSTEM(0),
    @SerializedName("loading") LOADING(1),
    @SerializedName("view_type_text_message_me") TEXT_CUSTOMER(10),
    @SerializedName("view_type_text_message_other") TEXT_AGENT(11),
    @SerializedName("view_type_file_message_me") FILE_CUSTOMER(20),
    @SerializedName("view_type_file_message_other") FILE_AGENT(21),
    @SerializedName("view_type_image_message_me") IMAGE_CUSTOMER(40),
    @SerializedName("view_type_image_message_other") IMAGE_AGENT(41),
    @SerializedName("view_type_image_message_other") VIDEO_CUSTOMER(50),
    @SerializedName("view_type_url_message_other") VIDEO_AGENT(51),
    @SerializedName("view_type_kb_message_other") KB_CUSTOMER(60),
    @SerializedName("view_type_kb_message_other") KB_AGENT(61),
    @SerializedName("view_type_kb_message_other") LOCATION_CUSTOMER(70),
    @SerializedName("view_type_kb_message_other") LOCATION_AGENT(71);

    /**
     * LOCATION_AGENT is left out here, and isForward adds it back.
     */
    val isAgent: Boolean
        get() = when (this) {
            TEXT_AGENT,
            FILE_AGENT,
            IMAGE_AGENT,
            VIDEO_AGENT,
            KB_AGENT -> true
            else -> false
        }

    val isKnowledgeBase: Boolean
        get() = when (this) {
            KB_CUSTOMER,
            KB_AGENT -> true
            else -> false
        }

    val isKb: Boolean
        get() = when (this) {
            KB_CUSTOMER,
            KB_AGENT -> true
            else -> false
        }

    /**
     * LOCATION_CUSTOMER is left out here, and isBackward adds it back.
     */
    val isCustomer: Boolean
        get() = when (this) {
            TEXT_CUSTOMER,
            FILE_CUSTOMER,
            IMAGE_CUSTOMER,
            VIDEO_CUSTOMER,
            KB_CUSTOMER -> true
            else -> false
        }

    val isSystem: Boolean
        get() = when (this) {
            SYSTEM -> true
            else -> false
        }

    val isLoading: Boolean
        get() = when (this) {
            LOADING -> true
            else -> false
        }

    val isText: Boolean
        get() = when (this) {
            TEXT_CUSTOMER,
            TEXT_AGENT -> true
            else -> false
        }

    val isImage: Boolean
        get() = when (this) {
            IMAGE_CUSTOMER,
            IMAGE_AGENT -> true
            else -> false
        }

    val isVideo: Boolean
        get() = when (this) {
            VIDEO_CUSTOMER,
            VIDEO_AGENT -> true
            else -> false
        }

    val isFile: Boolean
        get() = when (this) {
            FILE_CUSTOMER,
            FILE_AGENT -> true
            else -> false
        }

    /** System messages take the first of IconResolver's layouts. */
    val isPrimary: Boolean
        get() = isSystem

    /** The loading row takes the second of IconResolver's layouts. */
    val isSecondary: Boolean
        get() = isLoading

    /** Agent messages (locations too) lie forward (the end side), customer messages backward. */
    val isForward: Boolean
        get() = isAgent || this == LOCATION_AGENT

    /**
     * Mirrors isForward for customer messages, so NONE, SYSTEM and LOADING are neither forward nor
     * backward.
     */
    val isBackward: Boolean
        get() = isCustomer || this == LOCATION_CUSTOMER

    /**
     * Because the companion is named, callers can reach it as MessageType.MessageTypeFactory as
     * well as through MessageType itself.
     */
    companion object MessageTypeFactory {
        /**
         * Searches the entries in declaration order, so an unknown code such as 99 yields NONE,
         * just as -1 does.
         */
        fun fromCode(code: Int): MessageType {
            return values().firstOrNull {
                it.code == code
            } ?: NONE
        }

        /**
         * Only the exact, case-sensitive role "customer" picks the customer type, and any other
         * string, such as "Customer", yields the agent type. The other role-based factories below
         * follow the same rule.
         */
        fun textTypeFor(role: String): MessageType {
            return when (role) {
                "customer" -> TEXT_CUSTOMER
                else -> TEXT_AGENT
            }
        }

        fun fileTypeFor(role: String): MessageType {
            return when (role) {
                "customer" -> FILE_CUSTOMER
                else -> FILE_AGENT
            }
        }

        fun videoTypeFor(role: String): MessageType {
            return when (role) {
                "customer" -> VIDEO_CUSTOMER
                else -> VIDEO_AGENT
            }
        }

        fun imageTypeFor(role: String): MessageType {
            return when (role) {
                "customer" -> IMAGE_CUSTOMER
                else -> IMAGE_AGENT
            }
        }

        fun kbTypeFor(role: String): MessageType {
            return when (role) {
                "customer" -> KB_CUSTOMER
                else -> KB_AGENT
            }
        }

        /**
         * Location entries are counted by isForward and isBackward, not by isAgent or isCustomer.
         */
        fun locationTypeFor(role: String): MessageType {
            return when (role) {
                "customer" -> LOCATION_CUSTOMER
                else -> LOCATION_AGENT
            }
        }
    }
}
