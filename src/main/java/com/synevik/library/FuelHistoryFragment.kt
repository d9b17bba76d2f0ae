package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R

/**
 * The archived page of the fuel screen: used-up QR vouchers, greyed out.
 */
internal class FuelHistoryFragment : BaseFragment2(R.layout.fuel_cards) {

    private val binding by viewBinding(FuelCardsBinding::bind)

    /** The fuel container's view model, which FuelFragment creates in the activity's scope. */
    private val viewModel: FuelContainerViewModel by activityViewModels()

    /**
     * NONE skips locking, so the adapter must be first touched on the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        FuelListAdapter(openDetailQr = viewModel::onQrCodeClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected from onCreate with the fragment's lifecycle, so the list fills even while
        // there is no view; the adapter outlives each view.
        viewModel.qrItems.collectFlowData({ list: List<FuelListItem> ->
            adapter.items = list
            // Every emission redraws the whole list.
            adapter.notifyDataSetChanged()
        }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardsList.adapter = adapter
    }

    override fun onDestroyView() {
        // Detached so the destroyed RecyclerView is not held by the adapter that outlives it.
        binding.cardsList.adapter = null
        super.onDestroyView()
    }
}
