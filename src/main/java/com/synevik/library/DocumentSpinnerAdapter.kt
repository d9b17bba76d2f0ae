/*
 * Renders each Correspondence as its title in a spinner, using the same layout for both the closed
 * view and the drop-down list.
 */
package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.obrerex.tonadriver.R

class DocumentSpinnerAdapter(
  context: Context,
  private var items: List<Correspondence>,
  @ColorRes private var textColor: Int
) : ArrayAdapter<Correspondence>(context, R.layout.spinner_item_documents, items) {

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    return getView(position, convertView, parent)
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // Reuses convertView when given, otherwise inflates spinner_item_documents; if the text view
    // is not found, the row is returned without text or color.
    val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
      .inflate(R.layout.spinner_item_documents, parent, false)
    val textView: AppCompatTextView? = view.findViewById(R.id.text_view_spinner_item)
    textView?.run {
      // textColor is a color resource id, resolved to a color on every bind.
      setTextColor(context.getColorCompat(textColor))
      setText(items[position].title)
    }

    return view
  }

}
