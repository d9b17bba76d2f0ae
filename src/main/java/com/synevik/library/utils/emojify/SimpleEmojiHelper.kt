/*
 * Keeps a flat text-to-emoji string map read from a bundled JSON asset, which EmojiUtils.findEmoji
 * consults first.
 */
package com.synevik.library.utils.emojify

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class SimpleEmojiHelper {
    companion object {
        private const val SIMPLE_EMOJI_PATH = "emoticons/simple_emoji.json"
    }

    private val simpleEmojis = mutableMapOf<String, String>()

    fun lookup(text: String): String? = simpleEmojis[text]

    /**
     * Each call re-reads the asset and overwrites matching keys; read or parse errors are not
     * caught here and reach the caller.
     */
    fun init(context: Context) {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().setLenient().create()
        val str: String = context.assets.open(SIMPLE_EMOJI_PATH).bufferedReader().use { it.readText() }
        val map: Map<String, String> = gson.fromJson(str, object : TypeToken<Map<String, String>>() {}.type)

        simpleEmojis.putAll(map)
    }
}
