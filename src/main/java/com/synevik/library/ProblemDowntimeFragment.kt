package com.synevik.library

import android.os.Bundle
import android.view.View
import com.obrerex.tonadriver.R

class ProblemDowntimeFragment :
    BaseFragment(R.layout.trip_problem_downtime) {

    companion object {
        /**
         * Arguments are stored under the keys "PROBLEM_ID" and "TRIP_ID". The bundle is sized for
         * those two entries.
         */
        fun newInstance(problemId: Int, tripId: String) =
            ProblemDowntimeFragment().apply {
                this.arguments = Bundle(2).also { data ->
                    data.putInt("PROBLEM_ID", problemId)
                    data.putString("TRIP_ID", tripId)
                }
            }
    }

    private val binding by viewBinding { TripProblemDowntimeBinding.bind(requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.tripPointsFlow().collectFlowData(::tripPointsLoaded, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        viewModel.delayOptionsFlow().collectFlowData(::delayLoaded, lifecycle)
    }

    private fun delayLoaded(options: List<DelayOption>) {
        // The layout, the field and the icon share one listener, so any of them opens the same
        // dialog.
        val onClickListener = View.OnClickListener {
            viewModel.openSelectDialog(options, R.string.trip_problem_downtime_load_time_title)
        }

        binding.apply {
            delayTimeTIL.applyInputLayoutPadding()
            delayTimeTIL.setOnClickListener(onClickListener)
            delayTimeEdit.setOnClickListener(onClickListener)
            delayTimeIcon.setOnClickListener(onClickListener)
        }

        // This runs again on each new options list. It registers again under the same key,
        // replacing the earlier listener, so the index is read against the latest list.
        showDelayDialog(options)
    }

    // Receives the delay picked in the selection dialog
    private fun showDelayDialog(options: List<DelayOption>) {
        setFragmentResultListener("DELAY_TIME") { _, bundle ->
            val index = bundle.getInt("index", 0)
            viewModel.selectDelay(options[index].value)
            binding.apply {
                // A missing text clears the field rather than leaving the old value.
                delayTimeEdit.setText(bundle.getString("text") ?: "")
                // Padding is applied again after the text changes.
                delayTimeTIL.applyInputLayoutPadding()
            }
        }
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            popBackStack()
        }

        binding.submitButton.setOnClickListener {
            // The comment is sent as typed, even when it is empty.
            val description = binding.commentText.text.toString()
            viewModel.sendProblem(description)
        }
    }

    private fun tripPointsLoaded(elements: List<Offer.PointItem>) {
        binding.apply {
            bindPointFields(
                offers = elements,
                root = choosePointTIL,
                tieText = choosePointTIET,
                acivImage = choosePointACIV,
            )
            choosePointTIL.applyInputLayoutPadding()
        }
    }

}
