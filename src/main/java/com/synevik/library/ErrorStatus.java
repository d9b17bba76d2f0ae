package com.synevik.library;

/**
 * An error that a component reports about itself (AbstractAppender); as the gravest status it is also a warning.
 */
public class ErrorStatus extends WarningStatus {
    public ErrorStatus(String message, Object origin, Throwable throwable) {
        super(message, origin, throwable);
    }
}
