/*
 * Fragment that inflates ThemedBinding and applies the view model's options.theme to themeView in
 * initData. It keeps the attaching context as host when that context implements FragmentHost. The
 * binding exists only from onCreateView until onDestroyView. The view model is obtained through
 * Koin.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ThemedFragment : BaseFragment() {

    private var binding: ThemedBinding? = null
    private var host: FragmentHost? = null
    private val viewModel: PreChatViewModel by viewModel()

    private fun requireBinding(): ThemedBinding {
        // Throws NullPointerException if called before onCreateView or after onDestroyView.
        return binding!!
    }

    override fun initViews() {
    }

    override fun initData() {
        // This needs the binding, so it must run while the view exists.
        requireBinding().themeView.setTheme(viewModel.options.theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentHost) {
            host = context
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ThemedBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        binding = null
    }

    interface FragmentHost {

    }

    companion object
}
