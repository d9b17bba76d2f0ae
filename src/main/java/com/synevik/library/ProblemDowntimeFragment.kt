/*
 * A form for a trip problem that gathers a chosen trip point, a chosen delay option and a comment,
 * then passes them to the view model. Trip points come from a view model flow and fill the point
 * picker. Delay options fill the delay field. A tap on that field asks the view model for a
 * selection dialog, and the dialog's answer returns under the DELAY_TIME key to record the chosen
 * option. The submit button sends the comment text.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.Fragment
import com.obrerex.tonadriver.R

class ProblemDowntimeFragment :
    TripProblemFragment(R.layout.trip_problem_downtime) {

    companion object {
        /**
         * The ids travel as fragment arguments rather than constructor parameters, so they survive
         * the system recreating the fragment.
         */
        fun newInstance(problemId: Int, tripId: String) =
            ProblemDowntimeFragment().apply {
                this.arguments = Bundle(2).also { data ->
                    data.putInt("PROBLEM_ID", problemId)
                    data.putString("TRIP_ID", tripId)
                }
            }
    }

    private val binding by viewBinding({ fragment: Fragment -> TripProblemDowntimeBinding.bind(fragment.requireView()) }, ViewBindingUtils.emptyCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.tripPoints.collectFlowData(::tripPointsLoaded, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // This flow uses the view's lifecycle, because delayLoaded writes to the binding and puts
        // listeners on views.
        viewModel.delayTime.collectFlowData(::delayLoaded, viewLifecycleOwner.lifecycle)
    }

    private fun delayLoaded(options: List<DelayTime>) {
        // The layout, the edit field and the icon share one listener, so a tap anywhere on the
        // field opens the same choice with this emission's options.
        val onClickListener = View.OnClickListener {
            viewModel.onDelayClicked(options, R.string.trip_problem_downtime_load_time_title)
        }

        binding.apply {
            delayTimeTIL.applyInputLayoutPadding()
            delayTimeTIL.setOnClickListener(onClickListener)
            delayTimeEdit.setOnClickListener(onClickListener)
            delayTimeIcon.setOnClickListener(onClickListener)
        }

        // This runs on each emission, so the result listener is registered again with the latest
        // options. setFragmentResultListener replaces any earlier listener under the same key.
        showDelayDialog(options)
    }

    // Receives the delay picked in the selection dialog
    private fun showDelayDialog(options: List<DelayTime>) {
        setFragmentResultListener("DELAY_TIME") { _, bundle ->
            val index = bundle.getInt("index", 0)
            viewModel.setSelectedSubtypeId(options[index].id)
            binding.apply {
                // A missing text clears the field instead of leaving the previous choice.
                delayTimeEdit.setText(bundle.getString("text") ?: "")
                delayTimeTIL.applyInputLayoutPadding()
            }
        }
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.submitButton.setOnClickListener {
            // The comment is read when the button is tapped, so it holds whatever was typed by
            // then; an empty field gives an empty string.
            val description = binding.commentText.text.toString()
            viewModel.onButtonClicked(description)
        }
    }

    private fun tripPointsLoaded(elements: List<Offer.Point2>) {
        binding.apply {
            bindPointFields(
                points = elements,
                inputLayout = choosePointTIL,
                editText = choosePointTIET,
                arrows = choosePointACIV,
            )
            choosePointTIL.applyInputLayoutPadding()
        }
    }

}
