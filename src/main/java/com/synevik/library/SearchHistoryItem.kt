package com.synevik.library

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One stored location fix, a row of the `location` table.
 */
@Entity(tableName = "location")
data class SearchHistoryItem(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val lat: Double,
    val lng: Double,
    val bearing: Float,
    val date: Date
)
