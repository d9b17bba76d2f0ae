package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.PartTimeDetailBinding
import javax.inject.Inject

/**
 * A load's detail (ScreenProvider.partTimeDetail): route, price and cargo, a bid to place and the
 * booking request.
 */
class PartTimeDetailFragment : BaseFragment2(R.layout.part_time_detail) {

    @Inject
    lateinit var viewModelFactory: LoadDetailViewModel.Factory

    private val binding by viewBinding(PartTimeDetailBinding::bind)
    private val load: LoadOffer by ArgumentDelegate("LOAD")
    private val viewModel: LoadDetailViewModel by viewModels { viewModelFactory.create(load) }

    override fun onAttach(context: Context) {
        context.appContainer.injectPartTimeDetailFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.header.collectFlowData({ binding.titleText.text = it.title.asString(requireContext()) }, lifecycle)
        viewModel.state.collectFlowData(::showDetail, lifecycle)
        viewModel.detail.collectFlowData(::showSummary, lifecycle)
        viewModel.bidButtonLabel.collectFlowData({ binding.makeBidButton.setText(it) }, lifecycle)
        viewModel.requestButtonLabel.collectFlowData({ binding.requestBookingButton.setText(it) }, lifecycle)
        viewModel.priceAllText.collectFlowData({ binding.bidPerKmText.text = it.asString(requireContext()) }, lifecycle)
        viewModel.dialog.collectFlowData({ showToastResource(it.titleId) }, lifecycle)
        viewModel.loading.collectFlowData({ binding.makeBidButton.isEnabled = it != true }, lifecycle)
        viewModel.errorEventsFlow.collectFlowData(::showToastUiText, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { viewModel.goBack() }
        binding.bidInput.doAfterTextChanged { viewModel.changedPriceAll(it.toString()) }
        binding.makeBidButton.setOnClickListener { viewModel.onMakeBidClicked() }
        binding.requestBookingButton.setOnClickListener { viewModel.onRequestBookingClicked() }
    }

    private fun showDetail(state: DetailState) = with(binding) {
        val context = requireContext()
        addressFromText.text = state.addressFrom.asString(context)
        addressToText.text = state.addressTo.asString(context)
        distanceText.text = state.timeDistance?.asString(context)
        distanceText.isVisible = state.showDistance
        cargoText.text = getString(R.string.part_time_detail_cargo, state.clientName, state.weight, state.cubage.asString(context))
    }

    private fun showSummary(summary: TripSummary) = with(binding) {
        priceText.text = summary.price.asString(requireContext())
        pricePerDistanceText.text = summary.pricePerDistance.asString(requireContext())
    }

    companion object {
        fun newInstance(load: Load) = PartTimeDetailFragment().apply {
            arguments = bundleOf("LOAD" to load.toTripDetails())
        }
    }
}
