/*
 * Shows a single panel under the chat, either a rating widget or an offline notice, inside an
 * expandable layout that is 100dp tall and shifted up by 15dp. setState is the entry point: it
 * records the new state, then either calls hide() for HIDDEN or calls collapseThen with a callback
 * that runs setStateNoAnim. That callback replaces all child views and calls refreshLayout, which
 * calls expand(). The theme controller kept by applyTheme is read only while a view is built, so
 * applyTheme has to come before setState for colors to apply. When the rating view reports a
 * value, the state resets to NONE and the RatingListener receives the rating.
 */
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.synevik.library.ColorUtils
import com.synevik.library.RatingView
import com.synevik.library.R
import com.synevik.library.ThemeController
import com.synevik.library.dpToPx
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

internal class AdditionalChatContainer(context: Context, set: AttributeSet?) : HcExpandableLayout(context, set),
    ThemeController.ThemeControllerListener {

    enum class ContainerState {
        NONE,
        HIDDEN,
        RATING,
        OFFLINE
    }

    var currentState: ContainerState = ContainerState.NONE
        private set

    private var listener: RatingListener? = null

    private var themeController: ThemeController? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPx(100)).apply {
            // The negative top margin moves the container up by 15dp.
            setMargins(0, -context.dpToPx(15), 0, 0)
        }
    }

    fun setListener(listener: RatingListener?) {
        this.listener = listener
    }

    private fun addOfflineView() {
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.offline_message, this, false)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            val margin = context.dpToPx(15)
            setMargins(margin, margin, margin, margin)
        }
        themeController?.let {
            val backgroundColor = it.getColor("chatArea.additionalMessagesBackgroundColor")
            (view as HcOptRoundCardView).apply {
                setRadius(context.dpToPx(7).toFloat())
                roundAllCorners()
                setCardBackgroundColor(backgroundColor)

                // Text and icon both take the contrast color of the same background, so they match
                // each other.
                val textColor = ColorUtils.getContrastColor(backgroundColor)
                findViewById<TextView>(R.id.offlineMessageText)!!.setTextColor(textColor)

                findViewById<AppCompatImageView>(R.id.offlineMessageIcon)!!
                    .setColorFilter(ColorUtils.getContrastColor(backgroundColor), PorterDuff.Mode.SRC_IN)
            }
        }
        addView(view)
        refreshLayout()
    }

    fun setState(state: ContainerState) {
        // NONE is never accepted as a target, and repeating the current state does nothing. For
        // example, calling setState(RATING) twice builds the rating view once.
        if (currentState != state && state != ContainerState.NONE) {
            currentState = state
            if (state == ContainerState.HIDDEN) {
                hide()
            } else {
                // currentState changes at once, but the content is swapped only when the callback
                // passed to collapseThen runs.
                collapseThen { setStateNoAnim(state) }
            }
        }
    }

    private fun setStateNoAnim(state: ContainerState) {
        when (state) {
            ContainerState.RATING -> addRatingView()
            ContainerState.OFFLINE -> addOfflineView()
            else -> {}
        }
    }

    private fun addRatingView() {
        removeAllViews()
        RatingView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setAction { rating ->
                currentState = ContainerState.NONE
                listener?.onRated(rating)
            }
            themeController?.let { applyTheme(it) }
            this@AdditionalChatContainer.addView(this)
        }
        refreshLayout()
    }

    fun hide() {
        collapse()
    }

    fun refreshLayout() {
        expand()
    }

    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
    }

    interface RatingListener {
        fun onRated(rating: Int)
    }
}
