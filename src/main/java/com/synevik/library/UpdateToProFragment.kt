package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

/**
 * The offer to get verified ("upgrade to PRO"). The start button logs the start and opens the
 * verification chat for the driver's id.
 */
class UpdateToProFragment : BaseFragment2(R.layout.update_to_pro), BackPressHandler {

    @Inject
    lateinit var logAmplitudeEventUseCase: LogAmplitudeEventUseCase

    @Inject
    internal lateinit var appEventLogger: AppEventLogger

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var router: Router

    private val analyticLog: String by ArgumentDelegate(ANALYTIC_LOG, "")
    private val binding by viewBinding(UpdateToProBinding::bind)
    private val viewModel: UpgradeToProViewModel by viewModels {
        viewModelFactory {
            initializer { UpgradeToProViewModel(analyticLog, logAmplitudeEventUseCase, appEventLogger, preferences, router) }
        }
    }

    override fun onAttach(context: Context) {
        context.appContainer.injectUpdateToProFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.eventFlow.collectFlowData({ userId -> context?.openWebsite(VERIFICATION_URL + userId) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.startButton.setOnClickListener { viewModel.onStartButtonClicked() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    companion object {
        private const val ANALYTIC_LOG = "ANALYTIC_LOG"
        private const val VERIFICATION_URL = "https://app.portal.example/verify?user="

        fun newInstance(analyticLog: String) = UpdateToProFragment().apply {
            arguments = Bundle(1).apply { putString(ANALYTIC_LOG, analyticLog) }
        }
    }
}
