package com.synevik.library

/**
 * The ratings the customer gave to knowledge base articles (table DRatingHistory).
 */
interface RatingHistoryDao {
    /**
     * The implementation replaces a row that conflicts with the new one.
     */
    suspend fun insert(rating: RatingData)

    /**
     * Null when the article has no stored rating.
     */
    suspend fun findByArticle(article: Int): RatingData?
}
