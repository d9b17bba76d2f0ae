/*
 * Renders one chat message as a vertical stack of child views, one per content part, with padding
 * on every side and a transparent 12dp spacer between neighbouring children. setParts clears the
 * children and sends each part, by its subtype, to an add method that builds the matching view and
 * copies in author, typeface, listeners and, for most kinds, the theme controller stored by
 * applyTheme. Fonts and text sizes come from styled attributes during construction. Colors come
 * from setTheme or applyTheme and are read only when a text view is built, so they must be set
 * before setParts or setText to show. onMeasure caps the width at a share of maxWidth or of the
 * screen, and callbacks from file and article children return through a PartListener that forwards
 * to textListener.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.synevik.library.CodeMessageView
import com.synevik.library.ChatContent
import com.synevik.library.ChatMessage
import com.synevik.library.Call2
import com.synevik.library.ContentMeta
import com.synevik.library.dpToPx
import com.synevik.library.Dimens
import com.synevik.library.EmojiText
import com.synevik.library.DrawableBuilder
import com.synevik.library.MessageArticleView
import com.synevik.library.MessageCardView
import com.synevik.library.MessageEmbedView
import com.synevik.library.FileMessageView
import com.synevik.library.MessageImageView
import com.synevik.library.MessageTextBlockView
import com.synevik.library.QuoteMessageView
import com.synevik.library.Styleable
import com.synevik.library.TextStyle
import com.synevik.library.ThemeController
import com.synevik.library.ThemeController.ThemeControllerListener
import kotlin.math.roundToInt

class HcMessageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ThemeControllerListener {

    var typeface: Typeface? = null
    var textListener: TextListener? = null

    private var themeController: ThemeController? = null

    /**
     * Read only while child views are built and by applyTheme to pick a theme, so changing it
     * later does not restyle existing children.
     */
    var author: Boolean = false

    /**
     * Base width in pixels that the cap is derived from. Zero or negative means the display width
     * is used instead.
     */
    var maxWidth: Int = 0
        set(maxWidth) {

            field = maxWidth
            this.requestLayout()
            this.invalidate()
        }

    /**
     * Each markdown part overwrites this, so with several text parts it reflects only the last
     * one.
     */
    var isOnlyEmoji: Boolean = false

    private var textSize: Float = 0f
    private var emojiTextSize: Float = 0f

    private var defaultTextSize: Int = 0
    private var defaultEmojiTextSize: Int = 0

    init {

        // Wrap-content params for when a parent adds this view without passing its own.
        this.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // default orientation
        this.orientation = VERTICAL

        // With SHOW_DIVIDER_MIDDLE the transparent drawable only spaces children apart, so there
        // is no gap before the first child or after the last.
        this.dividerDrawable = createDividerDrawable()
        this.showDividers = SHOW_DIVIDER_MIDDLE
        this.setPadding(
                resources.getDimensionPixelSize(Dimens.messagePadding),
                resources.getDimensionPixelSize(Dimens.messagePadding),
                resources.getDimensionPixelSize(Dimens.messagePadding),
                resources.getDimensionPixelSize(Dimens.messagePadding)
        )

        // Property initializers written below this block run after it. Anything init assigns must
        // therefore be declared above it, as typeface and the size fields are, or the later
        // initializers would overwrite it.
        applyAttributes(context, attrs)
    }

    /**
     * Worked example: a parentWidth of 900 with the default 2/3 gives 600. A parentWidth of 0 on a
     * display 1080 wide gives 720.
     */
    private fun calculateMaxWidth(parentWidth: Int): Int {
        var w = parentWidth

        if (w <= 0) {

            val realSize = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(realSize)
            w = realSize.x
        }

        return w.toFloat().times(maxWidthPercent).roundToInt()
    }

    var maxWidthPercent = 2f / 3f
        set(value) {

            field = value
            this.requestLayout()
            this.invalidate()
        }

    private fun createDividerDrawable(): Drawable = DrawableBuilder()
            .setSize(context.dpToPx((4 * 3).toFloat()))
            .rectangle()
            .solidColor(Color.TRANSPARENT)
            .build()

    private fun applyAttributes(context: Context?, attrs: AttributeSet?) {

        // defaultTextSize and defaultEmojiTextSize stay 0 in this branch. textSize and
        // emojiTextSize also stay 0 there.
        if (context == null) return

        defaultTextSize = resources.getDimensionPixelSize(Dimens.messageTextSize)
        defaultEmojiTextSize = resources.getDimensionPixelSize(Dimens.messageEmojiTextSize)

        // Without attrs, textSize and emojiTextSize keep the defaults; readStyledAttributes may
        // override them.
        textSize = defaultTextSize.toFloat()
        emojiTextSize = defaultEmojiTextSize.toFloat()
        if (attrs != null) {

            // The TypedArray is recycled in finally, so it is released even when reading an
            // attribute throws.
            val ta = context.theme.obtainStyledAttributes(attrs, Styleable.messageView, 0, 0)
            try {

                readStyledAttributes(ta)

            } finally {

                ta.recycle()
            }
        }
    }

    private fun readStyledAttributes(ta: TypedArray) {

        // Each size falls back to the resource default when the attribute is absent.
        textSize = ta.getDimensionPixelSize(Styleable.messageViewTextSize, defaultTextSize).toFloat()
        emojiTextSize = ta.getDimensionPixelSize(Styleable.messageViewEmojiTextSize, defaultEmojiTextSize).toFloat()

        // A resource id of 0 means no font attribute was given. typeface then stays null, and
        // children receive null.
        val fontResId = ta.getResourceId(Styleable.messageViewFont, 0)
        if (fontResId != 0) {
            typeface = ResourcesCompat.getFont(context, fontResId)
        }
    }

    // Limits the width to the configured share of the parent (or screen) width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Example: a spec of 1000px against a limit of 720 is rebuilt as 720 with the original
        // mode, while 500px passes unchanged. The limit > 0 test keeps a zero percent from
        // collapsing the width.
        val limit = calculateMaxWidth(maxWidth)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
                if (limit > 0 && widthSize > limit) View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.getMode(widthMeasureSpec)) else widthMeasureSpec,
                heightMeasureSpec
        )
    }

    /**
     * Holds a copy of the list most recently passed to setParts.
     */
    private val parts: MutableList<ChatContent> = ArrayList()

    private val partListener: PartListener = createPartListener()

    /**
     * Removes every child, including any added by setText, before building. A null or empty list
     * leaves the view with no children.
     */
    fun setParts(parts: List<ChatContent>?) {

        this.parts.clear()
        if (parts != null) this.parts.addAll(parts)

        this.removeAllViews()
        if (parts == null || parts.isEmpty()) return

        for (part in parts) {
            // Children follow the list order. Because this when is a statement, a part that
            // matches no branch adds no view.
            when (part) {
                is ChatContent.Article -> addArticlePart(part)
                is ChatContent.File2 -> addFilePart(part)
                is ChatContent.Quote -> addUserPart(part)
                is ChatContent.Url -> addEmbedPart(part)
                is ChatContent.Location2 -> addLocationPart(part)
                is ChatContent.Text -> addMarkdownPart(part)
                is ChatContent.ContentList -> addTextPart(part)
                is ChatContent.Html2 -> addCodePart(part)
            }
        }
    }

    /**
     * Appends a plain text block without clearing the existing children. Unlike addMarkdownPart,
     * it applies no text size and leaves isOnlyEmoji untouched.
     */
    fun setText(text: CharSequence) {

        // Colors are taken at call time, so setTheme or applyTheme must come first to have any
        // effect here.
        val textStyle = TextStyle.create {

            colorLink = linkColor
            colorCode = codeColor
            colorCodeBg = codeBgColor
            colorQuoteBg = quoteBlockColor
            colorText = this@HcMessageView.colorText

            gapBlocks = 2.5f
        }

        val messageView = MessageTextBlockView(context, typeface, textStyle, textListener)
            .apply { textView.setText(text) }
        this.addView(messageView)
    }

    private fun addMarkdownPart(part: ChatContent.Text) {

        val textStyle = TextStyle.create {

            colorLink = linkColor
            colorCode = codeColor
            colorCodeBg = codeBgColor
            colorQuoteBg = quoteBlockColor
            colorText = this@HcMessageView.colorText

            gapBlocks = 2.5f
        }

        // The view is attached before its text is set. Its size and refresh are applied only after
        // the parsed markdown is placed in the text view.
        val messageView = MessageTextBlockView(context, typeface, textStyle, textListener)
        this.addView(messageView)
        onPartAdded(messageView)

        val emoji = EmojiText(context, textStyle, part.value)
        emoji.toSpannable()
        isOnlyEmoji = emoji.isEmojiOnly()
        emoji.parser.setParsedMarkdown(messageView.textView, emoji.toSpanned())

        // Sizes are in pixels. An emoji-only text gets the larger emojiTextSize so the emoji
        // render big.
        messageView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isOnlyEmoji) emojiTextSize else textSize)
        messageView.refresh()
    }

    private fun addEmbedPart(url: ChatContent.Url) {

        val embedView = MessageEmbedView(context, url.url, textSize, typeface, textListener)
        themeController?.let { embedView.applyTheme(it) }
        this.addView(embedView)
        onPartAdded(embedView)
    }

    private fun addLocationPart(location: ChatContent.Location2) {

        val mapView = MessageCardView(context).also {

            it.author = author

            themeController?.let { controller -> it.applyTheme(controller) }

            it.setLocation(location.location)
        }

        this.addView(mapView)
        onPartAdded(mapView)
    }

    private fun addUserPart(quote: ChatContent.Quote) {

        val text = quote.text
        val meta = quote.meta
        // A quote whose text and meta are both null produces no view.
        if (text == null && meta == null) return
        val imageView = MessageImageView(context, text, meta, textListener)

        themeController?.let { imageView.applyTheme(it) }

        this.addView(imageView)
        onPartAdded(imageView)
    }

    private fun addCodePart(code: ChatContent.Html2) {

        val foldedCodeView = CodeMessageView(context, typeface, textListener).apply {

            author = this@HcMessageView.author

            themeController?.let { applyTheme(it) }

            setCode(code.value)
        }
        this.addView(foldedCodeView)
        onPartAdded(foldedCodeView)
    }

    /**
     * Every color stays black until setTheme or applyTheme supplies a theme.
     */
    var colorText = Color.BLACK
    var linkColor = Color.BLACK
    var codeColor = Color.BLACK
    var codeBgColor = Color.BLACK
    var quoteBlockColor = Color.BLACK

    /**
     * Only stores the colors. Children that already exist keep their old look, and only text parts
     * built afterwards use the new values.
     */
    fun setTheme(theme: Theme) {

        this.colorText = theme.colorText2
        this.linkColor = theme.linkColor2
        this.codeColor = theme.codeColor2
        this.codeBgColor = theme.codeBgColor2
        this.quoteBlockColor = theme.quoteBlockColor2
    }

    private fun addFilePart(file: ChatContent.File2) {

        val fileView = FileMessageView(context, partListener).apply {

            setAuthor(this@HcMessageView.author)

            setFile(file.file)

            themeController?.let { applyTheme(it) }
        }

        this.addView(fileView)
        onPartAdded(fileView)
    }

    private fun addTextPart(part: ChatContent.ContentList) {

        val textView = QuoteMessageView(context).apply {

            setAuthor(this@HcMessageView.author)

            typeface = this@HcMessageView.typeface

            textListener = this@HcMessageView.textListener

            // Passes the same width settings down so the nested view can compute its own cap the
            // same way.
            maxWidthParent = this@HcMessageView.maxWidth
            maxWidthPercent = this@HcMessageView.maxWidthPercent

            themeController?.let { applyTheme(it) }


            setAuthor(this@HcMessageView.author)

            // Null items become an empty list, so the nested view gets no parts.
            setParts(part.items.orEmpty())
        }

        this.addView(textView)
        onPartAdded(textView)
    }

    private fun addArticlePart(article: ChatContent.Article) {

        val articleView = MessageArticleView(context, partListener).apply {

            author = this@HcMessageView.author

            this.article = article.article

            themeController?.let { applyTheme(it) }
        }

        this.addView(articleView)
        onPartAdded(articleView)
    }

    /**
     * Picks the author or non-author message theme. The stored controller is applied only to parts
     * added later, and existing children are not re-themed.
     */
    override fun applyTheme(themeController: ThemeController) {

        this.setTheme(themeController.messageTheme(author))
        this.themeController = themeController
    }

    /**
     * Holds the palette in private fields that are exposed through the read-only properties ending
     * in 2.
     */
    class Theme(private val colorText: Int, private val linkColor: Int, private val codeColor: Int, private val codeBgColor: Int, private val quoteBlockColor: Int, extraColor: Int) {
        val colorText2: Int
            get() {
                return colorText
            }
        val linkColor2: Int
            get() {
                return linkColor
            }
        val codeColor2: Int
            get() {
                return codeColor
            }
        val codeBgColor2: Int
            get() {
                return codeBgColor
            }
        val quoteBlockColor2: Int
            get() {
                return quoteBlockColor
            }

    }

    companion object

    /**
     * Passed to the file and article children so their events reach this view.
     */
    private fun createPartListener() = object : PartListener {

        override fun onPartRemoved(view: View) {

            // Lets a child detach itself from this message.
            this@HcMessageView.removeView(view)
        }

        override fun onPartRequested(id: Int, articleView: MessageArticleView) {

            // Asks the host for the part. The result is written into the article view that made
            // the request, and nothing happens while textListener is null.
            textListener?.onPartRequested(id) { articleView.article = it }
        }

        override fun onLinkClicked(file: ChatMessage.File2?) {

            // Null files are dropped here, because TextListener accepts only non-null values.
            if (file != null) textListener?.onLinkClicked(file)
        }

        override fun onArticleClicked(article: ChatMessage.Article?) {

            if (article != null) textListener?.onArticleClicked(article)
        }
    }

    /**
     * Implemented by the host to receive clicks from message content and to supply data the views
     * request by callback.
     */
    interface TextListener {

        fun onLinkClicked(file: ChatMessage.File2)

        fun onArticleClicked(article: ChatMessage.Article)

        fun onMentionClicked(mention: String)

        fun onEmailClicked(email: String)

        fun onPhoneClicked(phone: String)

        fun onImageClicked(image: String)

        fun onUserClicked(call: Call2)

        fun onAttachmentClicked(text: String?, meta: ContentMeta?)

        fun onTextRequested(text: String, onResult: (call: Call2) -> Unit)

        fun onPartRequested(id: Int, onResult: (part: ChatMessage.Article) -> Unit)

        fun onRefresh()
    }

    /**
     * Callbacks from child part views back to this view, which forwards them to TextListener.
     */
    interface PartListener {

        fun onPartRequested(id: Int, articleView: MessageArticleView)

        fun onPartRemoved(view: View)

        fun onLinkClicked(file: ChatMessage.File2?)

        fun onArticleClicked(article: ChatMessage.Article?)
    }

    /**
     * Called after each part view is added by setParts, but not by setText, and it has an empty
     * body.
     */
    private fun onPartAdded(view: View) {
    }
}
