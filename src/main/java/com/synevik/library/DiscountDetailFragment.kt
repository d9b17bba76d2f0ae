/*
 * Shows one discount. The fragment reads its id from its arguments, is injected in onAttach, and
 * builds DiscountDetailViewModel through the injected factory with that id. The loading, discount
 * and error flows are collected in onCreate against the fragment lifecycle. The button text is
 * collected in onViewCreated against the view lifecycle. Back and pay clicks are forwarded to the
 * view model.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import com.obrerex.tonadriver.data.UiText
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

class DiscountDetailFragment :
    BaseFragment2(R.layout.discount_detail),
    BackPressHandler {

    companion object {
        /**
         * Stores the id under DISCOUNT_ID, the same key that discountId reads back through
         * ArgumentDelegate.
         */
        fun newInstance(discountId: String): DiscountDetailFragment =
            DiscountDetailFragment().apply {
                arguments = Bundle(1).apply {
                    putString("DISCOUNT_ID", discountId)
                }
            }
    }

    private val discountId: String by ArgumentDelegate("DISCOUNT_ID")
    private val binding: DiscountDetailBinding by viewBinding(DiscountDetailBinding::bind)

    @Inject
    lateinit var factory: DiscountDetailViewModelFactory.Factory

    /**
     * The factory lambda runs on first access, so factory must already be injected by then.
     */
    internal val viewModel: DiscountDetailViewModel by viewModels<DiscountDetailViewModel> {
        factory.create(discountId = discountId)
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.button.setOnClickListener(this::onPayClick)
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onPayClick(v: View) {
        viewModel.useDiscount()
    }

    /**
     * The pay button is disabled once the discount is used, and the description is rendered as
     * Markdown into binding.image.
     */
    private fun setDiscountData(product: Discount) = with(binding) {
        button.isEnabled = !product.isUsed
        title.text = "${product.value} ${product.name}"
        loadImage(url = product.description)
    }

    private fun loadImage(url: String) {
        Markwon.builder(requireContext())
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.bulletWidth(requireContext().dpToPx(3))
                }
            })
            .build()
            .setMarkdown(binding.image, url)
    }

    /**
     * Navigation is left to the view model, and the method returns false.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set before any code reaches
        // viewModel.
        context.appContainer.injectDiscountDetailFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loading.filterNotNull().collectFlowData(this::buttonState, lifecycle)
        viewModel.discount.collectFlowData(this::setDiscountData, lifecycle)
        viewModel.errorEventsFlow.collectFlowData({ message: UiText ->
            showToast(message.asString(requireContext()))
        }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This flow is collected against the view lifecycle because its target is a view in the
        // current binding.
        viewModel.buttonText.collectFlowData(binding.button::setText, viewLifecycleOwner.lifecycle)
        bindClickListeners()
    }

    fun buttonState(loading: Boolean) {
        if (loading) {
            binding.button.showLoading()
        } else {
            binding.button.restoreState()
        }
    }
}
