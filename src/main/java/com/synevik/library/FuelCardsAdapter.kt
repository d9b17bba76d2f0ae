/*
 * Renders the fuel list rows through one adapter with four holders. setItems replaces the list,
 * getItemViewType maps each row to its FuelItemType number, and onCreateViewHolder inflates the
 * matching layout. Each inner holder reads its row from the adapter's items by position and calls
 * the adapter's click callbacks. An empty list is shown as a single placeholder row.
 */
package com.synevik.library

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.R
import kotlin.Unit

/**
 * The active page of the fuel screen: section titles, fuel cards and QR vouchers; a tap opens the card or voucher.
 */
internal class FuelCardsAdapter(
    private val onCardClicked: (UiFuelCard) -> Unit,
    private val onQrClicked: (QrCode) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<FuelListItem> = emptyList()

    fun setItems(list: List<FuelListItem>) {
        items = list
    }

    /**
     * View type 0 is the placeholder: only an empty list yields it, since FuelItemType uses 1 to
     * 3.
     */
    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) 0 else items[position].type.viewType

    /**
     * An empty list still has one row, the placeholder, so the user sees a message instead of a
     * blank page.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 and any other unmatched number fall to the else branch and get the empty layout.
        return when (viewType) {
            FuelItemType.TITLE.viewType -> TitleViewHolder(inflater.inflate(R.layout.item_title, parent, false))
            FuelItemType.CARD.viewType -> CardViewHolder(inflater.inflate(R.layout.fuel_card_item, parent, false))
            FuelItemType.QR_CODE.viewType -> QrViewHolder(inflater.inflate(R.layout.qr_code_archived, parent, false))
            else -> EmptyViewHolder(inflater.inflate(R.layout.fuel_list_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class TitleViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            // The cast holds as long as a row reporting TITLE is a FuelSectionHeader; another
            // class reporting that type would throw here.
            ItemTitleBinding.bind(view).textViewTitle.setText((items[position] as FuelSectionHeader).title)
        }
    }

    inner class CardViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            val card = items[position] as UiFuelCard
            with(FuelCardItemBinding.bind(view)) {
                textViewName.text = card.gasStationName
                textViewBalance.text = view.context.getString(R.string.fuel_money_amount, card.balance)
                textViewNumber.text = card.cardNumber
                // A malformed colour string leaves the card's default background rather than
                // throwing.
                runCatching { Color.parseColor(card.gasStationColor) }.getOrNull()?.let(layoutCard::setBackgroundColor)
                layoutCard.setOnClickListener { onCardClicked(card) }
            }
        }
    }

    inner class QrViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            val item = items[position] as QrCode
            with(QrCodeArchivedBinding.bind(view)) {
                val context = view.context
                // toInt drops the fraction: an amount of 10 at a price of 1.95 gives 19.5, shown
                // as 19.
                textViewAmount.text = context.getString(R.string.fuel_money_amount, (item.amount * item.price).toInt())
                textViewLiters.text = context.getString(R.string.fuel_liters_count, item.amount)
                textViewPricePerLiter.text = context.getString(R.string.fuel_money_liter, item.price)
                textViewTitle.text = item.name
                imageViewLogoQr.loadUrl(item.logoUrl, R.drawable.photo_empty)
                layoutQrCode.setOnClickListener { onQrClicked(item) }
            }
        }
    }

    inner class EmptyViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            FuelListEmptyBinding.bind(view).textViewEmpty.setText(R.string.fuel_list_empty)
        }
    }
}
