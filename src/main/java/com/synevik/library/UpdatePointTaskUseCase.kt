/*
 * Runs a point-task update on the injected coroutine context and returns the repository's
 * ApiResult unchanged.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class UpdatePointTaskUseCase(
    private val tripsRepository: TripRepository2,
    private val coroutineContext: CoroutineContext
) {

    suspend operator fun invoke(
        taskId: Int,
        taskInstances: List<String>,
        isDone: Boolean
    ): ApiResult<Offer.Point2.Task?> = withContext(coroutineContext) {
        // taskId is passed on as pointId and taskInstances as images.
        tripsRepository.updatePointTask(
            pointId = taskId,
            isCompleted = isDone,
            images = taskInstances
        )
    }
}
