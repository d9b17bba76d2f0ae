/*
 * Shows one knowledge-base article whose id comes from the fragment arguments. The view model
 * loads it, and its state LiveData drives the placeholder, the header fields and the HTML handed
 * to ArticleWebView. When loading ends, the article container is made visible at alpha 0; it fades
 * in only when the web view reports that its script is ready. While the fragment is resumed,
 * scrolling sets the width of a horizontal bar to the overall reading progress and reports to the
 * host TitleListener how much of the first heading is visible. Link taps send an event before
 * opening a viewer, image taps open the image previewer, and the options menu acts on the
 * article's preview string.
 */
package com.synevik.library

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.synevik.library.core.SyneVik
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ArticleFragment : BaseFragment(), ViewTreeObserver.OnScrollChangedListener {

    /**
     * Hosts implement this to receive title, subtitle and title-visibility updates; onAttach keeps
     * a host only if it implements this interface.
     */
    interface TitleListener : ArticleListener {
        override fun onTitleChanged(title: String)
    }

    private var _binding: FragmentArticleBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Resolved in onAttach from the parent fragment, or from the host context when there is no
     * parent fragment, and cleared in onDetach.
     */
    private var listener: TitleListener? = null
    private val viewModel by viewModel<ArticleViewModel>()

    /**
     * Created in initViews and marked with the article's parentId in bindArticle.
     */
    private var chatAreaView: ChoiceButtonsView? = null
    /**
     * Blocks scroll reports until the first non-Loading state arrives, so no progress is sent
     * while the placeholder is shown.
     */
    private var isLoading = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val listener = parentFragment ?: context

        if (listener is TitleListener) {
            this.listener = listener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The web view callbacks and the scroll listener are detached before the binding is dropped,
     * so none of them can reach a null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.articleWebView.listener = null
        binding.articleWebView.stopLoading()
        binding.scrollContentContainer.viewTreeObserver.removeOnScrollChangedListener(this)
        _binding = null
        chatAreaView = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Paired with onResume, so scroll events are observed only while the fragment is in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.scrollContentContainer.viewTreeObserver.removeOnScrollChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.scrollContentContainer.viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        binding.apply {
            val firstChild = scrollContentContainer.getChildAt(0)
            // For example, a first child ending at 3000 px in a 1000 px container gives maxScroll
            // 2000, and a scrollY of 500 then gives progress 0.25.
            val maxScroll = firstChild.bottom - scrollContentContainer.height
            val finalScroll = scrollContentContainer.scrollY.toFloat()
            val currentProgress = (finalScroll / maxScroll.toFloat()).coerceIn(0f, 1f)

            // The first child of the scrolled content is treated as the heading; if there are no
            // children, nothing is reported.
            val currentHeading = (firstChild as ViewGroup).children.firstOrNull() ?: return

            // Share of the first section that is still visible inside the scroll area
            val viewArea = Rect()
            scrollContentContainer.getHitRect(viewArea)
            val localProgress =
                if (currentHeading.getLocalVisibleRect(viewArea)) {
                    // getLocalVisibleRect has overwritten viewArea with the heading's visible
                    // part, so a heading 200 px tall whose visible part ends at 150 gives 0.75.
                    viewArea.bottom.toFloat() / currentHeading.height
                } else {
                    0f
                }

            updateProgress(currentProgress, localProgress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getState().observe(viewLifecycleOwner, ::onArticleStateChanged)

        // getInt returns 0 when the bundle lacks the key, so the error placeholder appears only
        // when no arguments were set at all.
        val articleId = arguments?.getInt("articleId")

        if (articleId == null) {
            binding.placeholder.showMessageRes(StringRes.articleLoadError)
        } else {
            viewModel.loadArticle(articleId)
        }
    }

    override fun initViews() {
        binding.apply {
            articleWebView.listener = object : ArticleWebView.ArticleListener {
                // Fires once the HTML passed to loadContent is ready; it reveals the content that
                // onArticleStateChanged left at alpha 0.
                override fun onScriptReady() {
                    articleContainer.animate().alpha(1f).start()
                    scrollContentContainer.visibility = View.VISIBLE
                    placeholder.showLoadingIndicator(false)
                }

                override fun onUrlClicked(url: String) {
                    openUrl(url)
                }

                override fun onImageClicked(url: String) {
                    openImagePreview(url)
                }
            }

            // Selecting a choice is forwarded to the view model; the view is kept so that
            // bindArticle can mark the article's parent.
            chatAreaView = ChoiceButtonsView(
                requireContext(), viewModel.options.theme.chatArea
            ) { viewModel.onChoiceSelected(it) }
            choicesContainer.addView(chatAreaView)
        }
    }

    override fun initData() {
        val context = requireContext()
        val theme = viewModel.options.theme
        val mainColor =
            theme.messageArea.backgroundColor.toColorCompat(context).fontColor
        // Author, description and date use mainColor passed through withAlpha(130), which sets
        // them apart from the title.
        val lightColor = mainColor.withAlpha(130)

        binding.apply {
            articleTitle.setTextColor(mainColor)
            authorName.setTextColor(lightColor)
            articleDescription.setTextColor(lightColor)
            articleUpdated.setTextColor(lightColor)

            placeholder.setProgressColor(theme.chatArea.progressViewsColor.toColorCompat(context))
            placeholder.setPlaceholderColor(mainColor)

            topDivider.setBackgroundColor(theme.messageArea.outlineColor.toColorCompat(context))
            bottomDivider.setBackgroundColor(theme.messageArea.outlineColor.toColorCompat(context))

            articleWebView.setTheme(theme)

            articleBackground.setBackgroundColor(theme.chatArea.backgroundColor.toColorCompat(context))

            // Falls back to white when the theme gives no toolbar background.
            progressHorizontal.setBackgroundColor(
                theme.toolbarArea.backgroundColor?.toColorCompat(context) ?: Color.WHITE
            )
        }
    }

    /**
     * The span covers the whole string, and EXCLUSIVE_INCLUSIVE lets text appended at the end take
     * the same color.
     */
    private fun createColoredText(text: String, color: Int) =
        SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(color),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

    private fun updateProgress(progress: Float, titleProgress: Float) {
        // Scroll events that arrive during loading are dropped, so the bar and the title
        // visibility change only for a shown article.
        if (isLoading) return
        listener?.onTitleVisibilityChanged(titleProgress)
        setProgressWidth(progress)
    }

    private fun bindArticle(data: PageItem) {
        // Returns without binding anything if the fragment is no longer attached to a context.
        val context = context ?: return
        val theme = viewModel.options.theme

        binding.apply {
            // The subtitle is cleared and the article's preview is sent to the host as its title.
            listener?.setSubtitle("")
            listener?.onTitleChanged(data.preview)

            articleTitle.text = data.title
            articleDescription.text = data.description

            val author = viewModel.getAuthor()
            // With no author the whole author block is hidden, including the updated date, which
            // is set only in the else branch.
            if (author == null) {
                authorInfoContainer.visibility = View.GONE
            } else {
                authorInfoContainer.visibility = View.VISIBLE

                val color =
                    theme.messageArea.backgroundColor.toColorCompat(context).fontColor
                val authorText = createColoredText(author.getDisplayName(true), color)
                authorName.text = formatSpanned(context, StringRes.articleAuthorFormat, authorText)

                articleUpdated.text = getString(StringRes.articleUpdatedFormat, data.updatedAt)

                // A non-zero author color takes priority; otherwise the theme's placeholder color
                // is used, and the fixed constant only when the theme gives none.
                val avatarColor =
                    author.avatarColor.takeIf { it != 0 }
                        ?: theme.chatArea.avatarTheme
                            ?.avatarPlaceholderBackgroundColor
                            ?.toColorCompat(context)
                            ?: -0xbe7b0d
                authorAvatar.bindAvatar(
                    StringFormatUtils.buildFileUrl(0, author.avatar),
                    initials(author.name),
                    avatarColor
                )
            }

            chatAreaView?.setCheckedId(data.parentId)

            loadContent(data.content)
        }
    }

    private fun onArticleStateChanged(state: ArticleState?) {
        // Every state except Loading, including Error and null, ends loading: the container
        // becomes visible but transparent until onScriptReady fades it in, and the placeholder is
        // hidden.
        if (state !is ArticleState.Loading) {
            binding.articleContainer.apply {
                visibility = View.VISIBLE
                alpha = 0f
            }
            binding.placeholder.hide()
            isLoading = false
        }

        when (state) {
            ArticleState.Loading -> {
                isLoading = true
                binding.placeholder.showLoadingIndicator(true)
                binding.articleContainer.visibility = View.INVISIBLE
            }
            is ArticleState.Loaded -> bindArticle(state.article)
            // showMessageRes runs after the placeholder was hidden above, so the error message
            // replaces the loading indicator.
            ArticleState.Error -> {
                isLoading = false
                binding.placeholder.showMessageRes(StringRes.articleLoadError)
            }
            else -> Unit
        }
    }

    /**
     * For example, a parent 1080 px wide and progress 0.25 give a bar 270 px wide; assigning
     * layoutParams back requests a new layout.
     */
    private fun setProgressWidth(progress: Float) {
        binding.progressHorizontal.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = ((parent as View).width * progress).toInt()
            }
        }
    }

    private fun loadContent(content: String) {
        binding.articleWebView.loadHtml(content)
    }

    /**
     * The previewed file carries the article timestamp and uses the author's name as its id; that
     * name is null when the article has no author.
     */
    private fun openImagePreview(url: String) {
        val context = context ?: return

        val authorName = viewModel.getAuthor()?.name

        val file = UploadedFile2.Builder()
            .setTimestamp(viewModel.getTimestamp())
            .setId(authorName)
            .setEnabled(true)
            .setUrl(url)
            .build()

        HCImagePreviewerActivity.launch(context, file)
    }

    fun openUrl(originalUrl: String) {
        EventDispatcher.sendEvent(
            context,
            SyneVik.Event.ON_ANY_OTHER_URL,
            data = mapOf("HC_URL" to originalUrl)
        )

        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(withProtocol(originalUrl, "https://")))
        )
    }

    fun showOptionsMenu() {
        val context = context
        val items = BottomMenu.MenuData.MenuDataBuilder()
            .setSummary(context?.getString(StringRes.articleMenuTitle))
            .setItems(MenuItemFactory.createLinkItems())
            .build()

        showThemedMenu(
            context,
            items,
            viewModel.options.theme,
            object : BottomMenu.BottomMenuListener {
                override fun onActionClick(
                    initiatorId: Int,
                    action: MenuItem.MenuItemAction
                ) {
                    // Every action works on the loaded article's preview string and does nothing
                    // when no article is loaded; the context is read again at click time, so a
                    // detached fragment skips share and copy.
                    val url = viewModel.getArticle()?.preview ?: return
                    when (action) {
                        MenuItem.MenuItemAction.OPEN_LINK -> openUrl(url)
                        MenuItem.MenuItemAction.SHARE -> this@ArticleFragment.context?.also {
                            ShareUtils.share(it, text = url)
                        }
                        MenuItem.MenuItemAction.COPY_LINK -> {
                            this@ArticleFragment.context?.also { ctx ->
                                ctx.copyToClipboard(url) {
                                    this@ArticleFragment.context?.also {
                                        // The toast is shown from the copy callback only if the
                                        // fragment still has a context.
                                        it.showToast(msgRes = StringRes.linkCopied)
                                    }
                                }
                            }
                        }
                        else -> Unit // no op
                    }
                }
            })
    }

    companion object {
        /**
         * Stores the id under the "articleId" key that onViewCreated reads.
         */
        fun newInstance(articleId: Int) =
            ArticleFragment().apply {
                arguments = bundleOf("articleId" to articleId)
            }
    }
}
