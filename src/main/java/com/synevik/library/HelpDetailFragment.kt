package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

/** One support question with its answer. */
class HelpDetailFragment : BaseFragment2(R.layout.help_detail), BackPressHandler {

    @Inject
    lateinit var router: Router

    private val title: String by ArgumentDelegate(TITLE, "")
    private val body: String by ArgumentDelegate(BODY, "")
    private val binding by viewBinding(HelpDetailBinding::bind)

    override fun onAttach(context: Context) {
        context.appContainer.injectHelpDetailFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = title
        binding.bodyText.text = body
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        router.exit()
        return false
    }

    companion object {
        private const val TITLE = "TITLE"
        private const val BODY = "BODY"

        fun newInstance(title: String, body: String) = HelpDetailFragment().apply {
            arguments = Bundle(2).apply {
                putString(TITLE, title)
                putString(BODY, body)
            }
        }
    }
}
