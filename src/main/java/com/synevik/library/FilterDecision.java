package com.synevik.library;

/**
 * What a filter decides about an event.
 */
public enum FilterDecision {
    /**
     * FilterChain.getDecision answers NEUTRAL for every event, whatever its type.
     */
    DENY, NEUTRAL, ACCEPT
}
