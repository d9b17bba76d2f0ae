/*
 * Gson-mapped technical details: agent, department, rating, interval and unit, time to close (the
 * time_to_close key), snooze and status. Every field is nullable except snoozedUntil, which
 * defaults to a new Snooze.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class TechData(
    @SerializedName("agentName")
    val agentName: String? = null,
    @SerializedName("by")
    val by: String? = null,
    @SerializedName("agentId")
    val agentId: Int? = null,
    @SerializedName("departmentName")
    val departmentName: String? = null,
    @SerializedName("departmentId")
    val departmentId: Int? = null,
    @SerializedName("agent")
    val agent: String? = null,
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("interval")
    val interval: Int? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("time_to_close")
    val timeToClose: String? = null,
    @SerializedName("snoozedUntil")
    val snoozedUntil: Snooze = Snooze(),
    @SerializedName("status")
    val status: Int? = null
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it, and a copy starts
     * with null.
     */
    var summary: String? = null

    /**
     * The label is NTechData, and summary is left out of the output.
     */
    override fun toString(): String {
        return "NTechData(" +
                "agentName=$agentName," +
                " by=$by," +
                " agentId=$agentId," +
                " departmentName=$departmentName," +
                " departmentId=$departmentId," +
                " agent=$agent," +
                " rating=$rating," +
                " interval=$interval," +
                " unit=$unit," +
                " timeToClose=$timeToClose," +
                " snoozedUntil=$snoozedUntil," +
                " status=$status" +
                ")"
    }
}
