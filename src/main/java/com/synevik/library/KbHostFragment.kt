/*
 * Hosts a child container that shows a categories list, category details or one article, choosing
 * the first screen from its arguments and stacking later screens as children report selections
 * through the implemented listener interfaces. Each child reports its toolbar title, which is
 * stored in titles under the top child's key, so popping a child can restore the title beneath it.
 * The map is cleared once every child is popped. Theme options from the view model color the
 * background, toolbar and branding view. The binding is usable only from onCreateView to
 * onDestroyView, and listener is set only from onAttach to onDetach.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.synevik.library.utils.views.HCBrandingView
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class KbHostFragment : BaseFragment(), ArticleFragment.TitleListener, HcKbCategoriesFragment.Listener,
    HcKbCategoryDetailsFragment.Listener {

    private val viewModel by viewModel<RepositoryViewModel>()
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * then.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentContainerBinding? = null
    private var listener: Listener? = null
    /**
     * Toolbar titles keyed by the value getLastFragmentTagOrEmpty returns for the child fragment
     * manager.
     */
    private val titles = mutableMapOf<String, String>()

    /**
     * A parent fragment that implements Listener wins over the context, because it is checked
     * second and overwrites the assignment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        (parentFragment as? Listener)?.let {
            listener = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableBackCallback(true)
    }

    override fun initViews() {
        showContentFromArguments()
        binding.brandingView.apply {
            isVisible = (viewModel.options.theme.chatArea.branding != null)
            setOnClickListener {
                onBrandingClicked(this, it)
            }
        }
    }

    private fun showContentFromArguments() {
        // Missing arguments or a non-String type fall back to categories; any other string shows
        // no child at all.
        val type = arguments?.get(ARG_TYPE) as? String ?: TYPE_CATEGORIES
        if (type == TYPE_CATEGORIES) {
            showCategories()
        } else if (type == TYPE_PREVIEW) {
            // A missing or non-Int id becomes -1, which is still passed on to showArticle.
            val articleId = arguments?.get(ARG_ARTICLE_ID) as? Int ?: -1
            showArticle(articleId)
        }
    }

    private fun showCategories() {
        // The categories screen replaces the container content, unlike the deeper screens, which
        // are added with a back stack entry.
        childFragmentManager.replaceFragment(
            containerViewId = R.id.childFragmentContainer,
            fragment = HcKbCategoriesFragment.newInstance(),
            tag = "HcKbCategoriesFragment"
        )
        // Each of the three show methods ends with this call, so the back callback is refreshed
        // after every child change.
        refreshBackCallback()
    }

    private fun showCategoryDetails(categoryId: Int, focusedSectionId: Int, title: String?) {
        childFragmentManager.addFragmentWithBackStack(
            containerViewId = R.id.childFragmentContainer,
            fragment = HcKbCategoryDetailsFragment.newInstance(categoryId, focusedSectionId, title),
            tag = "HcKbCategoryDetailsFragment",
            enterAnim = Anims.fragmentEnter,
            exitAnim = Anims.fragmentExit
        )
        refreshBackCallback()
    }

    private fun showArticle(articleId: Int) {
        childFragmentManager.addFragmentWithBackStack(
            containerViewId = R.id.childFragmentContainer,
            fragment = ArticleFragment.newInstance(articleId),
            tag = "HcKbArticleFragment",
            enterAnim = Anims.fragmentEnter,
            exitAnim = Anims.fragmentExit
        )
        refreshBackCallback()
    }

    override fun initData() {
        val context = requireContext()
        val theme = viewModel.options.theme
        val bgColor = context.getColorCompat(theme.chatArea.backgroundColor)
        binding.run {
            fragmentContainer.setBackgroundColor(bgColor)
            toolbarView.apply {
                applyTheme(viewModel.options.theme)
                setCloseButtonListener {
                    listener?.onComplete()
                }
                setHomeButtonListener {
                    // The home button goes through the activity's back handling rather than
                    // popping a child directly.
                    activity?.onBackPressed()
                }
                // newInstance sets only ARG_TYPE, so with its arguments this title starts empty
                // until a child reports one.
                title = arguments?.get(ARG_ARTICLE_NAME) as? String ?: ""
                isHomeButtonVisible = false
            }
            brandingView.setTheme(theme)
        }
    }

    /**
     * Stores the reported title under the current top child's key so that popChildFragment can
     * restore it; the home button shows only while children exist.
     */
    override fun onTitleChanged(title: String) {
        binding.toolbarView.apply {
            this.title = title
            isHomeButtonVisible = hasChildFragments()
            titles[childFragmentManager.getLastFragmentTagOrEmpty()] = title
        }
    }

    override fun popChildFragment() {
        // super pops first, so updateToolbarTitle reads the key of the child that is now on top; a
        // key with no stored title yields an empty title.
        super.popChildFragment()
        updateToolbarTitle()
        binding.toolbarView.apply {
            isHomeButtonVisible = hasChildFragments()
            // Hides the more button, which only onArticleUrlLoaded shows again.
            isMoreButtonVisible = false
        }
    }

    private fun updateToolbarTitle() {
        binding.toolbarView.title = titles[childFragmentManager.getLastFragmentTagOrEmpty()] ?: ""
    }

    override fun onAllChildrenPopped() {
        titles.clear()
    }

    /**
     * A section opens category details for its category, focused on that section and with no
     * title.
     */
    override fun onArticleSelected(section: KbSection) {
        showCategoryDetails(
            categoryId = section.categoryId,
            focusedSectionId = section.id,
            title = null
        )
    }

    /**
     * The received id opens the article screen, not category details.
     */
    override fun onCategoryIdSelected(categoryId: Int) {
        showArticle(categoryId)
    }

    /**
     * A collection opens category details with no focused section (-1), titled with the collection
     * title.
     */
    override fun onItemSelected(collection: ArticleCollection) {
        showCategoryDetails(
            categoryId = collection.id,
            focusedSectionId = -1,
            title = collection.title
        )
    }

    override fun onArticleUrlLoaded(articleUrl: String) {
        binding.toolbarView.apply {
            isMoreButtonVisible = true
            isMoreButtonEnabled = true
            // The listener is replaced on each URL load, and each tap asks the article child to
            // show its options menu.
            setMoreButtonListener {
                refreshArticleFragment()
            }
        }
    }

    /**
     * Looks the article child up by the fixed tag used in showArticle; does nothing if it is
     * absent or of another type.
     */
    private fun refreshArticleFragment() {
        (childFragmentManager.findFragmentByTag("HcKbArticleFragment") as? ArticleFragment)
            ?.showOptionsMenu()
    }

    private fun onBrandingClicked(brandingView: HCBrandingView, it: View) {
        // Only a fully opaque branding view opens the link, so taps while it is faded out are
        // ignored.
        if (it.alpha == 1f) {
            brandingView.context.openPoweredByLink()
        }
    }

    override fun onSlideOffset(value: Float) {
        // Visibility changes only when branding is configured: an offset of 0.96 shows the view,
        // while 0.95 or lower hides it.
        if ((viewModel.options.theme.chatArea.branding != null)) {
            binding.brandingView.isVisible = (value > 0.95f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface Listener : Callback2

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_ARTICLE_ID = "article_id"
        private const val ARG_ARTICLE_NAME = "article_name"

        private const val TYPE_PREVIEW = "TYPE_PREVIEW"
        private const val TYPE_CATEGORIES = "TYPE_CATEGORIES"

        /**
         * Always starts on categories; the preview path needs TYPE_PREVIEW and ARG_ARTICLE_ID, and
         * this factory sets neither.
         */
        fun newInstance(): KbHostFragment {
            return KbHostFragment().apply {
                arguments = bundleOf(ARG_TYPE to TYPE_CATEGORIES)
            }
        }
    }
}
