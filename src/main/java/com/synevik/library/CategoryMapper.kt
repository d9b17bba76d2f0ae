package com.synevik.library

/**
 * Lays out a knowledge base category as the rows of its details list (CardListAdapter): a header
 * with its title and description, its own articles, then each section as a card row (maxValue =
 * section id) followed by its articles, the first marked checked and the last selected. An
 * article row carries its id in minValue.
 */
class CategoryMapper {

    /**
     * For a section with three articles, the first is checked and the third selected. With a
     * single article, that row is both checked and selected. The category's own articles are never
     * either.
     */
    fun map(category: ArticleCollection): List<QueryParams> = buildList {
        add(QueryParams(HEADER, category.title, category.description))
        category.articles.forEach { add(article(it, checked = false, selected = false)) }
        category.sections.forEach { section ->
            add(QueryParams(CARD, section.title, maxValue = section.id))
            section.articles.forEachIndexed { index, article ->
                add(article(article, checked = index == 0, selected = index == section.articles.lastIndex))
            }
        }
    }

    /**
     * Headers and cards leave minValue unset; only article rows carry an id there.
     */
    private fun article(article: PageItem, checked: Boolean, selected: Boolean) =
        QueryParams(ARTICLE, article.title, article.description, minValue = article.id, checked = checked, selected = selected)

    /**
     * Row types for the details list; the adapter must use the same three values.
     */
    private companion object {
        const val HEADER = 0
        const val CARD = 1
        const val ARTICLE = 2
    }
}
