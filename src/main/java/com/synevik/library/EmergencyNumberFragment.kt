/*
 * Shows the emergency contact's name and phone as the view model's flows emit them, collected
 * against the fragment's lifecycle. Injection in onAttach sets factory before onCreate first reads
 * viewModel. Back and lock buttons forward to the view model, and the lock flows show the locked
 * dialog and open a website.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

/** The driver's emergency contact, read-only: name and phone. */
class EmergencyNumberFragment : BaseFragment2(R.layout.emergency_number), BackPressHandler {

    @Inject
    lateinit var factory: ViewModelFactory

    private val binding by viewBinding(EmergencyNumberBinding::bind)
    private val viewModel: EmergencyNumberViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        context.appContainer.injectEmergencyNumberFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.nameFlow.collectFlowData({ binding.nameText.text = it }, lifecycle)
        viewModel.phoneFlow.collectFlowData({ binding.phoneText.text = it }, lifecycle)
        viewModel.lockState.collectFlowData({ showLockedDialog(it, viewModel::onLockedDialogButtonClicked) }, lifecycle)
        // Skipped while the fragment has no context.
        viewModel.lockedDialog.collectFlowData({ context?.openWebsite(it) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.lockButton.setOnClickListener { viewModel.onLockClicked() }
    }

    /**
     * Both the on-screen back button and this handler end in the view model's goBack, and the
     * result is always false.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }
}
