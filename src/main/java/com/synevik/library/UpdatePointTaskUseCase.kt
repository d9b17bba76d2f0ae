package com.synevik.library

internal class UpdatePointTaskUseCase(
    private val tripsRepository: TripRepository2,
    private val coroutineContext: CoroutineContextProvider
) {

    suspend operator fun invoke(
        taskId: Int,
        taskInstances: List<String>,
        isDone: Boolean
    ): ApiResult<Offer.PointItem.TaskModel> = withContext(coroutineContext) {
        tripsRepository.updatePointTask(
            taskId = taskId,
            isDone = isDone,
            taskInstances = taskInstances
        )
    }
}
