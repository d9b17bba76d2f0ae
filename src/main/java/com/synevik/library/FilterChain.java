package com.synevik.library;

/**
 * The filters attached to an appender; with none attached every event is NEUTRAL.
 */
public class FilterChain<E> {
    /**
     * Always NEUTRAL: no event is denied or accepted here.
     */
    public FilterDecision getDecision(E event) {
        return FilterDecision.NEUTRAL;
    }
}
