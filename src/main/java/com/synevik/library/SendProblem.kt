/*
 * Immutable data record of a reported problem; apart from problemId and attachmentIds, every field
 * may be null.
 */
package com.synevik.library

data class SendProblem(
    val problemId: Int,
    val lat: Double?,
    val lng: Double?,
    val canContinue: Boolean?,
    val isCargoDamaged: Boolean?,
    val repairTimeId: Int?,
    val note: String?,
    val attachmentIds: List<String>,
    val cancelReasonId: Int?,
    val addressId: Int?,
    val delayedTime: Int?,
)
