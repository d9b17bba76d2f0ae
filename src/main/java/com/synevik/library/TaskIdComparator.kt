/*
 * Orders TaskData items by ascending id using compareValues.
 */
package com.synevik.library

class TaskIdComparator : Comparator<TaskData> {
    override fun compare(o1: TaskData, o2: TaskData): Int = compareValues(o1.id, o2.id)
}
