/*
 * Shows the driver list screen. After injection, it collects three view-model flows against the
 * fragment lifecycle: the driver list, locked-dialog events and links to open. Each driver list
 * rebuilds the adapter. Both the back button and system back go to the view model's handleBack.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.ProfileDriverDataBinding
import javax.inject.Inject

class DriverDataFragment : BaseFragment2(R.layout.profile_driver_data), BackPressHandler {

    @Inject
    lateinit var factory: ViewModelFactory

    private val binding: ProfileDriverDataBinding by viewBinding(ProfileDriverDataBinding::bind)

    private val viewModel: DriverViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set before anything can resolve
        // viewModel.
        context.appContainer.injectDriverDataFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Subscriptions are made once per fragment instance here, not once per view, and they use
        // the fragment lifecycle.
        viewModel.drivers().collectFlowData(::setUpAdapter, lifecycle)
        viewModel.lockedDialogEvents().collectFlowData({ showLockedDialog(it, viewModel::onLockedDialogButtonClicked) }, lifecycle)
        viewModel.linkEvents().collectFlowData({ context?.openWebsite(it) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.handleBack()
        // Returns false, so the press isn't reported as consumed here; the response is left to
        // handleBack.
        return false
    }

    private fun setUpAdapter(drivers: List<DriverItem>) {
        // A new adapter is built for every emitted list, with the view model's lock, license and
        // emergency handlers as click callbacks.
        val adapter = DriversAdapter(drivers, viewModel::onLockClicked, viewModel::onDriverLicenseClicked, viewModel::onEmergencyClicked)
        binding.driversList.adapter = adapter
    }
}
