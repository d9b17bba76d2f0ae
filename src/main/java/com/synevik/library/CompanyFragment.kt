/*
 * Shows the company screen. onAttach injects the ViewModel factory. onCreate then subscribes to
 * the ViewModel's flows for the lifecycle's duration, and these flows drive the list, the photo,
 * the locked dialog and link opening. Lock, image, dialog and back clicks all go back to the
 * ViewModel.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

class CompanyFragment : BaseFragment2(R.layout.prof_company), BackPressHandler {

    @Inject
    lateinit var factory: ViewModelFactory

    private val binding by viewBinding(ProfCompanyBinding::bind)

    private val viewModel: CompanyViewModel by viewModels(
        factoryProducer = { factory })

    /**
     * Each emission replaces the adapter with a new one over the full list, and lock clicks are
     * forwarded to the ViewModel.
     */
    private fun setUpAdapter(list: List<CompanyItem>) = binding.recyclerView.run {
        adapter = CompanyItemsAdapter(list, viewModel::onLockClicked)
    }

    private fun setUpImage(link: String) = binding.urseoPhotoSIV.run {
        loadUrl(link, R.drawable.bg_image_not_loaded)
        setOnClickListener { viewModel.onImageClicked(link) }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        return false
    }

    /**
     * Injection runs before super.onAttach, so factory is set before anything can build the lazily
     * created viewModel.
     */
    override fun onAttach(context: Context) {
        context.appContainer.injectCompanyFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null URLs are filtered out, so the photo is only loaded for an actual link.
        viewModel.imageUrl().filterNotNull().collectFlowData(::setUpImage, lifecycle)
        viewModel.items().collectFlowData(::setUpAdapter, lifecycle)
        viewModel.lockedDialogEvents().collectFlowData({
            showLockedDialog(it, viewModel::onLockedDialogButtonClicked)
        }, lifecycle)
        viewModel.openLinkEvents().collectFlowData({
            // context is null once the fragment is detached, and the link is then skipped.
            context?.openWebsite(it)
        }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
    }
}
