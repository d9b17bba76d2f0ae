/*
 * Loads problem items and sorts them by title. It uses the repository cache first; on a miss it
 * fetches from the API on the injected coroutine context and stores the result in the cache. It
 * then returns either one item per title or the items that match a status.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetAllProblemsListUseCase(
    private val problemRepository: ProblemRepository,
    private val coroutineContext: CoroutineContext
) {

    internal class ProblemKeyComparatorAsc : Comparator<ProblemItem> {
        override fun compare(a: ProblemItem, b: ProblemItem): Int = compareValues(a.title, b.title)
    }

    internal class ProclemKeyComparatorFiltered : Comparator<ProblemItem> {
        override fun compare(a: ProblemItem, b: ProblemItem): Int = compareValues(a.title, b.title)
    }

    suspend operator fun invoke(statusId: Int, distinct: Boolean): List<ProblemItem> {
        // Only the fetch path writes the cache; a cache hit is returned without any further call.
        val problems =
            problemRepository.getCachedProblems() ?: withContext(coroutineContext) {
                problemRepository.getProblemsApi()
            }.also { problemRepository.setCachedProblems(it) }
        // With distinct set, statusId is ignored. When titles repeat, the later item wins: two
        // items titled "A" keep the second.
        return if (distinct) {
            val map = mutableMapOf<String, ProblemItem>()
            for (problem in problems) {
                map[problem.title] = problem
            }
            map.values.toList().sortedWith(ProblemKeyComparatorAsc())
        } else {
            problems.filter { it.statusId == statusId }.sortedWith(ProclemKeyComparatorFiltered())
        }
    }
}
