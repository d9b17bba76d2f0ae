package com.synevik.library;

/**
 * A warning that a component reports about itself (AbstractAppender).
 */
public class WarningStatus {
    private final String message;
    private final Object origin;
    private final Throwable throwable;

    public WarningStatus(String message, Object origin) {
        this(message, origin, null);
    }

    public WarningStatus(String message, Object origin, Throwable throwable) {
        this.message = message;
        this.origin = origin;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

    public Object getOrigin() {
        return origin;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
