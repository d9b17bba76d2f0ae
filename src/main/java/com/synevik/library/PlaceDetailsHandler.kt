/*
 * Completes an Address2 from a Places detail response, notifies whichever listener types the given
 * PlacesListener implements, and then hides the keyboard. It changes the Address2 passed in rather
 * than creating a new one.
 */
package com.synevik.library

import kotlin.Unit
import android.widget.AutoCompleteTextView
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.mapbox.mapboxsdk.geometry.LatLng

internal class PlaceDetailsHandler(
    private val address2: Address2,
    private val listener: MapFragmentBase.PlacesListener,
    private val textView: AutoCompleteTextView
) : ((FetchPlaceResponse) -> Unit) {

    override fun invoke(response: FetchPlaceResponse) {
        // Falls back to the name already on address2 when the response has no address.
        address2.address = response.place.address ?: address2.name
        response.place.addressComponents?.asList()
            ?.forEach {
                // If several components are tagged locality, the last one wins.
                if (it.types.contains("locality")) {
                    address2.city = it.name
                }
            }
        // Missing coordinates become 0.0, 0.0 and are still passed on to listeners.
        address2.latitude = response.place.latLng?.latitude ?: 0.0
        address2.longitude = response.place.latLng?.longitude ?: 0.0
        (listener as? MapWithObjectsFragment.PlacesListener)
            ?.onPlacesFound(
                listOf(LatLng(address2.latitude, address2.longitude)),
                1000,
                10.0
            )
        (listener as? MapObjectsFragment.AddressSelectedListener)?.onAddressSelected(address2)
        textView.hideKeyboardFromView()
    }
}
