/*
 * Copies a KbSectionDto into a KbSection field by field.
 */
package com.synevik.library

/** Converts KbSectionDto (API result) to KbSection (internal entity)  */
class KbSectionMapper {
    /**
     * A null category stays null, otherwise it is wrapped in KbAuthor; articles go through a new
     * KbArticlesListMapper on each call.
     */
    suspend fun map(dto: KbSectionDto) = KbSection(
        id = dto.id,
        title = dto.title,
        slug = dto.slug,
        sortKey = dto.sortKey,
        position = dto.position,
        authors = dto.authorIds,
        categoryId = dto.categoryId,
        categorySlug = dto.categorySlug,
        version = dto.version,
        updatedAt = dto.updatedAt,
        category = dto.category?.let { KbAuthor(it) },
        createdAt = dto.createdAt,
        articles = KbArticlesListMapper().map(dto.articles)
    )
}
