/*
 * Pairs an Int hint with a name; toString labels it TruckAndTrailerItem.
 */
package com.synevik.library

data class HintedName(val hint: Int, val name: String) {
    override fun toString(): String {
        return "TruckAndTrailerItem(hint=$hint, name=$name)"
    }
}
