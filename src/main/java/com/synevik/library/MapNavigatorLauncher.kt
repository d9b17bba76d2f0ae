/*
 * Lets the user pick a turn-by-turn app and hands it a route built from map points.
 * launchNavigator passes the fixed navigators list to showNavigatorPicker. The chosen package id
 * then picks how getRouteUri builds a Uri, and if no activity can open it, the catch falls back to
 * openMarketPage. NavigatorAdapter shows NavigatorItem rows, diffed by package id, and reports
 * taps through its click listener.
 */
package com.synevik.library

import kotlin.Unit
import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.obrerex.tonadriver.R

class MapNavigatorLauncher(private val activity: Activity) {

    /**
     * Each package id here must match a branch in getRouteUri, because an id with no branch yields
     * a null Uri and tapping it does nothing.
     */
    private val navigators = listOf(
        NavigatorItem(
            "com.google.android.apps.maps",
            R.drawable.nav_google,
            R.drawable.nav_google_text,
            R.string.navigator_google_maps
        ),
        NavigatorItem(
            "com.waze",
            R.drawable.nav_waze,
            R.drawable.nav_waze_text,
            R.string.navigator_waze
        )
    )

    data class NavigatorItem(
        val packageId: String,
        val topImageId: Int,
        val bottomImageId: Int,
        /** The navigator's name, shown under its icon. */
        val nameId: Int
    )

    fun launchNavigator(list: List<LatLng>) {
        showNavigatorPicker(activity, navigators) { navigatorPackage ->
            try {
                // A null Uri, from an empty point list or an unknown package, returns from the
                // lambda without opening anything.
                val uri = getRouteUri(navigatorPackage, list) ?: return@showNavigatorPicker
                openNavigator(activity, uri, navigatorPackage)
            } catch (e: ActivityNotFoundException) {
                openMarketPage(activity, navigatorPackage)
            }
        }
    }

    private fun getRouteUri(packageId: String, points: List<LatLng>): Uri? {
        // With no points there is nothing to route to, so null tells the caller to skip opening.
        if (points.isEmpty()) return null

        return when (packageId) {
            "com.google.android.apps.maps" -> googleMapsRouteUri(points)
            "com.waze" -> wazeRouteUri(points.first().latitude, points.first().longitude)
            else -> null
        }
    }

    private class NavigatorDiffCallback : DiffUtil.ItemCallback<NavigatorItem>() {
        override fun areItemsTheSame(oldItem: NavigatorItem, newItem: NavigatorItem): Boolean {
            // Identity is the package id alone, so an item whose icons or name change is treated
            // as the same row with changed content.
            return oldItem.packageId == newItem.packageId
        }

        override fun areContentsTheSame(oldItem: NavigatorItem, newItem: NavigatorItem): Boolean {
            // Data class equality compares all four fields, so any changed resource id triggers a
            // rebind.
            return oldItem == newItem
        }
    }

    class NavigatorAdapter(
        private var clickListener: (NavigatorItem) -> Unit
    ) : ListAdapter<NavigatorItem, NavigatorAdapter.NavigatorViewHolder>(NavigatorDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigatorViewHolder {
            val binding = NavigatorItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return NavigatorViewHolder(binding)
        }

        override fun onBindViewHolder(holder: NavigatorViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        inner class NavigatorViewHolder(private val binding: NavigatorItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: NavigatorItem) {
                binding.topImage.setImageResource(item.topImageId)
                binding.bottomImage.setImageResource(item.bottomImageId)
                // The Int overload of setText treats nameId as a string resource id, not as text.
                binding.navigatorName.setText(item.nameId)

                // The listener is reset on every bind so that a recycled holder reports the item
                // it currently shows.
                binding.root.setOnClickListener {
                    clickListener(item)
                }
            }
        }
    }

    companion object
}
