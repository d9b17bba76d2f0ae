/*
 * Represents the kinds of content a chat item can carry as a closed set of Parcelable variants.
 * Each variant writes only its own payload and no type tag, so a reader must already know which
 * variant's CREATOR to call. ContentList settles that for its items, because writeParcelable
 * stores each item's class and readParcelable uses it to find the matching CREATOR. Variants that
 * wrap ChatMessage types hand their parcel layout to that type's writeToParcel and CREATOR.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

sealed class ChatContent : Parcelable {

    class Text(
        var value: String = ""
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The reader unwraps this with !!, which holds because value is a non-null String.
            parcel.writeString(value)
        }

        /**
         * Naming the companion CREATOR gives Text a static CREATOR field, which is where the
         * Parcelable machinery looks for a creator.
         */
        companion object CREATOR : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text =
                Text(parcel.readString()!!)

            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
        }
    }

    class Article(
        var article: ChatMessage.Article
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The article's fields go straight into this parcel with no wrapper, so
            // createFromParcel must read them back through ChatMessage.Article.CREATOR from the
            // same position.
            article.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article =
                Article(ChatMessage.Article.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
        }
    }

    class File2(
        var file: ChatMessage.File2
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            file.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<File2> {
            override fun createFromParcel(parcel: Parcel): File2 =
                File2(
                    ChatMessage.File2.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<File2?> = arrayOfNulls(size)
        }
    }

    class Url(
        var url: String
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Url> {
            override fun createFromParcel(parcel: Parcel): Url =
                Url(parcel.readString()!!)

            override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
        }
    }

    class Html2(
        var value: String = ""
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<Html2> {
            override fun createFromParcel(parcel: Parcel): Html2 =
                Html2(parcel.readString()!!)

            override fun newArray(size: Int): Array<Html2?> = arrayOfNulls(size)
        }
    }

    class Quote(
        var text: String? = null,
        var meta: ContentMeta? = null,
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            // Presence flag: 1 followed by meta's fields, or a lone 0 when meta is null.
            // createFromParcel reads the flag first and parses meta only when the flag is
            // non-zero.
            meta?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<Quote> {
            /**
             * text is not unwrapped here, unlike in Text and Url, so a null text survives the
             * round trip.
             */
            override fun createFromParcel(parcel: Parcel): Quote =
                Quote(
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { ContentMeta.CREATOR.createFromParcel(parcel) },
                )

            override fun newArray(size: Int): Array<Quote?> = arrayOfNulls(size)
        }
    }

    class Location2(
        val location: ChatMessage.Location2
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            location.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Location2> {
            override fun createFromParcel(parcel: Parcel): Location2 =
                Location2(ChatMessage.Location2.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<Location2?> = arrayOfNulls(size)
        }
    }

    class ContentList(
        var items: List<ChatContent>? = null,
    ) : ChatContent() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null list is written as a single 0, while an empty list is written as 1 and then
            // 0, so the two stay distinct. For [Text("hi"), Url("u")] the parcel holds 1, 2 and
            // then each item through writeParcelable, which also records the item's class.
            items?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item ->
                    parcel.writeParcelable(item, flags)
                }
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<ContentList> {
            override fun createFromParcel(parcel: Parcel): ContentList {
                return ContentList(
                    items = parcel.readInt().takeIf { it != 0 }?.let {
                        // The size comes right after the flag, in the same order the writer used.
                        val size = parcel.readInt()
                        val list = ArrayList<ChatContent>(size)
                        for (i in 0 until size) {
                            // The ContentList class loader resolves each stored class to its
                            // CREATOR, and the !! assumes every entry decodes to a non-null value.
                            list.add(
                                parcel.readParcelable(
                                    ContentList::class.java.classLoader
                                )!!
                            )
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<ContentList?> = arrayOfNulls(size)
        }
    }

}
