/*
 * Shows the privacy policy document as bytes loaded from a view model. The close button and the
 * back key both go through the view model's goBack. Injection in onAttach sets the factory that
 * the view model delegate uses on first access.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.databinding.TermsAndConditionBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

class PrivacyPolicyFragment : BaseFragment2(R.layout.terms_and_condition), BackPressHandler {
    /**
     * The factory is read lazily, so the view model must not be touched before onAttach has
     * injected it.
     */
    private val viewModel by viewModels<TermsViewModel> { factory }
    private val binding by viewBinding(
        { fragment: PrivacyPolicyFragment -> TermsAndConditionBinding.bind(fragment.requireView()) },
    )

    @Inject
    lateinit var factory: ViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that the lateinit factory is set before any
        // later step can reach the view model.
        context.appContainer.injectPrivacyPolicyFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collection is started once per fragment instance in onCreate and is bound to the
        // fragment's lifecycle, not the view's.
        viewModel.privacyPolicy.collectFlowData(::privacyPolicyLoaded, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        // The back press is handed to the view model and false is returned.
        return false
    }

    private fun privacyPolicyLoaded(privacyPolicy: ByteArray?) {
        // A null document is ignored, and the viewer keeps whatever it last showed.
        privacyPolicy?.let { binding.documentView.fromBytes(privacyPolicy).load() }
    }

    private fun onCloseClick(view: View) {
        // Closing takes the same path as the back key.
        onBackPressed()
    }
}
