/*
 * Shows an agreement document as a PDF built from bytes the view model emits, with a placeholder
 * text when no bytes arrive and a progress bar while loading. The fragment injects its factory on
 * attach, creates its view model on first use in onCreate, and subscribes to the loading and
 * agreement flows there. The agree button and the back key both end in the view model's onBack.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.obrerex.tonadriver.R
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.databinding.AgreementFragmentBinding
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class AgreementFragment : BaseFragment2(R.layout.agreement_fragment), BackPressHandler {

    private val binding by viewBinding { fragment: AgreementFragment -> AgreementFragmentBinding.bind(fragment.requireView()) }

    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * The fragment itself is the store owner, so the view model is kept in this fragment's own
     * store.
     */
    private val owner: ViewModelStoreOwner by lazy(NONE) { this }
    private val viewModel by createViewModelLazy(AgreementViewModel::class, { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }, { factory })

    override fun onAttach(context: Context) {
        // Injection runs here so that factory is set before onCreate first reads viewModel, whose
        // lazy factory lambda returns it.
        context.appContainer.injectAgreementFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fun loaderState(isInProgress: Boolean) {
            binding.progressPB.visibility = if (isInProgress) VISIBLE else GONE
        }

        // Null loading values are dropped, so only true or false ever toggles the bar.
        viewModel.isLoading.filterNotNull().collectFlowData(::loaderState, lifecycle)

        fun agreementResponse(response: ByteArray?) {
            // A null emission hides pdfView and shows the placeholder; a byte array does the
            // reverse and is loaded into the viewer.
            binding.pdfView.isVisible = response != null
            binding.noAgreementYetACTV.isVisible = response == null
            response?.let {
                binding.pdfView.fromBytes(response)
                    .load()
            }
        }

        viewModel.agreement.collectFlowData(::agreementResponse, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.agreeButton.setOnClickListener(::onAgreeClicked)
    }

    private fun onAgreeClicked(view: View) {
        onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBack()
        return false
    }
}
