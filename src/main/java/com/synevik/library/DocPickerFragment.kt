/*
 * Shows a tab strip above a pager whose pages, one for each configured file type that has a name,
 * are filled with documents loaded in the background. onViewCreated first styles the tabs from the
 * theme's toolbar color, then builds the pager and starts the load. The load callback hands each
 * page fragment the list for its file type. The binding exists only between onCreateView and
 * onDestroyView, and every helper reaches it through getBinding, so they may only run inside that
 * window.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils.setAlphaComponent
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the device's documents in tabs, one tab per supported file type.
 */

class DocPickerFragment : BaseFragment() {

    companion object {
        fun newInstance(): DocPickerFragment {
            return DocPickerFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view hierarchy is not
     * held; loadFiles also compares against it to detect a stale result.
     */
    private var binding: DocPickerBinding? = null

    // listeners

    private var listener: DocPickerFragmentListener? = null

    // view model

    private val viewModel2: RepositoryViewModel by viewModel()

    // section init

    override fun initViews() {

    }

    override fun initData() {

    }

    // helper methods

    /**
     * TABS
     */

    private fun setupTabs(view: View): TabLayout {
        val viewBinding = getBinding()
        val tabs = viewBinding.tabLayout
        tabs.tabGravity = TabLayout.GRAVITY_FILL
        tabs.tabMode = TabLayout.MODE_SCROLLABLE
        // The theme value is a color resource id, resolved on the next line; when it is null the
        // platform black resource is used instead.
        val toolbarBackgroundColor = getViewModel2().options.theme.toolbarArea.backgroundColor ?: android.R.color.black
        val backgroundColor = tabs.context.getColorCompat(toolbarBackgroundColor)
        tabs.setBackgroundColor(backgroundColor)
        // Paints each direct child of the TabLayout the same color; the guard keeps the do-while
        // from touching index 0 when there are no children.
        val childCount = tabs.childCount
        if (childCount > 0) {
            var i = 0
            do {
                tabs.getChildAt(i)?.setBackgroundColor(backgroundColor)
                i++
            } while (i < childCount)
        }
        // Unselected tabs get the contrast color at alpha 70 out of 255, and the selected tab gets
        // it fully opaque.
        with(ColorUtils.getContrastColor(backgroundColor)) {
            tabs.setTabTextColors(
                setAlphaComponent(this, 70),
                this
            )
        }
        return tabs
    }

    /**
     * CONTENT
     */

    private fun setupContent() {
        // The pager and its page fragments must exist before loading, because the load result is
        // delivered to fragments found through the pager's adapter.
        setupViewPager()
        loadFiles()
    }

    /**
     * FILES
     */

    private fun loadFiles() {
        val viewBinding = getBinding()
        val placeholder = viewBinding.placeholder
        placeholder.setLoading()
        // With no attached context nothing is loaded and the placeholder stays in its loading
        // state.
        val context = getContext()
        if (context != null) {
            FileLoader.loadDocuments(context, context.getContentResolver(), FilePickerConfig.getFileTypes(), FilePickerConfig.getSortOrder().value) { result ->
                if (binding !== viewBinding) return@loadDocuments
                val placeholder = viewBinding.placeholder
                placeholder.setLoadingState(false)
                applyFilesToFragments(result)
            }
        }
    }

    /**
     * Looks up each page by the tag "android:switcher:<pager id>:<position>" and gives it the list
     * stored under its file type; a page whose type is null or missing from the map keeps its
     * current list. Example: with three pages, tags ending in :0, :1 and :2 are queried.
     */
    private fun applyFilesToFragments(files: Map<FileTypeInfo, List<Document>>) {
        val adapter = getBinding().viewPager.getAdapter()
        val titleAdapter = adapter as? TitledFragmentPagerAdapter
        titleAdapter?.let {
            val count = it.count
            if (count > 0) {
                var i = 0
                do {
                    val fragment = childFragmentManager.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i) as DocFragment
                    val fileType = fragment.getFileType()
                    if (fileType != null) {
                        files[fileType]?.let {
                            fragment.updateList(it)
                        }
                    }
                    i++
                } while (i < count)
            }
        }
    }

    private fun setupViewPager() {
        val viewBinding = getBinding()

        val appAdapter = TitledFragmentPagerAdapter(childFragmentManager)
        val supportedTypes = FilePickerConfig.getFileTypes()
        val lastIndex = supportedTypes.lastIndex

        if (lastIndex >= 0) {
            var i = 0
            do {
                // A type with a null name gets no page, so a page's position can differ from its
                // type's index in supportedTypes.
                supportedTypes[i].getName()?.let { title ->
                    appAdapter.addFragment(DocFragment.newInstance(supportedTypes[i]), title)
                }
                i++
            } while (i <= lastIndex)
        }

        with(viewBinding.viewPager) {
            // Keeps as many offscreen pages as there are types, so page fragments stay alive and
            // can still be found by tag when the load finishes.
            offscreenPageLimit = supportedTypes.count()
            adapter = appAdapter
        }

        // Fills the tab strip from the pager's pages and titles, so the number of tabs matches the
        // adapter.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
    }

    private fun getBinding(): DocPickerBinding {
        // Throws when called before onCreateView or after onDestroyView, while binding is null.
        return binding!!
    }

    @JvmName("requireViewModel2") // the delegated property viewModel2 has a getter of the same JVM name
    private fun getViewModel2(): RepositoryViewModel {
        return viewModel2
    }

    // lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attachment fails unless the host implements the listener, so an attached fragment always
        // has a non-null listener.
        if (context is DocPickerFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement DocPickerFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DocPickerBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the tabs are styled first, then setupContent builds the pager and starts
        // the load.
        setupTabs(view)
        setupContent()
    }

    // listener

    interface DocPickerFragmentListener
}
