/*
 * Shows an update-app screen whose forced flag comes from fragment arguments and reaches the view
 * model through an injected factory. In onCreate, two view-model flows are collected: one toggles
 * the close link and drawer icon, the other opens this app's market page. The close link and back
 * press call goBack only when the update is not forced.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

class UpdateAppFragment : BaseFragment2(R.layout.update_app_fragment), BackPressHandler {

    companion object {
        private const val IS_FORCED_KEY = "IS_FORCED_UPDATE"

        /**
         * The only path shown that sets IS_FORCED_KEY, which isForced needs because its default is
         * null.
         */
        fun newInstance(isForcedUpdate: Boolean) = UpdateAppFragment().apply {
            arguments = Bundle(1).apply {
                putBoolean(IS_FORCED_KEY, isForcedUpdate)
            }
        }
    }

    private val isForced by ArgumentProperty(ForcedFlagDelegate(IS_FORCED_KEY, null))

    private val binding by viewBinding(UpdateAppFragmentBinding::bind)

    /**
     * Created lazily on first access with isForced. The factory must already be injected, which
     * onAttach does before onCreate touches viewModel.
     */
    internal val viewModel by viewModels<UpdateAppViewModel> {
        factory.create(isForced)
    }

    @Inject
    internal lateinit var factory: UpdateAppViewModelFactory.Factory

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach ensures factory is set before any lifecycle callback can
        // reach viewModel.
        context.appContainer.injectUpdateAppFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.closeScreenFlow.collectFlowData(::setScreenUiData, lifecycle)
        viewModel.confirmFlow.collectFlowData({
            // Targets this app's own package. Nothing opens if the fragment has no context at that
            // moment.
            context?.openMarketPage(context?.packageName.orEmpty())
        }, lifecycle)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so visibility is refreshed each time the screen returns to
        // the foreground.
        viewModel.setCloseScreenViewVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewCloseScreen.setOnClickListener(::onCloseClick)
        binding.imageViewOpenDrawer.setOnClickListener(::onOpenDrawerClick)
        binding.update.setOnClickListener(::onUpdateClick)
    }

    private fun onCloseClick(v: View?) {
        // Routing through onBackPressed applies the forced check to the close link too.
        onBackPressed()
    }

    private fun onOpenDrawerClick(v: View?) {
        callOpenMenu()
    }

    private fun onUpdateClick(v: View?) {
        viewModel.onButtonClicked()
    }

    private fun setScreenUiData(screenData: CloseScreenState) {
        binding.textViewCloseScreen.isVisible = screenData.closeScreenViewVisible
        binding.imageViewOpenDrawer.isVisible = screenData.iconVisible
    }

    /**
     * When forced, back presses do nothing here. The result is false in both branches.
     */
    override fun onBackPressed(): Boolean {
        if (!isForced) {
            viewModel.goBack()
        }
        return false
    }
}
