package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The support questions and answers; a question opens its answer. */
class HelpListFragment : BaseFragment2(R.layout.help_list), BackPressHandler {

    @Inject
    lateinit var getFaqQuestionsUseCase: GetFaqQuestionsUseCase

    @Inject
    lateinit var logAmplitudeEventUseCase: LogAmplitudeEventUseCase

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var screen: ScreenProvider

    private val binding by viewBinding(HelpListBinding::bind)

    override fun onAttach(context: Context) {
        context.appContainer.injectHelpListFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
        val adapter = ItemListAdapter3 { question ->
            logAmplitudeEventUseCase("faq_item_open", question.title)
            router.navigateTo(screen.helpDetail(question.title, question.description))
        }
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { getFaqQuestionsUseCase.loadFaqQuestions() }
                .onSuccess(adapter::submitList)
                .onFailure {
                    if (it is CancellationException) throw it
                    showToastResource(R.string.help_list_error)
                }
        }
    }

    override fun onBackPressed(): Boolean {
        router.exit()
        return false
    }
}
