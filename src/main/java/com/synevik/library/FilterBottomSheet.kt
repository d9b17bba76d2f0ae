/*
 * Lets the driver tick map attribute options in a bottom sheet and tells the screen that opened it
 * to filter again. onAttach injects the use case, onCreateView inflates and keeps the binding,
 * onViewCreated fills the container and wires the apply button, and onDestroyView drops the
 * binding. Each check box writes straight into its option's isSelected, so a tick reaches the
 * shared categories at once, even before apply is pressed.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.FilterBottomSheetBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The map objects' attribute filter: each category's options as check boxes. The choice is kept
 * on the shared attributes (GetMapAttributesUseCase), and "REQUEST_KEY" tells the map to filter.
 */
class FilterBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var getMapAttributesUseCase: GetMapAttributesUseCase

    private var binding: FilterBottomSheetBinding? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so getMapAttributesUseCase is set before
        // onViewCreated reads it.
        context.appContainer.injectFilterBottomSheet(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FilterBottomSheetBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy lets the coroutine and the click listener use the binding without
        // checking it again.
        val binding = binding ?: return
        // The loading runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and adds no views to a layout that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            getMapAttributesUseCase.getAttributes().forEach { category ->
                binding.filterContainer.addView(TextView(requireContext()).apply { text = category.name })
                category.attributes.forEach { option ->
                    binding.filterContainer.addView(CheckBox(requireContext()).apply {
                        text = option.name
                        isChecked = option.isSelected
                        setOnCheckedChangeListener { _, checked -> option.isSelected = checked }
                    })
                }
            }
        }
        binding.applyButton.setOnClickListener {
            // The bundle is empty because the choice travels through the shared options; the key
            // only signals that the choice changed.
            setFragmentResult("REQUEST_KEY", Bundle())
            dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
