/*
 * Fills the screen from the view model's flows, collected against the fragment's lifecycle. Each
 * text view gets a label above its value, and each image shows only while its URL is non-null. The
 * back and lock buttons forward to the view model, and the two lock flows drive the locked dialog
 * and the website it opens.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

/** The driver's licence, read-only: number, issuer, expiry date and the photos of both sides. */
class DriverLicenseFragment : BaseFragment2(R.layout.driver_license), BackPressHandler {

    @Inject
    lateinit var factory: ViewModelFactory

    private val binding by viewBinding(DriverLicenseBinding::bind)
    /**
     * Created on first access through factory, so factory must be injected before this is read.
     */
    private val viewModel: DriverLicenseViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        // Runs before onCreate, whose collectors are the first to read viewModel.
        context.appContainer.injectDriverLicenseFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.licenseNumber.collectFlowData({ showValue(binding.licenseNumberText, R.string.driver_license_number, it) }, lifecycle)
        viewModel.issued.collectFlowData({ showValue(binding.issuedText, R.string.driver_license_issued, it) }, lifecycle)
        viewModel.expirationDate.collectFlowData({ showValue(binding.expirationDateText, R.string.driver_license_expiration, it) }, lifecycle)
        // Visibility is set on every emission, so a later null URL hides an image that was shown
        // before.
        viewModel.frontImage.collectFlowData({ url -> showImage(binding.frontImage.also { it.isVisible = url != null }, url) }, lifecycle)
        viewModel.backImage.collectFlowData({ url -> showImage(binding.backImage.also { it.isVisible = url != null }, url) }, lifecycle)
        viewModel.lockState.collectFlowData({ showLockedDialog(it, viewModel::onLockedDialogButtonClicked) }, lifecycle)
        // Skipped while the fragment has no context.
        viewModel.lockedDialog.collectFlowData({ context?.openWebsite(it) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.lockButton.setOnClickListener { viewModel.onLockClicked() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    private fun showValue(view: TextView, @StringRes label: Int, value: String) {
        // Example: a label reading Number and the value AB123 give two lines of text, Number above
        // AB123.
        view.text = "${getString(label)}\n$value"
    }

    private fun showImage(view: android.widget.ImageView, url: String?) {
        if (url == null) return
        view.loadUrl(url, R.drawable.bg_image_not_loaded)
        view.setOnClickListener { viewModel.openUrl(url) }
    }
}
