package com.synevik.library

internal class HelpRepositoryImpl(
    private val marketApi: BackendApi,
) : HelpRepository {

    /** Null until questions are saved. */
    private var cachedFaqQuestions: List<FaqHelp>? = null

    override fun getCachedFaqQuestions(): List<FaqHelp>? = cachedFaqQuestions

    override suspend fun getFaqQuestions(): List<FaqHelp> =
        marketApi.getFaqQuestions().value?.data.orEmpty().map { FaqHelp(it.name, it.text) }

    override fun saveFaqQuestions(questions: List<FaqHelp>) {
        cachedFaqQuestions = questions
    }
}
