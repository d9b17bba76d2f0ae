package com.synevik.library

import androidx.lifecycle.LiveData

/**
 * What the SDK keeps on the device: chat drafts and the ratings the customer gave to articles
 * (each rating is stored under the current customer id).
 */
class StorageRepository(private val roomRepository: RoomRepository) {
    /**
     * Volatile so a save on another thread sees the latest customer id; 0 until saveToken is
     * called.
     */
    @Volatile
    private var customerId: Int = 0

    fun saveToken(customerId: Int) {
        this.customerId = customerId
    }

    /**
     * The rating's own id, or null when the article was never rated.
     */
    suspend fun getRateToken(articleId: Int): Int? = findArticle(articleId)?.id

    suspend fun findArticle(articleId: Int): RatingData? = roomRepository.getRatingDao().findByArticle(articleId)

    /**
     * The stored rating always carries the current customer id, whatever the passed one holds.
     */
    suspend fun saveData(rating: RatingData) = roomRepository.getRatingDao().insert(rating.copy(customer = customerId))

    suspend fun loadMessage(chatId: Int): DraftMessage? = roomRepository.getDraftDao().loadTrips(chatId)

    fun observeDraft(): LiveData<DraftMessage> = roomRepository.getDraftDao().tripsLiveData

    suspend fun saveMessage(chatId: Int, text: String) = roomRepository.getDraftDao().insert(DraftMessage(chatId, text))

    suspend fun deleteDraft(chatId: Int) = roomRepository.getDraftDao().delete(chatId)
}
