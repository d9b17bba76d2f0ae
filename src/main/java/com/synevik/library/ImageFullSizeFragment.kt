/*
 * Shows one image full-screen from a URL passed through newInstance. The close button and back
 * presses both call the view model's goBack. The factory is injected in onAttach so the lazily
 * created view model can use it. The screen's orientation is unlocked while this fragment is
 * resumed and forced to portrait when it pauses.
 */
package com.synevik.library

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.obrerex.tonadriver.R
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ImageFullSizeFragment : BaseFragment2(R.layout.image_full_size), BackPressHandler {
  
  private val binding: ImageFullSizeBinding by viewBinding({ fragment: Fragment -> ImageFullSizeBinding.bind(fragment.requireView()) }, ViewBindingUtils.emptyCallback())
  
  override fun onBackPressed(): Boolean {
    viewModel.goBack()
    // Returns false after asking the view model to go back.
    return false
  }
  
  // Reads the image URL from the fragment arguments
  private val imageUrl: String by ReadOnlyProperty { thisRef: Fragment, _: KProperty<*> ->
    val arguments: BaseBundle? = thisRef.arguments
    val value = arguments?.get(IMAGE_URL)
    // A value of another type fails with this message rather than a plain cast error.
    if (value != null && value !is String) {
      throw ClassCastException("Property $IMAGE_URL has different class type")
    }
    // A missing argument also throws here, so the fragment must be built through newInstance.
    value as String
  }
  
  private val viewModel: ImageViewModel by viewModels(
    factoryProducer = { factory }
  )
  
  @Inject
  lateinit var factory: ViewModelFactory2
  
  override fun onAttach(context: Context) {
    // Injection must finish before viewModel is first read, because its factoryProducer reads
    // factory.
    context.appContainer.injectImageFullSizeFragment(this)
    super.onAttach(context)
  }
  
  @SuppressLint("SourceLockedOrientationActivity")
  override fun onPause() {
    // Forces portrait when leaving, undoing the unlocked orientation set in onResume.
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    super.onPause()
  }
  
  override fun onResume() {
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    super.onResume()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      // The close button takes the same path as a back press.
      fullScreenImageClose.setOnClickListener(::onCloseClicked)
      imageView.loadUrl(imageUrl, R.drawable.placeholder_camera_black)
    }
    
  }
  
  private fun onCloseClicked(v: View) {
    onBackPressed()
  }
  
  companion object Factory {
    
    /**
     * Key shared by newInstance and the imageUrl delegate; both must use it.
     */
    private const val IMAGE_URL = "IMAGE"
    
    fun newInstance(imageUrl: String): ImageFullSizeFragment = ImageFullSizeFragment()
      .apply { arguments = Bundle(1).apply { putString(IMAGE_URL, imageUrl) } }
  }
}
