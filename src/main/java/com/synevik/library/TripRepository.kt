package com.synevik.library

interface TripRepository {
    fun sendMessage(
        orderId: String,
        phone: String,
        cancelNote: String?,
        text: String?,
        title: String?,
        initiator: ChatMessage.Details.Status?,
        editingClient: Int?
    )

    fun addMessage(orderId: String, message: ChatMessage)
    fun updateStatus(orderId: String, status: ChatMessage.Details.Status?, trackId: Int?)
    fun markAsRead(orderId: String, status: ChatMessage.Details.Status?, trackId: Int?)

    fun updateLocation(orderId: String, points: ContentMeta, name: String)
    fun createTrip(orderId: String, phone: String, meta: ContentMeta, message: ChatMessage)
    fun removeStatus(orderId: String, status: ChatMessage.Details.Status?, trackId: Int?)
    fun cancelRequest(orderId: String)
    fun getState(): HcUserModel
    fun getPoints(): HcUserModel
    fun getPointsById(trackId: Int?): HcUserModel
    fun isLoading(): Boolean
    /**
     * The result arrives asynchronously through the callback instead of a return value.
     */
    fun fetchDetails(orderId: String, callback: (Call2) -> Unit)
    fun handleEvent(event: ChatMessage.Article)
    /**
     * The handler receives each state update for the given trackId.
     */
    fun observeState(trackId: Int, onState: (ChatMessage.Article) -> Unit)
    fun refresh()
}
