package com.synevik.library.utils.emojify

internal object EmojiMatchReplacer : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        val code = match.groups[1]?.value
        // An unknown code removes the whole ":name:" match from the text.
        val emoji = EmojiUtils.findEmoji(code) ?: return ""

        return emoji.emoji
    }
}
