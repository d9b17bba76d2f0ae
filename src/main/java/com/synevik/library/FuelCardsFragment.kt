/*
 * Shows the fuel cards list. It collects fuelItems from the activity-scoped view model from
 * onCreate and pushes each list into an adapter whose card and QR clicks go back to that view
 * model. The adapter lives as long as the fragment: it is attached to the list view in
 * onViewCreated and detached in onDestroyView.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R

internal class FuelCardsFragment : BaseFragment2(R.layout.fuel_cards) {

    private val binding by viewBinding(FuelCardsBinding::bind)

    /** The fuel container's view model, which FuelFragment creates in the activity's scope. */
    private val viewModel: FuelContainerViewModel by activityViewModels()

    /**
     * Created on first access without locking and kept across view recreation, so it can take
     * lists even while no view exists.
     */
    private val adapter: FuelCardsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FuelCardsAdapter(
            onCardClicked = viewModel::onCardClicked,
            onQrClicked = viewModel::onQrCodeClicked
        )
    }

    fun updateList(list: List<FuelListItem>) {
        with(adapter) {
            setItems(list)
            // Each new list redraws every row, since no per-item change is reported.
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts in onCreate, before any view exists, and is tied to the fragment
        // lifecycle rather than the view's, so items may land in the adapter while no view is
        // attached.
        viewModel.fuelItems
            .collectFlowData(::updateList, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cardsList.adapter = adapter
    }

    override fun onDestroyView() {
        // Detached before super so the list view no longer holds the adapter, which outlives the
        // view.
        binding.cardsList.adapter = null
        super.onDestroyView()
    }
}
