/*
 * Screen for describing a trip problem in free text: the back button calls onBackPressed and the
 * send button passes the typed comment to the inherited view model. onResume sets the window to
 * resize for the keyboard, and onDestroyView sets it back to pan.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.obrerex.tonadriver.R

class ProblemElseFragment : TripProblemFragment(R.layout.trip_problem_else) {
    private val binding by viewBinding(
        { fragment: Fragment -> TripProblemElseBinding.bind(fragment.requireView()) },
        ViewBindingUtils.emptyCallback()
    )

    private fun bindClickListeners() = with(binding) {
        backButton.setOnClickListener(::onBackClicked)
        sendButton.setOnClickListener(::onSubmitClicked)
    }

    private fun onBackClicked(view: View) = onBackPressed()

    private fun onSubmitClicked(view: View) {
        val comment = binding.commentInput.text.toString()
        viewModel.onButtonClicked(comment)
    }

    companion object {
        fun newInstance(
            problemId: Int,
            tripId: String
        ): ProblemElseFragment = ProblemElseFragment().apply {
            // The keys PROBLEM_ID and TRIP_ID are the only arguments; Bundle(2) presizes room for
            // them.
            arguments = Bundle(2).apply {
                putInt("PROBLEM_ID", problemId)
                putString("TRIP_ID", tripId)
            }
        }
    }

    override fun onDestroyView() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        super.onDestroyView()
    }

    override fun onResume() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound after super.onViewCreated, when requireView used by the binding has
        // a view to return.
        bindClickListeners()
    }
}
