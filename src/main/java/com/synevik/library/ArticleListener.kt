package com.synevik.library

/**
 * What the knowledge base screens tell their host (KbHostFragment or HcKbArticleActivity): the
 * title to show, scrolling, and an article's loaded link. The host overrides what it shows.
 */
interface ArticleListener {
    /**
     * Every method has an empty default, so a host overrides only the callbacks it needs.
     */
    fun onTitleChanged(title: String) {}

    fun setSubtitle(subtitle: String) {}

    /** How far the content is scrolled, from 0 (top) on. */
    fun onScrolled(offset: Float) {}

    /** The visible share of the article's heading, 0 to 1. */
    fun onTitleVisibilityChanged(progress: Float) {}

    /** How far the screen that hosts the knowledge base has slid open, 0 to 1. */
    fun onSlideOffset(value: Float) {}

    fun onArticleUrlLoaded(articleUrl: String) {}
}
