/*
 * A contract for a store behind trip chat. It sends and records messages, changes per-trip status
 * markers at an offset, and updates locations. It also creates and cancels trips and exposes
 * user-model state.
 */
package com.synevik.library

import com.synevik.library.ChatMessage.Trigger.TriggerType
import kotlin.Unit

interface TripRepository {
    fun sendMessage(
        chatId: String?,
        text: String?,
        payment: String?,
        discountDetails: String?,
        status: String?,
        type: TriggerType?,
        offset: Int?
    )

    fun addMessage(tripId: String?, message: ChatMessage)
    fun updateStatus(tripId: String?, status: TriggerType?, actualOffset: Int?)
    fun markAsRead(tripId: String?, status: TriggerType?, actualOffset: Int?)

    fun updateLocation(tripId: String?, points: ContentMeta?, name: String?)
    fun createTrip(origin: String?, destination: String?, meta: ContentMeta?, message: ChatMessage)
    fun removeStatus(tripId: String?, status: TriggerType?, actualOffset: Int?)
    fun cancelRequest(orderId: String)
    fun getState(): HcUserModel?
    fun getPoints(): HcUserModel?
    fun getPointsById(trackId: Int?): HcUserModel?
    fun isLoading(): Boolean
    /**
     * Delivers the details through the callback instead of returning them.
     */
    fun fetchDetails(orderId: String?, callback: (VideoPreview) -> Unit)
    fun handleEvent(event: ChatMessage.Article)
    /**
     * Pushes article states for the given track id to onState.
     */
    fun observeState(trackId: Int, onState: (ChatMessage.Article) -> Unit)
    fun refresh()
}
