/*
 * Shows a detail statistic screen with a list, a bar chart and a month-range picker, all driven by
 * flows from DetailStatisticViewModel. The view model is created through the injected factory, so
 * injection in onAttach must run before onCreate first reads viewModel. In onCreate, each loaded
 * statistic fills the adapter, the empty-state container and the chart. Picking a range in the
 * dialog stores its bounds in minTimeMillis and maxTimeMillis, which renderChart later uses to
 * choose bar colors.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrerex.tonadriver.R
import java.util.Calendar
import javax.inject.Inject

class StatisticFragment : BaseFragment2(R.layout.detail_statistic), BackPressHandler {

    private val binding by viewBinding(DetailStatisticBinding::bind)

    @Inject
    lateinit var factory: ViewModelFactory

    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private val viewModel by viewModels<DetailStatisticViewModel> { factory }

    /**
     * Both bounds start at the same instant, so before any range is picked renderChart treats the
     * span as a single period.
     */
    private var minTimeMillis: Long = Calendar.getInstance().timeInMillis
    private var maxTimeMillis: Long = Calendar.getInstance().timeInMillis

    /**
     * NONE skips synchronization, so the adapter is only safe to touch from the main thread; it is
     * created once and outlives each view.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        StatisticDetailAdapter(requireContext())
    }

    /**
     * Read once on first use; if the fragment has no context at that moment, the result is false
     * and stays false.
     */
    private val isNightMode by lazy(LazyThreadSafetyMode.NONE) {
        context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Thresholds grow with count. With count 3, take 0..6 gets the first color pair, 7..12 the
     * second, and anything above 12, or below 0, the third. A boundary value such as 6 hits the
     * first branch, because when takes the first match.
     */
    private fun pickColorRes(take: Int, count: Int): Int = when (take) {
        in 0..count * 2 -> if (isDarkTheme().not()) R.color.FFE94C4C else R.color.FFE36363
        in count * 2..count * 4 -> if (isDarkTheme().not()) R.color.FFE6A23C else R.color.FFCD8314
        else -> if (isDarkTheme().not()) R.color.FF66CE70 else R.color.FF77D780
    }

    private fun isDarkTheme(): Boolean {
        return isNightMode == true
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // With hiding turned off, the sheet cannot be dragged fully off screen.
        bottomSheetBehavior?.isHideable = false
    }

    private fun setupListeners() = with(binding) {
        statisticRV.adapter = adapter
        backButton.setOnClickListener { onBackPressed() }
        monthTV.setOnClickListener { viewModel.onOpenCalendarClicked() }
    }

    private fun setSelectedMonth(string: String) {
        binding.monthTV.text = string
    }

    private fun statisticLoaded(statistic: DetailStatisticUi) {

        adapter.submitList(statistic.statisticItems)
        binding.statisticUnavailableCL.isVisible = statistic.isShowContainerStatisticIsEmpty
        binding.barChart.isGone = statistic.isShowBarChart.not()
        renderChart(statistic.chartData)
    }

    private fun renderChart(list: List<Int>) {
        // Each value becomes one bar whose x position is its index in the list.
        val entries = list.mapIndexed { i: Int, t: Int -> BarEntry(i.toFloat(), t.toFloat()) }
        val colors = list.map {
            // The span does not depend on the bar, so every bar uses the same count. For example,
            // a 60-day span gives 5,184,000,000 / 2,592,000,000 = 2, plus 1, so count is 3.
            val diff = if (minTimeMillis == maxTimeMillis) 1 else {
                // number of 30-day periods in the selected range
                (((maxTimeMillis - minTimeMillis) / 2_592_000_000L).toInt() + 1).also { println(it) }
            }
            requireContext().getColorCompat(pickColorRes(it, diff))
        }
        val barDataSet = BarDataSet(entries, null).apply {
            setColors(colors)
            // With the highlight made invisible, tapping a bar shows only the marker view set
            // below.
            highLightColor = Color.TRANSPARENT
            highLightAlpha = 0
        }
        val data = BarData(barDataSet).apply {
            barWidth = 0.4F
            setDrawValues(false)
        }

        val renderer =
            StatisticChartRenderer(binding.barChart, binding.barChart.animator, binding.barChart.viewPortHandler).apply { setRadius(20) }

        binding.barChart.apply {
            this.renderer = renderer

            this.data = data
            xAxis.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
            }

            axisLeft.apply {
                isEnabled = false
                setDrawGridLinesBehindData(false)
                setDrawZeroLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
            }

            axisRight.isEnabled = false

            description = null

            legend.isEnabled = false
            setDoubleTapToZoomEnabled(false)

            animateY(700)

            this.setFitBars(true)
            this.marker = StatisticMarkerView(context, R.layout.statistic_detail_info)
            invalidate()
        }
    }


    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so factory is set before the fragment's own
        // creation logic can reach viewModel.
        context.appContainer.injectStatisticFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.details.collectFlowData(::statisticLoaded, lifecycle)
        viewModel.setDate.collectFlowData(::setSelectedMonth, lifecycle)
        viewModel.date.collectFlowData({ accCreatedDate: String ->
            var dialog: BottomSheetDialog? = null
            dialog = context?.let {
                MonthPickerDialogFactory.create(
                    it,
                    accCreatedDate,
                    layoutInflater,
                    ::setSelectedMonth,
                    ::showToastUiText
                ) { firstMonth: MonthInfo, lastMonth: MonthInfo ->
                    minTimeMillis = firstMonth.timeInMillis()
                    maxTimeMillis = lastMonth.timeInMillis()
                    // Sends the chosen months to the view model; its answer comes back through
                    // details into statisticLoaded.
                    viewModel.getDetailStatistic(firstMonth.dateString(), lastMonth.dateString())
                    dialog?.dismiss()
                }
            }
            dialog?.show()
        }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupBottomSheet()
    }

    override fun onDestroyView() {
        // Detaching releases the destroyed RecyclerView from the fragment-scoped adapter.
        binding.statisticRV.adapter = null
        super.onDestroyView()
    }
}
