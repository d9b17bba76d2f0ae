/*
 * A trip problem screen that shows the trip's points in a point chooser and sends a typed message.
 * Trip points are collected from the view model starting in onCreate, bound to the fragment
 * lifecycle, and each emission rebinds the chooser fields and reapplies their padding. The back
 * and send buttons are wired only after the view exists.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.TripProblemNotRespondingBinding

class TripProblemNotRespondingFragment :
    TripProblemFragment(R.layout.trip_problem_not_responding) {

    /**
     * The binding is built from requireView, so it must be read only while the fragment's view
     * exists.
     */
    private val binding: TripProblemNotRespondingBinding by viewBinding({ fragment: Fragment ->
        TripProblemNotRespondingBinding.bind(fragment.requireView())
    }, ViewBindingUtils.emptyCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel
            .tripPoints
            .collectFlowData(::tripPointsLoaded, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        binding.apply {
            backButton.setOnClickListener { onBackPressed() }
            sendButton.setOnClickListener {
                // The message field's text is read at click time, not when the listener is set.
                viewModel.onButtonClicked(binding.messageInput.text.toString())
            }
        }
    }

    private fun tripPointsLoaded(points: List<Offer.Point2>) {
        val possibleChoosePointLayout = binding.choosePointTIL
        val possibleChoosePoint = binding.choosePointTIET
        val possibleChoosePointButton = binding.choosePointACIV
        bindPointFields(
            points,
            possibleChoosePointLayout,
            possibleChoosePoint,
            possibleChoosePointButton
        )
        possibleChoosePointLayout.applyInputLayoutPadding()
    }

    companion object {

        /**
         * The problem code and trip id are stored as fragment arguments so they survive fragment
         * recreation.
         */
        fun newInstance(problemCode: Int, tripId: String): TripProblemNotRespondingFragment {
            val fragment = TripProblemNotRespondingFragment()
            fragment.arguments = Bundle(2).apply {
                putInt("PROBLEM_ID", problemCode)
                putString("TRIP_ID", tripId)
            }
            return fragment
        }
    }

}
