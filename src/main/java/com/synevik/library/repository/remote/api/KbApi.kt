/*
 * Declares the knowledge base calls: categories, articles, search, article rating and its update,
 * configuration and article link previews.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.KbArticle
import com.synevik.library.KbArticlePreview
import com.synevik.library.KbCategories
import com.synevik.library.KbCategory
import com.synevik.library.RatingResponse
import com.synevik.library.SearchResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface KbApi {

    /**
     * Paths without a leading slash resolve against the base URL's path, those with one against
     * the host root, so the two forms reach the same place only when the base URL has no path.
     */
    @GET("api/category")
    suspend fun getKbCategoriesAsync(): KbCategories

    @GET("/api/category/{categoryId}")
    suspend fun getKbCategoryAsync(@Path("categoryId") categoryId: Int): KbCategory

    @GET("/api/article/{articleId}")
    suspend fun getKbArticleAsync(@Path("articleId") articleId: Int): KbArticle

    @GET("api/search")
    suspend fun searchKbArticlesAsync(@QueryMap options: Map<String, Any>): SearchResponse

    @POST("/api/rating")
    suspend fun rateKbArticleAsync(@Body body: Map<String, Any>): RatingResponse

    @PUT("/api/rating/{ratingId}")
    suspend fun updateRateKbArticleAsync(
        @Path("ratingId") ratingId: Int,
        @Body body: Map<String, Any>
    ): RatingResponse

    /**
     * The return type is Any, so the shape of the result is whatever the converter produces and
     * callers must inspect it.
     */
    @GET("/api/knowledgebase")
    suspend fun getKnowledgeBaseConfigAsync(): Any

    @GET("/api/article/{articleId}/link")
    suspend fun getKbArticlePreviewAsync(@Path("articleId") articleId: Int): KbArticlePreview
}
