package com.synevik.library;

/**
 * Decides whether an event matches (EvaluatorFilter).
 */
public interface Evaluator<E> {
    String getName();

    boolean isStarted();

    /**
     * Throws EvaluatorException when an event cannot be judged, which is distinct from returning
     * false for no match.
     */
    boolean evaluate(E event) throws EvaluatorException;
}
