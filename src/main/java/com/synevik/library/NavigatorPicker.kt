package com.synevik.library

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A sheet listing the navigator apps; the chosen app's package goes to [onPicked]. */
fun showNavigatorPicker(
    activity: Activity,
    navigators: List<MapNavigatorLauncher.NavigatorItem>,
    onPicked: (String) -> kotlin.Unit
) {
    val dialog = BottomSheetDialog(activity)
    val adapter = MapNavigatorLauncher.NavigatorAdapter { item ->
        dialog.dismiss()
        onPicked(item.packageId)
    }
    dialog.setContentView(RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        this.adapter = adapter
    })
    adapter.submitList(navigators)
    dialog.show()
}

/** Opens the route in the navigator app itself; throws ActivityNotFoundException when it is not installed. */
fun openNavigator(activity: Activity, uri: Uri, packageId: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageId))
}

/** The app's store page, for a navigator that is not installed. */
fun openMarketPage(activity: Activity, packageId: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId")))
}

/** Google Maps directions to the last point, through the ones before it. */
fun googleMapsRouteUri(points: List<LatLng>): Uri {
    val destination = points.last()
    val builder = Uri.parse("https://www.google.com/maps/dir/").buildUpon()
        .appendQueryParameter("api", "1")
        .appendQueryParameter("destination", "${destination.latitude},${destination.longitude}")
        .appendQueryParameter("travelmode", "driving")
    if (points.size > 1) {
        builder.appendQueryParameter("waypoints", points.dropLast(1).joinToString("|") { "${it.latitude},${it.longitude}" })
    }
    return builder.build()
}

/** Waze navigation to one point. */
fun wazeRouteUri(latitude: Double, longitude: Double): Uri =
    Uri.parse("https://waze.com/ul?ll=$latitude,$longitude&navigate=yes")
