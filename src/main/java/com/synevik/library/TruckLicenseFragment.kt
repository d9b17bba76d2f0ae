/*
 * Shows a registration card: a list of card items plus front and back images, all supplied by a
 * view model built from the screen title argument. onAttach injects the factory before the view
 * model is first read. onCreate subscribes to the view model's flows tied to the lifecycle, and
 * each emission updates the binding. Image, lock and back clicks are sent to the view model.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.RegistrationCardBinding
import javax.inject.Inject

class TruckLicenseFragment : BaseFragment2(R.layout.registration_card), BackPressHandler {

    @Inject
    lateinit var factory: ScreenViewModelFactory.ScreenFactory

    /**
     * Reads the same SCREEN_TITLE key that newInstance stores.
     */
    private val screenTitle: Int by ArgumentDelegate("SCREEN_TITLE", null)
    private val binding: RegistrationCardBinding by viewBinding(RegistrationCardBinding::bind)
    /**
     * Created lazily on first access through the injected factory, so it needs the injection done
     * in onAttach, which runs before onCreate first reads it.
     */
    private val viewModel: RegistrationCardViewModel by viewModels { factory.createFactory(screenTitle) }

    companion object {
        fun newInstance(screenTitle: Int): TruckLicenseFragment {
            return TruckLicenseFragment().apply {
                arguments = Bundle(1).apply {
                    putInt("SCREEN_TITLE", screenTitle)
                }
            }
        }
    }

    /**
     * Hands navigation to the view model and returns false; the on-screen back button calls this
     * too.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the factory is set before any later lifecycle
        // step can create the view model.
        context.appContainer.injectTruckLicenseFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Flow subscriptions are made once per fragment instance in onCreate. Null image URLs are
        // filtered out, so the setters only receive real URLs.
        viewModel.registrationCardItems
            .collectFlowData(::setUpAdapter, lifecycle)
        viewModel.frontImageUrl.filterNotNull()
            .collectFlowData(::setImageFront, lifecycle)
        viewModel.backImageUrl.filterNotNull()
            .collectFlowData(::setImageBack, lifecycle)
        viewModel.lockState.collectFlowData({
            showLockedDialog(it) { viewModel.onLockedDialogButtonClicked() }
        }, lifecycle)
        // The context is null-checked because the fragment may be detached when a URL arrives.
        viewModel.lockedDialog.collectFlowData({ url -> context?.openWebsite(url) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { onBackPressed() }
    }

    private fun setImageBack(url: String) = with(binding) {
        truckLicenseBackSideSIV.loadUrl(url, R.drawable.bg_image_not_loaded)
        truckLicenseBackSideSIV.setOnClickListener { viewModel.openUrl(url) }
    }

    private fun setImageFront(url: String) = with(binding) {
        truckLicenseFrontSideSIV.loadUrl(url, R.drawable.bg_image_not_loaded)
        truckLicenseFrontSideSIV.setOnClickListener { viewModel.openUrl(url) }
    }

    /**
     * Builds a new adapter for each emitted list; a lock click in any item calls onLockClicked on
     * the view model.
     */
    private fun setUpAdapter(items: List<RegistrationCardItem>) = binding.recyclerView
        .run {
            val adapter = RegistrationCardAdapter(items) { viewModel.onLockClicked() }

            val dividerColor = getColor(R.color.day_ff83_night_ffAO)
            val itemDecoration = DividerDecoration(0.2f, dividerColor, dpToPx(16))
            addItemDecoration(itemDecoration)

            this.adapter = adapter
        }
}
