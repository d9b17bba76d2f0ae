package com.synevik.library.utils.emojify

internal object EmojiMatchReplacer : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        val code = match.groups[1]?.value
        // An unknown code keeps the whole ":name:" match as it was written.
        val emoji = EmojiUtils.findEmoji(code) ?: return match.value

        return emoji.emoji
    }
}
