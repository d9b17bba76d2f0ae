package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.Unit

/**
 * The period picker of the detailed statistics: a sheet listing the months from the account's creation to now. The
 * first tap chooses the first month, the second the last one, which may not lie before it.
 */
object MonthPickerDialogFactory {

    fun create(
        context: Context,
        accCreatedDate: String,
        layoutInflater: LayoutInflater,
        onMonthText: (String) -> Unit,
        showMessage: (UiText) -> Unit,
        onPeriodSelected: (MonthInfo, MonthInfo) -> Unit
    ): BottomSheetDialog {
        val months = monthsSince(accCreatedDate)
        val format = SimpleDateFormat("MMM yyyy", Locale.getDefault())
        val labels = months.map { format.format(Date(it.timeInMillis())) }
        val view = layoutInflater.inflate(R.layout.month_picker, null)
        val title = view.requireViewById<TextView>(R.id.text_view_month_picker_title)
        var first: MonthInfo? = null
        view.requireViewById<ListView>(R.id.list_view_months).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, labels)
            setOnItemClickListener { _, _, position, _ ->
                val picked = months[position]
                val start = first
                when {
                    start == null -> {
                        first = picked
                        onMonthText(labels[position])
                        title.setText(R.string.statistic_detail_pick_last_month)
                    }
                    picked.isBefore(start) -> showMessage(UiText.StringResources(R.string.statistic_detail_pick_later_month))
                    else -> {
                        onMonthText(if (picked == start) labels[position] else "${labels[months.indexOf(start)]} - ${labels[position]}")
                        onPeriodSelected(start, picked)
                    }
                }
            }
        }
        return BottomSheetDialog(context).apply { setContentView(view) }
    }

    /** Months from the one the date ("yyyy-MM..." as the backend gives it) names up to the current one, newest first. */
    private fun monthsSince(date: String): List<MonthInfo> {
        val now = Calendar.getInstance()
        val current = MonthInfo(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        val parts = date.take(7).split('-')
        var month = MonthInfo(parts[0].toIntOrNull() ?: current.year, parts.getOrNull(1)?.toIntOrNull() ?: current.month)
        val months = mutableListOf<MonthInfo>()
        while (!current.isBefore(month)) {
            months.add(0, month)
            month = if (month.month == 12) MonthInfo(month.year + 1, 1) else month.copy(month = month.month + 1)
        }
        return months.ifEmpty { listOf(current) }
    }
}
