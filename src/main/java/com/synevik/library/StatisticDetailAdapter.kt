/*
 * Shows statistic detail rows in a RecyclerView ListAdapter. Each row's title and divider are
 * coloured by the current theme and a percent band, with -1 meaning no data. The value text is
 * formatted by category. Holders read rows through getItem and currentList, so the "with and
 * without cargo" row needs the total mileage row in the same submitted list.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obrerex.tonadriver.R

class StatisticDetailAdapter(context: Context) :
    ListAdapter<DetailStatisticItemUi, BaseViewHolder>(DiffCallback()) {

    /**
     * Night mode is read on first access and cached for the adapter's lifetime; a later theme
     * change is not seen. The NONE mode skips synchronization, so access stays on one thread.
     */
    private val darkThemeLazy = lazy(LazyThreadSafetyMode.NONE) {
        val mask = Configuration.UI_MODE_NIGHT_MASK
        context.resources?.configuration?.uiMode?.and(mask) == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * There is one view type, so every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_statistic_detail,
            parent,
            false
        )
        return StatisticViewHolder(view)
    }

    private val isDarkTheme: Boolean
        get() {
            return darkThemeLazy.value
        }

    private class DiffCallback : DiffUtil.ItemCallback<DetailStatisticItemUi>() {
        override fun areItemsTheSame(
            oldItem: DetailStatisticItemUi,
            newItem: DetailStatisticItemUi
        ): Boolean {
            // Identity is whatever equals compares on the UI item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DetailStatisticItemUi,
            newItem: DetailStatisticItemUi
        ): Boolean {
            // Contents are compared by value alone, so a change only in percent or title does not
            // rebind an item judged the same.
            return oldItem.value == newItem.value
        }
    }

    inner class StatisticViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(position: Int) {
            val item = getItem(position)
            with(StatisticDetailBinding.bind(itemView)) {
                val context = itemView.context
                categoryTV.setText(item.category)
                titleTV.setText(formatTitle(context, item))
                // With no data, the text is cleared and a dash drawable is shown instead.
                if (item.percent == -1) {
                    valueACTV.text = ""
                    valueACTV.setStartDrawableRes(R.drawable.statistic_empty_dash_line)
                } else {
                    // A recycled holder may still carry the dash, so the start drawable is removed
                    // while top, end and bottom are kept.
                    val drawables = valueACTV.compoundDrawablesRelative
                    valueACTV.setCompoundDrawablesRelative(null, drawables[1], drawables[2], drawables[3])
                    valueACTV.setText(formatValue(context, item))
                }
                val colorRes: Int = pickColorRes(item.percent)
                titleTV.setTextColor(context.getColorCompat(colorRes))
                tintBackgroundByResId(divider, colorRes)
            }
        }

        // -1 means no data; otherwise the colour depends on the percentage band
        private fun pickColorRes(position: Int): Int {
            // The bands are checked in order; for example, 30 matches 25..49, and 60, or any
            // negative other than -1, falls to else.
            return when {
                position == -1 -> if (!isDarkTheme) R.color.FF838383 else R.color.FFA0A0A0
                position in 0..24 -> if (!isDarkTheme) R.color.FFE94C4C else R.color.FFE36363
                position in 25..49 -> if (!isDarkTheme) R.color.FFE6A23C else R.color.FFCD8314
                else -> if (!isDarkTheme) R.color.FF66CE70 else R.color.FF77D780
            }
        }

        private fun formatTitle(context: Context, item: DetailStatisticItemUi): String {
            // Fuel costs use the meta entries joined with ", " as the title and fall back to the
            // plain title string when meta is empty.
            if (item.category == R.string.statistic_detail_fuel_costs) {
                val res = item.meta.joinToString(", ")
                return res.ifEmpty { context.getString(item.title) }
            } else return if (item.percent == -1) context.getString(item.title) else {
                // Rows with data pass percent into the title format string.
                context.getString(
                    item.title,
                    item.percent
                )
            }
        }

        private fun formatValue(context: Context, item: DetailStatisticItemUi): String {
            when (item.category) {
                // All money categories share one format string.
                R.string.statistic_detail_cost_per_distance,
                R.string.statistic_detail_fuel_costs,
                R.string.statistic_detail_income,
                R.string.statistic_detail_net_profit,
                R.string.statistic_detail_saved ->
                    return context.getString(R.string.statistic_detail_money, item.value)

                R.string.statistic_detail_total_mileage ->
                    return context.getString(R.string.statistic_detail_km, item.value)

                R.string.statistic_detail_with_and_without_cargo -> {
                    // The other row is looked up in the adapter's current list, not passed in.
                    val totalMileageItem =
                        currentList
                            .filterIsInstance<DetailStatisticItemUi>()
                            .firstOrNull { it.category == R.string.statistic_detail_total_mileage }
                    // The output is "without/with"; for example, a total of 500 and 320 with cargo
                    // gives "180/320". A missing total counts as 0.
                    val totalValue = totalMileageItem?.value ?: 0
                    val withoutCargo = totalValue - item.value
                    return "$withoutCargo/${item.value}"
                }

                else ->
                    return item.value.toString()
            }
        }
    }
}
