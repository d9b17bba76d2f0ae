/*
 * RecyclerView adapter that shows fuel list items as section titles or greyed archived QR code
 * cards, or a single empty-state row when items is empty. getItemCount, getItemViewType and
 * onCreateViewHolder cooperate for that empty case, and the holders are inner classes that read
 * the adapter's current items at bind time. A click on a card passes its QrCode to openDetailQr.
 */
package com.synevik.library

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.R
import kotlin.Unit

internal class FuelListAdapter(
    var items: List<FuelListItem> = listOf(),
    val openDetailQr: (QrCode) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Returns 0 for the lone empty row, so the empty layout is chosen only if 0 equals neither
     * TITLE's nor QR_CODE's viewType.
     */
    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) 0 else {
        items[position].type.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            FuelItemType.TITLE.viewType -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_title, parent, false)
                TitleViewHolder(view)
            }

            FuelItemType.QR_CODE.viewType -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.qr_code_archived, parent, false)
                QrCodeViewHolder(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.fuel_list_empty, parent, false)
                EmptyViewHolder(view)
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each holder reads items itself; the position is all it needs.
        holder.bind(position)
    }

    /**
     * An empty list still reports one row, e.g. items = [] gives count 1 and binds position 0 to
     * EmptyViewHolder.
     */
    override fun getItemCount(): Int = if (items.isNotEmpty()) items.size else 1

    inner class TitleViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            // The cast throws unless an item whose type maps to TITLE is a FuelSectionHeader; the
            // same pairing holds for QrCode.
            val item = items[position] as FuelSectionHeader
            ItemTitleBinding.bind(view).textViewTitle.text = view.context.getString(item.title)
        }
    }

    inner class QrCodeViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            val item = items[position] as QrCode
            val binding = QrCodeArchivedBinding.bind(view)
            with(binding) {
                val context = layoutContent.context
                // Saturation 0 strips colour, so the logo is drawn in greyscale.
                val matrix =
                    ColorMatrix().apply {
                        setSaturation(0F)
                    }
                val colorFilter = ColorMatrixColorFilter(matrix)
                textViewAmount.text =
                    context.getString(R.string.fuel_money_amount, item.amount.times(item.price).toInt())
                textViewLiters.text = context.getString(R.string.fuel_liters_count, item.amount)
                textViewPricePerLiter.text = context.getString(R.string.fuel_money_liter, item.price)
                // Set before loadUrl; the filter stays on the ImageView, so the loaded image and
                // the placeholder are greyed too.
                imageViewLogoQr.colorFilter = colorFilter
                textViewTitle.text = item.name
                imageViewLogoQr.loadUrl(item.logoUrl, R.drawable.photo_empty)
                // Rebinding replaces the listener, so a recycled card opens the item it was last
                // bound to.
                layoutQrCode.setOnClickListener {
                    openDetailQr(item)
                }
            }
        }
    }

    inner class EmptyViewHolder(private val view: View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            val binding = FuelListEmptyBinding.bind(view)
            // Ignores position, since only one empty row ever exists.
            binding.textViewEmpty.setText(R.string.account_qr_code_is_empty_archived)
        }
    }
}
