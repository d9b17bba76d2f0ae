package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class GetAllProblemsListUseCase(
    private val problemRepository: ProblemRepository,
    private val coroutineContext: CoroutineContext
) {

    internal class ProblemKeyComparatorAsc : Comparator<Problem> {
        override fun compare(a: Problem, b: Problem): Int = compareValues(a.name, b.name)
    }

    internal class ProclemKeyComparatorFiltered : Comparator<Problem> {
        override fun compare(a: Problem, b: Problem): Int = compareValues(a.name, b.name)
    }

    /**
     * Cached problems are used when present; otherwise they are fetched on the given context and
     * saved before filtering.
     */
    suspend operator fun invoke(statusId: Int, distinct: Boolean): List<Problem> {
        val problems =
            problemRepository.getCachedProblems() ?: withContext(coroutineContext) {
                problemRepository.fetchProblems()
            }.also { problemRepository.saveProblems(it) }
        return if (distinct) {
            // Later entries with the same name replace earlier ones, so the last duplicate wins;
            // statusId is ignored on this path.
            val map = mutableMapOf<String, Problem>()
            for (problem in problems) {
                map[problem.name] = problem
            }
            map.values.toList().sortedWith(ProblemKeyComparatorAsc())
        } else {
            // Only problems whose statusId equals the argument are kept, sorted by name.
            problems.filter { it.statusId == statusId }.sortedWith(ProclemKeyComparatorFiltered())
        }
    }
}
