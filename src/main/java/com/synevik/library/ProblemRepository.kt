package com.synevik.library

/** The trip-problem kinds, delay times and problem reports; ProblemRepositoryImpl talks to the backend. */
interface ProblemRepository {
    suspend fun getDelayedTimeApi(): List<DelayTime>
    /**
     * Nullable, unlike getProblemsApi, so a caller must handle the case of no cached list.
     */
    fun getCachedProblems(): List<ProblemItem>?
    suspend fun sendProblemCommon(token: String, model: SendProblem): RequestResult<Offer.Problem?>
    fun getCachedDelayTimes(): List<DelayTime>?
    suspend fun getProblemsApi(): List<ProblemItem>
    fun setCachedDelayTimes(newList: List<DelayTime>)
    fun setCachedProblems(newList: List<ProblemItem>)
}
