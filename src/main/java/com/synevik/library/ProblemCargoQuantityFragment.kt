/*
 * Screen for reporting a cargo quantity problem on a trip, created through newInstance with a
 * problem id and a trip id in its arguments. onCreate subscribes to the view model's trip points
 * and fills the point picker on each emission. Once the view exists, cancel goes back and save
 * hands the typed quantity to the view model.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import com.obrerex.tonadriver.R

class ProblemCargoQuantityFragment :
    TripProblemFragment(R.layout.trip_problem_cargo_quantity) {
      companion object {
        fun newInstance(problemId: Int, tripId: String) =
            ProblemCargoQuantityFragment().apply {
                // Both ids travel under these literal keys, so a reader must use the same
                // spellings.
                arguments = bundleOf(
                    "PROBLEM_ID" to problemId,
                    "TRIP_ID" to tripId
                )
            }
    }

    private val binding by viewBinding({ fragment: Fragment -> TripProblemCargoQuantityBinding.bind(fragment.requireView()) }, ViewBindingUtils.emptyCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected against the fragment lifecycle, so updates stop when the fragment is
        // destroyed.
        viewModel.tripPoints.collectFlowData(::tripPointsLoaded, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.cancelButton.setOnClickListener {
            onBackPressed()
        }
        binding.saveButton.setOnClickListener {
            // Passed as raw text, so an empty field sends an empty string.
            viewModel.onButtonClicked(binding.quantityTIET.text.toString())
        }
    }

    private fun tripPointsLoaded(points: List<Offer.Point2>) {
        bindPointFields(points, binding.choosePointTIL, binding.choosePointTIET, binding.choosePointACIV)
        // Padding is reapplied on every points emission, after the fields are bound.
        binding.choosePointTIL.applyInputLayoutPadding()
    }
}
