/*
 * Base of filters that return a FilterDecision for an event; a subclass implements decide and
 * answers onMatch or onMismatch, which are both NEUTRAL until set. The started flag changes only
 * through start and stop.
 */
package com.synevik.library;

/**
 * A filter that answers onMatch or onMismatch for an event; it reports its problems as statuses.
 */
public abstract class MatchingFilter<E> extends StatusReportingBase {
    protected FilterDecision onMatch = FilterDecision.NEUTRAL;
    protected FilterDecision onMismatch = FilterDecision.NEUTRAL;
    private String name;
    private boolean started;

    public abstract FilterDecision decide(E event);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    protected void reportError(String message, Exception e) {
        addError(message, e);
    }

    protected void reportIssue(String message) {
        // Records a warning status with this filter as its origin, while reportError goes through
        // the inherited addError.
        addStatus(new WarningStatus(message, this));
    }
}
