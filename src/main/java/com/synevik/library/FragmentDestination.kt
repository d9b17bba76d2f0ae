/*
 * Describes a screen destination that builds its fragment from a FragmentFactory.
 * createDestination wraps a Creator in an anonymous implementation. DestinationFactory adapts a
 * plain lambda to it and uses the action string as the label, keeping the retained default of
 * true.
 */
package com.synevik.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

interface FragmentDestination : TitledItem {

    fun createFragment(factory: FragmentFactory): Fragment

    val isRetained: Boolean

    companion object {
        fun createDestination(
            name: String? = null,
            retained: Boolean = true,
            fragmentCreator: Creator<FragmentFactory, Fragment>,
        ): FragmentDestination = object : FragmentDestination {
            // Without a name, the label falls back to the runtime class name of the creator.
            override val label: String = name ?: fragmentCreator::class.java.name
            override val isRetained: Boolean = retained

            // Each call hands the given factory to the creator, which builds the fragment.
            override fun createFragment(factory: FragmentFactory): Fragment = fragmentCreator.create(factory)
        }
    }

    /**
     * Builds the destination of a screen from its action string, which is also its key.
     */
    object DestinationFactory {
        fun createDestination(action: String, factory: (FragmentFactory) -> Fragment): FragmentDestination =
            FragmentDestination.createDestination(name = action, fragmentCreator = Creator(factory))
    }
}
