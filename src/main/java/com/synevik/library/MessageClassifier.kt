package com.synevik.library

/**
 * How a message's text is to be shown: the normalized text, the type it was parsed as, whether the message has more
 * than one part, the style the server gives it, and whether it carries a knowledge base article.
 */
class MessageClassifier private constructor(
    val text: String?,
    val type: String?,
    val isMultipart: Boolean,
    val style: String?,
    val hasArticle: Boolean
) {
    /**
     * Text is fixed when the builder is made. The other values default to null or false until set.
     */
    class Builder(private val text: String?) {
        private var type: String? = null
        private var multipart: Boolean = false
        private var style: String? = null
        private var article: Boolean = false

        fun setType(type: String?) = apply { this.type = type }

        fun setMultipart(multipart: Boolean) = apply { this.multipart = multipart }

        fun setStyle(style: String?) = apply { this.style = style }

        fun setArticle(article: Boolean) = apply { this.article = article }

        /**
         * Can be called more than once; each call makes a new classifier from the values set so
         * far.
         */
        fun build(): MessageClassifier = MessageClassifier(text, type, multipart, style, article)
    }
}
