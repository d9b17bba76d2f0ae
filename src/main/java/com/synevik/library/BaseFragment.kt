/*
 * Base fragment that runs its setup hooks in a fixed order once the view exists, lazily resolves a
 * ThemeController from Koin, and owns one back-press callback. The callback pops child fragments
 * while more than one back-stack entry remains. Otherwise it turns itself off and hands the press
 * to the activity. Subclasses supply initViews and initData and can override the child-stack
 * hooks.
 */
package com.synevik.library

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools
import kotlin.Unit

abstract class BaseFragment : Fragment(), KoinHost {
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (hasChildFragments()) {
                popChildFragment()
            } else {
                // Disabled first so the activity's own back dispatch does not route the press
                // straight back into this callback.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    // Resolved from the fragment's own scope when it has one, otherwise from the root scope
    private val viewModelDelegate = lazy(KoinPlatformTools.defaultLazyMode()) {
        val host: KoinHost = this
        if (host is KoinScopeComponent) {
            host.scope.get<ThemeController>(ThemeController::class, null, null)
        } else {
            host.getKoin().get<ThemeController>(ThemeController::class, null, null)
        }
    }

    override fun getKoin(): KoinContainer = HcKoinContext.getKoin()

    protected open fun setupViews() = Unit

    abstract fun initViews()

    abstract fun initData()

    open fun enableBackCallback(enabled: Boolean) {
        // Needs a created view, because viewLifecycleOwner is only available between onCreateView
        // and onDestroyView; the registration is dropped when that view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        onBackPressedCallback.isEnabled = enabled
    }

    open fun popChildFragment() {
        childFragmentManager.popBackStack()

        // The hook runs only when the count read right after the pop request is zero.
        if (childFragmentManager.backStackEntryCount < 1) {
            onAllChildrenPopped()
        }
    }

    open fun hasChildFragments(): Boolean {
        // A single remaining entry counts as none, so with one entry the back press goes to the
        // activity.
        return childFragmentManager.backStackEntryCount > 1
    }

    open fun onAllChildrenPopped() = Unit


    private fun updateBackCallbackState() {
        // Posted as a later main-thread message, so the state is computed after the current
        // message finishes.
        Handler(Looper.getMainLooper()).post {
            onBackPressedCallback.isEnabled = hasChildFragments()
        }
    }

    protected fun getViewModel(): ThemeController = viewModelDelegate.value

    open fun refreshBackCallback() {
        updateBackCallbackState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: base setup first, then view wiring, then data loading, all after the view
        // is created.
        setupViews()
        initViews()
        initData()
    }

    interface ActionCallback {
        fun onAction()
    }
}
