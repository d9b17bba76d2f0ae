package com.synevik.library

class ResponseMapper2 {
    /**
     * A missing parent id maps to -1, missing keywords to an empty list, and category and group
     * ids become strings, so a null id becomes "null".
     */
    suspend fun map(input: KbItemDto) = input.run {
        PageItem(
            id,
            title,
            description,
            updatedAt,
            viewsCount,
            parentId ?: -1,
            sectionId,
            slug,
            position,
            url,
            language,
            icon,
            color,
            categoryId.toString(),
            categoryName,
            groupId.toString(),
            groupName,
            preview,
            keywords.orEmpty(),
            isPublished,
            publishedAt,
            body,
            author?.let {
                KbAuthor(it)
            }
        )
    }
}
