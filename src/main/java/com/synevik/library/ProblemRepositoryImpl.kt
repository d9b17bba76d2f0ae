/*
 * Fetches problem types and delay times from CargofyApi, maps their response items into
 * ProblemItem and DelayTime, and sends problem reports. Two in-memory lists act as caches, but the
 * fetch methods never fill them. A caller must store results through the setCached methods before
 * the getCached methods return anything but null. Sending converts the domain model to the API
 * request and maps any returned problem through TripMapper.
 */
package com.synevik.library

import com.obrerex.shared.data.api.request.SendProblemApiModel
import com.obrerex.shared.data.api.response.DelayTimeApi
import com.obrerex.shared.data.api.response.ProblemsApi

internal class ProblemRepositoryImpl(
    private val mapperTrip: TripMapper,
    private val cargofyApi: CargofyApi
) : ProblemRepository {

    /**
     * Null until setCachedProblems is called; replaced whole on each set.
     */
    private var problems: List<ProblemItem>? = null

    /**
     * Null until setCachedDelayTimes is called; the fetch method never writes it.
     */
    private var delayTimes: List<DelayTime>? = null

    /**
     * A missing response value or missing data list yields an empty list rather than an error.
     */
    override suspend fun getDelayedTimeApi(): List<DelayTime> {
        return cargofyApi.getDelayTimes()
            .value?.data
            .orEmpty()
            .map { toDelayTime(it) }
    }

    override fun getCachedProblems(): List<ProblemItem>? {
        return problems
    }

    /**
     * Returns the mapped problem, or null when the response has no value or no problem, together
     * with the call's error passed through unchanged.
     */
    override suspend fun sendProblemCommon(token: String, model: SendProblem): RequestResult<Offer.Problem?> {
        val request = toSendProblemModel(model)
        val result = cargofyApi.sendProblem(token, request)
        val problemApi = result.value?.problem?.let { mapperTrip.mapProblem(it) }
        return RequestResult(problemApi, result.error)
    }

    override fun getCachedDelayTimes(): List<DelayTime>? {
        return delayTimes
    }

    /**
     * Like getDelayedTimeApi, a missing value or data list becomes an empty list.
     */
    override suspend fun getProblemsApi(): List<ProblemItem> {
        return cargofyApi.getProblems()
            .value?.data
            .orEmpty()
            .map { toProblem(it) }
    }

    override fun setCachedDelayTimes(newList: List<DelayTime>) {
        delayTimes = newList
    }

    override fun setCachedProblems(newList: List<ProblemItem>) {
        problems = newList
    }

    private fun toDelayTime(data: DelayTimeApi.Data): DelayTime {
        return DelayTime(
            id = data.id,
            name = data.name
        )
    }

    private fun toProblem(data: ProblemsApi.Data): ProblemItem {
        return ProblemItem(
            id = data.id,
            title = data.title,
            description = data.description,
            imageUrl = data.imageUrl,
            statusId = data.statusId
        )
    }

    /**
     * Arguments are positional, so their order must match the SendProblemApiModel constructor
     * parameter order.
     */
    private fun toSendProblemModel(model: SendProblem): SendProblemApiModel {
        return SendProblemApiModel(
            model.problemId,
            model.lat,
            model.lng,
            model.canContinue,
            model.isCargoDamaged,
            model.repairTimeId,
            model.note,
            model.attachmentIds,
            model.cancelReasonId,
            model.addressId,
            model.delayedTime
        )
    }
}
