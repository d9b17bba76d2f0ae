/*
 * Keeps a component's reported statuses in a synchronized list. addError wraps a message and
 * throwable into an ErrorStatus whose origin is this object, and getStatuses returns a copy of the
 * list.
 */
package com.synevik.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the statuses a component reports about itself (AbstractAppender).
 */
public class StatusReportingBase {
    private final List<Object> statuses = Collections.synchronizedList(new ArrayList<>());

    public void addStatus(Object status) {
        statuses.add(status);
    }

    public void addError(String message, Throwable throwable) {
        addStatus(new ErrorStatus(message, this, throwable));
    }

    public List<Object> getStatuses() {
        return new ArrayList<>(statuses);
    }
}
