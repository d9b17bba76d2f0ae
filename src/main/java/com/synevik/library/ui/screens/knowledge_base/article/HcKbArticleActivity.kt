/*
 * Hosts a knowledge-base article screen in a single fragment container. onCreate inflates the
 * layout, configures the toolbar, shows an ArticleFragment for the id from the intent and applies
 * the theme. Fragment callbacks then replace the container with a category details fragment or
 * another article fragment. createIntent writes the two extras the activity reads back, and finish
 * adds a closing animation.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.synevik.library.ActivityKbArticleBinding
import com.synevik.library.ArticleCollection
import com.synevik.library.ArticleFragment
import com.synevik.library.HCBaseActivity
import com.synevik.library.HcKbCategoriesFragment
import com.synevik.library.HcKbCategoryDetailsFragment
import com.synevik.library.KbSection
import com.synevik.library.RepositoryViewModel
import com.synevik.library.R
import com.synevik.library.setStatusBarColor
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.getColorCompat
import com.synevik.library.utils.views.toolbar.HCToolbarView
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class HcKbArticleActivity : HCBaseActivity(), ArticleFragment.TitleListener, HcKbCategoriesFragment.Listener {

    private val viewModel: RepositoryViewModel by viewModel()

    private lateinit var binding: ActivityKbArticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKbArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadArticleFromIntent()
        applyTheme(viewModel.options.theme)
    }

    /**
     * Colors the window background from the chat area and the navigation bar from the message
     * area. The status bar color comes from the view model's theme and changes only when that
     * color is non-null.
     */
    fun applyTheme(theme: HCTheme) {
        window.run {
            decorView.setBackgroundColor(getColorCompat(theme.chatArea.backgroundColor))
            navigationBarColor = getColorCompat(theme.messageArea.backgroundColor)
        }
        viewModel.options.theme.toolbarArea.statusBarColor?.let {
            setStatusBarColor(getColorCompat(it))
        }
    }

    /**
     * Uses replace without a back stack, so Back leaves the activity instead of returning to the
     * previous fragment.
     */
    private fun showArticleFragment(categoryId: Int, articleId: Int, content: String?) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                CONTAINER_ID,
                HcKbCategoryDetailsFragment.newInstance(categoryId, articleId, content)
            )
            .commit()
    }

    private fun showArticleFragment(id: Int) {
        supportFragmentManager
            .beginTransaction()
            .replace(
                CONTAINER_ID,
                ArticleFragment.newInstance(id)
            )
            .commit()
    }

    /**
     * Both the home and close buttons call finish. The toolbar title starts empty.
     */
    private fun setupToolbar(): HCToolbarView = binding.toolbar.apply toolbar@{
        applyTheme(
            viewModel.options.theme
        )
        setTitle(EMPTY)
        setCloseButtonListener(::finish)
        setHomeButtonListener(::finish)
        setHomeButtonVisible(true)
        // The close button is visible only when the intent carries ENABLE_CLOSE as true. Otherwise
        // it defaults to false.
        setCloseButtonVisible(intent.getBooleanExtra(ENABLE_CLOSE, false))
    }

    private fun loadArticleFromIntent() = setupToolbar().let {
        // A missing or non-Int article id extra becomes -1.
        showArticleFragment(intent?.extras?.get(EXTRA_ARTICLE_ID) as? Int ?: -1)
    }

    /**
     * Calls the TitleListener interface's own onScrolled, naming it explicitly with super<>.
     */
    override fun onScrolled(offset: Float) {
        super<ArticleFragment.TitleListener>.onScrolled(offset)
    }

    override fun onArticleSelected(item: KbSection) {
        // A section opens by its category id and article id, with no preloaded content.
        showArticleFragment(item.categoryId, item.id, null)
    }

    /**
     * Open single article by id
     */
    override fun onCategoryIdSelected(articleId: Int) {
        showArticleFragment(articleId)
    }

    override fun onItemSelected(item: ArticleCollection) {
        // A collection opens with its own id as the category, -1 as the article id and its summary
        // as the content.
        showArticleFragment(item.id, -1, item.summary)
    }

    /**
     * Title changes are ignored, so the toolbar keeps the empty title set in setupToolbar.
     */
    override fun onTitleChanged(title: String) {
    }

    /**
     * Return back
     */
    override fun finish() {
        super.finish()
        // The close animations are applied right after finishing, for every path that calls
        // finish, including both toolbar buttons.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    companion object {
        private val CONTAINER_ID = R.id.fragment_container
        private const val EMPTY = ""
        private const val EXTRA_ARTICLE_ID = "article_id"
        private const val ENABLE_CLOSE = "enable_close"

        /**
         * Builds the intent with the article id and close-button flag that onCreate and
         * setupToolbar read back.
         */
        fun createIntent(context: Context, articleId: Int, enableClose: Boolean = false): Intent {
            return Intent(context, HcKbArticleActivity::class.java)
                .apply {
                    putExtra(EXTRA_ARTICLE_ID, articleId)
                    putExtra(ENABLE_CLOSE, enableClose)
                }
        }
    }
}
