/*
 * Wraps a single task, reusing the task type nested in TripApi, under a "data" key.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class AddTaskApi(
    val data: TripApi.Data.Waypoint.Task
)
