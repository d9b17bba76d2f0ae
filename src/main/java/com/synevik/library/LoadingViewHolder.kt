/*
 * Shows a list loading row whose progress indicator is tinted from the theme controller.
 */
package com.synevik.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView

class LoadingViewHolder(
    view: View,
    private val themeController: ThemeController
) : RecyclerView.ViewHolder(view) {

    /**
     * Null if the layout lacks this view, in which case applyThemeColors does nothing.
     */
    private val loadingIndicator = itemView.findViewById<AVLoadingIndicatorView>(ViewIds.loadingIndicator)

    fun applyThemeColors() {
        loadingIndicator?.setIndicatorColor(themeController.getColor("chatArea.progressViewsColor"))
    }
}
