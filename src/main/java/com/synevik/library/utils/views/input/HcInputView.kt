/*
 * Hosts a chat composer that switches between free text, typed numeric or date entry, option
 * cards, and a closed-chat placeholder. Callers drive it mainly through setState or
 * applyContentParameters. Both expand the layout and then rebuild which child views are visible.
 * currentState is shared by the layout code and by messageText, which picks a normalizer from the
 * state when the text is read. applyTheme must run before anything that reads themeController,
 * such as the send-button accessors or option cards.
 */
package com.synevik.library.utils.views.input

import androidx.core.view.ViewCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.synevik.library.AmountNormalizer
import com.synevik.library.ChatMessage
import com.synevik.library.ColorUtils
import com.synevik.library.DateTextNormalizer
import com.synevik.library.dpToPx
import com.synevik.library.HttpsUrlNormalizer
import com.synevik.library.OptionsView
import com.synevik.library.logDebug
import com.synevik.library.withAlpha
import com.synevik.library.PlainTextNormalizer
import com.synevik.library.R
import com.synevik.library.TextNormalizer
import com.synevik.library.ThemeController
import com.synevik.library.ThemeController.ThemeControllerListener
import com.synevik.library.core.options.design.HCMessageAreaTheme
import com.synevik.library.utils.views.edit_text.RichEditText
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Extends an expandable layout, so state changes run inside expand callbacks and a reset collapses
 * it first; it also forwards option picks from OptionsView to its own listener.
 */
internal class HcInputView(
    context: Context,
    attrs: AttributeSet
) : HcExpandableLayout(context, attrs), ThemeControllerListener, OptionsView.Listener {

    private val messageEditText: RichEditText
    private val bottomOutline: View
    private val messageArea: View
    private val attachmentsButton: ImageView
    private val sendIconButton: ImageView
    private val sendTextButton: TextView
    private val buttonsContainer: FrameLayout
    private val messageAreaBlock: View
    private val closedChatPlaceholder: ViewGroup
    /**
     * Set by setListener, and the only receiver of option picks forwarded from any OptionsView
     * this view creates.
     */
    private var listener: OptionSelectedListener? = null
    /**
     * Assigned only in applyTheme; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var themeController: ThemeController
    /**
     * Starts as HIDDEN, so a first setState(HIDDEN) is skipped as a repeat and does not reset
     * anything.
     */
    private var currentState = InputState.HIDDEN
    var hint: CharSequence? = null
        set(value) {
            field = value
            messageEditText.hint = value
        }
    val text: CharSequence?
        get() = messageEditText.text

    /**
     * Recomputed on every read, so the normalizer follows whatever currentState is at that moment,
     * including NONE, which falls back to plain text.
     */
    val messageText: String
        get() = getMessageTextValue()

    /**
     * Chooses between the icon and text buttons from the current theme on each access; listeners
     * and enabled state go to the button chosen at call time.
     */
    private val sendButton: View
        get() = if (themeController.getTheme().messageArea.buttonType == HCMessageAreaTheme.ButtonType.ICON) {
            sendIconButton
        } else {
            sendTextButton
        }

    init {
        // Inflates into this layout first, because every lookup below searches these children and
        // requireViewById throws if an id is absent.
        View.inflate(context, R.layout.input, this)

        messageEditText = ViewCompat.requireViewById(this, R.id.edtMsg)
        bottomOutline = ViewCompat.requireViewById(this, R.id.bottomOutline)
        messageArea = ViewCompat.requireViewById(this, R.id.message_area)
        attachmentsButton = ViewCompat.requireViewById(this, R.id.buttonAttachments)
        sendIconButton = ViewCompat.requireViewById(this, R.id.btnSendIcon)
        sendTextButton = ViewCompat.requireViewById(this, R.id.btnSendText)
        buttonsContainer = ViewCompat.requireViewById(this, R.id.buttonsContainer)
        messageAreaBlock = ViewCompat.requireViewById(this, R.id.message_area_block)
        closedChatPlaceholder = ViewCompat.requireViewById(this, R.id.closed_chat_placeholder_view)

        // Runs last because it touches the views found above and ends by showing the plain input
        // field.
        setupListeners()
    }

    /**
     * Records the new state before deciding whether to skip, so a NONE request still replaces
     * currentState even though no layout work runs.
     */
    fun setState(state: InputState) {
        logDebug("InputView", state.name)

        val prevState = currentState
        currentState = state

        // Example: calling with INPUT_DATE twice leaves the second call here with prevState equal
        // to state, so the date is not refilled.
        if (prevState == state || state == InputState.NONE) {
            logDebug("InputView", "The State is skipped: current " + prevState + ", new: " + state)
            return
        }

        // resetInput calls setState(HIDDEN) again; that nested call returns at the skip check
        // because currentState is already HIDDEN, which stops the recursion.
        if (state == InputState.HIDDEN) {
            resetInput()
            return
        }

        // Layout changes run in the expand callback, which applyInputState receives with the state
        // captured here.
        expand {
            applyInputState(state)
        }
    }

    /**
     * Makes the block focusable and gives it focus, which takes focus away from the edit text in
     * the INT, FLOAT and DATE states.
     */
    private fun showMessageBlock() {
        messageAreaBlock.apply {
            isVisible = true
            isClickable = true
            isFocusable = true
            requestFocus()
        }
    }

    /**
     * Hides the text area and placeholder, then rebuilds the button container from scratch so
     * earlier option cards do not pile up.
     */
    private fun showContentButtons(parameters: ChatMessage.Keyboard) {
        messageArea.isVisible = false
        closedChatPlaceholder.isVisible = false
        bottomOutline.isInvisible = true
        buttonsContainer.isVisible = true

        // A null option list becomes empty, so the card is still built but holds no items.
        val options = parameters.options ?: emptyList()

        buttonsContainer.removeAllViews()

        when (parameters.mode) {
            ChatMessage.Keyboard.KeyboardMode.BOOLEAN -> addOptionsCard(OptionsView.OptionType.BOOLEAN, options)
            ChatMessage.Keyboard.KeyboardMode.COLLECTION -> {
                addOptionsCard(OptionsView.OptionType.OPTION_SELECTION, options)
            }
            else -> return
        }
    }

    /**
     * Restores the default text layout: attachments are hidden, the stock hint is reset, and the
     * focus-taking block is removed.
     */
    private fun showInputField() {
        messageArea.isVisible = true
        bottomOutline.isVisible = true
        attachmentsButton.isVisible = false
        messageEditText.setHint(R.string.enterMessage)
        hideMessageBlock()
    }

    private fun setupListeners() {
        // Focus that lands on the layout itself is forwarded to the edit text.
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                messageEditText.requestFocus()
            }
        }

        messageArea.setOnClickListener {
            messageEditText.requestFocus()
        }

        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Reads messageText, so each edit runs the state's normalizer over the whole text only
            // to log it.
            override fun afterTextChanged(s: Editable?) {
                logDebug("InputView", messageText)
            }
        })

        showInputField()
    }

    private fun hideMessageBlock() {
        messageAreaBlock.apply {
            isVisible = false
            isClickable = false
            isFocusable = false
            clearFocus()
        }
    }

    /**
     * Example: in INPUT_FLOAT the raw text goes through AmountNormalizer; in CLOSED or INPUT_INT
     * it goes through PlainTextNormalizer.
     */
    private fun getMessageTextValue(): String {
        val inputText = messageEditText.text
        val normalizer: TextNormalizer = when (currentState) {
            InputState.INPUT_ONLY_URL -> HttpsUrlNormalizer()
            InputState.INPUT_DATE -> DateTextNormalizer()
            InputState.INPUT_FLOAT -> AmountNormalizer()
            else -> PlainTextNormalizer()
        }

        return normalizer.normalize(inputText)
    }

    private fun setAttachmentsVisible(visible: Boolean) {
        attachmentsButton.isVisible = visible
    }

    /**
     * Nests OptionsView in a ScrollView inside a rounded card with 15 dp top margin and padding
     * and 7 dp elevation and radius; it needs themeController set, because the options are themed
     * from it.
     */
    private fun addOptionsCard(type: OptionsView.OptionType, options: List<ChatMessage.Option>) {
        val padding = context.dpToPx(15f)
        val cardView = HcOptRoundCardView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, padding, 0, 0) }
            cardElevation = context.dpToPx(7f).toFloat()
            radius = context.dpToPx(7f).toFloat()
            roundAllCorners()
        }

        val scrollView = ScrollView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
        }

        val optionsCard = OptionsView(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            applyTheme(this@HcInputView.themeController)
            setItems(options, type)
            // Points the options at this view, whose onOptionSelected passes picks on to the outer
            // listener.
            listener = this@HcInputView
        }
        scrollView.addView(optionsCard)
        cardView.addView(scrollView)
        buttonsContainer.addView(cardView)
    }

    fun setListener(newListener: OptionSelectedListener?) {
        listener = newListener
    }

    fun appendText(value: CharSequence) {
        messageEditText.append(value)
    }

    fun clearText() {
        messageEditText.text?.clear()
    }

    /**
     * Collapses, restores the text field and marks the state HIDDEN; it does not clear the typed
     * text.
     */
    fun resetInput() {
        collapse()
        showInputField()
        setState(InputState.HIDDEN)
    }

    /**
     * Does not change currentState, so messageText keeps the normalizer of the last input state
     * while options are shown.
     */
    fun applyContentParameters(parameters: ChatMessage.Keyboard) {
        expand {
            showContentButtons(parameters)
        }
    }

    fun addTextWatcher(watcher: TextWatcher) {
        messageEditText.addTextChangedListener(watcher)
    }

    fun dispatchInputKeyEvent(event: KeyEvent) {
        messageEditText.dispatchKeyEvent(event)
    }

    /**
     * Selects the whole new text; a null text selects the range 0 to 0.
     */
    fun setPreselectedText(text: CharSequence?) {
        setText(text)
        messageEditText.setSelection(0, text?.length ?: 0)
    }

    fun setText(text: CharSequence?) {
        messageEditText.setText(text)
    }

    fun setRichTextListener(listener: RichEditText.RichEditListener) {
        messageEditText.listener = listener
    }

    /**
     * Focuses the field first; the cast returns null when the service is not an
     * InputMethodManager, and then no keyboard is requested.
     */
    fun showKeyboard() {
        messageEditText.requestFocus()
        context.getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { it as? InputMethodManager }
            ?.showSoftInput(messageEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setAttachmentsClickListener(handler: OnClickListener?) {
        attachmentsButton.setOnClickListener(handler)
    }

    fun setOnInputFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        messageEditText.onFocusChangeListener = onFocusChangeListener
    }

    fun setInputType(type: Int) {
        messageEditText.inputType = type
    }

    fun setInputEnabled(value: Boolean) {
        messageEditText.isEnabled = value
    }

    /**
     * Needs applyTheme first, since sendButton reads themeController.
     */
    fun setSendClickListener(listener: OnClickListener?) {
        sendButton.setOnClickListener(listener)
    }

    fun setSendEnabled(value: Boolean) {
        sendButton.isEnabled = value
    }

    override fun onOptionSelected(item: ChatMessage.Option) {
        listener?.onOptionSelected(item)
    }

    /**
     * Stores the controller for later reads and then colors every child from it; calling it again
     * repaints the view and may switch which send button is visible.
     */
    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
        val receivedTheme = themeController.getTheme()
        val isIconTheme = receivedTheme.messageArea.buttonType == HCMessageAreaTheme.ButtonType.ICON
        // The send colour is either the main colour or the outgoing bubble colour, and it is used
        // only for the text button's fallback colours.
        val buttonColor = if (themeController.usesMainColor()) {
            themeController.getMainColor()
        } else {
            themeController.getColor("chatArea.outcomingBubbleColor")
        }

        sendIconButton.isVisible = isIconTheme
        sendTextButton.isVisible = !isIconTheme
        with(themeController) {
            val areaScheme = getColor("messageArea.backgroundColor")
            messageArea.setBackgroundColor(areaScheme)
            messageEditText.setTextColor(getColor("messageArea.inputFieldTextColor"))

            // When no hint colour is themed, it falls back to a contrast colour of the area
            // background with alpha 89.
            val hintColor = getColorOrNull("messageArea.inputFieldTextHintColor")
                ?: ColorUtils.getContrastColor(areaScheme).withAlpha(89)
            messageEditText.setHintTextColor(hintColor)

            bottomOutline.setBackgroundColor(getColor("messageArea.outlineColor"))
            attachmentsButton.setImageResource(receivedTheme.messageArea.attachmentsIcon)

            sendIconButton.setBackgroundResource(receivedTheme.messageArea.buttonSendBackgroundSelector)

            // The attachments tint is applied only here; with automatic painting off, any earlier
            // filter stays in place.
            if (receivedTheme.shouldPaintIconsAutomatically) {
                val attachmentsButtonFilterColor = ColorUtils.getContrastColor(areaScheme).withAlpha(89)
                attachmentsButton.setColorFilter(attachmentsButtonFilterColor, PorterDuff.Mode.SRC_IN)
            }

            // Builds an enabled and disabled colour list when the main colour is used or no button
            // text colour is themed. The disabled entry is the same colour with alpha 51, and the
            // enabled state is listed first so it matches before the negated state.
            if (themeController.usesMainColor() || getColorOrNull("messageArea.buttonTextColor") == null) {
                val statesDisabled = arrayOf(-android.R.attr.state_enabled).toIntArray()
                val statesEnabled = arrayOf(android.R.attr.state_enabled).toIntArray()
                val csl = ColorStateList(
                    arrayOf(statesEnabled, statesDisabled),
                    intArrayOf(
                        buttonColor,
                        buttonColor.withAlpha(51)
                    )
                )
                sendTextButton.setTextColor(csl)
            } else {
                sendTextButton.setTextColor(
                    ContextCompat.getColor(context, receivedTheme.messageArea.buttonTextColor)
                )
            }
        }
    }

    /**
     * NONE is what the mapper returns for unmapped modes; setState treats it as a request to skip.
     */
    enum class InputState {
        NONE, CLOSED, HIDDEN, INPUT_ONLY, INPUT_ONLY_URL, INPUT_WITH_ATTACHMENTS,
        INPUT_INT, INPUT_FLOAT, INPUT_DATE;

        companion object InputStateMapper {

            /**
             * Example: a BOOLEAN or COLLECTION keyboard maps to NONE here, so setState does
             * nothing, and those modes are shown through applyContentParameters.
             */
            fun toInputState(type: ChatMessage.Keyboard.KeyboardMode): InputState {
                return when (type) {
                    ChatMessage.Keyboard.KeyboardMode.URL -> INPUT_ONLY_URL
                    ChatMessage.Keyboard.KeyboardMode.STRING -> INPUT_ONLY
                    ChatMessage.Keyboard.KeyboardMode.INT -> INPUT_INT
                    ChatMessage.Keyboard.KeyboardMode.FLOAT -> INPUT_FLOAT
                    ChatMessage.Keyboard.KeyboardMode.DATE -> INPUT_DATE
                    else -> NONE
                }
            }
        }
    }

    // Rejects edits whose resulting text would not match the pattern
    class PatternInputFilter(
        private val pattern: String,
    ) : InputFilter {

        /**
         * Tests the full text that would result from the edit, not only the inserted characters.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // A null dest is read as empty text when the candidate text is built.
            val safeDest: CharSequence = dest ?: ""

            // Replaces the edited range with the new characters, so deletes, inserts and
            // replacements are all checked the same way.
            val inputText = StringBuilder(safeDest)
                .replace(dstart, dend, source!!.subSequence(start, end).toString())
                .toString()

            // Compiles the pattern on every keystroke; returning null accepts the edit unchanged.
            return if (Regex(pattern).matches(inputText)) {
                null
            } else if (source.isEmpty()) {
                // A rejected insertion returns empty text, so nothing is added. Example: typing
                // "7" after "1.23456" is dropped because it would make six decimals.
                dest!!.subSequence(dstart, dend)
            } else ""
        }
    }

    interface OptionSelectedListener {
        fun onOptionSelected(option: ChatMessage.Option)
    }

    companion object {
        /**
         * Declared as an extension in the companion, which can still reach the private views
         * because it sits inside the class body.
         */
        private fun HcInputView.applyInputState(state: InputState) {
            messageArea.isVisible = true
            bottomOutline.isVisible = true
            buttonsContainer.isVisible = false
            closedChatPlaceholder.isVisible = true
            closedChatPlaceholder.isVisible = false
            // Clears any filters first, so the decimal filter from INPUT_FLOAT does not carry over
            // into other states.
            messageEditText.filters = arrayOf<InputFilter>()
            hideMessageBlock()

            when (state) {
                // NONE never reaches here from setState; it is listed so the when covers every
                // enum value.
                InputState.INPUT_ONLY,
                InputState.INPUT_ONLY_URL,
                InputState.NONE -> {
                    setAttachmentsVisible(false)
                    showKeyboard()
                }
                InputState.INPUT_WITH_ATTACHMENTS -> {
                    setAttachmentsVisible(true)
                    showKeyboard()
                }
                InputState.INPUT_DATE -> {
                    setAttachmentsVisible(false)
                    showMessageBlock()
                    // Overwrites any typed text with today's date.
                    setDateText()
                }
                InputState.INPUT_INT -> {
                    setAttachmentsVisible(false)
                    showMessageBlock()
                }
                InputState.INPUT_FLOAT -> {
                    setAttachmentsVisible(false)
                    // Allows an optional run of digits ending in a dot, then up to five digits;
                    // without a dot this caps the entry at five digits.
                    messageEditText.filters = arrayOf(
                        PatternInputFilter("([0-9]*[.])?[0-9]{0,5}")
                    )
                    showMessageBlock()
                }
                InputState.CLOSED -> {
                    bottomOutline.isVisible = true
                    buttonsContainer.isVisible = false
                    // Uses invisible rather than gone, so the message area keeps its space while
                    // the placeholder shows.
                    messageArea.isInvisible = true
                    closedChatPlaceholder.isVisible = true
                }
                InputState.HIDDEN -> {}
            }
        }

        private fun HcInputView.setDateText() {
            // Uses a fixed month, day and year pattern with spaces around the slashes; the default
            // locale only affects how the digits are formatted.
            setText(SimpleDateFormat("MM / dd / yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis())))
        }
    }
}
