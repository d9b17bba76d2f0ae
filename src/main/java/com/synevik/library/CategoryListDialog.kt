/*
 * Offers map categories two ways. A one-tap list hands the chosen category to a callback. A
 * check-box dialog writes each toggle straight into the option's isSelected before calling
 * onCategorySelected, so the callback reads the new state from the same objects.
 */
package com.synevik.library

import android.app.Dialog
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import kotlin.Unit

/** The map object categories to choose one from. */
object CategoryListDialog {
    /**
     * Tapping a row closes the list; the tapped index maps back to items because the names keep
     * their order.
     */
    fun show(context: Context, items: List<MapCategory>, onSelect: (MapCategory) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(items.map { it.name }.toTypedArray()) { _, which -> onSelect(items[which]) }
            .show()
    }
}

/** The category's options (subcategories) as check boxes; each change marks the option and calls [onCategorySelected]. */
fun createCategoryDialog(context: Context, category: MapCategory?, onCategorySelected: ActionCallback2?): Dialog {
    val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    // A null category, or one without attributes, still gives a dialog, only empty.
    category?.attributes?.forEach { option ->
        list.addView(CheckBox(context).apply {
            text = option.name
            isChecked = option.isSelected
            setOnCheckedChangeListener { _, checked ->
                option.isSelected = checked
                onCategorySelected?.onAction()
            }
        })
    }
    return AlertDialog.Builder(context)
        .setTitle(category?.name)
        .setView(ScrollView(context).apply { addView(list) })
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
