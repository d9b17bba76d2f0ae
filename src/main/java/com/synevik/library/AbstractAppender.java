package com.synevik.library;

/**
 * Base appender that guards against re-entry, drops events while stopped, applies filters, and
 * reports a bounded number of problems.
 */
public abstract class AbstractAppender<E> extends StatusReportingBase implements EventAppender<E> {
    protected String name;
    protected volatile boolean started = false;
    private boolean appending = false;
    private FilterChain<E> filterChain = new FilterChain<>();
    private int notStartedCount = 0;
    private int failureCount = 0;

    /**
     * Subclasses should implement this method to perform
     * actual logging. See also {@link #doAppend} method.
     */
    protected abstract void append(E eventObject);


    /**
     * Asks the attached filters for their decision on the event.
     */
    public FilterDecision filterEvent(E event) {
        return filterChain.getDecision(event);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the name of this appender.
     *
     * @return name of appender
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Is this appender marked as "started".
     *
     * @return if appender started status
     */
    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() {
        this.started = true;
    }

    @Override
    public void stop() {
        this.started = false;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[" + name + "]";
    }


    /**
     * Synchronized, so the appending flag only has to stop recursion on the calling thread.
     */
    @Override
    public synchronized void doAppend(E eventObject) {
        // guards against re-entrant calls from the same thread
        if (appending) {
            return;
        }

        try {
            appending = true;

            if (!started) {
                // Only the first five such warnings are reported; the counter keeps rising, so
                // later attempts stay silent.
                if (notStartedCount++ < 5) {
                    addStatus(new WarningStatus("Attempted to append to non started appender [" + name + "].", this));
                }
                return;
            }

            // A DENY decision drops the event; any other decision goes on to append.
            if (filterEvent(eventObject) == FilterDecision.DENY) {
                return;
            }

            // ok, we now invoke derived class' implementation of append
            this.append(eventObject);

        } catch (Exception e) {
            // Failures are reported the same way: only the first five errors are recorded.
            if (failureCount++ < 5) {
                addError("Appender [" + name + "] failed to append.", e);
            }
        } finally {
            // Cleared in finally so that a throwing append does not leave the guard set and drop
            // every later event.
            appending = false;
        }
    }
}
