package com.synevik.library

/**
 * A category of map objects with the attributes (options) an object of it can have; the user's picks are kept in
 * each option's isSelected.
 */
data class MapCategory(
    val id: Int,
    val name: String,
    val attributes: List<CategoryOption>,
) {
    /**
     * isSelected is a var, so a pick changes the option in place and changes what equals reports
     * for it.
     */
    data class CategoryOption(
        val id: Int,
        val name: String,
        var isSelected: Boolean = false,
    )
}
