/*
 * Feeds a ViewPager with one card per gas station. Each page is inflated from a layout and filled
 * with the station's distance and name. Its direction button reports the station's coordinates to
 * the supplied callback. The page object is the inflated view itself, which is why
 * isViewFromObject compares the two directly and destroyItem removes that same object.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.gms.maps.model.LatLng
import com.obrerex.tonadriver.R
import kotlin.Unit

class GasStationPagerAdapter(
    private val pageItems: List<GasStationLocation>,
    private var clickListener: (LatLng) -> Unit
) : PagerAdapter() {

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {

        // attachToRoot is false, so the inflated root is returned and can be cast and added
        // explicitly below.
        val layout = LayoutInflater.from(viewGroup.context)
            .inflate(
                R.layout.item_fuel_card_viewpager,
                viewGroup,
                false
            ) as ViewGroup

        // A PagerAdapter must add the page to the container itself inside instantiateItem.
        viewGroup.addView(layout)

        val item = pageItems[position]

        // Safe calls skip any view the layout lacks instead of throwing.
        layout.findViewById<AppCompatTextView>(R.id.text_view_distance)?.text =
            viewGroup.context.getString(
                R.string.trip_details_gas_station_km,
                item.distanceTo
            )
        layout.findViewById<AppCompatTextView>(R.id.text_view_name)?.text = item.name
        layout.findViewById<AppCompatImageView>(R.id.image_view_direction_begin_work)?.setOnClickListener {
            onDirectionClicked(item, it)
        }

        return layout
    }

    override fun getCount(): Int = pageItems.size

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * obj is the view returned by instantiateItem, so the cast holds.
     */
    override fun destroyItem(cont: ViewGroup, position: Int, obj: Any) {
        cont.removeView(obj as View)
    }

    private fun onDirectionClicked(gasStation: GasStationLocation, view: View) {
        clickListener(
            LatLng(
                gasStation.lat,
                gasStation.lng
            )
        )
    }
}
