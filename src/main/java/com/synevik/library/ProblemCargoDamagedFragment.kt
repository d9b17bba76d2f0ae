/*
 * Screen for reporting damaged cargo on a trip. It shows its layout, wires the back and submit
 * buttons, and passes the typed description to viewModel. newInstance is the way to create it with
 * the problem and trip ids placed in its arguments.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.obrerex.tonadriver.R

class ProblemCargoDamagedFragment : TripProblemFragment(R.layout.trip_problem_cargo_damaged) {
    /**
     * Binds against requireView, which throws when there is no view, so binding may only be read
     * once the view exists, as in onViewCreated.
     */
    private val binding by viewBinding(
        { fragment: Fragment -> TripProblemCargoDamagedBinding.bind(fragment.requireView()) },
        ViewBindingUtils.defaultCallback()
    )

    companion object Factory {
        fun newInstance(problemId: Int, tripId: String) = ProblemCargoDamagedFragment().apply {
            // Sized for the two arguments put below.
            arguments = Bundle(2).apply {
                putInt("PROBLEM_ID", problemId)
                putString("TRIP_ID", tripId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.backView.setOnClickListener(::onBackClicked)
        binding.submitView.setOnClickListener(::onSubmitClicked)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        // The text is sent as typed, even when it is empty.
        val description = binding.descriptionEditText.text.toString()
        viewModel.onButtonClicked(description)
    }
}
