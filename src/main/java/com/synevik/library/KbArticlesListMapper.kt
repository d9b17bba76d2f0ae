/*
 * Maps each KbItemDto to a PageItem in the same order, with one ResponseMapper2 per call.
 */
package com.synevik.library

class KbArticlesListMapper {

    suspend fun map(articles: List<KbItemDto>): List<PageItem> {
        val mapper = ResponseMapper2()
        return articles.map { kbItemDto ->
            mapper.map(kbItemDto)
        }
    }
}
