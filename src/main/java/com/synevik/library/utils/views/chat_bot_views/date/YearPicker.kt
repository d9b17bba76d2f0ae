/*
 * A wheel of consecutive years, starting at the current year plus or minus 100 with the current
 * year selected. A year's wheel position is year minus startYear. setStartYear and setEndYear
 * rebuild the list and scroll to the selection, clamped into the new range. User scrolling sets
 * selectedYear and notifies the YearSelectionListener.
 */
package com.synevik.library.utils.views.chat_bot_views.date

import android.content.Context
import android.util.AttributeSet
import com.synevik.library.WheelPicker
import java.util.Calendar

internal class YearPicker @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    WheelPicker<Int>(context, set, defStyleAttr) {

    /**
     * These starting values are always overwritten in init.
     */
    private var startYear = 3000
    private var endYear = 1900

    private var listener: YearSelectionListener? = null

    var selectedYear: Int = 0
        private set

    init {
        this.itemMaximumWidthText = "0000"
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        this.startYear = currentYear - 100
        this.endYear = currentYear + 100
        this.selectedYear = currentYear
        populateYears()
        selectYear(selectedYear, false)
        setOnWheelChangeListener(object : WheelPicker.WheelPickerListener<Int> {
            override fun onItemSelected(item: Int, i: Int) {
                this@YearPicker.selectedYear = item
                listener?.onYearSelected(selectedYear)
            }
        })
    }

    fun setOnYearSelectedListener(listener: YearSelectionListener?) {
        this.listener = listener
    }

    fun setSelectedYear(year: Int) {
        selectYear(year, true)
    }

    fun setStartYear(year: Int) {
        startYear = year
        populateYears()
        // Example: with a current year Y selected, setStartYear(Y + 5) rebuilds the list from Y +
        // 5 and scrolls to position 0.
        val target = if (startYear > selectedYear) {
            startYear
        } else {
            selectedYear
        }
        selectYear(target, false)
    }

    fun setEndYear(year: Int) {
        endYear = year
        populateYears()
        val target = if (selectedYear > endYear) {
            endYear
        } else {
            selectedYear
        }
        selectYear(target, false)
    }

    fun selectYear(year: Int, animate: Boolean) {
        // Example: with startYear 1925, year 2025 scrolls to position 100.
        scrollToPosition(year - startYear, animate)
    }

    private fun populateYears() {
        val result = ArrayList<Int>()
        // The range is inclusive of both ends; if startYear is greater than endYear, the list is
        // empty.
        for (i in startYear..endYear) {
            result.add(i)
        }
        dataList = result
    }

    interface YearSelectionListener {
        fun onYearSelected(year: Int)
    }
}
