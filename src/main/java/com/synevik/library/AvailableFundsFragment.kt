/*
 * Shows the balance and transaction list from TransactionGraphViewModel. onCreate ties the view
 * model's flows to the views and a toast, and onViewCreated wires the list adapter, the back
 * button and pull-to-refresh. Back presses go to the view model.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import javax.inject.Inject

/**
 * The available funds (SRC_AVAILABLE_FOUNDS): the balance and every transaction by day; pulling down refreshes both.
 */
class AvailableFundsFragment : BaseFragment2(R.layout.available_funds), BackPressHandler {

    private val binding by viewBinding(AvailableFundsBinding::bind)

    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel: TransactionGraphViewModel by viewModels { factory }

    private val adapter = TransactionAdapter()

    /**
     * Injection runs before super.onAttach so that factory is set before onCreate first reads the
     * lazily created view model.
     */
    override fun onAttach(context: Context) {
        context.appContainer.injectAvailableFundsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.message.collectFlowData({ text: UiText -> binding.balance.text = text.asString(requireContext()) }, lifecycle)
        viewModel.transactions.collectFlowData(adapter::setItems, lifecycle)
        viewModel.errorResId.collectFlowData(::showToastResource, lifecycle)
        // The refresh spinner follows isLoading, so it also shows and hides for loads the pull did
        // not start.
        viewModel.isLoading.collectFlowData({ loading: Boolean -> binding.refreshLayout.isRefreshing = loading }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.transactionsRV.adapter = adapter
        // The toolbar button takes the same path as the system back press.
        binding.backButton.setOnClickListener { onBackPressed() }
        // Each pull asks the view model to update with true; the new data comes back through the
        // flows collected in onCreate.
        binding.refreshLayout.setOnRefreshListener { viewModel.updateTransactionsData(true) }
    }

    /**
     * Returns false so the activity does not close the screen itself; leaving is up to the view
     * model's goBack.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }
}
