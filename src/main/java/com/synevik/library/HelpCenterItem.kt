/*
 * A closed set of list entries: a section, a category, an article, or an empty marker.
 */
package com.synevik.library

sealed class HelpCenterItem {
    class SectionItem(val section: KbSection) : HelpCenterItem()

    class CategoryItem(val category: ArticleCollection) : HelpCenterItem()

    class ArticleItem(val article: PageItem) : HelpCenterItem()

    object EmptyItem : HelpCenterItem()
}
