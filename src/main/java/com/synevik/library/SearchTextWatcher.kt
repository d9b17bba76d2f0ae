/*
 * Sends a Places autocomplete query after every edit of the field, routing results to
 * PredictionsHandler and failures to PrintingFailureListener.
 */
package com.synevik.library

import android.text.Editable
import android.text.TextWatcher
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

internal class SearchTextWatcher(
    private val listener: MapFragmentBase.PlacesListener,
    private val builder: FindAutocompletePredictionsRequest.Builder,
    private val client: PlacesClient,
    private val adapter: PlacesAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every change, including a change to empty text; onLoading gets false only when
     * the field is empty. The shared builder is updated in place, so each request carries the
     * latest query and the same session token.
     */
    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()
        (listener as? MapWithObjectsFragment.PlacesListener)?.onLoading(input.isNotEmpty())
        builder.setQuery(input)
        client.findAutocompletePredictions(builder.build())
            .addOnSuccessListener(PredictionsHandler(adapter))
            .addOnFailureListener(PrintingFailureListener)
    }
}
