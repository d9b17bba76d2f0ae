/*
 * Maps each category through one shared ArticleCollectionMapper and keeps the list order.
 */
package com.synevik.library

class KbCategoriesListMapper {

    suspend fun map(list: List<NKbCategory>) = ArticleCollectionMapper().let { mapper ->
        list.map {
            mapper.map(it)
        }
    }

}
