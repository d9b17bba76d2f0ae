/*
 * Renders a markdown source string with Markwon into styled text, turns :code: tokens into emoji
 * characters or an image, and exposes the result as a CharSequence. toSpannable has to run first:
 * it parses the source, stores the rendered text and sets the emoji-only flag. Until then, length
 * is 0, get throws and subSequence returns an empty string. EmojiInlineParser emits EmojiNode
 * instances, and EmojiNodeRenderer writes them out and moves the shared depth counter that
 * computeEmojiOnly reads afterwards. EmojiRenderingConfig applies the TextStyle colours and turns
 * soft line breaks into forced new lines.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import coil.Coil
import com.synevik.library.utils.emojify.Emoji
import com.synevik.library.utils.emojify.EmojiUtils
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.CodeSpan
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolver
import io.noties.markwon.image.coil.CoilImagesPlugin
import io.noties.markwon.inlineparser.InlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParser
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import java.util.regex.Pattern
import org.commonmark.node.CustomNode
import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak

internal class EmojiText(
	private val context: Context, private val theme: TextStyle, private val source: String?
) : CharSequence {

	val parser = createParser()
	private var text: CharSequence? = null
	private var emojiOnly: Boolean = false
	/**
	 * The renderer raises this for each emoji node without siblings and lowers it for each one
	 * with siblings. Nothing resets it, so repeated toSpannable calls add to the earlier count.
	 */
	private var depth: Int = 0

	/**
	 * With clearStyles true, returns a copy without its size, code, colour and link spans;
	 * otherwise returns the rendered text as is. A null source returns null and leaves text and
	 * the emoji-only flag unchanged.
	 */
	fun toSpannable(clearStyles: Boolean = false): CharSequence? {
		text = parser.toMarkdown(source ?: return null)
		// Has to follow toMarkdown, because rendering the emoji nodes is what updates depth.
		emojiOnly = computeEmojiOnly()

		return text?.takeIf { clearStyles }
			?.let(SpannableString::valueOf)
			?.apply {
				removeSpans(
					this,
					RelativeSizeSpan::class.java,
					CodeSpan::class.java,
					ForegroundColorSpan::class.java,
					LinkSpan::class.java,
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

	private fun configureParser(builder: MarkwonInlineParser.FactoryBuilder) {
		builder
			.addInlineProcessor(EmojiInlineParser())
			.build()
	}

	private fun createParser(): Markwon = Markwon
		.builder(context)
		.usePlugin(EmojiRenderingConfig(context, theme))
		.usePlugin(CoilImagesPlugin.create(context, Coil.imageLoader(context)))
		.usePlugin(MarkwonInlineParserPlugin.create { configureParser(it) })
		.build()

	/**
	 * Example: a single lone emoji node leaves depth at 1, which gives true. Depth 0 falls back to
	 * checking the raw source for any emoji. A negative depth or one above 1 gives false.
	 */
	private fun computeEmojiOnly(): Boolean = when (depth) {
		0 -> EmojiUtils.hasEmoji(source)
		1 -> true
		else -> false
	}

	override val length: Int
		get() = text?.length ?: 0

	override fun get(index: Int): Char = text?.get(index) ?: throw IndexOutOfBoundsException()

	override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
		text?.subSequence(startIndex, endIndex) ?: ""

	fun toSpanned(): Spanned =
		text?.let { SpannableString(it) } ?: SpannableString("")

	fun isEmojiOnly(): Boolean = emojiOnly

	override fun toString(): String {
		return toSpanned().toString()
	}

	inner class EmojiInlineParser : InlineProcessor() {
		/**
		 * Matches a colon, one or more word characters or hyphens, and a closing colon, such as
		 * ":smile:".
		 */
		private val pattern = Pattern.compile(":([\\w-]+):")

		override fun specialCharacter(): Char {
			return ':'
		}

		override fun parse(): Node? {
			val startPos = index
			return match(pattern)?.let { token ->
				val endPos = index
				val offset = endPos - startPos
				// If the cursor moved further than the matched token is long, it steps back to one
				// past the opening colon. Returning null then leaves that colon as plain text.
				if (offset > token.length) {
					index = startPos + 1
					null
				} else {
					// Drops the surrounding colons, so ":smile:" becomes "smile".
					val emoji = token.substring(1, token.length - 1)

					if (EmojiUtils.containsCode(emoji)) {
						EmojiNode(emoji)
					} else {
						// A code that EmojiUtils does not know becomes an image node with a fixed
						// URL and description, not text.
						EmojiNode("https://chat.example/v2/assets/images/logo.svg", "hc")
					}
				}
			}
		}
	}

	inner class EmojiNodeRenderer : MarkwonVisitor.NodeVisitor<EmojiNode> {

		override fun visit(visitor: MarkwonVisitor, node: EmojiNode) {
			val emoji = node.emoji?.emoji
			// A resolved emoji is appended as characters. Otherwise the node becomes a standard
			// Image, which the Coil images plugin loads.
			if (emoji != null) {
				visitor.builder().append(emoji)
			} else if (node.imageUrl != null) {
				visitor.visit(node.toImageNode())
			}

			// A node without siblings counts towards an emoji-only message
			if (node.next == null && node.previous == null) {
				depth++
			} else {
				depth--
			}
		}
	}

	inner class EmojiRenderingConfig(
		private val context: Context, private val theme: TextStyle
	) : AbstractMarkwonPlugin() {
		override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {}

		override fun configureTheme(builder: MarkwonTheme.Builder) {
			builder
				.headingBreakHeight(0)
				.blockQuoteColor(theme.textColor())
				.codeBackgroundColor(theme.backgroundColor())
				.linkColor(theme.linkColor())
				.codeTextColor(theme.codeColor())
				.blockQuoteWidth(context.dpToPx(2f))
		}

		override fun configureVisitor(builder: MarkwonVisitor.Builder) {
			// Every soft line break forces a new line instead of Markwon's default soft-break
			// output.
			builder.on(SoftLineBreak::class.java) { visitor, it -> endVisit(visitor, it) }
			builder.on(EmojiNode::class.java, EmojiNodeRenderer())
		}

		private fun endVisit(visitor: MarkwonVisitor, lineBreak: SoftLineBreak) {
			visitor.forceNewLine()
		}

	}

	inner class EmojiNode : CustomNode {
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

		fun toImageNode() = Image(imageUrl, description)
	}

	class EmojiSizeSpan : ImageSizeResolver() {
		val density: Float by lazy(LazyThreadSafetyMode.NONE) {
			Resources.getSystem().displayMetrics.density
		}

		/**
		 * Gives every async drawable a fixed 22 dp square, for example 22 px at density 1.0 or 66
		 * px at density 3.0.
		 */
		override fun resolveImageSize(drawable: AsyncDrawable): Rect {
			val emojiSizePx = (22 * density).toInt()
			return Rect(0, 0, emojiSizePx, emojiSizePx)
		}
	}
}
