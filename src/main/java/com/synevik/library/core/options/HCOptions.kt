/*
 * Holds the chat configuration: file-type filters, a pre-chat form, an emoji flag and a theme. A
 * fluent Builder supplies defaults for any field not set. Builder.build passes the builder to a
 * private constructor, which reads each getter into the primary constructor. Equality and hashing
 * are written by hand because two properties are arrays, and they cover only the extensions, the
 * pre-chat form and the theme.
 */
package com.synevik.library.core.options

import androidx.annotation.Keep
import com.synevik.library.CollectionHelper
import com.synevik.library.EmptyArrays
import com.synevik.library.FormField
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.core.options.files.FileExtension

@Keep
data class HCOptions(
    val fileExtensions: Array<FileExtension>?,
    val fileMimeTypes: Array<String>?,
    val preChatFormSettings: HCPreChatForm?,
    val emojiCompatibilityEnabled: Boolean,
    var theme: HCTheme
) {

    /**
     * Falls back to an empty list when no pre-chat form is set; the Builder always supplies a
     * non-null form, so null here only arises from calling the primary constructor directly.
     */
    val preChatData: List<FormField>
        get() = preChatFormSettings?.data ?: CollectionHelper.emptyList()

    private constructor(builder: Builder) : this(
        fileExtensions = builder.getFileExtensions(),
        fileMimeTypes = builder.getFileMimeTypes(),
        preChatFormSettings = builder.getPreChatFormSettings(),
        emojiCompatibilityEnabled = builder.getEmojiCompatibility(),
        theme = builder.getTheme()
    )

    @Keep
    class Builder {
        // Starts null, unlike the other builder fields, which all start with a default value, so
        // options built without setFileExtensions carry a null extension array.
        private var fileExtensions: Array<FileExtension>? = null
        private var fileMimeTypes: Array<String> = EmptyArrays.defaultMimeTypes()
        private var preChatFormSettings: HCPreChatForm = HCPreChatForm.Builder().build()
        private var emojiCompatibility: Boolean = true
        private var theme: HCTheme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()

        // Each call creates a new HCOptions from the builder's current values, so one builder can
        // produce several instances.
        fun build(): HCOptions {
            return HCOptions(this)
        }

        fun enableEmojiCompatibility(emojiCompatibility: Boolean): Builder {
            this.emojiCompatibility = emojiCompatibility
            return this
        }

        fun getEmojiCompatibility(): Boolean {
            return emojiCompatibility
        }

        fun getFileExtensions(): Array<FileExtension>? {
            return this.fileExtensions
        }

        fun getFileMimeTypes(): Array<String> {
            return this.fileMimeTypes
        }

        fun getPreChatFormSettings(): HCPreChatForm {
            return this.preChatFormSettings
        }

        fun getTheme(): HCTheme {
            return this.theme
        }

        fun setFileExtensions(fileExtensions: Array<FileExtension>): Builder {
            this.fileExtensions = fileExtensions
            return this
        }

        fun setMimeTypes(mimeTypes: Array<String>): Builder {
            this.fileMimeTypes = mimeTypes
            return this
        }

        fun setPreChatForm(formSettings: HCPreChatForm): Builder {
            this.preChatFormSettings = formSettings
            return this
        }

        fun setTheme(theme: HCTheme): Builder {
            this.theme = theme
            return this
        }
    }

    /**
     * Compares fileExtensions by element content, treating two nulls as equal and a null against a
     * non-null as unequal; fileMimeTypes and emojiCompatibilityEnabled are not compared, so
     * options differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        other as HCOptions

        if (fileExtensions != null) {
            if (other.fileExtensions == null)
                return false
            if (!fileExtensions.contentEquals(other.fileExtensions))
                return false
        } else if (other.fileExtensions != null)
            return false
        if (preChatFormSettings != other.preChatFormSettings)
            return false
        if (theme != other.theme)
            return false
        return true
    }

    /**
     * Uses the same three fields as equals in the usual 31-multiplier pattern, so equal objects
     * hash alike; a null array or form contributes 0, and since theme is a var, reassigning it
     * changes the hash.
     */
    override fun hashCode(): Int {
        var result = fileExtensions?.contentHashCode() ?: 0
        result = 31 * result + (preChatFormSettings?.hashCode() ?: 0)
        result = 31 * result + theme.hashCode()
        return result
    }

    /**
     * contentToString prints the array elements rather than identity hashes, and renders a null
     * array as null.
     */
    override fun toString(): String {
        return "HCOptions(fileExtensions=${fileExtensions.contentToString()}, fileMimeTypes=${fileMimeTypes.contentToString()}, preChatFormSettings=$preChatFormSettings, emojiCompatibilityEnabled=$emojiCompatibilityEnabled, theme=$theme)"
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers; the result carries the
         * Builder defaults with a DEFAULT-type theme.
         */
        @JvmStatic
        fun createDefault(): HCOptions {
            val builder = Builder()
            builder.setTheme(
                HCTheme.Builder(HCTheme.Type.DEFAULT).build()
            )
            return builder.build()
        }
    }
}
