package com.synevik.library

import com.obrerex.shared.data.api.response.MapAttrsApi
import com.obrerex.shared.data.api.response.MapMarkerDetailApi
import com.obrerex.shared.data.api.response.MapObjectBase

/**
 * Maps the map API responses to MapObject and MapCategory.
 */
class Metrics {

    /**
     * Keeps the order of the attributes as the response lists them.
     */
    fun toAttributeGroup(data: MapAttrsApi.Data): MapCategory =
        MapCategory(data.id, data.name, data.attrs.map { MapCategory.CategoryOption(it.id, it.name) })

    /**
     * Contacts and working hours come only with a detail response; its rating is kept when includeReviews is set.
     */
    fun toMapObject(data: MapObjectBase, includeReviews: Boolean): MapObject {
        // A response that is not a detail gets empty contacts and working hours, and a rating of
        // 0.
        val detail = data as? MapMarkerDetailApi.Data
        return MapObject(
            id = data.id,
            name = data.name,
            address = data.address,
            latitude = data.lat,
            longitude = data.lng,
            categoryId = data.category.id,
            attributes = data.attributes,
            phone = detail?.phone.orEmpty(),
            email = detail?.email.orEmpty(),
            website = detail?.website.orEmpty(),
            workHours = detail?.workHours.orEmpty(),
            rating = if (includeReviews) detail?.rating ?: 0f else 0f,
        )
    }
}
