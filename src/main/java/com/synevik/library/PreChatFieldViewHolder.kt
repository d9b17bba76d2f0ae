/*
 * Binds one pre-chat form field into a recycled row. It sets the hint, input type, keyboard
 * action, theme colours and required marker. It also swaps in a text watcher that reports every
 * edit to the listener, keyed by the field's value. Because the holder is reused, each bind must
 * replace the earlier watcher so that edits go only to the field now shown.
 */
package com.synevik.library

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.core.options.design.HCTheme

internal class PreChatFieldViewHolder(itemView: View, private val theme: HCTheme) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is created once per holder and reused on every bind.
     */
    private val binding: PreChatFieldBinding = PreChatFieldBinding.bind(itemView)

    /** The watcher of the field bound last, removed when the view is bound to another field. */
    private var textWatcher: TextWatcher? = null

    fun bind(item: FormField, isFinalViews: Boolean, listener: FieldChangeListener) {
        binding.apply {
            val preChatTheme = theme.preChatTheme
            val hintRes = item.hintResId
            // A hint resource id takes precedence over the plain hint string; if both are null,
            // the hint is cleared.
            val hint: String? = if (hintRes != null) {
                root.context.getString(hintRes)
            } else {
                item.hint
            }
            formFieldInput.apply {
                this.hint = hint
                // Fields without an input type fall back to plain text.
                inputType = item.inputType ?: InputType.TYPE_CLASS_TEXT
                // Rows that are not final show a Next key so the keyboard moves on; final rows
                // show Done.
                imeOptions = if (!isFinalViews) {
                    EditorInfo.IME_ACTION_NEXT
                } else {
                    EditorInfo.IME_ACTION_DONE
                }
                setTextColor(itemView.getViewColor(preChatTheme.inputFieldTextColor))
                setBackgroundResource(preChatTheme.inputFieldBackgroundDrawableRes)
                setHintTextColor(itemView.getViewColor(preChatTheme.inputFieldTextHintColor))
                // The earlier field's watcher is removed, so a recycled view reports edits only to
                // the field it shows.
                removeTextChangedListener(textWatcher)
                textWatcher = PreChatTextWatcher(listener, item).also { addTextChangedListener(it) }
            }
            // The star is removed from layout (GONE) rather than hidden, so optional fields take
            // no space for it.
            requiredStar.visibility = if (item.required) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Reports only the finished text. The before and during callbacks do nothing.
     */
    private class PreChatTextWatcher(
        private val listener: FieldChangeListener,
        private val item: FormField,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Each change sends the field's value with the whole current text, or null if the editable
         * is null.
         */
        override fun afterTextChanged(s: Editable?) {
            listener.onFieldChanged(item.value, s?.toString())
        }
    }
}
