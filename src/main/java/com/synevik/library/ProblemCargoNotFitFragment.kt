package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obrerex.tonadriver.R

/** Reports that the cargo is not fit: the point where it happened, a comment and photos. */
class ProblemCargoNotFitFragment : TripProblemFragment(R.layout.trip_problem_not_responding) {

    private val binding by viewBinding({ fragment: Fragment ->
        TripProblemNotRespondingBinding.bind(fragment.requireView())
    }, ViewBindingUtils.emptyCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.tripPoints.collectFlowData(::tripPointsLoaded, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.sendButton.setOnClickListener { viewModel.onButtonClicked(binding.messageInput.text.toString()) }
    }

    private fun tripPointsLoaded(points: List<Offer.Point2>) {
        bindPointFields(points, binding.choosePointTIL, binding.choosePointTIET, binding.choosePointACIV)
        binding.choosePointTIL.applyInputLayoutPadding()
    }

    companion object {
        fun newInstance(problemId: Int, tripId: String) = ProblemCargoNotFitFragment().apply {
            arguments = Bundle(2).apply {
                putInt("PROBLEM_ID", problemId)
                putString("TRIP_ID", tripId)
            }
        }
    }
}
