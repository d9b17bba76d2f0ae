/*
 * Screen for reporting an accident on a trip. It shows a fixed list of advice, and two picker rows
 * send taps to the view model. Picker results come back as fragment results that update the view
 * model and the row text. The send button passes the free-text description. onViewCreated wires
 * the list, the clicks and the result listeners once the view exists.
 */
package com.synevik.library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import com.obrerex.tonadriver.R

class ProblemAccidentFragment :
    TripProblemFragment(R.layout.trip_problem_accident) {

    /**
     * ViewBindingFactory calls requireView(), so binding can be used only while the fragment has a
     * view.
     */
    private val bindingDelegate =
        viewBinding(ViewBindingFactory(), ViewBindingUtils.emptyCallback())
    private val binding by bindingDelegate

    /**
     * Each request key pairs with one row. A bundle without "index" passes -1 to the view model,
     * and a missing "text" clears the field.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("CAN_CONTINUE_RESULT") { _, bundle ->
            val index = bundle.getInt("index", -1)
            viewModel.setSelectedDropPointId(index)
            binding.canContinueET.text = bundle.getString("text").orEmpty()
            binding.canContinueTIL.applyInputLayoutPadding()
        }

        setFragmentResultListener("IS_CARGO_DAMAGED") { _, bundle ->
            val index = bundle.getInt("index", -1)
            viewModel.setSelectedVariantId(index)
            binding.isCargoDamagedET.text = bundle.getString("text").orEmpty()
            binding.isCargoDamagedTIL.applyInputLayoutPadding()
        }
    }

    /**
     * The layout, the field and the icon of each row share one listener, so tapping any of them
     * has the same effect.
     */
    private fun bindClickListeners() {
        with(binding) {
            val continueClickListener = View.OnClickListener {
                viewModel.onCanContinueClicked()
            }
            canContinueTIL.setOnClickListener(continueClickListener)
            canContinueET.setOnClickListener(continueClickListener)
            canContinueIcon.setOnClickListener(continueClickListener)
            canContinueTIL.applyInputLayoutPadding()

            val cargoDamageClickListener = View.OnClickListener {
                viewModel.onCargoDamagedClicked()
            }
            isCargoDamagedTIL.setOnClickListener(cargoDamageClickListener)
            isCargoDamagedET.setOnClickListener(cargoDamageClickListener)
            isCargoDamagedIcon.setOnClickListener(cargoDamageClickListener)
            isCargoDamagedTIL.applyInputLayoutPadding()

            backButton.setOnClickListener { onBackPressed() }
            sendButton.setOnClickListener {
                // The description field's current text is sent as otherPlace; it may be empty.
                val otherPlace = descriptionET.text.toString()
                viewModel.onButtonClicked(otherPlace)
            }
        }
    }

    private fun setupProblemList() {
        val problemList =
            resources.getStringArray(R.array.problem_do_when_accident)

        // The adapter gets the string array resource with the accident advice items.
        binding.doWhenAccidentRV.adapter = ProblemsAdapter(problemList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProblemList()
        bindClickListeners()
        registerResultListeners()
    }

    companion object {
        /**
         * Puts the problem id and the trip id into the arguments Bundle, which is sized for those
         * two entries.
         */
        fun newInstance(problemId: Int, tripId: String): ProblemAccidentFragment {
            val fragment: ProblemAccidentFragment = ProblemAccidentFragment()
            val bundle: Bundle = Bundle(2)
            bundle.putInt("PROBLEM_ID", problemId)
            bundle.putString("TRIP_ID", tripId)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
