/*
 * Shows the breakdown form of the trip problem flow, where the driver says whether they can
 * continue, how long the fix will take, and adds a comment. newInstance stores the problem and
 * trip ids in the arguments under PROBLEM_ID and TRIP_ID. Clicks are forwarded to the view model,
 * and picker choices come back as fragment results keyed CAN_CONTINUE_RESULT and DELAY_TIME. The
 * delay-time views and both result listeners are wired only after the delay list has been
 * delivered.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.TripProblemBreakdownBinding

class TripProblemBreakdownFragment : TripProblemFragment(R.layout.trip_problem_breakdown) {
    private val binding by viewBinding(BindingFactory(), ViewBindingUtils.emptyCallback())

    companion object {
        fun newInstance(problemId: Int, tripId: String): TripProblemBreakdownFragment {
            val fragment = TripProblemBreakdownFragment()
            val args = Bundle(2)
            args.putInt("PROBLEM_ID", problemId)
            args.putString("TRIP_ID", tripId)
            fragment.setArguments(args)
            return fragment
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCanContinueViews()
        // Collection is tied to the view lifecycle, and delayLoaded runs again on each new
        // emission, rewiring click handlers with the latest list.
        viewModel.delayTime.collectFlowData(::delayLoaded, viewLifecycleOwner.lifecycle)
    }

    private fun setupCanContinueViews() {
        // One listener serves the layout, the answer text and the dropdown icon, so a tap on any
        // of them opens the same choice.
        val onCanContinueClick = View.OnClickListener(::onCanContinueClicked)
        binding.canContinueTIL.setOnClickListener(onCanContinueClick)
        binding.canContinueAnswerTv.setOnClickListener(onCanContinueClick)
        binding.canContinueDropdownIcon.setOnClickListener(onCanContinueClick)
        binding.canContinueTIL.applyInputLayoutPadding()
        binding.backBtn.setOnClickListener(::onBackClicked)
        binding.submitBtn.setOnClickListener(::onSubmitClicked)
    }

    private fun onCanContinueClicked(view: View) {
        viewModel.onCanContinueClicked()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        // The comment is read at submit time, and an empty field is passed on as an empty string.
        val comment: String = binding.commentEt.getText().toString()
        viewModel.onButtonClicked(comment)
    }

    private fun delayLoaded(delayItems: List<DelayTime>) {
        // The listener captures the list from this delivery, so a later emission wires a new list.
        val onDelayClick = View.OnClickListener { view: View ->
            onDelayTimeClicked(delayItems, view)
        }
        binding.timeToFixProblemTIL.setOnClickListener(onDelayClick)
        binding.delayTimeTv.setOnClickListener(onDelayClick)
        binding.delayTimeDropdownIcon.setOnClickListener(onDelayClick)
        binding.timeToFixProblemTIL.applyInputLayoutPadding()
        registerDelayListeners(delayItems)
    }

    private fun onDelayTimeClicked(delayItems: List<DelayTime>, view: View) {
        viewModel.onDelayClicked(delayItems, R.string.trip_problem_breakdown_fix_time)
    }

    /**
     * Registering again for the same key replaces the previous listener, so repeated deliveries
     * keep one listener per key.
     */
    private fun registerDelayListeners(delayItems: List<DelayTime>) {
        setFragmentResultListener("CAN_CONTINUE_RESULT") { _, result: Bundle ->
            val index: Int = result.getInt("index", -1)
            viewModel.setSelectedDropPointId(index)
            binding.canContinueAnswerTv.text = result.getString("text", "")
            binding.canContinueTIL.applyInputLayoutPadding()
        }
        setFragmentResultListener("DELAY_TIME") { _, result: Bundle ->
            val selectedItem: DelayTime = delayItems.get(result.getInt("index", 0))
            viewModel.setSelectedSubtypeId(selectedItem.id)
            binding.delayTimeTv.text = result.getString("text", "")
            binding.timeToFixProblemTIL.applyInputLayoutPadding()
        }
    }

    private class BindingFactory : (Fragment) -> TripProblemBreakdownBinding {
        override fun invoke(fragment: Fragment): TripProblemBreakdownBinding {
            // requireView throws unless the view exists, so the binding can be used only between
            // view creation and destruction.
            return TripProblemBreakdownBinding.bind(fragment.requireView())
        }
    }
}
