/*
 * Maps each KbSectionItem to a KbSection through one shared KbSectionMapper, keeping the list
 * order.
 */
package com.synevik.library

class KbSectionsListMapper {
    suspend fun map(sectionsList: List<KbSectionItem>): List<KbSection> {
        val mapper = KbSectionMapper()
        return sectionsList.map { mapper.map(it) }
    }
}
