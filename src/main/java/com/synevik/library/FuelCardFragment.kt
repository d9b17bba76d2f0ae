/*
 * Shows one fuel card passed in the arguments. newInstance stores the UiFuelCard under FUEL_CARD,
 * the card delegate reads it back, toDetail turns it into DetailCardData with the driver's name
 * from the stored preferences, and showCard writes that into the views and the history adapter.
 * Back, from the button or the system, leaves through the router.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import javax.inject.Inject

/**
 * One fuel card (SRC_FUEL_CARD): the gas station, the card's number and PIN for the driver, and its top-ups.
 */
class FuelCardFragment : BaseFragment2(R.layout.fuel_card), BackPressHandler {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var sp: AppPreferences

    private val binding by viewBinding(FuelCardBinding::bind)

    /**
     * The key must match the one newInstance writes, or the card cannot be read back.
     */
    private val card by ArgumentDelegate<UiFuelCard>("FUEL_CARD")

    private val adapter = ItemAdapter2()

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so router and sp are ready for the lifecycle callbacks
        // that follow.
        context.appContainer.injectFuelCardFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.historyRV.adapter = adapter
        showCard(toDetail(card))
    }

    override fun onBackPressed(): Boolean {
        router.exit()
        return false
    }

    /**
     * The name is trimmed so a missing part leaves no stray space: first name Ann with an empty
     * last name gives "Ann". The balance title and divider show only when the card has top-ups.
     */
    private fun toDetail(card: UiFuelCard) = DetailCardData(
        cardholderName = "${sp.getFirstName()} ${sp.getLastName()}".trim(),
        gasStationLogoUrl = card.gasStationLogo,
        isShowLogo = card.gasStationLogo.isNotEmpty(),
        title = UiText.StringResources(R.string.fuel_card_balance, card.balance, card.fuelBalance),
        isShowTitleAndDivider = card.fuelEvent.isNotEmpty(),
        cardPin = card.cardPin,
        gasStationColor = card.gasStationColor,
        cardNumber = card.cardNumber,
        transactionHistory = card.fuelEvent.map {
            DetailCardData.Transaction(
                moneyValue = UiText.StringResources(R.string.fuel_money_amount, it.moneyValue),
                moneyAddToBalanceAt = UiText.DynamicString(it.moneyAddToBalanceAt)
            )
        }
    )

    private fun showCard(data: DetailCardData) = with(binding) {
        imageViewLogo.isVisible = data.isShowLogo
        imageViewLogo.loadUrl(data.gasStationLogoUrl, R.drawable.photo_empty)
        // parseColor throws on a malformed string such as an empty one; runCatching then keeps the
        // layout's own background instead of crashing.
        runCatching { Color.parseColor(data.gasStationColor) }.getOrNull()?.let(layoutCard::setBackgroundColor)
        textViewCardholder.text = data.cardholderName
        textViewNumber.text = data.cardNumber
        textViewPin.text = getString(R.string.fuel_card_pin, data.cardPin)
        textViewTitle.text = data.title.asString(requireContext())
        textViewTitle.isVisible = data.isShowTitleAndDivider
        adapter.submitList(data.transactionHistory)
    }

    companion object {
        fun newInstance(card: UiFuelCard): FuelCardFragment =
            FuelCardFragment().apply { arguments = bundleOf("FUEL_CARD" to card) }
    }
}
