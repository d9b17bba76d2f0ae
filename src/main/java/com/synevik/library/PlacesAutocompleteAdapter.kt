/*
 * Shows Address2 suggestions as list rows, one item_places_api row per entry, with the entry's
 * description in text_view. Rows are served from items rather than from the superclass's storage.
 */
package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.obrerex.tonadriver.R

class PlacesAutocompleteAdapter(mContext: Context, list: List<Address2>) :
    ArrayAdapter<Address2>(mContext, R.layout.item_places_api) {

    /**
     * The superclass is given no objects, so its own list stays empty; getItem and getCount read
     * only this list.
     */
    var items: List<Address2> = list

    override fun getItem(position: Int): Address2 = items[position]

    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        try {
            if (view == null) {
                // Inflates a new row only when no recycled convertView is passed in.
                view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_places_api, parent, false)
            }
            items[position].let { suggestion ->
                view?.findViewById<AppCompatTextView>(R.id.text_view)?.apply {
                    text = suggestion.description
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view!!
    }

}
