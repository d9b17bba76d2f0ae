/*
 * Shows a paged list of bids and picks one of two row layouts from each bid's isBidCancel flag.
 * getItemViewType chooses the type, onCreateViewHolder inflates the matching binding, and each
 * inner holder then reads its item by position and fills the views. The compact flag flattens both
 * kinds of row, a click hands the row's PageLoad to clickListener, and DiffCallback decides which
 * rows are redrawn.
 */
package com.synevik.library

import kotlin.Unit
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

internal class BidListAdapter(private val compact: Boolean, private val clickListener: (PageLoad) -> Unit) :
    PagingAdapter<BidAdapterItem, BaseViewHolder>(DiffCallback()) {

    companion object {
        private const val ITEM_TYPE_ACTIVE = 1
        private const val ITEM_TYPE_INACTIVE = 2
    }

    override fun getItemViewType(pos: Int): Int {
        val item = getItem(pos)
        // Only an explicit true counts as cancelled, so a null item or a null flag both give the
        // active type.
        return if (item?.data?.isBidCancel != true) ITEM_TYPE_ACTIVE else ITEM_TYPE_INACTIVE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (viewType == ITEM_TYPE_ACTIVE) {
            BidViewHolder(ItemBidBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            CompactBidViewHolder(BidActiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each holder looks up its own item, so only the position is passed.
        holder.bind(position)
    }

    /**
     * It is an inner class, so it reads getItem, compact and clickListener straight from the
     * adapter.
     */
    inner class CompactBidViewHolder(private val binding: BidActiveItemBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            // With no item at this position the method returns early, and the views keep their
            // previous content.
            val item = getItem(position) ?: return
            val context = binding.root.context

            // A compact list draws its rows flat; otherwise rows are raised by 4 dp converted to
            // pixels.
            val elevation = if (compact) 0f else context.dpToPx(4).toFloat()
            binding.containerLinear.elevation = elevation
            binding.pricePerDistanceImage.setImageResource(item.iconBid)
            binding.oldPriceText.isVisible = item.hasBidPrice
            binding.oldPriceText.text = item.distancePrice.asString(context)
            // The assignment replaces all paint flags with strike-through instead of adding it to
            // them.
            binding.oldPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            binding.pricePerDistanceOldText.isVisible = item.hasDistancePricePerDistance
            binding.pricePerDistanceOldText.text = item.pricePerDistance?.asString(context)
            binding.pricePerDistanceOldText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG


            // A null bidPricePerDistance leaves the text empty, and hasPricePerDistance decides
            // visibility separately.
            binding.pricePerDistanceText.text = item.bidPricePerDistance?.asString(context)
            binding.pricePerDistanceText.isVisible = item.hasPricePerDistance
            binding.pricePerDistanceImage.isVisible = item.hasPricePerDistance
            // Here tripName fills pointLastText and dateTxt fills cargoNameText, unlike in
            // BidViewHolder.
            binding.pointLastText.text = item.tripName.asString(context)
            binding.bidPriceText.text = item.bidPrice.asString(context)
            binding.addressFromText.text = item.firstAddress.asString(context)
            binding.addressToText.text = item.lastAddress.asString(context)
            binding.cargoNameText.text = item.dateTxt.asString(context)
            binding.allDistanceWithTimeText.text = item.quantities?.asString(context)
            // The quantities text is hidden whenever hasQuantities is false, even if quantities is
            // non-null.
            binding.allDistanceWithTimeText.isGone = !item.hasQuantities
            binding.paymentTypeText.text = item.data.paymentType
            binding.paymentTypeText.setStartDrawableRes(item.paymentType)
            binding.loadCreatedAtText.text = item.reference

            // The listener is replaced on every bind, so a recycled view always reports the item
            // it now shows.
            binding.root.setOnClickListener { onItemClick(item) }
        }

        private fun onItemClick(item: BidAdapterItem) {
            // The callback receives item.data, the PageLoad, not the display item.
            clickListener(item.data)
        }

    }


    /**
     * Binds with the same steps as CompactBidViewHolder, but elevates containerCard and puts
     * tripName in cargoNameText, dateTxt in loadCreatedAtText and reference in orderIdText.
     */
    inner class BidViewHolder(private val binding: ItemBidBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val item = getItem(position) ?: return
            val context = binding.root.context

            val elevation = if (compact) 0f else context.dpToPx(4).toFloat()
            binding.containerCard.elevation = elevation
            binding.pricePerDistanceImage.setImageResource(item.iconBid)
            binding.oldPriceText.isVisible = item.hasBidPrice
            binding.oldPriceText.text = item.distancePrice.asString(context)
            binding.oldPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            binding.pricePerDistanceOldText.isVisible = item.hasDistancePricePerDistance
            binding.pricePerDistanceOldText.text = item.pricePerDistance?.asString(context)
            binding.pricePerDistanceOldText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG


            binding.pricePerDistanceText.text = item.bidPricePerDistance?.asString(context)
            binding.pricePerDistanceText.isVisible = item.hasPricePerDistance
            binding.pricePerDistanceImage.isVisible = item.hasPricePerDistance
            binding.bidPriceText.text = item.bidPrice.asString(context)
            binding.cargoNameText.text = item.tripName.asString(context)
            binding.addressFromText.text = item.firstAddress.asString(context)
            binding.addressToText.text = item.lastAddress.asString(context)
            binding.loadCreatedAtText.text = item.dateTxt.asString(context)
            binding.allDistanceWithTimeText.text = item.quantities?.asString(context)
            binding.allDistanceWithTimeText.isGone = !item.hasQuantities
            binding.paymentTypeText.text = item.data.paymentType
            binding.paymentTypeText.setStartDrawableRes(item.paymentType)
            binding.orderIdText.text = item.reference

            binding.root.setOnClickListener { onItemClick(item) }
        }

        private fun onItemClick(item: BidAdapterItem) {
            clickListener(item.data)
        }


    }

    /**
     * Rows are the same bid when their pageLoad ids match. The contents check uses BidAdapterItem
     * equality, so that equality decides whether a row is redrawn.
     */
    private class DiffCallback : DiffUtil.ItemCallback<BidAdapterItem>() {
        override fun areItemsTheSame(oldItem: BidAdapterItem, newItem: BidAdapterItem): Boolean =
            oldItem.data.id == newItem.data.id

        override fun areContentsTheSame(oldItem: BidAdapterItem, newItem: BidAdapterItem): Boolean = oldItem == newItem

    }

}
