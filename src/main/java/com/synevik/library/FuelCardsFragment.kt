package com.synevik.library

import android.os.Bundle
import android.view.View

internal class FuelCardsFragment : BaseFragment() {

    /**
     * Created on first use from the main thread only, which is why no lazy synchronization is
     * used.
     */
    private val adapter: FuelCardsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FuelCardsAdapter(
            onCardClicked = viewModel::onCardClicked,
            onQrClicked = viewModel::onQrClicked
        )
    }

    /**
     * Replaces the adapter's items and notifies the adapter over the range 0 until the new list's
     * size.
     */
    fun updateList(list: List<CardItem>) {
        with(adapter) {
            setItems(list)
            notifyItemRangeRemoved(0, list.size)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts in onCreate, bound to the fragment's lifecycle rather than the view's.
        viewModel.cardsFlow
            .collectFlowData(::updateList, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cardsList.adapter = adapter
    }
}
