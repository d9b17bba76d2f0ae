package com.synevik.library

/**
 * Turns a knowledge base category from the API into the ArticleCollection the screens show.
 */
class ArticleCollectionMapper {
    /**
     * New list mappers are made on each call; keywords and summary come from the category's meta
     * fields, the icon from its logo.
     */
    suspend fun map(category: NKbCategory) = ArticleCollection(
        id = category.id,
        title = category.title,
        slug = category.slug,
        description = category.description,
        keywords = category.metaKeywords,
        icon = category.logo,
        summary = category.metaDescription,
        createdAt = category.createdAt,
        articles = KbArticlesListMapper().map(category.articles),
        sections = KbSectionsListMapper().map(category.sections)
    )
}
