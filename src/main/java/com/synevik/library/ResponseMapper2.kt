package com.synevik.library

class ResponseMapper2 {
    /**
     * A missing parent id maps to -1. Arguments are named: PageItem's own order is not the API's.
     */
    suspend fun map(input: KbItemDto) = input.run {
        PageItem(
            id = id,
            title = title,
            description = description,
            timestamp = updatedAt,
            views = viewsCount,
            parentId = parentId ?: -1,
            slug = slug,
            order = position,
            iconUrl = icon,
            preview = preview.orEmpty(),
            published = isPublished,
            updatedAt = publishedAt,
            content = body,
            owner = author?.let {
                KbAuthor(it)
            }
        )
    }
}
