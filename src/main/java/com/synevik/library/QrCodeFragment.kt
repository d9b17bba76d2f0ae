/*
 * Shows a QR code screen with fuel details. The ViewModel is built from the QrCode argument and
 * emits DetailQrData, which fills the texts, visibility flags, the logo and the code image.
 * Injection in onAttach must finish before onCreate touches viewModel, because the lazy ViewModel
 * needs the injected factory. When the QrCode amount is positive, the code string is encoded with
 * ZXing into a square bitmap sized from the screen width; otherwise a not-active drawable is
 * shown. FLAG_SECURE blocks screen capture from onResume until the view is destroyed.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.obrerex.tonadriver.R
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

class QrCodeFragment : BaseFragment2(R.layout.detail_qr_fragment), BackPressHandler {

    @Inject
    lateinit var factory: QrCodeViewModelFactory.Factory

    /**
     * This reads the same "QR_CODE" key that newInstance writes, so the two strings must stay
     * equal.
     */
    private val qrCode by ArgumentDelegate<QrCode>("QR_CODE")

    private val binding: DetailQrFragmentBinding by viewBinding(DetailQrFragmentBinding::bind)

    private val viewModel by viewModels<QrCodeViewModel> {
        // The factory runs only when this fragment's store holds no ViewModel yet, so a recreated
        // fragment reuses the existing instance without calling create again.
        factory.create(qrCode)
    }

    private val nightMode: Int? by lazy(LazyThreadSafetyMode.NONE) {
        // This is evaluated once, on first use. If context is null at that moment, null is cached,
        // and createQrBitmap treats it as day mode for the rest of the fragment's life.
        context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    }

    companion object {
        fun newInstance(qrCode: QrCode): QrCodeFragment {
            val fragment = QrCodeFragment()
            // bundleOf throws IllegalArgumentException for value types it cannot store, so QrCode
            // must be a type a Bundle accepts.
            fragment.arguments = bundleOf("QR_CODE" to qrCode)
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // This runs before super.onAttach so that factory is set before onCreate; otherwise the
        // lazy viewModel would read an uninitialized lateinit property and throw.
        context.appContainer.injectQrCodeFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null emissions are dropped, so setUiData is never called with null.
        viewModel.uiData.filterNotNull().collectFlowData(::setUiData, lifecycle)
    }

    override fun onDestroyView() {
        // This clears the flag set in onResume. While the fragment is only paused, the flag stays
        // on.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }

    override fun onResume() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        // The ViewModel is notified first, then false is returned, so the back press is reported
        // as not consumed.
        return false
    }

    private fun setUiData(data: DetailQrData) = with(binding) {
        val colorMatrix = ColorMatrix()
        // A saturation of 0 draws the logo in grayscale, and 1 leaves its colors unchanged.
        colorMatrix.setSaturation(data.cardSaturation)
        imageViewLogoQr.colorFilter = ColorMatrixColorFilter(colorMatrix)

        code.text = data.fuelType
        status.setText(data.qrStatusText)
        cost.text = data.qrCost.asString(requireContext())
        value.text = data.qrLitersAmount.asString(requireContext())
        price.text = data.pricePerLiter.asString(requireContext())
        imageViewLogoQr.loadUrl(data.gasStationLogo, data.qrLogoEmpty)

        title1.text = data.title.asString(requireContext())
        textViewFuelDescription.text = data.description.asString(requireContext())

        textViewFuelDescription.isVisible = data.isShowDescription
        qrCodeNotActiveACTV.isVisible = data.isShowCodeNotActive

        // A non-positive amount shows the not-active drawable instead of encoding. A null result
        // from createQrBitmap is passed to the image view as is.
        if (qrCode.amount > 0) {
            imageViewQrCode.setImageBitmap(createQrBitmap(qrCode.code))
        } else {
            imageViewQrCode.setImageDrawable(requireContext().getDrawableCompat(data.codeNotActiveResId))
        }
        // Width and height come from the same dp value, which keeps the image square, and only the
        // top margin is set.
        imageViewQrCode.layoutParams = (imageViewQrCode.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = requireContext().dpToPx(data.imageHeightAndWidth)
            width = requireContext().dpToPx(data.imageHeightAndWidth)
            setMargins(0, requireContext().dpToPx(data.imageTopMargin), 0, 0)
        }

        textViewFuelDate.isVisible = data.isShowRefuelDate
        textViewFuelPlace.isVisible = data.isShowRefuelPlace
        textViewFuelDate.text = data.refuelDate.asString(requireContext())
        textViewFuelPlace.text = data.refuelPlace
    }

    // Draws the QR code in colors matching the current day/night theme
    private fun createQrBitmap(stringValue: String): Bitmap? {
        // The square side in pixels is the full screen width minus 60dp. For example, on a 1080px
        // screen where 60dp is 180px, the side is 900.
        val size = Resources.getSystem().displayMetrics.widthPixels - requireContext().dpToPx(60)

        val colorPrimary: Int
        val color: Int

        if (nightMode == null || nightMode != Configuration.UI_MODE_NIGHT_YES) {
            colorPrimary = requireContext().getColorCompat(R.color.FF121212)
            color = requireContext().getColorCompat(R.color.FFFFFFFF)
        } else {
            colorPrimary = requireContext().getColorCompat(R.color.FFFFFFFF)
            color = requireContext().getColorCompat(R.color.FF121212)
        }

        return try {
            val codeWriter = MultiFormatWriter()
            val bitMatrix =
                codeWriter.encode(
                    stringValue,
                    BarcodeFormat.QR_CODE,
                    size,
                    size, null
                )

            val bmpWidth = bitMatrix.width
            val bmpHeight = bitMatrix.height
            val pixels = IntArray(bmpWidth * bmpHeight)
            for (y in 0 until bmpHeight) {
                val offset = y * bmpWidth
                for (x in 0 until bmpWidth) {
                    // The fill is row-major, so pixel (x, y) lands at y * width + x; with a width
                    // of 900, the module at x=5, y=2 is index 1805. Set modules get colorPrimary
                    // and the rest get color.
                    pixels[offset + x] = if (bitMatrix[x, y]) colorPrimary else color
                }
            }
            val bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, bmpWidth, bmpHeight)
            bitmap
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: Exception) {
            null
        }
    }
}
