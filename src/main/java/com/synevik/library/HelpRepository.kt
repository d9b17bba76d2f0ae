package com.synevik.library

/**
 * The FAQ questions of the help screens: loaded from the backend and kept in memory.
 */
interface HelpRepository {
    fun getCachedFaqQuestions(): List<FaqHelp>?
    suspend fun getFaqQuestions(): List<FaqHelp>
    fun saveFaqQuestions(questions: List<FaqHelp>)
}
