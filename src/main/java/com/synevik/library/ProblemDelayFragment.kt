/*
 * Screen for reporting a delay, built on TripProblemFragment with the downtime layout. Trip points
 * are collected from onCreate, and delay options are collected with the view lifecycle. Once
 * options arrive, tapping the delay field asks the view model to show them. The chosen entry comes
 * back as a "DELAY_TIME" fragment result holding its index and text, and submitting passes the
 * comment text to the view model.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.obrerex.tonadriver.R

/** Reports a delay: how late, at which point, a comment and photos. */
class ProblemDelayFragment : TripProblemFragment(R.layout.trip_problem_downtime) {

    /**
     * The binder calls requireView(), so binding is usable only while the fragment's view exists.
     */
    private val binding by viewBinding({ fragment: Fragment ->
        TripProblemDowntimeBinding.bind(fragment.requireView())
    }, ViewBindingUtils.emptyCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected with the fragment's own lifecycle, starting in onCreate before any view has
        // been created.
        viewModel.tripPoints.collectFlowData(::tripPointsLoaded, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.delayTimeTIL.hint = getString(R.string.trip_problem_delay_time_title)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.submitButton.setOnClickListener { viewModel.onButtonClicked(binding.commentText.text.toString()) }
        // Delay options are collected with the view's lifecycle because delayLoaded writes to the
        // view's fields.
        viewModel.delayTime.collectFlowData(::delayLoaded, viewLifecycleOwner.lifecycle)
    }

    private fun delayLoaded(options: List<DelayTime>) {
        // The same listener on the layout, the edit text and the icon makes the whole field open
        // the list; it captures this particular options list.
        val onClick = View.OnClickListener { viewModel.onDelayClicked(options, R.string.trip_problem_delay_time_title) }
        binding.delayTimeTIL.setOnClickListener(onClick)
        binding.delayTimeEdit.setOnClickListener(onClick)
        binding.delayTimeIcon.setOnClickListener(onClick)
        // Registered again for each new options list; a later listener for the same key replaces
        // the earlier one, so the index is always looked up in the newest list.
        setFragmentResultListener("DELAY_TIME") { _, bundle ->
            viewModel.setSelectedSubtypeId(options[bundle.getInt("index", 0)].id)
            binding.delayTimeEdit.setText(bundle.getString("text").orEmpty())
            binding.delayTimeTIL.applyInputLayoutPadding()
        }
    }

    private fun tripPointsLoaded(points: List<Offer.Point2>) {
        bindPointFields(points, binding.choosePointTIL, binding.choosePointTIET, binding.choosePointACIV)
        binding.choosePointTIL.applyInputLayoutPadding()
    }

    companion object {
        /**
         * Ids travel in the arguments Bundle, which is restored when the fragment is recreated,
         * unlike constructor parameters.
         */
        fun newInstance(problemId: Int, tripId: String) = ProblemDelayFragment().apply {
            arguments = Bundle(2).apply {
                putInt("PROBLEM_ID", problemId)
                putString("TRIP_ID", tripId)
            }
        }
    }
}
