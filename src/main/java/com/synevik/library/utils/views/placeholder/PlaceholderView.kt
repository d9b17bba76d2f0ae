/*
 * Inflates a placeholder layout into this frame and switches it between an empty-state message
 * (title, optional subtitle, optional icon) and a loading indicator. The resource-id variants
 * resolve strings through the context and pass them to show or showMessage, which make the
 * container visible and hide the indicator. showLoadingIndicator does the reverse and hides the
 * container. While attached, a HeightObserver gets a HeightUpdater callback that copies each
 * height it receives onto both the container and the content layout params. The color setters only
 * tint views, so they can be called at any time.
 */
package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.synevik.library.HeightObserver
import com.synevik.library.PlaceholderViewBinding

internal class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val heightObserver = HeightObserver()

    private val binding = PlaceholderViewBinding.inflate(
        LayoutInflater.from(context), this, true
    ).also {
        // The indicator starts hidden, and the container keeps whatever visibility the inflated
        // layout gives it.
        it.loadingIndicator.hide()
    }

    fun setPlaceholderColor(@ColorInt color: Int) {
        binding.apply {
            placeholdersTitle.setTextColor(color)
            placeholdersSubtitle.setTextColor(color)
        }
    }

    fun setProgressColor(@ColorInt color: Int) {
        binding.loadingIndicator.setIndicatorColor(
            color
        )
    }

    fun setIconColor(
        @ColorInt color: Int
    ) {
        // SRC_IN keeps the icon's alpha shape and replaces every visible pixel with the given
        // color.
        binding.icon.setColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
    }

    fun showTitleRes(
        @StringRes title: Int,
        @StringRes subtitle: Int,
        @DrawableRes icon: Int?
    ) {
        show(
            title = context.getString(title),
            subtitle = context.getString(subtitle),
            icon = icon
        )
    }

    fun showMessageRes(
        @StringRes text: Int,
        @DrawableRes icon: Int? = null
    ) {
        showMessage(
            text = context.getString(text),
            icon = icon
        )
    }

    fun show(
        title: CharSequence,
        subtitle: CharSequence,
        @DrawableRes icon: Int?
    ) {
        binding.apply {
            placeholderContainer.isVisible = true
            // A blank subtitle such as "  " hides the subtitle row, but its text is still assigned
            // below.
            placeholdersSubtitle.isVisible = subtitle.isNotBlank()
            loadingIndicator.hide()
            // A null icon hides the image view, and the drawable from an earlier call stays on it.
            this.icon.isVisible = icon != null
            if (icon != null) {
                this.icon.setImageResource(icon)
            }
            placeholdersTitle.text = title
            placeholdersSubtitle.text = subtitle
        }
    }

    fun showMessage(
        text: CharSequence,
        @DrawableRes icon: Int?
    ) {
        binding.apply {
            placeholderContainer.isVisible = true
            // Only the title view carries the message, so subtitle text from an earlier show call
            // remains but is hidden.
            placeholdersSubtitle.isVisible = false
            loadingIndicator.hide()
            this.icon.isVisible = icon != null
            if (icon != null) {
                this.icon.setImageResource(icon)
            }
            placeholdersTitle.text = text
        }
    }

    fun hide() {
        binding.apply {
            loadingIndicator.hide()
            placeholderContainer.isVisible = false
        }
    }

    fun showMessageFromRes(
        @StringRes message: Int,
        @DrawableRes iconRes: Int? = null
    ) {
        showMessage(
            text = context.getString(message),
            icon = iconRes
        )
    }

    /**
     * Changes only the indicator with its plain show and hide, leaving the container's visibility
     * as it is, unlike showLoadingIndicator.
     */
    fun setLoading(loading: Boolean = true) {
        binding.apply {
            if (loading) {
                loadingIndicator.show()
            } else {
                loadingIndicator.hide()
            }
        }
    }

    /**
     * With loading false this calls setLoading(false), so the indicator is hidden; only the true
     * branch hides the container and uses the indeterminate form.
     */
    fun setLoadingState(loading: Boolean) {
        if (loading) {
            showLoadingIndicator()
        } else {
            setLoading(false)
        }
    }

    fun showLoadingIndicator(
        show: Boolean = true
    ) {
        binding.apply {
            // Loading takes the placeholder's place, so the container is hidden whether the
            // indeterminate indicator is shown or hidden.
            placeholderContainer.isVisible = false
            if (show) {
                loadingIndicator.showIndeterminate()
            } else {
                loadingIndicator.hideIndeterminate()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach creates a fresh HeightUpdater, and onDetachedFromWindow detaches the
        // observer again.
        heightObserver.attach(
            this,
            HeightUpdater()
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        heightObserver.detach()
    }

    private inner class HeightUpdater : (Int) -> Unit {

        override fun invoke(height: Int) {
            setHeight(height)
        }

        private fun setHeight(height: Int) {
            binding.apply {
                placeholderContainer.apply {
                    // Assigning the mutated params back through the setter makes the view request
                    // a new layout, which changing the height field alone would not do.
                    layoutParams = layoutParams.apply {
                        this.height = height
                    }
                }
                placeholderContent.apply {
                    layoutParams = layoutParams.apply {
                        this.height = height
                    }
                }
            }

        }

    }
}
