package com.synevik.library

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.synevik.library.utils.emojify.Emoji
import com.synevik.library.utils.emojify.EmojiUtils
import java.util.regex.Pattern

internal class EmojiText(
	private val context: Context, private val theme: TextStyle, private val source: String?
) : CharSequence {

	val parser = createParser()
	private var text: CharSequence? = null
	private var emojiOnly: Boolean = false
	private var depth: Int = 0

	fun toSpannable(clearStyles: Boolean = false): CharSequence? {
		// A null source returns null and leaves text and emojiOnly unchanged.
		text = parser.d(source ?: return null)
		// Must run after parsing, because rendering emoji nodes changes depth.
		emojiOnly = computeEmojiOnly()

		// With clearStyles the text is copied into a SpannableString before spans are removed;
		// otherwise the parsed text comes back as is.
		return text?.takeIf { clearStyles }
			?.let(SpannableString::valueOf)
			?.apply {
				removeSpans(
					this,
					RelativeSizeSpan::class.java,
					uc1::class.java,
					ForegroundColorSpan::class.java,
					sz::class.java,
				)
			}
			?: text
	}

	private fun removeSpans(spannable: Spannable, vararg classes: Class<*>) {
		spannable.apply {
			classes.forEach { cls ->
				getSpans(0, length, cls).forEach { removeSpan(it) }
			}
		}
	}

	private fun configureParser(builder: ki2.b) {
		builder
			.a(EmojiInlineParser())
			.build()
	}

	private fun createParser(): gi2 = gi2
		.a(context)
		.a(EmojiRenderingConfig(context, theme))
		.a(hr5.b.a(context, wz.a(context)))
		.a(mi2.l(this::configureParser))
		.build()

	/**
	 * depth 1 means a single emoji node had no siblings; at 0 the source is scanned for emoji
	 * instead.
	 */
	private fun computeEmojiOnly(): Boolean = when (depth) {
		0 -> EmojiUtils.hasEmoji(source)
		1 -> true
		else -> false
	}

	override val length: Int
		get() = text?.length ?: 0

	/**
	 * Throws when nothing has been parsed yet, as length is then 0.
	 */
	override fun get(index: Int): Char = text?.get(index) ?: throw IndexOutOfBoundsException()

	override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
		text?.subSequence(startIndex, endIndex) ?: ""

	fun toSpanned(): Spanned =
		text?.let { SpannableString(it) } ?: SpannableString("")

	fun isEmojiOnly(): Boolean = emojiOnly

	override fun toString(): String {
		return toSpanned().toString()
	}

	inner class EmojiInlineParser : en1() {
		private val pattern = Pattern.compile(":([\\w-]+):")

		override fun m(): Char {
			return ':'
		}

		override fun e(): jr2? {
			// Remembers where the match started so the cursor can be moved back.
			val startPos = d
			return d(pattern)?.let { token ->
				val endPos = d
				val offset = endPos - startPos
				// If the cursor moved further than the matched token, the match is rejected and
				// the cursor is set one past the colon, so parsing continues after it.
				if (offset > token.length) {
					d = startPos + 1
					null
				} else {
					// Drops the surrounding colons, so ":smile:" becomes "smile".
					val emoji = token.substring(1, token.length - 1)

					if (EmojiUtils.containsCode(emoji)) {
						EmojiNode(emoji)
					} else {
						// Unknown codes become an image node rather than literal text.
						EmojiNode("https://chat.example/v2/assets/images/logo.svg", "hc")
					}
				}
			}
		}
	}

	inner class EmojiNodeRenderer : ri2.c<EmojiNode> {

		override fun a(visitor: ri2, node: EmojiNode) {
			val emoji = node.emoji?.emoji
			if (emoji != null) {
				// Known emoji are written as text; otherwise the image URL is rendered, and a node
				// with neither writes nothing.
				visitor.builder().d(emoji)
			} else if (node.imageUrl != null) {
				visitor.f(node.toImageNode())
			}

			// A node without siblings counts towards an emoji-only message
			if (node.e() == null && node.g() == null) {
				depth++
			} else {
				depth--
			}
		}
	}

	inner class EmojiRenderingConfig(
		private val context: Context, private val theme: TextStyle
	) : c1() {
		override fun g(builder: ii2.b) {}

		override fun a(builder: qi2.a) {
			builder
				.G(0)
				.F(theme.textColor())
				.D(theme.backgroundColor())
				.H(theme.linkColor())
				.y(theme.codeColor())
				.z(context.dpToPx(2f))
		}

		override fun e(builder: ri2.b) {
			// Line breaks are rendered as a plain line break.
			builder.a(r44::class.java) { visitor, it -> endVisit(visitor, it) }
			builder.a(EmojiNode::class.java, EmojiNodeRenderer())
		}

		private fun endVisit(visitor: ri2, lineBreak: r44) {
			visitor.l()
		}

	}

	inner class EmojiNode : zb0 {
		var emoji: Emoji? = null
			private set
		var imageUrl: String? = null
			private set
		private var description: String? = null

		constructor()

		constructor(code: String) : this() {
			emoji = EmojiUtils.findEmoji(code)
		}

		constructor(image: String, description: String) : this() {
			this.imageUrl = image
			this.description = description
		}

		fun toImageNode() = pk1(imageUrl, description)
	}

	class EmojiSizeSpan : kl1() {
		val density: Float by lazy(LazyThreadSafetyMode.NONE) {
			Resources.getSystem().displayMetrics.density
		}

		override fun a(drawable: ud): Rect {
			// Emoji are 22 dp square, for example 44 px at density 2.
			val emojiSizePx = (22 * density).toInt()
			return Rect(0, 0, emojiSizePx, emojiSizePx)
		}
	}
}
