/*
 * Shows a list of discounts. On attach it injects a view model factory. On view creation it binds
 * a RecyclerView adapter whose item clicks go to the view model, then collects the view model's
 * list into that adapter.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import javax.inject.Inject

class DiscountListFragment :
    BaseFragment2(com.obrerex.tonadriver.R.layout.discount),
    BackPressHandler {


    /**
     * Set in onAttach by the app container; must be set before viewModel is first read.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel: DiscountListViewModel by viewModels { factory }

    override fun onBackPressed(): Boolean = handleDoubleBackExit()

    private val binding: DiscountBinding by viewBinding(
        { fragment: Fragment -> DiscountBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * NONE does no locking, so the first read must happen on a single thread.
     */
    private val adapter: DiscountListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DiscountListAdapter(viewModel::openDiscount)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is ready before anything asks for the
        // view model.
        context.appContainer.injectDiscountListFragment(this)
        super.onAttach(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()

        // The adapter is attached before collection starts, so the first list already has a place
        // to go.
        binding.recyclerView.adapter = adapter

        // Collection is bound to the view lifecycle, and each list is handed to submitList.
        viewModel.discountList.collectFlowData(adapter::submitList, viewLifecycleOwner.lifecycle)
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        // Close opens the menu instead of going back.
        callOpenMenu()
    }

}
