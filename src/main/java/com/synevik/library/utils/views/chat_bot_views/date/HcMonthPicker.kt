/*
 * A wheel of month names, 1 to 12, that can narrow its range to the months allowed in one year by
 * optional min and max dates. setMinDate and setMaxDate only record each bound and its year. The
 * bounds take effect when setYear runs: it recomputes minMonth and maxMonth, rebuilds the items,
 * clamps the selection and scrolls to it. A month's wheel position is month minus minMonth, so
 * minMonth must match the current list. User scrolling updates selectedMonth and notifies the
 * MonthSelectionListener.
 */
package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import com.synevik.library.ArrayRes
import com.synevik.library.WheelPicker
import java.util.Calendar

internal class HcMonthPicker @JvmOverloads constructor(context: Context?, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    WheelPicker<HcMonthPicker.MonthItem>(context, set, defStyleAttr) {

    private var minYear = 0
    private var maxYear = 0

    /**
     * A value of 0 means no bound; setYear checks for it before using the date.
     */
    private var minDate: Long = 0
    private var maxDate: Long = 0

    private var minMonth = 1
    private var maxMonth = 12

    var selectedMonth: Int = 0
        private set

    private var monthListener: MonthSelectionListener? = null

    init {
        this.itemMaximumWidthText = "00"
        // Calendar.MONTH is zero-based, so adding 1 gives months 1 to 12.
        this.selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        populateMonths()
        selectMonth(this.selectedMonth, false)
        setOnWheelChangeListener(object : WheelPicker.WheelPickerListener<MonthItem> {
            override fun onItemSelected(item: MonthItem, i: Int) {
                this@HcMonthPicker.selectedMonth = item.month
                monthListener?.onMonthSelected(item.month)
            }
        })
    }

    fun setMaxDate(maxDate: Long) {
        this.maxDate = maxDate
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = maxDate
        maxYear = calendar.get(Calendar.YEAR)
    }

    fun setMinDate(minDate: Long) {
        this.minDate = minDate
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = minDate
        minYear = calendar.get(Calendar.YEAR)
    }

    fun setOnMonthSelectedListener(listener: MonthSelectionListener?) {
        this.monthListener = listener
    }

    fun setSelectedMonth(month: Int) {
        selectMonth(month, true)
    }

    /**
     * Example: if maxDate falls in June of year Y, setYear(Y) sets maxMonth to 6. A selectedMonth
     * of 9 is then clamped to 6, and the wheel shows months 1 to 6 at positions 0 to 5.
     */
    fun setYear(year: Int) {
        minMonth = 1
        maxMonth = 12
        if (maxDate != 0L && maxYear == year) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = maxDate
            maxMonth = calendar.get(Calendar.MONTH) + 1
        }
        if (minDate != 0L && minYear == year) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = minDate
            minMonth = calendar.get(Calendar.MONTH) + 1
        }
        populateMonths()
        selectedMonth = if (selectedMonth > maxMonth) {
            maxMonth
        } else if (selectedMonth < minMonth) {
            minMonth
        } else {
            selectedMonth
        }
        selectMonth(selectedMonth, false)
    }

    fun selectMonth(month: Int, animate: Boolean) {
        // Example: with minMonth 3, month 5 scrolls to position 2.
        scrollToPosition(month - minMonth, animate)
        selectedMonth = month
    }

    fun populateMonths() {
        val result = ArrayList<MonthItem>()
        val array = context.resources.getStringArray(ArrayRes.hc_month)
        var i = minMonth
        while (i <= maxMonth) {
            // The string array is read with month 1 at index 0, so it needs at least maxMonth
            // entries.
            result.add(MonthItem(array[i - 1], i))
            i++
        }
        dataList = result
    }

    companion object

    internal class MonthItem(private val title: String, val month: Int) {
        override fun toString(): String = title
    }

    interface MonthSelectionListener {
        fun onMonthSelected(month: Int)
    }
}
