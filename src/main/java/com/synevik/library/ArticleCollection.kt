/*
 * Carries a collection's metadata and its article and section lists across Android component or
 * process boundaries by flattening it into a Parcel and rebuilding it from one. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in exactly the same order: thirteen scalar fields,
 * then a count followed by each article, then a count followed by each section. Nested items are
 * written and read by their own parcel methods, so the stream stays aligned only if those methods
 * agree as well.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

class ArticleCollection(
    val id: Int = 0,
    val title: String = "",
    private val slug: String = "",
    private val updatedAt: Long = 0,
    val description: String? = null,
    private val intro: String? = "",
    private val footer: String? = "",
    private val keywords: String? = "",
    private val language: String? = "",
    private val author: String? = "",
    private val icon: String? = "",
    val summary: String? = "",
    private val createdAt: String = "",
    val articles: List<PageItem> = emptyList(),
    val sections: List<KbSection> = emptyList(),
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(slug)
        out.writeLong(updatedAt)
        out.writeString(description)
        out.writeString(intro)
        out.writeString(footer)
        out.writeString(keywords)
        out.writeString(language)
        out.writeString(author)
        out.writeString(icon)
        out.writeString(summary)
        out.writeString(createdAt)
        // Each list is preceded by its size so the reader knows how many items to rebuild; an
        // empty list writes just 0 and nothing after it.
        out.writeInt(articles.size)
        articles.forEach { it.writeToParcel(out, flags) }
        out.writeInt(sections.size)
        sections.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ArticleCollection> {
        override fun createFromParcel(parcel: Parcel): ArticleCollection {
            val id = parcel.readInt()
            // readString can return null; title, slug and createdAt are non-null constructor
            // parameters, so they are passed through orEmpty when the object is built.
            val title = parcel.readString()
            val slug = parcel.readString()
            val updatedAt = parcel.readLong()
            val description = parcel.readString()
            val intro = parcel.readString()
            val footer = parcel.readString()
            val keywords = parcel.readString()
            val language = parcel.readString()
            val author = parcel.readString()
            val icon = parcel.readString()
            val summary = parcel.readString()
            val createdAt = parcel.readString()

            val articlesSize = parcel.readInt()
            // The capacity is preset from the count that was read, so the list does not grow while
            // it is filled.
            val articles = ArrayList<PageItem>(articlesSize)
            for (i in 0 until articlesSize) {
                articles.add(PageItem.CREATOR.createFromParcel(parcel))
            }

            val sectionsSize = parcel.readInt()
            val sections = ArrayList<KbSection>(sectionsSize)
            for (i in 0 until sectionsSize) {
                // Each section is rebuilt with Collection2.CREATOR, which must consume exactly
                // what the section's writeToParcel wrote, or every later read shifts.
                sections.add(Collection2.CREATOR.createFromParcel(parcel))
            }

            // A title read back as null becomes "", while nullable fields such as description or
            // intro stay null.
            return ArticleCollection(
                id, title.orEmpty(), slug.orEmpty(), updatedAt, description, intro, footer, keywords, language, author,
                icon, summary, createdAt.orEmpty(), articles, sections
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<ArticleCollection?> = arrayOfNulls(size)
    }
}
