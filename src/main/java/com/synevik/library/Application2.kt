/*
 * Holds a Gson-deserialized chat widget configuration and answers questions about it from the
 * nested data attributes. Each query method reads data?.attributes and falls back to a fixed
 * default when data or attributes is absent. So a response missing its "data" object reads as
 * enabled, hidden, not busy, available and open, with a window start and end of 1. Setters are
 * private, so values arrive only through deserialization.
 */
package com.synevik.library

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Application2 {

    @SerializedName("data")
    @Expose
    var data: ApiResource? = null
        private set

    @SerializedName("agents")
    @Expose
    var agents: ChatsResponse? = null
        private set

    @SerializedName("is_mobile")
    @Expose
    private var isMobile: Boolean? = null

    @SerializedName("is_team_online")
    @Expose
    var isTeamOnline: Boolean? = null
        private set

    @SerializedName("is_chat_visible")
    @Expose
    var isChatVisible: Boolean? = null
        private set

    @SerializedName("availability")
    @Expose
    var availability: Int = 0
        private set

    @SerializedName("availability_detail")
    @Expose
    var availabilityDetail: Int? = null
        private set

    @SerializedName("included")
    @Expose
    private var included: List<Any>? = null

    @SerializedName("operating_hours")
    @Expose
    private var operatingHours: Any? = null

    /**
     * Picks the "online" or "offline" entry from the statuses map. A missing statuses map or a
     * missing key both yield a new default ChatStatus.
     */
    fun getAvailabilityStatus(isOnline: Boolean): ChatStatus {
        return data?.attributes?.statuses?.let { attributes ->
            if (isOnline) {
                attributes["online"]
            } else {
                attributes["offline"]
            }
        } ?: ChatStatus()
    }

    fun getWindowStart(): Int = data?.attributes?.windowStart ?: 1
    fun getWindowEnd(): Int = data?.attributes?.windowEnd ?: 1

    /**
     * Without attributes, both flags default to true. bindSetting stays null, and because
     * ?.toString() is used, text becomes null rather than the string "null".
     */
    fun getDisplaySettings(): TextValidationRule {
        val isIdentificationTypeForm = data?.attributes?.identificationTypeForm ?: true
        val isRequiredEmailField = data?.attributes?.requiredEmailField ?: true
        val isBindSetting = data?.attributes?.bindSetting

        return TextValidationRule(
            enabledWhenTrue = isIdentificationTypeForm,
            enabledWhenFalse = isRequiredEmailField,
            text = isBindSetting?.toString()
        )
    }

    fun isEnabled(): Boolean = data?.attributes?.enabled ?: true

    /**
     * Hidden is the inverse of visible, but with no attributes it reports hidden.
     */
    fun isHidden(): Boolean = data?.attributes?.let { !it.visible } ?: true

    /**
     * Busy is the inverse of online; with no attributes it reports not busy.
     */
    fun isBusy(): Boolean = data?.attributes?.let { !it.online } ?: false

    fun isOpen(): Boolean = true

    fun isAvailable(): Boolean = data?.attributes?.available ?: true
}
