// Stand-in for MaskedEditText (br.com.sapereaude, not served): an edit text that lays the digits typed into its mask,
// where each '#' takes one digit and the other characters are shown as they are; rawText is the digits alone.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Ignores XML attributes and keeps digits only; the library reads its mask from XML and takes any
 * character by default.
 */
class MaskedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var mask: String? = null
        set(value) {
            field = value
            applyMask(rawText)
        }

    /** The digits typed, without the mask's own characters. */
    var rawText: String = ""
        private set

    private var formatted = ""
    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val now = s.toString()
                // Typing at the end adds digits; cutting the end keeps the input digits left; any other text is all input.
                rawText = when {
                    now.startsWith(formatted) -> rawText + now.substring(formatted.length).filter { it.isDigit() }
                    formatted.startsWith(now) -> rawText.take(now.indices.count { i -> now[i].isDigit() && mask?.getOrNull(i) == '#' })
                    else -> now.filter { it.isDigit() }
                }
                if (mask == null) formatted = now else applyMask(rawText)
            }
        })
    }

    private fun applyMask(digits: String) {
        rawText = digits
        val currentMask = mask ?: return
        val out = StringBuilder()
        var next = 0
        for (c in currentMask) {
            if (next >= digits.length) break
            if (c == '#') out.append(digits[next++]) else out.append(c)
        }
        formatted = out.toString()
        if (formatted == text?.toString()) return
        formatting = true
        setText(formatted)
        setSelection(formatted.length)
        formatting = false
    }
}
