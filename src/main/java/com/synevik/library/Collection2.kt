/*
 * Lets a collection record, with its authors, category and articles, be passed through an Android
 * Parcel and rebuilt on the other side. writeToParcel and createFromParcel must handle the fields
 * in exactly the same order, because a Parcel has no field names and is read back purely by
 * position. Each list goes in as its size and then its elements, so the reader knows how many
 * items to take.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class Collection2(
  val id: Int = 0,
  val title: String = "",
  val slug: String = "",
  private val sortKey: Long = 0,
  private val position: Int = 0,
  private val authors: List<Int> = emptyList(),
  val categoryId: Int = 0,
  private val categorySlug: String = "",
  private val version: Int = 0,
  private val updatedAt: String = "",
  private val category: KbAuthor? = null,
  private val createdAt: String = "",
  val articles: List<PageItem> = emptyList()
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(title)
    parcel.writeString(slug)
    parcel.writeLong(sortKey)
    parcel.writeInt(position)
    // The count comes first so createFromParcel can size and fill the list. For example, authors
    // [3, 7] is written as 2, 3, 7.
    parcel.writeInt(authors.size)
    authors.forEach {
      parcel.writeInt(it)
    }
    parcel.writeInt(categoryId)
    parcel.writeString(categorySlug)
    parcel.writeInt(version)
    parcel.writeString(updatedAt)
    // writeParcelable stores the class name along with the value and handles a null category, so
    // the reader needs a class loader.
    parcel.writeParcelable(category, flags)
    parcel.writeString(createdAt)
    parcel.writeInt(articles.size)
    articles.forEach {
      // Each article is written in place with no type marker, so it must be read back through
      // PageItem.CREATOR and not readParcelable.
      it.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<Collection2> {
    override fun createFromParcel(parcel: Parcel): Collection2 {
      val id = parcel.readInt()
      // The !! turns a null string into an exception. The constructor defaults are non-null
      // strings, so a parcel written by writeToParcel never holds a null here.
      val title = parcel.readString()!!
      val slug = parcel.readString()!!
      val sortKey = parcel.readLong()
      val position = parcel.readInt()
      val authorsSize = parcel.readInt()
      val authors = ArrayList<Int>(authorsSize)
      repeat(authorsSize) {
        authors.add(parcel.readInt())
      }
      val categoryId = parcel.readInt()
      val categorySlug = parcel.readString()!!
      val version = parcel.readInt()
      val updatedAt = parcel.readString()!!
      val category = parcel.readParcelable<KbAuthor>(Collection2::class.java.classLoader)
      val createdAt = parcel.readString()!!
      val articlesSize = parcel.readInt()
      val articles = ArrayList<PageItem>(articlesSize)
      repeat(articlesSize) {
        // This consumes exactly what PageItem.writeToParcel produced for each article, keeping the
        // fields after it aligned.
        articles.add(PageItem.CREATOR.createFromParcel(parcel))
      }
      return Collection2(
        id, title, slug, sortKey, position,
        authors, categoryId, categorySlug, version, updatedAt,
        category, createdAt, articles
      )
    }

    override fun newArray(size: Int): Array<Collection2?> = arrayOfNulls(size)
  }
}
