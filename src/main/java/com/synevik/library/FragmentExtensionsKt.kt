/*
 * Shows an article by adding ArticleFragment for articleId into the given container through the
 * child fragment manager via addFragmentWithBackStack, using the default animation for enter and
 * exit.
 */
package com.synevik.library

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

fun Fragment.showKbArticle(
    @IdRes containerId: Int,
    articleId: Int
) {
    childFragmentManager.addFragmentWithBackStack(
        containerViewId = containerId,
        fragment = ArticleFragment.newInstance(articleId),
        tag = "HcKbArticleFragment",
        enterAnim = FragmentAnimations.defaultAnimation,
        exitAnim = FragmentAnimations.defaultAnimation
    )
}
