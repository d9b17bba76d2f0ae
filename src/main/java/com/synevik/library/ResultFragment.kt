/*
 * Shows a result screen whose three texts are string resource ids. newInstance puts the ids in the
 * arguments bundle and the ArgumentDelegate properties read them back. Both the button and the
 * back key leave through the injected router.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

/** A finished action's result: title, description and a button that goes back. */
class ResultFragment : BaseFragment2(R.layout.result_fragment), BackPressHandler {

    @Inject
    lateinit var router: Router

    private val titleRes: Int by ArgumentDelegate(TITLE)
    private val descriptionRes: Int by ArgumentDelegate(DESCRIPTION)
    private val buttonRes: Int by ArgumentDelegate(BUTTON)
    private val binding by viewBinding(ResultFragmentBinding::bind)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so router is set before any later lifecycle step
        // can use it.
        context.appContainer.injectResultFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(titleRes)
        binding.descriptionText.setText(descriptionRes)
        binding.resultButton.setText(buttonRes)
        // The button goes through onBackPressed, so it leaves exactly like the back key.
        binding.resultButton.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        router.exit()
        return false
    }

    companion object {
        /**
         * These keys are shared by newInstance and the ArgumentDelegate properties, so renaming
         * only one side breaks the lookup.
         */
        private const val TITLE = "TITLE_RES"
        private const val DESCRIPTION = "DESCRIPTION_RES"
        private const val BUTTON = "BUTTON_RES"

        fun newInstance(titleRes: Int, descriptionRes: Int, buttonRes: Int) = ResultFragment().apply {
            // Bundle(3) sizes the bundle for the three ids.
            arguments = Bundle(3).apply {
                putInt(TITLE, titleRes)
                putInt(DESCRIPTION, descriptionRes)
                putInt(BUTTON, buttonRes)
            }
        }
    }
}
