/*
 * Onboarding screen that shows pages supplied by the ViewModel in a ViewPager2 with a
 * scale-and-fade transition. It mirrors the ViewModel's state into the skip, get-started and
 * privacy-policy controls and three page dots, and styles the privacy text in two parts. Page
 * changes go to the ViewModel, and its state flow comes back to setButtonsAndDotsVisibility. Skip
 * jumps to the last page, and get-started finishes onboarding.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.transition.TransitionManager
import android.view.View
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt

class OnboardingAboutAppFragment : BaseFragment2(R.layout.intro_about_app), BackPressHandler {

    private val binding by viewBinding { fragment: OnboardingAboutAppFragment -> IntroAboutAppBinding.bind(fragment.requireView()) }

    @Inject
    lateinit var factory: ViewModelFactory2

    /**
     * Scales white's alpha of 255 by the given fraction; 0.9 gives 229.5, which rounds to 230.
     */
    private fun whiteWithAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int =
        Color.argb(
            (Color.alpha(Color.WHITE) * alpha).roundToInt(),
            Color.red(Color.WHITE),
            Color.green(Color.WHITE),
            Color.blue(Color.WHITE)
        )

    private val viewModel by viewModels<IntroViewModel> { factory }
    private fun initTabs(data: List<ScreenData>): kotlin.Unit = with(binding) {
        // ViewPager2's first child is its internal RecyclerView, and its overscroll glow is turned
        // off here.
        val recyclerView = viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        val adapter = ItemAdapter()
        adapter.submitList(data)
        viewPager.adapter = adapter
        viewPager.apply {
            offscreenPageLimit = 3
            setPageTransformer { page, position ->
                page.scaleX = if (position < 0) position + 1f else abs(1f - position)
                page.scaleY = if (position < 0) position + 1f else abs(1f - position)
                page.apply {
                    pivotX = width * 0.5f
                    pivotY = height * 0.5f
                    alpha =
                        if (position < -1f || position > 1f) 0f else 1f - (page.scaleX - 1f)
                }
            }
            // The ViewModel turns the selected index into the UiElementsState that is collected in
            // onCreate.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.setButtonsAndDotsVisibility(position)
                }
            })
        }
    }

    private fun setButtonsAndDotsVisibility(state: UiElementsState) = with(binding) {
        // Animates the visibility and alpha changes below; isInvisible keeps the layout space of
        // hidden views.
        TransitionManager.beginDelayedTransition(root)
        textViewSkip.isInvisible = !state.buttonSkipVisibile
        buttonGetStarted.isInvisible = !state.buttonGetStartedVisibile
        textViewPrivacyPolicy.isInvisible = !state.buttonPrivacyPolicyVisible
        dot1.alpha = state.dot1Alpha
        dot2.alpha = state.dot2Alpha
        dot3.alpha = state.dot3Alpha
    }

    private fun bindClickListeners() = with(binding) {
        // Index 2 is the third page, which matches the three dots.
        textViewSkip.setOnClickListener { viewPager.setCurrentItem(2) }
        textViewPrivacyPolicy.setOnClickListener { viewModel.openPrivacyPolicy() }
        buttonGetStarted.setOnClickListener { viewModel.finishOnboarding() }
    }

    private fun setupPrivacyPolicyText() {
        val fullText = getString(R.string.onboarding_privacy_policy)
        // If the font cannot be loaded, the text view is left unchanged and no spans are set.
        val futuraNewBold = ResourcesCompat.getFont(requireContext(), R.font.futura_new_bold)
            ?: return
        val textColorWhite90 = whiteWithAlpha(0.9f)
        val textColorWhite = whiteWithAlpha(1f)
        val spannable = SpannableString(fullText).apply {
            // The string needs a line break: text before it gets 90% white, and text after it gets
            // full white in the bold font.
            val nextLineCharIndex = fullText.indexOf("\n")
            setSpan(
                ForegroundColorSpan(textColorWhite90),
                0,
                nextLineCharIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(textColorWhite),
                nextLineCharIndex + 1,
                fullText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                CustomTypefaceSpan("", futuraNewBold),
                nextLineCharIndex + 1,
                fullText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.textViewPrivacyPolicy.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set before onCreate first touches
        // the lazy viewModel.
        context.appContainer.injectOnboardingAboutAppFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Page data builds the pager, and each state updates the buttons and dots; both are
        // collected against the fragment lifecycle.
        viewModel.setViewpagerData.collectFlowData(::initTabs, lifecycle)
        viewModel.state.collectFlowData(::setButtonsAndDotsVisibility, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupPrivacyPolicyText()
    }

    override fun onBackPressed() = true

    /**
     * Span that applies a given Typeface object rather than a family name; the overrides never use
     * the empty family.
     */
    private class CustomTypefaceSpan(family: String, newType: Typeface) : TypefaceSpan(family) {

        private val typeface: Typeface = newType

        override fun updateDrawState(ds: TextPaint) {
            applyTypeface(ds, typeface)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyTypeface(paint, typeface)
        }

        private fun applyTypeface(paint: Paint, tf: Typeface) {
            val oldStyle: Int = paint.typeface.style
            // Styles the current typeface has but the new one lacks are faked; e.g. old
            // BOLD_ITALIC with new BOLD leaves ITALIC, so the text is skewed.
            val need: Int = oldStyle and tf.style.inv()
            if (need and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (need and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }
}
