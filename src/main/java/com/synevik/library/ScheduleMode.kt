package com.synevik.library

/**
 * Form in which tasks get scheduled
 */
public enum class ScheduleMode {
    FIXED_PERIOD,

    FIXED_DELAY
}
