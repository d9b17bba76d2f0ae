/*
 * Shows one statistic at a time: each emission from the view model swaps the statistic container
 * to that statistic's layout, sets the icon and title, and counts the value up from zero. Because
 * the layout is replaced on every emission, the title and count views are looked up inside the
 * container after each swap rather than held in the binding. The first button and the back key
 * both call goBack, the second opens details, and the image holder is sized from the screen height
 * once the view exists.
 */
package com.synevik.library

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.transition.Scene
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.synevik.library.FullTimeHomeBinding
import com.synevik.library.FullTimeStatisticData
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class FullTimeHomeFragment : BaseFragment2(R.layout.full_time_home), BackPressHandler {

    private val binding by viewBinding { FullTimeHomeBinding.bind(requireView()) }

    @Inject
    lateinit var factory: ViewModelFactory
    private val owner: ViewModelStoreOwner by lazy(NONE) { this }
    private val viewModel by createViewModelLazy(FullTimeViewModel::class, { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }, { factory })

    override fun onAttach(context: Context) {
        context.appContainer.injectFullTimeHomeFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fun updateStatistic(statistic: FullTimeStatisticData) {
            with(statistic) {
                binding.imageViewStatisticImageHolder.setImageResource(icon)
                val scene = Scene.getSceneForLayout(
                    binding.statisticContainer,
                    layout,
                    requireContext()
                )
                // The title and count views exist only after this call inflates the new layout
                // into the container, so they are looked up afterwards; the safe call skips
                // layouts without a title view.
                TransitionManager.go(scene)
                binding.statisticContainer.findViewById<AppCompatTextView>(R.id.text_view_statistic_category_title)?.text =
                    statisticText.asString(requireContext())
                animateCountTo(value)
            }
        }

        viewModel.statistics.collectFlowData(::updateStatistic, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fun setupClickListeners() {
            binding.buttonFirst.setOnClickListener(::onFirstButtonClicked)
            binding.buttonSecond.setOnClickListener(::onSecondButtonClicked)
        }

        fun resizeImageHolder() {
            // The square side is the full screen height divided by 3.6, e.g. a 1920 px screen
            // gives 533 px.
            val mainImageHolderHeight =
                (Resources.getSystem().displayMetrics.heightPixels / 3.6).toInt()
            binding.imageViewStatisticImageHolder.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = mainImageHolderHeight
                width = mainImageHolderHeight
            }
        }

        setupClickListeners()
        resizeImageHolder()
    }

    private fun onFirstButtonClicked(view: View) {
        viewModel.goBack()
    }

    private fun onSecondButtonClicked(view: View) {
        viewModel.navigateToDetails()
    }

    override fun onBackPressed(): Boolean {
        // Same action as the first button.
        viewModel.goBack()
        return false
    }

    private fun animateCountTo(count: Int) {
        // Runs from 0 to count over one second; with count 0 the text just shows 0.
        val animator = ValueAnimator.ofInt(0, count)
        animator.duration = 1000 // 1 second
        animator.addUpdateListener {
            // Ticks can outlive the fragment or its view; skipping them once detached or once the
            // view is gone avoids touching the binding without a view.
            if (!isAdded || view == null) {
                return@addUpdateListener
            }
            val countTextView =
                binding.statisticContainer.findViewById<AppCompatTextView>(R.id.text_view_count)
            // Each tick looks the view up in the current layout, and animatedValue is an Int, so
            // plain digits are written.
            countTextView?.text = it.animatedValue.toString()
        }
        animator.start()
    }


}
