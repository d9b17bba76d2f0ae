// Stand-in for MaskedEditText (br.com.sapereaude.maskedEditText), which no registry here serves: an EditText that
// lays the typed characters into a mask ('#' takes one character, the rest is shown as written) and gives the typed
// characters back through rawText. Only the members the app calls.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MaskedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var formatting = false

    var rawText: String = ""
        private set

    var mask: String = ""
        set(value) {
            field = value
            applyMask(rawText)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (!formatting) applyMask(s?.toString().orEmpty())
            }
        })
    }

    private fun applyMask(input: String) {
        val prefix = mask.substringBefore('#')
        val slots = mask.count { it == '#' }
        val typed = if (prefix.isNotEmpty() && input.startsWith(prefix)) input.substring(prefix.length) else input
        rawText = typed.filter { it.isLetterOrDigit() }.let { if (slots > 0) it.take(slots) else it }
        if (mask.isEmpty()) return
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next >= rawText.length) break
            if (c == '#') out.append(rawText[next++]) else out.append(c)
        }
        formatting = true
        setText(out)
        setSelection(out.length)
        formatting = false
    }
}
