package com.synevik.library

import com.obrerex.tonadriver.R

/**
 * Map object type id to its marker icon, in the order the category chips are shown.
 */
object MapObjectIcons {
    /**
     * linkedMapOf keeps insertion order, so the chips come out as 1, 5, 4, 2, 3, 6 and on, not
     * sorted by id.
     */
    private val icons = linkedMapOf(
        1 to R.drawable.map_object_gas_station,
        5 to R.drawable.map_object_parking,
        4 to R.drawable.map_object_repair,
        2 to R.drawable.map_object_eat,
        3 to R.drawable.map_object_tires,
        6 to R.drawable.map_object_motel,
        7 to R.drawable.map_object_wash,
        8 to R.drawable.map_object_rest,
        9 to R.drawable.map_object_store,
        10 to R.drawable.map_object_dealer,
    )

    fun getIcons(): Map<Int, Int> = icons
}
