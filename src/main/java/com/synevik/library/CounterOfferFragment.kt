package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.CounterOfferBinding
import javax.inject.Inject

/**
 * An offer of a load (automatic_bid / counter_bid, ScreenProvider.counterOffer): accept it, answer
 * with a higher price, or decline it, before its time runs out.
 */
class CounterOfferFragment : BaseFragment2(R.layout.counter_offer) {

    @Inject
    lateinit var offerViewModelFactory: OfferViewModelFactory.AssistedFactory

    private val binding by viewBinding(CounterOfferBinding::bind)
    private val load: LoadOffer by ArgumentDelegate("LOAD")
    private val offerType: String by ArgumentDelegate("OFFER_TYPE")
    private val viewModel: OfferViewModel by viewModels { offerViewModelFactory.create(offerType, load) }
    private var timer: CountDownTimer? = null

    override fun onAttach(context: Context) {
        context.appContainer.injectCounterOfferFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.header.collectFlowData({ binding.titleText.text = it.title.asString(requireContext()) }, lifecycle)
        viewModel.state.collectFlowData({
            binding.routeText.text = getString(
                R.string.offer_route, it.addressFrom.asString(requireContext()), it.addressTo.asString(requireContext())
            )
        }, lifecycle)
        viewModel.detail.collectFlowData({ binding.priceText.text = it.price.asString(requireContext()) }, lifecycle)
        viewModel.priceAllText.collectFlowData({ binding.pricePerKmText.text = it.asString(requireContext()) }, lifecycle)
        viewModel.minPrice.collectFlowData({ showToast(getString(R.string.offer_min_price, it)) }, lifecycle)
        viewModel.messageRes.collectFlowData({ price ->
            confirm(getString(R.string.offer_confirm_counter, price)) { viewModel.counterOffer(price) }
        }, lifecycle)
        viewModel.recalculatedPrice.collectFlowData({ text ->
            confirm(text.asString(requireContext())) { viewModel.acceptOffer() }
        }, lifecycle)
        viewModel.loading.collectFlowData({ binding.sendButton.isEnabled = it != true }, lifecycle)
        viewModel.dismiss.collectFlowData({ viewModel.goBack() }, lifecycle)
        viewModel.errorEventsFlow.collectFlowData(::showToastUiText, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.priceInput.doAfterTextChanged { viewModel.changedPriceAll(it.toString()) }
        binding.sendButton.setOnClickListener { viewModel.onButtonClicked() }
        binding.acceptButton.setOnClickListener { viewModel.acceptOffer() }
        binding.declineButton.setOnClickListener { viewModel.cancelOffer() }
        timer = object : CountDownTimer(OFFER_TIME_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timerText.text = getString(R.string.offer_time_left, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                viewModel.cancelOfferTimeEnd(load.id)
            }
        }.start()
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    private fun confirm(message: String, action: () -> kotlin.Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.offer_confirm) { _, _ -> action() }
            .setNegativeButton(R.string.offer_cancel, null)
            .show()
    }

    companion object {
        /** How long an offer waits for the driver's answer. */
        private const val OFFER_TIME_MILLIS = 60_000L

        fun newInstance(load: Load, offerType: String) = CounterOfferFragment().apply {
            arguments = bundleOf("LOAD" to load.toTripDetails(), "OFFER_TYPE" to offerType)
        }
    }
}
