/*
 * Shows Address2 suggestions, one description per row. The rows come from its own items list
 * rather than ArrayAdapter's internal storage, because getCount and getItem both read that list.
 * setItems swaps the content but does not notify the adapter, so callers must do that for the
 * views to refresh.
 */
package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.obrerex.tonadriver.R

class PlacesAdapter(
    context: Context,
    list: List<Address2>,
    private val layoutResId: Int = R.layout.item_places_api,
) : ArrayAdapter<Address2>(context, layoutResId) {

    private var items: List<Address2> = list

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Address2 = items[position]

    fun setItems(list: List<Address2>) {
        this.items = list
    }

    fun getItems(): List<Address2> {
        return this.items
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        var view: View? = convertView
        try {
            if (view == null) {
                val layoutInflater =
                    context.getSystemService("layout_inflater") as LayoutInflater
                // Inflates only when there is no recycled row to reuse.
                view = layoutInflater.inflate(layoutResId, parent, false)
            }
            val item: Address2 = getItem(position)
            // If the layout has no text_view, the row is returned without text.
            val textTextView = view?.findViewById<AppCompatTextView>(R.id.text_view)
            textTextView?.setText(item.description)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view!!
    }
}
