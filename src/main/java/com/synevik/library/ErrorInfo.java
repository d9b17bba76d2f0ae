/*
 * Accessors for one error record: message, throwable, int type and level, thread id, isMain flag,
 * and an iterator.
 */
package com.synevik.library;

import java.util.Iterator;

public interface ErrorInfo {

    public String getMessage();
    public Throwable getThrowable();
    public int getType();
    public int getLevel();
    public Long getThreadId();
    public boolean isMain();
    public Iterator<ErrorInfo> iterator();
}
