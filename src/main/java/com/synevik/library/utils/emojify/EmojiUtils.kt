/*
 * Loads the emoji catalogue and resolves single codes or ":code:" text to Emoji objects.
 * initEmojiData must run before lookups: it fills the simple-emoji helper and, while the maps are
 * empty, builds two maps from the bundled list. findEmoji tries the simple map, then the
 * alias-keyed map, then the character-keyed map, and last a ":code:" match inside the text;
 * emojify and hasEmoji both go through it.
 */
package com.synevik.library.utils.emojify

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.synevik.library.blankToNull

object EmojiUtils : EmojiTextBase() {

    /**
     * Keyed by each alias, not by the emoji character; when two entries share an alias, the later
     * one in the list wins.
     */
    private var emojiMap: MutableMap<String, Emoji> = HashMap()
    /**
     * Keyed by the emoji character itself.
     */
    private var aliasMap: MutableMap<String, Emoji> = HashMap()
    private val emojiList = mutableListOf<Emoji>()
    private val simpleEmojiHelper = SimpleEmojiHelper()

    @Suppress("unused")
    fun emojify(text: String?): String? {
        if (text == null) {
            return null
        }

        return pattern.toRegex().replace(text, EmojiMatchReplacer)
    }

    fun initEmojiData(context: Context) {
        simpleEmojiHelper.init(context)

        if (emojiMap.isEmpty()) {
            try {
                var gson: Gson = GsonBuilder().disableHtmlEscaping().setLenient().create()
                var str: String = context.assets.open("emoticons/emoji.json").bufferedReader().use { it.readText() }
                var emojiArray: MutableList<Emoji> = gson.fromJson(str, object : TypeToken<List<Emoji>>() {}.type)

                emojiList.addAll(emojiArray)

                emojiMap.putAll(
                        emojiList.flatMap { emoji -> emoji.aliases.map { alias -> Pair(alias, emoji) } }
                )

                aliasMap.putAll(emojiList.map { emoji -> Pair(emoji.emoji, emoji) })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun findEmoji(text: String?): Emoji? {
        val formattedText = blankToNull(text)?:return null

        simpleEmojiHelper.lookup(formattedText)?.also {
            val emoji = Emoji()
            emoji.emoji = it

            return emoji
        }

        emojiMap[formattedText]?.also { return it }
        emojiMap[""]?.also { return it }

        aliasMap[formattedText]?.also { return it }
        aliasMap[""]?.also { return it }

        // For input such as "xx :smile: yy", the first match's name is looked up in the
        // alias-keyed map.
        return pattern.matcher(formattedText).run {
            if (find()) {
                emojiMap[group(1)?: ""]
            } else {
                null
            }
        }
    }

    @Suppress("unused")
    fun containsCode(code: String): Boolean {
        return emojiMap.containsKey(code)
    }

    fun hasEmoji(text: String?): Boolean {
        if (text == null) {
            return false
        }

        return findEmoji(text) != null
    }
}
